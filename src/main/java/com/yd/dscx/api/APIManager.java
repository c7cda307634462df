package com.yd.dscx.api;

import android.content.Context;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.PageInfo;
import com.yd.common.network.XBJsonResponse;
import com.yd.dscx.model.TeacherPositionModel;
import com.yd.dscx.model.UserBean;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

// Access point for the server API: endpoint URL constants, callback interfaces and request calls.
public class APIManager {

    private static APIManager manager;

    public static final String WEIXINID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXINSECRET = "YOUR_WEIXIN_APP_SECRET";
    /**
     * Every API endpoint is built on this prefix. For example, "smsVerification" becomes
     * Global.HeaderHOST + "/api/smsVerification".
     */
    private static final String base_url = Global.HeaderHOST + "/api/";
    private static final String url_sms_verification = base_url + "smsVerification";
    private static final String url_user_register = base_url + "login/register";
    private static final String url_login = base_url + "login/login";
    private static final String url_forget_password = base_url + "changePassword";
    private static final String url_get_banner = base_url + "indexWheel";
    /**
     * Each URL is sent exactly as concatenated, so the casing of every segment ("index" vs
     * "Index", "Teacher" vs "teacher") is part of the request path.
     */
    private static final String url_get_teacher_position = base_url + "index" + "/getTeacherPosition";
    private static final String url_add_teacher = base_url + "Teacher" + "/add";
    private static final String url_get_teacher_list = base_url + "Teacher" + "/getList";
    private static final String url_add_sales = base_url + "Sale" + "/add";
    private static final String url_get_sales_list = base_url + "Sale" + "/getList";
    private static final String url_get_meal_list = base_url + "Index" + "/getMealList";
    private static final String url_add_meal = base_url + "Index" + "/setMeal";
    private static final String url_del_sales = base_url + "Sale" + "/delSale";
    private static final String url_del_meal = base_url + "Index" + "/delMeal";
    private static final String url_del_teacher = base_url + "Teacher" + "/delTeacher";
    private static final String url_get_user_source = base_url + "Index" + "/getSource";
    private static final String url_del_user_source = base_url + "Index" + "/delSource";
    private static final String url_add_user_source = base_url + "Index" + "/setSource";
    private static final String url_get_school_list = base_url + "School" + "/getList";
    private static final String url_get_school_list_new = base_url + "school" + "/normalList";
    private static final String url_add_school = base_url + "School" + "/setSchool";
    private static final String url_class_list = base_url + "class_grades" + "/getList";
    private static final String url_class_add_teacher_list = base_url + "Teacher" + "/getTeacherList";
    private static final String url_del_class = base_url + "class_grades" + "/delClass";
    private static final String url_add_class = base_url + "class_grades" + "/setClass";
    private static final String url_potential_customer_config = base_url + "Student" + "/getConfig";
    private static final String url_customer_list = base_url + "Student" + "/getList";
    private static final String url_customer_leads_detail = base_url + "Student" + "/getInfo";
    private static final String url_edit_student = base_url + "Student" + "/setStudent";
    private static final String url_make_appointment = base_url + "Student" + "/makeAppointment";
    private static final String url_confirm_the_door = base_url + "Student" + "/confirmTheDoor";
    private static final String url_set_contact_record = base_url + "Student" + "/setContactRecord";
    private static final String url_set_student_loss = base_url + "Student" + "/setStudentLoss";
    private static final String url_set_student_sign = base_url + "Student" + "/setSigning";
    private static final String url_get_sales_home = base_url + "Sale" + "/index";
    private static final String url_get_appointment_today = base_url + "Sale" + "/getAppointmentToday";
    private static final String url_get_sign_list = base_url + "apply_record" + "/getSigningList";
    private static final String url_get_sign_info = base_url + "apply_record" + "/getSigningInfo";
    private static final String url_get_door_list = base_url + "apply_record" + "/getDoorList";
    /**
     * Resolves to the same path as ADD_OR_MODIFY_WORK_LOG, index/setWork. Editing one constant
     * does not change the other.
     */
    private static final String url_add_work = base_url + "index" + "/setWork";
    /**
     * Resolves to the same path as WORK_LOG_LIST, index/getWorkList.
     */
    private static final String url_get_work_list = base_url + "index" + "/getWorkList";
    private static final String url_get_achievement = base_url + "Sale" + "/getAchievement";
    private static final String url_get_info = base_url + "users" + "/my";
    private static final String url_edit_user_header = base_url + "Users" + "/editUser";
    private static final String url_edit_password = base_url + "Users" + "/editPassWord";
    private static final String url_class_student_list = base_url + "class_grades" + "/getStudentInfo";
    private static final String url_grouping_student_list = base_url + "Student" + "/getClassStudent";
    private static final String url_grouping_student = base_url + "Student" + "/setClass";
    private static final String url_confirm_signing = base_url + "apply_record" + "/confirmSigning";
    private static final String url_not_signing = base_url + "apply_record" + "/notSigning";
    private static final String url_confirm_door = base_url + "apply_record" + "/confirmDoor";
    private static final String url_not_door = base_url + "apply_record" + "/notDoor";
    private static final String url_get_order_list = base_url + "users" + "/getOrderList";
    private static final String url_get_school_home = base_url + "school" + "/index";
    private static final String url_get_student_task = base_url + "Teacher" + "/getStudentTaskList";
    private static final String url_add_student_task = base_url + "Teacher" + "/setStudentTask";
    private static final String url_confirm_task = base_url + "Teacher" + "/confirmTask";
    private static final String url_sel_questionnaire = base_url + "Teacher" + "/getQuestionnaireList";
    private static final String url_set_questionnaire = base_url + "Teacher" + "/setQuestionnaire";
    private static final String url_get_send_questionnaire = base_url + "Teacher" + "/getSendQuestionnaireList";
    private static final String url_set_student_files = base_url + "Teacher" + "/setStudentFiles";
    private static final String url_set_again_student_files = base_url + "Teacher" + "/setStudentAgainFiles";
    private static final String url_get_habit_category = base_url + "Habit" + "/getHabitCategory";
    private static final String url_get_habit_list = base_url + "Habit" + "/getHabitList";
    private static final String url_get_add_habit = base_url + "Habit" + "/setStudentHabit";
    private static final String url_get_user_name = base_url + "Users" + "/getUserName";
    private static final String url_get_subject = base_url + "index" + "/getSubject";
    private static final String url_get_teacher_home = base_url + "Teacher" + "/getWork";
    private static final String url_get_call_list = base_url + "Teacher" + "/getCallList";
    private static final String url_today_arrive_school = base_url + "Teacher" + "/todayArriveSchool";
    private static final String url_set_school_sign_in = base_url + "Teacher" + "/setSchoolSignIn";
    private static final String url_get_school_sign_out = base_url + "Teacher" + "/getSingOutList";
    private static final String url_set_school_sign_out = base_url + "Teacher" + "/setSingOut";
    private static final String url_get_coach_list = base_url + "Users" + "/getCoachList";
    /**
     * Resolves to the same path as TEACHER_SET_COACH, Users/setCoach.
     */
    private static final String url_set_coach_list = base_url + "Users" + "/setCoach";
    private static final String url_get_class_coach_list = base_url + "Users" + "/getClassCoachList";
    private static final String url_set_class_coach_list = base_url + "Users" + "/setUserCoach";
    private static final String url_set_communicate = base_url + "Users" + "/setCommunicate";
    private static final String url_get_communicateList = base_url + "Users" + "/getCommunicateList";
    private static final String url_set_communicate_handle = base_url + "Users" + "/setCommunicateHandle";
    private static final String url_get_clock_in = base_url + "Teacher" + "/getClockIn";
    private static final String url_set_clock_in = base_url + "Teacher" + "/setClockIn";
    private static final String url_get_principal_list = base_url + "Users" + "/getPrincipalList";
    private static final String url_set_leave = base_url + "Users" + "/setLeave";
    private static final String url_get_leave_list = base_url + "Users" + "/getLeaveList";
    private static final String url_get_leave_info = base_url + "Users" + "/getLeaveInfo";
    private static final String url_get_questionnaire = base_url + "Users" + "/getQuestionnaireList";
    private static final String url_get_video_list = base_url + "index" + "/getVideoList";
    private static final String url_get_video_detail = base_url + "index" + "/getVideoInfo";
    private static final String url_get_student_habit_list = base_url + "Habit" + "/getStudentHabitList";
    private static final String url_get_student_habit_info = base_url + "Habit" + "/getStudentHabitInfo";
    private static final String url_set_habit_score = base_url + "Habit" + "/setHabitScore";
    private static final String url_set_face = base_url + "Users" + "/setFace";
    private static final String url_no_set_face = base_url + "teacher" + "/faceList";
    private static final String url_upload = base_url + "index" + "/upload";
    private static final String url_get_tody_summary = base_url + "Teacher" + "/getTodySummary";
    private static final String url_set_tody_summary = base_url + "Teacher" + "/setTodySummary";
    private static final String url_get_semester_list = base_url + "school" + "/getSemesterList";
    private static final String url_get_achievement_list = base_url + "Teacher" + "/getAchievementList";
    private static final String url_get_achievement_info = base_url + "Teacher" + "/getAchievementInfo";
    private static final String url_set_achievement_info = base_url + "teacher" + "/setAchievement";
    private static final String url_set_semester = base_url + "school" + "/setSemester";
    private static final String url_del_semester = base_url + "school" + "/delSemester";
    private static final String url_get_clock_set = base_url + "School" + "/getClockSet";
    private static final String url_set_clock_set = base_url + "School" + "/setClockSet";
    private static final String url_get_students = base_url + "student" + "/getStudentList";
    private static final String url_get_students_info = base_url + "Student" + "/getStudentInfo";
    private static final String url_set_leave_verify = base_url + "Users" + "/setLeaveVerify";
    private static final String url_get_integral_list = base_url + "Users" + "/getIntegralList";
    private static final String url_get_summary_list = base_url + "Teacher" + "/getSummaryList";
    private static final String url_get_summary_info = base_url + "Teacher" + "/getSummaryInfo";
    /**
     * Resolves to the same path as url_get_tody_summary, Teacher/getTodySummary.
     */
    private static final String url_get_summary_info1 = base_url + "Teacher" + "/getTodySummary";
    private static final String url_del_order = base_url + "users" + "/delOrder";

