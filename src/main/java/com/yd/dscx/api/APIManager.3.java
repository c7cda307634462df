package com.yd.dscx.api;

import android.content.Context;
import com.yd.common.PrefsUtil;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.PageInfo;
import com.yd.common.network.XBJsonResponse;
import com.yd.dscx.model.AchievementModel;
import com.yd.dscx.model.AuditDetailModel;
import com.yd.dscx.model.CallListModel;
import com.yd.dscx.model.CustomerManageModel;
import com.yd.dscx.model.DropAuditModel;
import com.yd.dscx.model.QyConfigMoel;
import com.yd.dscx.model.SalesHomeModel;
import com.yd.dscx.model.SigningListModel;
import com.yd.dscx.model.StudentModel;
import com.yd.dscx.model.UserBean;
import com.yd.dscx.model.WorkReportModel;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method here follows one pattern: it builds a JSON request body, posts it to a fixed
 * endpoint, and passes the reply to the caller's block. Each endpoint URL is built once, when the
 * class loads, by appending a path to base_url.
 */
public class APIManager {
    private static final String url_make_appointment = base_url + "Student/makeAppointment";
    private static final String url_confirm_the_door = base_url + "Student/confirmTheDoor";
    private static final String url_set_contact_record = base_url + "Student/setContactRecord";
    private static final String url_set_student_loss = base_url + "Student/setStudentLoss";
    private static final String url_set_student_sign = base_url + "Student/setSigning";
    private static final String url_get_sales_home = base_url + "Sale/index";
    private static final String url_get_appointment_today = base_url + "Sale/getAppointmentToday";
    private static final String url_get_sign_list = base_url + "apply_record/getSigningList";
    private static final String url_get_sign_info = base_url + "apply_record/getSigningInfo";
    private static final String url_get_door_list = base_url + "apply_record/getDoorList";
    private static final String url_add_work = base_url + "index/setWork";
    private static final String url_get_work_list = base_url + "index/getWorkList";
    private static final String url_get_achievement = base_url + "Sale/getAchievement";
    private static final String url_get_info = base_url + "users/my";
    private static final String url_edit_user_header = base_url + "Users/editUser";
    private static final String url_edit_password = base_url + "Users/editPassWord";
    private static final String url_class_student_list = base_url + "class_grades/getStudentInfo";
    private static final String url_get_user_name = base_url + "Users/getUserName";
    private static final String url_get_call_list = base_url + "Teacher/getCallList";
    private static final String url_get_school_sign_out = base_url + "Teacher/getSingOutList";

    /**
     * These are the callback contracts the requests report through. Every Failure receives the raw
     * response JSON, so callers can read the server's message themselves.
     */
    public interface APIManagerInterface {

        /**
         * Write calls use this raw, so Success receives the whole response object. Read calls bind
         * T, so Success receives the parsed "data" payload, which may be null.
         */
        interface common_object<T> {
            void Success(Context context, T model);

            void Failure(Context context, JSONObject jsonObject);
        }

        interface custom_object<T> {
            void Success(Context context, List<T> notices, List<T> delivers, List<T> industrys, List<T> pp, int zxdsl);

            void Failure(Context context, JSONObject jsonObject);
        }

        interface CertSetInfoList<T> {
            void Success(Context context, List<T> tList, List<T> cList, PageInfo pageInfo);

            void Failure(Context context, JSONObject jsonObject);
        }

        interface common_list<T> {
            void Success(Context context, List<T> industrys);

            void Failure(Context context, JSONObject jsonObject);
        }

        interface no_object {
            void Success(Context context, int code, String message, String data);

            void Failure(Context context, JSONObject jsonObject);
        }

        /**
         * This is the only contract here whose Success and Failure both carry the response code
         * alongside the JSON.
         */
        interface baseBlock {
            void Success(Context context, JSONObject jsonObject, int code);

            void Failure(Context context, JSONObject jsonObject, int code);
        }

    }


    /**
     * 新增意向
     *
     * @param id
     * @param add_time
     * @param remarks
     * @param block
     */

