// Stand-in for the app's server (not the real one): staff leave (请假), its approval and ending it early (销假).
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table "leaves": uid (applicant), school_id, verify_id (approver), matter, start_time, end_time,
 * status, reason (refusal), create_time. Status: 0 待审批, 1 已通过, 2 已拒绝, 3 销假待审批,
 * 4 已销假, 5 销假被拒绝. Table "leave_records": the approval timeline, one row for the application
 * (kind "leave") and one per 销假 (kind "pin"): leave_id, status (0 pending, 1 passed, 2 refused),
 * create_time, verify_time, reason, pin_time, pin_reason.
 * <pre>
 * Users/getPrincipalList {}                         -> [{id, username, avatar}] headmasters (type 1, 5) of the school
 * Users/setLeave {matter, start_time, end_time, verify_id}
 * Users/getLeaveList {page, status}                 status "1": to approve (0, 3); "2": approved by me; else my own
 *                                                   -> [{id, title, start_time, end_time, create_time, reason, status}]
 * Users/getLeaveInfo {id}                           -> {username, sub_avatar, start_time, end_time, matter, status,
 *                                                   status_title, operation_type, list: [{sub_name, sub_avatar, verify_name,
 *                                                   verify_avatar, status_title, verify_time, create_time, reason, pin_reason, pin_time}]}
 * Users/setLeaveVerify {id, status, reason}         approver: 1 pass / 2 refuse a leave, 4 pass / 5 refuse a 销假
 * Users/setPintLeave {id, pin_time, pin_reason}     applicant ends an approved leave early (status 3)
 * Users/cancelPintLeave {id}                        applicant takes the pending 销假 back (status 1)
 * </pre>
 * operation_type tells the viewer what they may do: 1 销假 (applicant, approved leave), 2 approve the
 * leave, 3 approve the 销假 (approver), 4 取消销假 (applicant, 销假 pending), 0 nothing.
 */
public final class LeaveApi {
    private static final String[] STATUS_TITLES = {"待审批", "已通过", "已拒绝", "销假待审批", "已销假", "销假被拒绝"};
    private static final String[] LEAVE_RECORD_TITLES = {"待审批", "已通过", "已拒绝"};
    private static final String[] PIN_RECORD_TITLES = {"销假待审批", "已销假", "销假被拒绝"};
    private static final int PAGE_SIZE = 10;

    private LeaveApi() {
    }

    public static void register(StubServer s) {
        s.route("Users/getPrincipalList", LeaveApi::principals);
        s.route("Users/setLeave", LeaveApi::apply);
        s.route("Users/getLeaveList", LeaveApi::list);
        s.route("Users/getLeaveInfo", LeaveApi::info);
        s.route("Users/setLeaveVerify", LeaveApi::verify);
        s.route("Users/setPintLeave", LeaveApi::pin);
        s.route("Users/cancelPintLeave", LeaveApi::cancelPin);
    }

    static Object principals(Call c) {
        String school = AccountApi.s(c.user().get("school_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : c.store().where("users", u -> isPrincipalOf(u, school))) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", AccountApi.s(u.get("id")));
            d.put("username", AccountApi.s(u.get("username")));
            d.put("avatar", AccountApi.s(u.get("avatar")));
            out.add(d);
        }
        return out;
    }

    static Object apply(Call c) {
        Map<String, Object> user = c.user();
        String matter = c.required("matter", "请填写请假事由");
        String start = c.required("start_time", "请选择开始时间");
        String end = c.required("end_time", "请选择结束时间");
        String verifyId = c.required("verify_id", "请选择审批人");
        if (end.compareTo(start) < 0) {
            throw new ApiException("结束时间不能早于开始时间");
        }
        String school = AccountApi.s(user.get("school_id"));
        Store store = c.store();
        synchronized (store) {
            if (!isPrincipalOf(store.get("users", verifyId), school)) {
                throw new ApiException("审批人不存在");
            }
            String now = now();
            Map<String, Object> leave = store.insert("leaves", Store.row("uid", AccountApi.s(user.get("id")),
                    "school_id", school, "verify_id", verifyId, "matter", matter, "start_time", start,
                    "end_time", end, "status", "0", "reason", "", "create_time", now));
            store.insert("leave_records", Store.row("leave_id", leave.get("id"), "kind", "leave", "status", "0",
                    "create_time", now, "verify_time", "", "reason", "", "pin_time", "", "pin_reason", ""));
            return StubServer.Reply.of(leave.get("id"), "提交成功");
        }
    }