    private static final String IS_OPENID_CHECK = base_url + "login/checkOpenid";
    private static final String XJ_REGISTER = base_url + "login/principalRegister";
    private static final String BIND_WEIXIN = base_url + "users/weixinAuthorize";
    private static final String XZ_SIGN = base_url + "Student/setPrincipalSigning";
    private static final String ADD_ADVERTISE_BACK = base_url + "Feedback/setData";
    private static final String GET_FEED_BACK_LIST = base_url + "Feedback/getDataList";
    private static final String GET_FEED_BACK_DETAIL = base_url + "Feedback/getDataInfo";
    private static final String XZ_FEED_BACK_RESULT = base_url + "Feedback/setHandle";
    private static final String XZ_TEACHER_LIST = base_url + "Teacher/getSchoolTeacherList";
    private static final String MESSAGE_LIST = base_url + "Users/getNewList";
    private static final String NO_READ = base_url + "Users/getNoRead";
    private static final String SHARE_DATA = base_url + "index/getShare";
    private static final String XZ_LIST = base_url + "Student/getPrincipaList";
    /**
     * This and SHARE_REGISTER_LINK sit under "/home/", not the "/api/" prefix.
     */
    public static final String USER_AGREEMENT = Global.HeaderHOST + "/home/Article/index?id=1";
    /**
     * Ends with "token=", so the caller appends the token value to form the full link.
     */
    public static final String SHARE_REGISTER_LINK = Global.HeaderHOST + "/home/Register/index?token=";