    public void addAppointment(final Context context, String id, String add_time, String remarks, final APIManagerInterface.common_object block) {
        // Android's JSONObject.put drops the key when the value is null, so a null id, add_time or
        // remarks is simply left out of the request.
        JSONObject paramJO = new JSONObject();
        try {
            paramJO.put("id", id);
            paramJO.put("add_time", add_time);
            paramJO.put("remarks", remarks);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The anonymous handler keeps the caller's context until the reply arrives and hands that
        // same context back to the block.
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                // Only code 200 counts as success. Any other code calls Failure first and then
                // shows the response message, so Failure runs before the message appears.
                if (code == 200)
                    block.Success(context, response);
                else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            // This path calls Failure without showMsg, so no message is shown here for this kind
            // of failure.
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_make_appointment, paramJO, resHandler);
    }

    /**
     * 确认进门
     *
     * @param id
     * @param school_id
     * @param block
     */
    public void confirmTheDoor(final Context context, String id, String school_id, final APIManagerInterface.common_object block) {
        JSONObject paramJO = new JSONObject();
        try {
            paramJO.put("id", id);
            paramJO.put("school_id", school_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200)
                    block.Success(context, response);
                else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_confirm_the_door, paramJO, resHandler);
    }

    /**
     * 添加联系记录
     *
     * @param id
     * @param add_time
     * @param type
     * @param block
     */
    public void addAppointment(final Context context, String id, String add_time, String content, String type, final APIManagerInterface.common_object block) {
        JSONObject paramJO = new JSONObject();
        try {
            paramJO.put("id", id);
            paramJO.put("add_time", add_time);
            paramJO.put("content", content);
            paramJO.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200)
                    block.Success(context, response);
                else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_set_contact_record, paramJO, resHandler);
    }

    /**
     * 添加意流失记录
     *
     * @param id
     * @param loss_reason
     * @param loss_type
     * @param block
     */
    public void addStudentLoss(final Context context, String id, String loss_reason, String loss_type, final APIManagerInterface.common_object block) {
        JSONObject paramJO = new JSONObject();
        try {
            paramJO.put("id", id);
            paramJO.put("loss_reason", loss_reason);
            paramJO.put("loss_type", loss_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200)
                    block.Success(context, response);
                else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }

            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_set_student_loss, paramJO, resHandler);
    }

    /**
     * 提交签单
     *
     * @param id
     * @param school_id
     * @param remarks
     * @param pay_remarks
     * @param pay_type
     * @param block
     */
    public void sendSign(final Context context, boolean isFromParent, String parent_uid, String id, String meal_id, String school_id, String remarks, String account, String pay_remarks, String pay_type, final APIManagerInterface.common_object block) {
        // Passing null for any of these fields leaves that key out of the body rather than sending
        // a JSON null.
        JSONObject paramJO = new JSONObject();
        try {
            paramJO.put("id", id);
            paramJO.put("meal_id", meal_id);
            paramJO.put("school_id", school_id);
            paramJO.put("remarks", remarks);
            paramJO.put("pay_remarks", pay_remarks);
            paramJO.put("pay_type", pay_type);

            // Exactly one identity key is sent. With isFromParent true, parent_uid goes out and
            // account is ignored. With it false, account goes out and parent_uid is ignored.
            if (isFromParent)
                paramJO.put("parent_uid", parent_uid);
            else
                paramJO.put("account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {

                // Success receives the full response, so any signing result the server returns
                // must be read from it, not from a parsed model.
                if (code == 200) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_set_student_sign, paramJO, resHandler);
    }

    /**
     * 获取销售首页
     *
     * @param block
     */
    public void getSalesHomedata(final Context context, final APIManagerInterface.common_object<SalesHomeModel> block) {
        // The body is empty. The server must identify the user by means other than these
        // parameters.
        JSONObject paramJO = new JSONObject();
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                // Parsing starts only after code 200, so a failed call never reaches fastjson.
                if (code == 200) {
                    SalesHomeModel salesHomeModel = null;
                    try {
                        // getString throws JSONException when "data" is missing. That leaves
                        // salesHomeModel null, and Success still runs, so the block must handle a
                        // null model.
                        salesHomeModel = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), SalesHomeModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, salesHomeModel);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_sales_home, paramJO, resHandler);
    }

    /**
     * 获取今日预约
     *
     * @param page
     * @param keyword
     * @param block
     */
    public void getAppointmentToday(final Context context, String page, String keyword, final APIManagerInterface.common_list<CustomerManageModel> block) {
        // page and keyword go out as strings. A null keyword drops the key instead of sending an
        // empty search.
        JSONObject paramJO = new JSONObject();
        try {
            paramJO.put("page", page);
            paramJO.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200) {
                    List<CustomerManageModel> customerManageModels = null;
                    try {
                        // A missing "data" key leaves the list null, and Success is still called.
                        // Callers should treat null as distinct from an empty page.
                        customerManageModels = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), CustomerManageModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, customerManageModels);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_appointment_today, paramJO, resHandler);
    }

    /**
     * 获取签约记录
     *
     * @param page
     * @param block
     */
    public void getSigningList(final Context context, String page, int status, final APIManagerInterface.common_list<SigningListModel> block) {
        JSONObject paramJO = new JSONObject();
        try {
            paramJO.put("page", page);
            paramJO.put("status", status);
            // sid is not a parameter. It is read from stored preferences on every call, so the
            // list follows whatever school is saved when the request is built.
            paramJO.put("sid", PrefsUtil.getSchoolId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200) {
                    List<SigningListModel> signingListModels = null;
                    try {
                        // The same rule applies as in the other list reads: Success may receive
                        // null when "data" is absent.
                        signingListModels = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), SigningListModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, signingListModels);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_sign_list, paramJO, resHandler);
    }

    /**
     * 获取审核详情
     *
     * @param id
     * @param block
     */
    public void getAuditDetail(final Context context, String id, final APIManagerInterface.common_object<AuditDetailModel> block) {
        JSONObject paramJO = new JSONObject();
        try {
            // Only the record id is sent. The detail is parsed from "data" into a single
            // AuditDetailModel, not a list.
            paramJO.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200) {
                    AuditDetailModel auditDetailModel = null;
                    try {
                        auditDetailModel = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), AuditDetailModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, auditDetailModel);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        // The reply is handled like the other single-object reads, so Success can receive a null
        // model.
        MyAsyncHttpClient.post(context, url_get_sign_info, paramJO, resHandler);
    }

    /**
     * 根据账号查询用户名
     *
     * @param account
     * @param block
     */
    public void getUserName(final Context context, String account, final APIManagerInterface.common_list<QyConfigMoel> block) {
        JSONObject paramJO = new JSONObject();
        try {
            // The lookup key is the account string. The reply is parsed as a list, so one account
            // may yield several entries or none.
            paramJO.put("account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200) {
                    List<QyConfigMoel> qyConfigMoelList = null;
                    try {
                        qyConfigMoelList = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), QyConfigMoel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, qyConfigMoelList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_user_name, paramJO, resHandler);
    }

    /**
     * 流失审核列表
     *
     * @param page
     * @param type        审核状态
     * @param block
     */
    public void getDropAuditList(final Context context, String page, int type, final APIManagerInterface.common_list<DropAuditModel> block) {
        JSONObject paramJO = new JSONObject();
        try {
            paramJO.put("page", page);
            // The method's type argument is sent under the key "status", matching the key
            // getSigningList uses.
            paramJO.put("status", type);
            // As in getSigningList, sid comes from stored preferences, not from the caller.
            paramJO.put("sid", PrefsUtil.getSchoolId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200) {
                    List<DropAuditModel> dropAuditModelList = null;
                    try {
                        // Success can receive null here when the response has no "data" key.
                        dropAuditModelList = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), DropAuditModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, dropAuditModelList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_door_list, paramJO, resHandler);
    }

    /**
     * 新增工作日报
     *
     * @param content
     * @param block
     */
    public void AddWorkReportActivity(final Context context, String content, final APIManagerInterface.common_object block) {
        JSONObject paramJO = new JSONObject();
        try {
            // Only the report text is sent. The author and date are not part of this body.
            paramJO.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200)
                    block.Success(context, response);
                else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_add_work, paramJO, resHandler);
    }

    /**
     * 获取工作日报列表
     *
     * @param page
     * @param block
     */
    public void getWorkReportList(final Context context, int page, final APIManagerInterface.common_list<WorkReportModel> block) {
        JSONObject paramJO = new JSONObject();
        try {
            // page is an int here, so it is sent as a JSON number, whereas the other list calls
            // send page as a string.
            paramJO.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200) {
                    List<WorkReportModel> workReportModelList = null;
                    try {
                        // A missing "data" key gives Success a null list.
                        workReportModelList = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), WorkReportModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, workReportModelList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_work_list, paramJO, resHandler);
    }

    /**
     * 获取业绩
     *
     * @param startTime
     * @param endTime
     * @param block
     */
    public void getAchievement(final Context context, String startTime, String endTime, final APIManagerInterface.common_object<AchievementModel> block) {
        JSONObject paramJO = new JSONObject();
        try {
            // The Java names startTime and endTime map to the snake_case keys start_time and
            // end_time the endpoint expects. Both are passed through as the caller formatted them.
            paramJO.put("start_time", startTime);
            paramJO.put("end_time", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200) {
                    AchievementModel achievementModel = null;
                    try {
                        // Success may receive a null AchievementModel when "data" is absent.
                        achievementModel = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), AchievementModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, achievementModel);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_achievement, paramJO, resHandler);
    }

    /**
     * This sends an empty body and parses "data" into a UserBean. As with the other single-object
     * reads, Success may receive null if "data" is missing.
     */
    public void getUserInfo(final Context context, final APIManagerInterface.common_object<UserBean> block) {
        JSONObject paramJO = new JSONObject();
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200) {
                    UserBean userBean = null;
                    try {
                        userBean = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), UserBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, userBean);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_info, paramJO, resHandler);
    }

    /**
     * avatar, nickname and mobile are sent together in one request. A null argument drops that
     * key, so only the non-null fields appear in the body.
     */
    public void editUserHeader(final Context context, String avatar, String nickname, String mobile, final APIManagerInterface.common_object block) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("avatar", avatar);
            jo.put("nickname", nickname);
            jo.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                // Success receives the full response, not an updated UserBean, so callers that
                // need fresh profile data must fetch it again.
                if (code == 200) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_edit_user_header, jo, resHandler);
    }

    /**
     * All three password fields are sent as given. This method does not compare new_password with
     * confirm_password itself.
     */
    public void editPassWord(final Context context, String password, String new_password, String confirm_password, final APIManagerInterface.common_object block) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("password", password);
            jo.put("new_password", new_password);
            jo.put("confirm_password", confirm_password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_edit_password, jo, resHandler);
    }

    public void getClassStudents(final Context context, String class_id, String keyword, final APIManagerInterface.common_list<StudentModel> block) {
        JSONObject jo = new JSONObject();
        try {
            // The class id is sent under the generic key "id", not "class_id".
            jo.put("id", class_id);
            jo.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200) {
                    List<StudentModel> studentModels = null;
                    try {
                        // A missing "data" key gives Success a null list of students.
                        studentModels = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), StudentModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, studentModels);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_class_student_list, jo, resHandler);
    }

    /**
     * keyword is the only parameter. A null keyword drops the key from the body.
     */
    public void getCallList(final Context context, String keyword, final APIManagerInterface.common_list<CallListModel> block) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200) {
                    List<CallListModel> callListModels = null;
                    try {
                        // Success may receive a null list when "data" is absent.
                        callListModels = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), CallListModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, callListModels);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_call_list, jo, resHandler);
    }

    /**
     * This has the same shape as getCallList and reuses CallListModel for the rows, but it posts
     * to the sign-out endpoint.
     */
    public void getSignOutList(final Context context, String keyword, final APIManagerInterface.common_list<CallListModel> block) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200) {
                    List<CallListModel> callListModels = null;
                    try {
                        // As in getCallList, a missing "data" key gives Success a null list.
                        callListModels = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), CallListModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, callListModels);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int code) {
                block.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_school_sign_out, jo, resHandler);
    }
}