    static Object list(Call c) {
        String me = AccountApi.s(c.user().get("id"));
        String status = c.str("status").trim();
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(c.str("page").trim()));
        } catch (NumberFormatException ignored) {
            // no page: the first
        }
        List<Map<String, Object>> rows = c.store().where("leaves", r -> {
            boolean open = "0".equals(r.get("status")) || "3".equals(r.get("status"));
            if ("1".equals(status)) {
                return me.equals(r.get("verify_id")) && open;
            } else if ("2".equals(status)) {
                return me.equals(r.get("verify_id")) && !open;
            }
            return me.equals(r.get("uid"));
        });
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = rows.size() - 1 - (page - 1) * PAGE_SIZE; i >= 0 && out.size() < PAGE_SIZE; i--) {
            Map<String, Object> r = rows.get(i);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", AccountApi.s(r.get("id")));
            d.put("title", name(c.store(), r.get("uid")) + "的请假");
            d.put("start_time", AccountApi.s(r.get("start_time")));
            d.put("end_time", AccountApi.s(r.get("end_time")));
            d.put("create_time", AccountApi.s(r.get("create_time")));
            d.put("reason", AccountApi.s(r.get("reason")));
            d.put("status", status(r));
            out.add(d);
        }
        return out;
    }

    static Object info(Call c) {
        String me = AccountApi.s(c.user().get("id"));
        Store store = c.store();
        Map<String, Object> leave = leave(store, c.required("id", "缺少请假id"));
        boolean applicant = me.equals(leave.get("uid"));
        boolean approver = me.equals(leave.get("verify_id"));
        if (!applicant && !approver) {
            throw new ApiException("请假不存在");
        }
        int status = status(leave);
        int operation = 0;
        if (approver && status == 0) {
            operation = 2;
        } else if (approver && status == 3) {
            operation = 3;
        } else if (applicant && (status == 1 || status == 5)) {
            operation = 1;
        } else if (applicant && status == 3) {
            operation = 4;
        }
        Map<String, Object> sub = store.get("users", leave.get("uid"));
        Map<String, Object> verifier = store.get("users", leave.get("verify_id"));
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> r : store.where("leave_records", r -> leave.get("id").equals(r.get("leave_id")))) {
            int rs = Integer.parseInt(AccountApi.s(r.get("status")));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("sub_name", field(sub, "username"));
            d.put("sub_avatar", field(sub, "avatar"));
            d.put("verify_name", field(verifier, "username"));
            d.put("verify_avatar", field(verifier, "avatar"));
            d.put("status_title", ("pin".equals(r.get("kind")) ? PIN_RECORD_TITLES : LEAVE_RECORD_TITLES)[rs]);
            d.put("verify_time", AccountApi.s(r.get("verify_time")));
            d.put("create_time", AccountApi.s(r.get("create_time")));
            d.put("reason", AccountApi.s(r.get("reason")));
            d.put("pin_reason", AccountApi.s(r.get("pin_reason")));
            d.put("pin_time", AccountApi.s(r.get("pin_time")));
            records.add(d);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("username", field(sub, "username"));
        d.put("sub_avatar", field(sub, "avatar"));
        d.put("start_time", AccountApi.s(leave.get("start_time")));
        d.put("end_time", AccountApi.s(leave.get("end_time")));
        d.put("matter", AccountApi.s(leave.get("matter")));
        d.put("status", status);
        d.put("status_title", STATUS_TITLES[status]);
        d.put("operation_type", operation);
        d.put("list", records);
        return d;
    }

    static Object verify(Call c) {
        String me = AccountApi.s(c.user().get("id"));
        String id = c.required("id", "缺少请假id");
        String to = c.required("status", "缺少审批结果");
        String reason = c.str("reason").trim();
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> leave = leave(store, id);
            if (!me.equals(leave.get("verify_id"))) {
                throw new ApiException("无权审批");
            }
            int status = status(leave);
            boolean ofLeave = "1".equals(to) || "2".equals(to);
            boolean ofPin = "4".equals(to) || "5".equals(to);
            if (!(ofLeave && status == 0) && !(ofPin && status == 3)) {
                throw new ApiException("该请假已审批");
            }
            boolean refused = "2".equals(to) || "5".equals(to);
            if (refused && reason.isEmpty()) {
                throw new ApiException("请填写拒绝理由");
            }
            Map<String, Object> record = lastRecord(store, id);
            store.update("leave_records", record.get("id"), Store.row("status", refused ? "2" : "1",
                    "verify_time", now(), "reason", reason));
            Map<String, Object> changes = Store.row("status", to);
            if ("2".equals(to)) {
                changes.put("reason", reason);
            } else if ("4".equals(to)) {
                changes.put("end_time", record.get("pin_time"));
            }
            store.update("leaves", id, changes);
        }
        return StubServer.Reply.of(null, "审批成功");
    }

    static Object pin(Call c) {
        String me = AccountApi.s(c.user().get("id"));
        String id = c.required("id", "缺少请假id");
        String pinTime = c.required("pin_time", "请选择销假时间");
        String pinReason = c.required("pin_reason", "请填写销假原因");
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> leave = leave(store, id);
            int status = status(leave);
            if (!me.equals(leave.get("uid")) || (status != 1 && status != 5)) {
                throw new ApiException("当前请假不能销假");
            }
            if (pinTime.compareTo(AccountApi.s(leave.get("start_time"))) < 0
                    || pinTime.compareTo(AccountApi.s(leave.get("end_time"))) >= 0) {
                throw new ApiException("销假时间须在请假时间之内");
            }
            store.insert("leave_records", Store.row("leave_id", id, "kind", "pin", "status", "0",
                    "create_time", now(), "verify_time", "", "reason", "", "pin_time", pinTime, "pin_reason", pinReason));
            store.update("leaves", id, Store.row("status", "3"));
        }
        return StubServer.Reply.of(null, "销假申请已提交");
    }

    static Object cancelPin(Call c) {
        String me = AccountApi.s(c.user().get("id"));
        String id = c.required("id", "缺少请假id");
        Store store = c.store();
        synchronized (store) {
            Map<String, Object> leave = leave(store, id);
            if (!me.equals(leave.get("uid")) || status(leave) != 3) {
                throw new ApiException("没有待审批的销假");
            }
            store.delete("leave_records", lastRecord(store, id).get("id"));
            store.update("leaves", id, Store.row("status", "1"));
        }
        return StubServer.Reply.of(null, "已取消销假");
    }

    private static Map<String, Object> leave(Store store, String id) {
        Map<String, Object> leave = store.get("leaves", id);
        if (leave == null) {
            throw new ApiException("请假不存在");
        }
        return leave;
    }

    private static Map<String, Object> lastRecord(Store store, String leaveId) {
        List<Map<String, Object>> records = store.where("leave_records", r -> leaveId.equals(r.get("leave_id")));
        return records.get(records.size() - 1);
    }

    private static boolean isPrincipalOf(Map<String, Object> user, String school) {
        return user != null && school.equals(AccountApi.s(user.get("school_id")))
                && ("1".equals(user.get("type")) || "5".equals(user.get("type")));
    }

    private static int status(Map<String, Object> leave) {
        return Integer.parseInt(AccountApi.s(leave.get("status")));
    }

    private static String name(Store store, Object userId) {
        return field(store.get("users", userId), "username");
    }

    private static String field(Map<String, Object> row, String key) {
        return row == null ? "" : AccountApi.s(row.get(key));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