    private static final String XZ_ADD_TASK = base_url + "teacher_task/setData";
    private static final String XZ_TASK_List = base_url + "teacher_task/getDataList";
    private static final String XZ_TASK_Detial = base_url + "teacher_task/getDataInfo";
    private static final String Jx_COMMUNICATION_DETIAL = base_url + "Users/getCommunicateInfo";
    private static final String Jx_COMMUNICATION_SURE_RECEIVER = base_url + "Users/setCommunicateReceive";
    private static final String TEACHER_COMMIT_TASK = base_url + "teacher_task/setComplete";
    private static final String STUDENT_JD_TYPE = base_url + "Student/getIsArchives";
    private static final String ADD_OR_MODIFY_WORK_LOG = base_url + "index/setWork";
    private static final String WORK_LOG_LIST = base_url + "index/getWorkList";
    private static final String GET_STUDENT_FILES_LIST = base_url + "teacher/getStudentFilesList";
    private static final String GET_STUDENT_FILES_DETAIL = base_url + "teacher/getStudentFilesInfo";

    private static final String TODAY_PLAN_LIST = base_url + "today_plan/getDataList";
    private static final String TODAY_PLAN_ADD = base_url + "today_plan/setData";

    private static final String TODAY_PLAN_SET_FINISH = base_url + "today_plan/setComplete";
    private static final String XZ_SALES_LIST = base_url + "Sale/getSchoolAchievementList";
    private static final String XZ_PERSON_SALES_LIST = base_url + "Sale/getSaleAchievementList";
    private static final String TEACHER_WORK_DETAIL = base_url + "Teacher/getStudentTaskInfo";



    private static final String TEACHER_SET_COACH = base_url + "Users/setCoach";

    /**
     * The constants from here on are public, so other classes can build requests to them directly.
     */
    public static final String GET_VERSION_UPDATE = base_url + "login/getVersion";

    public static final String SET_PINTLEAVE = base_url + "Users/setPintLeave";
    public static final String CANCEL_PINT_LEAVE = base_url + "Users/cancelPintLeave";

    public static final String GET_FINANCE_TYPE_LIST = base_url + "index/getFinanceType";

    public static final String TEACHER_TASK_SETDELA = base_url + "teacher_task/setDelay";
    public static final String XZ_SET_TASK_VERIFY = base_url + "teacher_task/setTaskVerify";

    public static final String SET_COACH_SORT = base_url + "Users/setCoachSort";

    public static final String GETDYNAMICTESTLIST = base_url + "Student/getDynamicTestList";

    public static final String SHIFT_WORK = base_url + "Users/shiftWork";

    public static final String GET_CLASS_DETIAL = base_url + "class_grades/getInfo";

    public static final String CLASSDELSTUDENT = base_url + "Student/classDelStudent";

    public static final String GETUNTREATEDLIST = base_url + "Users/getUntreatedList";

    /**
     * Callback contracts for the request methods. Each request calls exactly one of Success or
     * Failure on a given path.
     */
    public interface APIManagerInterface {
        /**
         * The only callback that also receives the numeric status code on both outcomes.
         */
        interface baseBlock {
            void Success(Context context, JSONObject jsonObject, int statesCode);

            void Failure(Context context, JSONObject jsonObject, int statesCode);
        }

        /**
         * Success receives the parsed list. Failure receives the raw response JSON.
         */
        interface common_list<T> {
            void Success(Context context, List<T> dataList);

            void Failure(Context context, JSONObject jsonObject);
        }

        /**
         * Success carries two lists of the same element type plus paging data from PageInfo.
         */
        interface CertSetInfoList<T> {
            void Success(Context context, List<T> dataList, List<T> userCertSet, PageInfo pageInfo);

            void Failure(Context context, JSONObject jsonObject);
        }

        /**
         * T is what Success receives. With a raw type, it can be the raw response JSON or a parsed
         * model.
         */
        interface common_object<T> {
            void Success(Context context, T jsonObject);

            void Failure(Context context, JSONObject jsonObject);
        }

        /**
         * Success carries four lists of one element type and an extra int value.
         */
        interface custom_object<T> {
            void Success(Context context, List<T> dataList1, List<T> dataList2, List<T> dataList3, List<T> dataList4, int value);

            void Failure(Context context, JSONObject jsonObject);
        }

        /**
         * Success receives a code and two message strings instead of a parsed object.
         */
        interface no_object {
            void Success(Context context, int code, String msg_str, String msg);

            void Failure(Context context, JSONObject jsonObject);
        }
    }

    /**
     * Lazily creates the single shared instance. The method is synchronized so two threads calling
     * it first at the same time cannot each build one. Every URL and callback type is static, so
     * the instance itself carries no state.
     */
    public static synchronized APIManager getInstance() {
        if (manager == null) {
            manager = new APIManager();
        }
        return manager;
    }

    /**
     * 获取验证码
     *
     * @param context
     * @param mobile
     * @param type
     * @param we
     */
    public void getVericode(Context context, String mobile, final int type, final APIManagerInterface.common_object we) {
        JSONObject parmas = new JSONObject();
        // All keys are non-null literals and the values are strings or an int, so put does not
        // throw here. The catch only satisfies the checked exception.
        try {
            parmas.put("mobile", mobile);
            parmas.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new response handler is built per request, and it captures the callback and context
        // for that request only.
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statesCode) {
                // Only status 200 counts as success. Any other code that reaches onMySuccess goes
                // to Failure first and then shows the server's message through showMsg.
                // onMyFailure only calls Failure and shows nothing.
                if (statesCode == 200) {
                    we.Success(context, response);
                } else {
                    we.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statesCode) {
                we.Failure(context, response);
            }
        };
        // The result reaches the caller only through the callback. This method returns nothing and
        // reports no error itself.
        MyAsyncHttpClient.post(context, url_sms_verification, parmas, jsonResponse);
    }

    /**
     * 用户注册
     *
     * @param context
     * @param account
     * @param mobile
     * @param password
     * @param username
     * @param sex
     * @param we
     */
    public void register(Context context, String account, String mobile, String password, String username, String sex, final APIManagerInterface.common_object<UserBean> we) {
        JSONObject parmas = new JSONObject();
        try {
            parmas.put("account", account);
            parmas.put("password", password);
            parmas.put("sex", sex);
            parmas.put("mobile", mobile);
            parmas.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            // This field belongs to the anonymous response created for this request, so it starts
            // as null on every call.
            private UserBean userBean;

            @Override
            public void onMySuccess(JSONObject response, int statesCode) {
                if (statesCode == 200) {
                    try {
                        // If the response has no "data" key, getString throws, the trace is
                        // printed and Success still runs with a null UserBean, so callers must
                        // handle null on success.
                        userBean = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), UserBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    we.Success(context, userBean);
                } else {
                    we.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statesCode) {
                we.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_user_register, parmas, jsonResponse);
    }

    /**
     * 登录
     *
     * @param context
     * @param mobile
     * @param password
     * @param we
     */
    public void toLogin(final Context context, String mobile, String password, final APIManagerInterface.common_object<UserBean> we) {
        JSONObject parmas = new JSONObject();
        try {
            // The mobile argument is sent under the key "account", not "mobile".
            parmas.put("account", mobile);
            parmas.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statesCode) {
                UserBean userBean = null;
                if (statesCode == 200) {
                    try {
                        // userBean starts as null, so a response with status 200 but no "data" key
                        // reaches Success with null instead of reaching Failure.
                        userBean = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), UserBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    we.Success(context, userBean);
                } else {
                    we.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statesCode) {
                we.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_login, parmas, jsonResponse);
    }

    /**
     * 忘记密码
     *
     * @param context
     * @param mobile
     * @param password
     * @param code
     * @param confirm_password
     * @param we
     */
    public void forgetPassword(Context context, String mobile, String password, String code, String confirm_password, final APIManagerInterface.common_object we) {
        JSONObject parmas = new JSONObject();
        try {
            parmas.put("mobile", mobile);
            parmas.put("password", password);
            parmas.put("code", code);
            parmas.put("confirm_password", confirm_password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            private UserBean userBean;

            @Override
            public void onMySuccess(JSONObject response, int statesCode) {
                if (statesCode == 200) {
                    try {
                        // The "data" payload is parsed as a UserBean and handed to Success through
                        // the raw common_object. It is null when "data" is absent.
                        userBean = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), UserBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    we.Success(context, userBean);
                } else {
                    we.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statesCode) {
                we.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_forget_password, parmas, jsonResponse);
    }

    /**
     * 获取教师职位列表
     *
     * @param context
     * @param common_list
     */
    public void getTeacherPositionList(Context context, final APIManagerInterface.common_list<TeacherPositionModel> common_list) {
        JSONObject parmas = new JSONObject();
        // This request posts an empty JSON object as its body.
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statesCode) {
                List<TeacherPositionModel> teacherPositionModels = null;
                if (statesCode == 200) {
                    try {
                        // When "data" is missing, the list stays null and Success receives null,
                        // not an empty list. fastjson builds the list from a JSON array string.
                        teacherPositionModels = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), TeacherPositionModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    common_list.Success(context, teacherPositionModels);
                } else {
                    common_list.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statesCode) {
                common_list.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_get_teacher_position, parmas, jsonResponse);
    }

    /**
     * 添加或修改教师
     *
     * @param context
     * @param id
     * @param username
     * @param teacher_position
     * @param sex
     * @param mobile
     * @param account
     * @param we
     */
    public void addTeacher(Context context, String id, String username, String teacher_position, String sex, String mobile, String account, final APIManagerInterface.common_object we) {
        JSONObject parmas = new JSONObject();
        try {
            // org.json removes a key when put is given null, so a null id or other null string is
            // left out of the body rather than sent as a JSON null.
            parmas.put("id", id);
            parmas.put("username", username);
            parmas.put("teacher_position", teacher_position);
            parmas.put("sex", sex);
            parmas.put("mobile", mobile);
            parmas.put("account", account);
            // The school id is read from stored preferences rather than passed in, so it reflects
            // whatever school is saved at call time. addSales sends no "sid".
            parmas.put("sid", PrefsUtil.getSchoolId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statesCode) {
                if (statesCode == 200) {
                    we.Success(context, response);
                } else {
                    we.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statesCode) {
                we.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_add_teacher, parmas, jsonResponse);
    }

    /**
     * 添加销售
     *
     * @param context
     * @param id
     * @param username
     * @param sex
     * @param mobile
     * @param account
     * @param we
     */
    public void addSales(Context context, String id, String username, String sex, String mobile, String account, final APIManagerInterface.common_object we) {
        JSONObject parmas = new JSONObject();
        try {
            parmas.put("id", id);
            parmas.put("username", username);
            parmas.put("sex", sex);
            parmas.put("mobile", mobile);
            parmas.put("account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statesCode) {
                if (statesCode == 200) {
                    we.Success(context, response);
                } else {
                    we.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statesCode) {
                we.Failure(context, response);
            }
        };
        MyAsyncHttpClient.post(context, url_add_sales, parmas, jsonResponse);
    }

}
