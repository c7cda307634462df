/*
 * Wraps the app's server calls. Each public method puts its arguments into an org.json JSONObject,
 * sometimes adding the school id, a stored st_id or the user type from PrefsUtil. It passes that
 * body, with an anonymous XBJsonResponse, to MyAsyncHttpClient.post or postNew; the file upload
 * uses postFormData instead. In onMySuccess, a status of exactly 200 gives the caller one of three
 * things: a fastjson model or list parsed from the response's data, the raw response JSONObject,
 * or the whole response as text. Any other status goes to Failure and, in most methods, then to
 * showMsg, while onMyFailure only forwards to Failure. The only shared state is the lazily created
 * singleton and the URL constants, so calls need no particular order and each one builds its own
 * body and handler.
 */
package com.yd.dscx.api;

import android.content.Context;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.PageInfo;
import com.yd.common.network.XBJsonResponse;
import com.yd.dscx.app.MyApp;
import com.yd.dscx.bean.TcSetCoachBean;
import com.yd.dscx.model.AchievementModel;
import com.yd.dscx.model.AskForLeaveModel;
import com.yd.dscx.model.AttendanceSetModel;
import com.yd.dscx.model.AuditDetailModel;
import com.yd.dscx.model.CallListModel;
import com.yd.dscx.model.ClassAddTeacherModel;
import com.yd.dscx.model.ClassModel;
import com.yd.dscx.model.CoachingProcessModel;
import com.yd.dscx.model.CustomerManageModel;
import com.yd.dscx.model.DropAuditModel;
import com.yd.dscx.model.FacultyModel;
import com.yd.dscx.model.GetClockInModel;
import com.yd.dscx.model.GoodsStudentHabitModel;
import com.yd.dscx.model.HabitCategoryModel;
import com.yd.dscx.model.HabitDetailsModel;
import com.yd.dscx.model.HabitListModel;
import com.yd.dscx.model.HeadmasterHomeModel;
import com.yd.dscx.model.LeaveInfoModel;
import com.yd.dscx.model.OrderListModel;
import com.yd.dscx.model.PotentialCustomerModel;
import com.yd.dscx.model.PrincipalListModel;
import com.yd.dscx.model.QuestionnaireModel;
import com.yd.dscx.model.QyConfigMoel;
import com.yd.dscx.model.SalesHomeModel;
import com.yd.dscx.model.SalesModel;
import com.yd.dscx.model.SchoolModel;
import com.yd.dscx.model.ScoreStatisticsDetailsModel;
import com.yd.dscx.model.ScoreStatisticsModel;
import com.yd.dscx.model.SelStudentModel;
import com.yd.dscx.model.SemesterListModel;
import com.yd.dscx.model.SetMealModel;
import com.yd.dscx.model.SigningListModel;
import com.yd.dscx.model.StudentHomeModel;
import com.yd.dscx.model.StudentIntegralModel;
import com.yd.dscx.model.StudentListModel;
import com.yd.dscx.model.StudentModel;
import com.yd.dscx.model.StudentNoduleModel;
import com.yd.dscx.model.StudyListModel;
import com.yd.dscx.model.SubjectInfoModel;
import com.yd.dscx.model.TeacherHomeModel;
import com.yd.dscx.model.TeacherModel;
import com.yd.dscx.model.TeacherPositionModel;
import com.yd.dscx.model.TodySummaryDetailsModel;
import com.yd.dscx.model.UserBean;
import com.yd.dscx.model.UserSourceModel;
import com.yd.dscx.model.WorkReportModel;
import java.io.File;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Access point for the server API: endpoint URL constants, callback interfaces and request calls.
public class APIManager {

    /**
     * Holds the one instance handed out by getInstance. APIManager has no instance fields, so
     * every method reads only its arguments, PrefsUtil and the static constants, and any instance
     * behaves the same.
     */
    private static APIManager manager;

    public static final String WEIXINID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXINSECRET = "YOUR_WEIXIN_APP_SECRET";
    /**
     * Root of all private endpoints: each one is base_url plus a controller/action path. For
     * example, url_login is Global.HeaderHOST followed by /api/login/login, so changing HeaderHOST
     * moves every endpoint at once.
     */
    private static final String base_url = Global.HeaderHOST + "/api/";
    /**
     * Posted by getVericode. Like the other private URL constants, it is only reachable through
     * the methods of this class.
     */
    private static final String url_sms_verification = base_url + "smsVerification";
    private static final String url_user_register = base_url + "login/register";
    private static final String url_login = base_url + "login/login";
    private static final String url_forget_password = base_url + "changePassword";
    private static final String url_get_banner = base_url + "indexWheel";
    /**
     * The controller and action are separate literals joined with +, which gives the same string
     * as one literal: base_url + "index/getTeacherPosition". Many constants below use this
     * two-part form.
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
    /**
     * School/getList is posted by getSchoolManagerList. The next constant, school/normalList,
     * serves getSchoolList and getNewSchoolList, so the two school lists come from different
     * actions.
     */
    private static final String url_get_school_list = base_url + "School" + "/getList";
    private static final String url_get_school_list_new = base_url + "school" + "/normalList";
    private static final String url_add_school = base_url + "School" + "/setSchool";
    /**
     * Shared by two methods. classList reads the school id from PrefsUtil and uses post;
     * getClassList takes the school id as an argument and uses postNew.
     */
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
     * index/setWork is also the value of ADD_OR_MODIFY_WORK_LOG further down. addWorkReport posts
     * here with content only.
     */
    private static final String url_add_work = base_url + "index" + "/setWork";
    private static final String url_get_work_list = base_url + "index" + "/getWorkList";
    private static final String url_get_achievement = base_url + "Sale" + "/getAchievement";
    /**
     * Path segments keep the case written here: users/my is lowercase while editUser below is
     * under Users, and both strings are used unchanged.
     */
    private static final String url_get_info = base_url + "users" + "/my";
    private static final String url_edit_user_header = base_url + "Users" + "/editUser";
    private static final String url_edit_password = base_url + "Users" + "/editPassWord";
    /**
     * Posted by both getClassStudents (id plus keyword) and selClassStudents (id plus type), which
     * parse data into different model classes.
     */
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
    /**
     * Posted by getTeacherHomeData, whose data is parsed as one TeacherHomeModel.
     */
    private static final String url_get_teacher_home = base_url + "Teacher" + "/getWork";
    private static final String url_get_call_list = base_url + "Teacher" + "/getCallList";
    private static final String url_today_arrive_school = base_url + "Teacher" + "/todayArriveSchool";
    private static final String url_set_school_sign_in = base_url + "Teacher" + "/setSchoolSignIn";
    private static final String url_get_school_sign_out = base_url + "Teacher" + "/getSingOutList";
    private static final String url_set_school_sign_out = base_url + "Teacher" + "/setSingOut";
    private static final String url_get_coach_list = base_url + "Users" + "/getCoachList";
    /**
     * Users/setCoach is also the value of TEACHER_SET_COACH. setCoach posts cid and ids here,
     * while TeacherSetTime posts cid and a data array.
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
    /**
     * Target of uploadFile, the one request here that sends a multipart form instead of a JSON
     * body.
     */
    private static final String url_upload = base_url + "index" + "/upload";
    /**
     * Same path as url_get_summary_info_by_st_id. getTodySummary reaches it through post and
     * getSummaryInfoByStId through postNew, both sending st_id only.
     */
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
    private static final String url_get_summary_info_by_st_id = base_url + "Teacher" + "/getTodySummary";
    private static final String url_del_order = base_url + "users" + "/delOrder";

    /**
     * Posted by isAuthor with an openid only; the reply reaches the caller as text.
     */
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
     * Built on Global.HeaderHOST directly, not on base_url, so these two page addresses sit
     * outside the /api/ prefix. Both are public so other classes can read them.
     */
    public static final String USER_AGREEMENT = Global.HeaderHOST + "/home/Article/index?id=1";
    /**
     * Ends with token=, so whoever uses it completes it by appending a token value; no method in
     * this class does that.
     */
    public static final String SHARE_REGISTER_LINK = Global.HeaderHOST + "/home/Register/index?token=";

    private static final String XZ_ADD_TASK = base_url + "teacher_task/setData";
    private static final String XZ_TASK_List = base_url + "teacher_task/getDataList";
    private static final String XZ_TASK_Detial = base_url + "teacher_task/getDataInfo";
    private static final String Jx_COMMUNICATION_DETIAL = base_url + "Users/getCommunicateInfo";
    private static final String Jx_COMMUNICATION_SURE_RECEIVER = base_url + "Users/setCommunicateReceive";
    private static final String TEACHER_COMMIT_TASK = base_url + "teacher_task/setComplete";
    private static final String STUDENT_JD_TYPE = base_url + "Student/getIsArchives";
    /**
     * Same string as url_add_work. AddOrModifyWorkLog posts content, tomorrow_content and id here
     * through postNew, while addWorkReport sends content alone through post.
     */
    private static final String ADD_OR_MODIFY_WORK_LOG = base_url + "index/setWork";
    /**
     * Same string as url_get_work_list. getWorkLogList reaches it through postNew with a text
     * page, and getWorkReportList through post with a numeric page.
     */
    private static final String WORK_LOG_LIST = base_url + "index/getWorkList";
    private static final String GET_STUDENT_FILES_LIST = base_url + "teacher/getStudentFilesList";
    private static final String GET_STUDENT_FILES_DETAIL = base_url + "teacher/getStudentFilesInfo";

    private static final String TODAY_PLAN_LIST = base_url + "today_plan/getDataList";
    private static final String TODAY_PLAN_ADD = base_url + "today_plan/setData";

    private static final String TODAY_PLAN_SET_FINISH = base_url + "today_plan/setComplete";
    private static final String XZ_SALES_LIST = base_url + "Sale/getSchoolAchievementList";
    private static final String XZ_PERSON_SALES_LIST = base_url + "Sale/getSaleAchievementList";
    private static final String TEACHER_WORK_DETAIL = base_url + "Teacher/getStudentTaskInfo";



    /**
     * Identical to url_set_coach_list; TeacherSetTime uses this name for the same Users/setCoach
     * path.
     */
    private static final String TEACHER_SET_COACH = base_url + "Users/setCoach";

    /**
     * Public so other classes can read the address too. GetVersion posts to it with status "1".
     */
    public static final String GET_VERSION_UPDATE = base_url + "login/getVersion";

    /**
     * Public like the constants after it. setPintLeave posts here and cancelPintLeave posts to the
     * next constant, both through postNew.
     */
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
     * Groups the callback types. Each request method here takes either common_list or
     * common_object. Each time the client calls back, the handler makes exactly one Success or one
     * Failure call.
     */
    public interface APIManagerInterface {
        interface baseBlock {
            void Success(Context context, JSONObject jsonObject, int statesCode);

            void Failure(Context context, JSONObject jsonObject, int statesCode);
        }

        /**
         * Taken by list requests. Success gets the list fastjson built from the response's data
         * key, or null when data is missing. Failure gets the response object, including for
         * non-200 statuses.
         */
        interface common_list<T> {
            void Success(Context context, List<T> dataList);

            void Failure(Context context, JSONObject jsonObject);
        }

        interface CertSetInfoList<T> {
            void Success(Context context, List<T> dataList, List<T> userCertSet, PageInfo pageInfo);

            void Failure(Context context, JSONObject jsonObject);
        }

        /**
         * Taken by single-value requests. T is a model class for parsed results, or String where
         * the whole response is handed over as text. Callers that pass the raw type receive
         * whatever the method passes, usually the response JSONObject itself.
         */
        interface common_object<T> {
            void Success(Context context, T jsonObject);

            void Failure(Context context, JSONObject jsonObject);
        }

        interface custom_object<T> {
            void Success(Context context, List<T> dataList1, List<T> dataList2, List<T> dataList3, List<T> dataList4, int value);

            void Failure(Context context, JSONObject jsonObject);
        }

        interface no_object {
            void Success(Context context, int code, String msg_str, String msg);

            void Failure(Context context, JSONObject jsonObject);
        }
    }

    /**
     * Lazy singleton: the first call creates the instance and later calls return it. The method is
     * synchronized, so two threads making the first call at the same moment cannot each create
     * one.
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
        // Body for the SMS request: mobile as given, and type as an int. org.json stores the int
        // as a JSON number, so type 1 is sent as 1, not "1".
        JSONObject parmas = new JSONObject();
        try {
            parmas.put("mobile", mobile);
            parmas.put("type", type);
        } catch (JSONException e) {
            // A JSONException here is printed and swallowed. The request below is still sent with
            // whatever keys were put before it.
            e.printStackTrace();
        }
        // Adapts the client's two callbacks to the caller's interface. A new handler is built for
        // every call, so nothing carries over between requests.
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statesCode) {
                // Only exactly 200 succeeds; 201 and 500 both take the else branch. we is the raw
                // common_object, so its Success receives the whole response JSONObject.
                if (statesCode == 200) {
                    we.Success(context, response);
                } else {
                    // Failure is called before showMsg. showMsg here is the static helper
                    // inherited from XBJsonResponse, the same one other methods call by its
                    // qualified name.
                    we.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statesCode) {
                // Client-level failures are forwarded without showMsg; only the non-200 branch
                // above passes the response to it.
                we.Failure(context, response);
            }
        };
        // The method returns nothing; the outcome reaches the caller only through we.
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
        // Five registration fields, each sent under its own name. A null argument drops its key
        // instead of sending a JSON null.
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
            // The parsed user is a field of this handler rather than a local. Each register call
            // creates a new handler, so it starts as null for every request.
            private UserBean userBean;

            @Override
            public void onMySuccess(JSONObject response, int statesCode) {
                if (statesCode == 200) {
                    try {
                        // org.json's getString turns whatever is stored under data into text, so a
                        // JSON object there becomes JSON text for fastjson to map onto UserBean. A
                        // missing data key throws JSONException, which leaves userBean null.
                        userBean = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), UserBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached on every 200 response, even when parsing left userBean null, so the
                    // caller must check for null.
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
        // login/register is also the target of WxJzRegister, which sends the same five keys plus
        // openid, avatar and nickname.
        MyAsyncHttpClient.post(context, url_user_register, parmas, jsonResponse);
    }

    /**
     * 登录
     *
     * @param context
     * @param account
     * @param password
     * @param we
     */
    public void toLogin(final Context context, String account, String password, final APIManagerInterface.common_object<UserBean> we) {
        // Only account and password are sent; this method adds no school id or token of its own.
        JSONObject parmas = new JSONObject();
        try {
            parmas.put("account", account);
            parmas.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statesCode) {
                // Declared inside onMySuccess, so every response starts from null and a failed
                // parse is passed on as null.
                UserBean userBean = null;
                if (statesCode == 200) {
                    try {
                        // data is read as text and mapped onto UserBean by fastjson. A
                        // JSONException from a missing key is printed, not rethrown.
                        userBean = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), UserBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Called for every 200 status, whether or not data could be parsed.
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
        // Shares url_login with WxLogin, which sends an openid instead of account and password and
        // parses the same UserBean.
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
        // Sends mobile, the new password, the code and confirm_password. This method does not
        // compare the two passwords itself.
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
            // Kept as a handler field; each call's new handler starts it at null.
            private UserBean userBean;

            @Override
            public void onMySuccess(JSONObject response, int statesCode) {
                if (statesCode == 200) {
                    try {
                        // data is mapped onto UserBean even though we is the raw common_object.
                        // Its Success therefore receives a UserBean, or null if data was missing.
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
        // Posts to the changePassword action at the root of /api/.
        MyAsyncHttpClient.post(context, url_forget_password, parmas, jsonResponse);
    }

    /**
     * 获取教师职位列表
     *
     * @param context
     * @param common_list
     */
    public void getTeacherPositionList(Context context, final APIManagerInterface.common_list<TeacherPositionModel> common_list) {
        // This request has no parameters; an empty JSONObject is posted.
        JSONObject parmas = new JSONObject();
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statesCode) {
                // Starts as null, so a missing data key still reaches Success, as null.
                List<TeacherPositionModel> teacherPositionModels = null;
                if (statesCode == 200) {
                    try {
                        // parseArray maps each element of the data array onto a
                        // TeacherPositionModel, in the order the server sent them.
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
        // Posts to index/getTeacherPosition through post.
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
        // Seven keys: the six arguments under their own names plus sid. A null id is left out of
        // the body.
        JSONObject parmas = new JSONObject();
        try {
            parmas.put("id", id);
            parmas.put("username", username);
            parmas.put("teacher_position", teacher_position);
            parmas.put("sex", sex);
            parmas.put("mobile", mobile);
            parmas.put("account", account);
            // sid is read from PrefsUtil.getSchoolId when the request is built, so the teacher
            // goes with the school id stored at that moment, not a value from the caller.
            parmas.put("sid", PrefsUtil.getSchoolId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statesCode) {
                if (statesCode == 200) {
                    // we is raw, so Success receives the response JSONObject; nothing is parsed
                    // from data.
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
        // Posts to Teacher/add, the controller also used by getTeacherList and delTeacher.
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
        // Same shape as addTeacher without teacher_position and sid: only the five arguments are
        // sent, with no school id from PrefsUtil.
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
        // Posts to Sale/add; delSales and getSalesList use the same Sale controller.
        MyAsyncHttpClient.post(context, url_add_sales, parmas, jsonResponse);
    }

    // 添加用户来源
    public void addUserSource(Context context, String id, String title, final APIManagerInterface.common_object block) {
        // Body is id and title; a null id leaves the key out.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("title", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                // Only a statusCode of exactly 200 reaches Success. Any other value calls Failure first
                // and then shows the server message through showMsg. A Failure handler that also
                // displays that message will show it twice.
                if (statusCode == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to Index/setSource, the controller also used by getUserSourceList and
        // delUserSource.
        MyAsyncHttpClient.post(context, url_add_user_source, params, callback);
    }

    // 添加套餐
    public void addSetMeal(Context context, String id, String title, String price, int type, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("title", title);
            params.put("price", price);
            // type is an int turned into text by +"", so type 2 is sent as "2". price is already a
            // String and is sent unchanged.
            params.put("type", type + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to Index/setMeal; getMealList and delSetMeal use the same Index controller.
        MyAsyncHttpClient.post(context, url_add_meal, params, callback);
    }

    // 添加学校
    public void addSchool(Context context, String id, String school_name, String province, String city, String district, String address, final APIManagerInterface.common_object block) {
        // Six values describing the school, each under its parameter name. Unlike addClass, no
        // school id is read from PrefsUtil here.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("school_name", school_name);
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            params.put("address", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to School/setSchool; getSchoolManagerList reads the same School controller.
        MyAsyncHttpClient.post(context, url_add_school, params, callback);
    }

    // 添加班级
    public void addClass(Context context, String id, String title, String teacher_ids, final APIManagerInterface.common_object block) {
        // sid is added here rather than passed by the caller.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("title", title);
            // teacher_ids is passed through unchanged in the format the caller built.
            params.put("teacher_ids", teacher_ids);
            params.put("sid", PrefsUtil.getSchoolId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to class_grades/setClass; delClass and classList use the same class_grades
        // controller.
        MyAsyncHttpClient.post(context, url_add_class, params, callback);
    }

    // 删除销售
    public void delSales(Context context, String id, final APIManagerInterface.common_object block) {
        // Only the id of the sales record is sent.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same routing as the other raw common_object methods: on 200, Success gets the response
        // object; otherwise Failure runs, then showMsg.
        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to Sale/delSale.
        MyAsyncHttpClient.post(context, url_del_sales, params, callback);
    }

    // 删除用户来源
    public void delUserSource(Context context, String id, final APIManagerInterface.common_object block) {
        // Only the id of the user source is sent.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to Index/delSource.
        MyAsyncHttpClient.post(context, url_del_user_source, params, callback);
    }

    // 删除套餐
    public void delSetMeal(Context context, String id, final APIManagerInterface.common_object block) {
        // Only the id of the meal is sent.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to Index/delMeal.
        MyAsyncHttpClient.post(context, url_del_meal, params, callback);
    }

    // 删除班级
    public void delClass(Context context, String id, final APIManagerInterface.common_object block) {
        // Only the class id is sent; no school id is added.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to class_grades/delClass.
        MyAsyncHttpClient.post(context, url_del_class, params, callback);
    }

    // 删除老师
    public void delTeacher(Context context, String id, final APIManagerInterface.common_object block) {
        // Only the teacher id is sent.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to Teacher/delTeacher.
        MyAsyncHttpClient.post(context, url_del_teacher, params, callback);
    }

    // 老师列表
    public void getTeacherList(Context context, String page, String teacher_position, final APIManagerInterface.common_list<TeacherModel> block) {
        JSONObject params = new JSONObject();
        try {
            // page is a String and is sent as text. Compare getWorkReportList, whose int page goes
            // as a JSON number.
            params.put("page", page);
            // teacher_position is sent as given; null drops the key.
            params.put("teacher_position", teacher_position);
            // The school id comes from PrefsUtil, so the list follows the stored school.
            params.put("sid", PrefsUtil.getSchoolId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    // Local and null until parsed, so a response without data reaches Success as
                    // null.
                    List<TeacherModel> data = null;
                    try {
                        // Each element of data becomes a TeacherModel.
                        data = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("data"), TeacherModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to Teacher/getList. The overload getTeacherList(Context, String, common_object)
        // posts to Teacher/getSchoolTeacherList instead and returns text.
        MyAsyncHttpClient.post(context, url_get_teacher_list, params, callback);
    }

    // 班级列表
    public void classList(Context context, String page, final APIManagerInterface.common_list<ClassModel> block) {
        JSONObject params = new JSONObject();
        try {
            // sid is read from PrefsUtil here, whereas getClassList takes it from the caller.
            params.put("sid", PrefsUtil.getSchoolId(context));
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    List<ClassModel> data = null;
                    try {
                        // Each element of data becomes a ClassModel.
                        data = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("data"), ClassModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Uses post; getClassList reaches the same class_grades/getList path through postNew.
        MyAsyncHttpClient.post(context, url_class_list, params, callback);
    }

    // 学校列表
    public void getSchoolList(Context context, final APIManagerInterface.common_list<SchoolModel> block) {
        // No body values are sent to normalList.
        JSONObject params = new JSONObject();

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    List<SchoolModel> data = null;
                    try {
                        // Each element of data becomes a SchoolModel.
                        data = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("data"), SchoolModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Sent through postNew instead of post. This one targets the normalList path. The
        // management list uses the School/getList path.
        MyAsyncHttpClient.postNew(context, url_get_school_list_new, params, callback);
    }

    // 学校列表管理用
    public void getSchoolManagerList(Context context, final APIManagerInterface.common_list<SchoolModel> block) {
        // Empty body, like getSchoolList; only the path differs.
        JSONObject params = new JSONObject();

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    List<SchoolModel> data = null;
                    try {
                        // Parsed into SchoolModel, the same class getSchoolList produces.
                        data = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("data"), SchoolModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Also sent through postNew, but to School/getList.
        MyAsyncHttpClient.postNew(context, url_get_school_list, params, callback);
    }

    // 套餐列表
    public void getMealList(Context context, final APIManagerInterface.common_list<SetMealModel> block) {
        // No parameters are sent.
        JSONObject params = new JSONObject();

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    List<SetMealModel> data = null;
                    try {
                        // Each element of data becomes a SetMealModel.
                        data = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("data"), SetMealModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Unlike the two school lists, this request goes through post.
        MyAsyncHttpClient.post(context, url_get_meal_list, params, callback);
    }

    // 用户来源列表
    public void getUserSourceList(Context context, final APIManagerInterface.common_list<UserSourceModel> block) {
        // Empty body, like getMealList.
        JSONObject params = new JSONObject();

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    List<UserSourceModel> data = null;
                    try {
                        // Each element of data becomes a UserSourceModel.
                        data = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("data"), UserSourceModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to Index/getSource.
        MyAsyncHttpClient.post(context, url_get_user_source, params, callback);
    }

    // 销售列表
    public void getSalesList(Context context, String page, final APIManagerInterface.common_list<SalesModel> block) {
        JSONObject params = new JSONObject();
        try {
            // Only page is sent. Unlike getTeacherList, no school id is added.
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    List<SalesModel> data = null;
                    try {
                        // Each element of data becomes a SalesModel.
                        data = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("data"), SalesModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to Sale/getList.
        MyAsyncHttpClient.post(context, url_get_sales_list, params, callback);
    }

    // 班级可添加老师列表
    public void getClassAddTeacherList(Context context, final APIManagerInterface.common_list<ClassAddTeacherModel> block) {
        // Posted with an empty body; no class or school id is attached.
        JSONObject params = new JSONObject();

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    List<ClassAddTeacherModel> data = null;
                    try {
                        // Each element of data becomes a ClassAddTeacherModel.
                        data = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("data"), ClassAddTeacherModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to Teacher/getTeacherList, a different action from Teacher/getList used by
        // getTeacherList.
        MyAsyncHttpClient.post(context, url_class_add_teacher_list, params, callback);
    }

    // 潜在客户-潜在客户状态配置
    public void getPotentialCustomerConfig(Context context, final APIManagerInterface.common_object<PotentialCustomerModel> block) {
        JSONObject params = new JSONObject();

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    // A single object, not a list: parseObject maps data onto
                    // PotentialCustomerModel.
                    PotentialCustomerModel data = null;
                    try {
                        data = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("data"), PotentialCustomerModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Student/getConfig shares the Student controller with the customer list and detail
        // requests.
        MyAsyncHttpClient.post(context, url_potential_customer_config, params, callback);
    }

    // 获客管理列表
    public void getCustomerManegeList(Context context, String page, String status, String channel, String is_contact, String keyword, final APIManagerInterface.common_list<CustomerManageModel> block) {
        // Five filter values, all Strings. A null one is left out of the body; an empty string is
        // sent as an empty string.
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("status", status);
            params.put("channel", channel);
            params.put("is_contact", is_contact);
            params.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    List<CustomerManageModel> data = null;
                    try {
                        // Elements become CustomerManageModel, the same model getAppointmentToday
                        // produces.
                        data = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("data"), CustomerManageModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to Student/getList.
        MyAsyncHttpClient.post(context, url_customer_list, params, callback);
    }

    // 客户跟进详情
    public void getCustomerLeadsDetailInfo(Context context, String id, final APIManagerInterface.common_object<StudentModel> block) {
        JSONObject params = new JSONObject();
        try {
            // Only the record id is sent.
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    StudentModel data = null;
                    try {
                        // data is parsed as one StudentModel, the same class used for the class
                        // and grouping student lists.
                        data = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("data"), StudentModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, data);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to Student/getInfo.
        MyAsyncHttpClient.post(context, url_customer_leads_detail, params, callback);
    }

    // 编辑客户信息
    public void editStudentInfo(Context context, String id, String username, String sex, String mobile, String parent_name,
                                String role, String channel, String avatar, String school_id, String birthday,
                                String grade, String province, String city, String district, String address,
                                String remarks, String in_school, String in_class, String telephone, final APIManagerInterface.common_object block) {
        // Each of the nineteen arguments is sent under a key equal to its parameter name.
        // school_id comes from the caller, not from PrefsUtil.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("username", username);
            params.put("sex", sex);
            params.put("mobile", mobile);
            params.put("parent_name", parent_name);
            params.put("role", role);
            params.put("channel", channel);
            params.put("avatar", avatar);
            params.put("school_id", school_id);
            params.put("birthday", birthday);
            params.put("grade", grade);
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            params.put("address", address);
            params.put("remarks", remarks);
            params.put("in_school", in_school);
            params.put("in_class", in_class);
            params.put("telephone", telephone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int statusCode) {
                if (statusCode == 200) {
                    // Success gets the response JSONObject; nothing is parsed from data.
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int statusCode) {
                block.Failure(context, jsonObject);
            }
        };
        // Posts to Student/setStudent.
        MyAsyncHttpClient.post(context, url_edit_student, params, callback);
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
        // Body is id, add_time and remarks as given; add_time is whatever text the caller built.
        JSONObject paramJO = new JSONObject();
        try {
            paramJO.put("id", id);
            paramJO.put("add_time", add_time);
            paramJO.put("remarks", remarks);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                // The if has no braces, so it governs only the Success call on the next line. The
                // else block holds the failure path.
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
        // Posts to Student/makeAppointment.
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
        // Sends the record id and school_id; the school id here comes from the caller, not
        // PrefsUtil.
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
        // Student/confirmTheDoor is a different action from apply_record/confirmDoor, which
        // confirmDoor posts with remarks instead of school_id.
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
    public void addContactRecord(final Context context, String id, String add_time, String content, String type, final APIManagerInterface.common_object block) {
        // All four values are Strings, so type is sent as the text given.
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
        // Posts to Student/setContactRecord.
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
        // id, loss_reason and loss_type are sent unchanged.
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
        // Posts to Student/setStudentLoss.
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
        // Six shared keys are put first, then exactly one identity key chosen by isFromParent.
        JSONObject paramJO = new JSONObject();
        try {
            paramJO.put("id", id);
            paramJO.put("meal_id", meal_id);
            paramJO.put("school_id", school_id);
            paramJO.put("remarks", remarks);
            paramJO.put("pay_remarks", pay_remarks);
            paramJO.put("pay_type", pay_type);

            // With isFromParent true the body gets parent_uid and no account; with false it gets
            // account and no parent_uid, even if both arguments are non-null.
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
        // Posts to Student/setSigning. XzSign makes the same parent_uid-or-account choice but
        // posts a fuller body to Student/setPrincipalSigning.
        MyAsyncHttpClient.post(context, url_set_student_sign, paramJO, resHandler);
    }

    /**
     * 获取销售首页
     *
     * @param block
     */
    public void getSalesHomedata(final Context context, final APIManagerInterface.common_object<SalesHomeModel> block) {
        // No parameters.
        JSONObject paramJO = new JSONObject();
        XBJsonResponse resHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int code) {
                if (code == 200) {
                    SalesHomeModel salesHomeModel = null;
                    try {
                        // data becomes one SalesHomeModel.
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
        // Posts to Sale/index.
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
        JSONObject paramJO = new JSONObject();
        try {
            // page and keyword are Strings; a null keyword is left out.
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
                        // Elements become CustomerManageModel, as in getCustomerManegeList.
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
        // Posts to Sale/getAppointmentToday.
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
            // status is an int and goes as a JSON number, so status 1 is sent as 1. getLeaveList
            // instead turns its status into the text "1".
            paramJO.put("status", status);
            // School id from PrefsUtil, read when the request is built.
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
                        // Elements become SigningListModel.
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
        // Posts to apply_record/getSigningList.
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
            // Only the record id is sent.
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
                        // One AuditDetailModel is parsed from data.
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
        // Reads apply_record/getSigningInfo.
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
            // Looks up by account only.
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
                        // data is parsed as an array of QyConfigMoel entries, so Success receives
                        // a list even though a single account was sent.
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
        // Posts to Users/getUserName.
        MyAsyncHttpClient.post(context, url_get_user_name, paramJO, resHandler);
    }

    /**
     * 流失审核列表
     *
     * @param page
     * @param status        审核状态
     * @param block
     */
    public void getDropAuditList(final Context context, String page, int status, final APIManagerInterface.common_list<DropAuditModel> block) {
        JSONObject paramJO = new JSONObject();
        try {
            paramJO.put("page", page);
            // status is an int stored as a JSON number.
            paramJO.put("status", status);
            // The school id is added from PrefsUtil, as in getSigningList.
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
                        // Elements become DropAuditModel.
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
        // Posted to apply_record/getDoorList.
        MyAsyncHttpClient.post(context, url_get_door_list, paramJO, resHandler);
    }

    /**
     * 新增工作日报
     *
     * @param content
     * @param block
     */
    public void addWorkReport(final Context context, String content, final APIManagerInterface.common_object block) {
        JSONObject paramJO = new JSONObject();
        try {
            // Only content is sent.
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
        // Same path as AddOrModifyWorkLog, which also sends tomorrow_content and id.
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
            // int page is stored as a JSON number, so page 2 goes out as 2; getWorkLogList sends
            // the same page as "2".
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
                        // Elements become WorkReportModel.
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
        // Posts to index/getWorkList through post.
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
            // startTime and endTime are sent as start_time and end_time, unchanged.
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
                        // data becomes one AchievementModel.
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
        // Posts to Sale/getAchievement.
        MyAsyncHttpClient.post(context, url_get_achievement, paramJO, resHandler);
    }

    /**
     * Posts an empty body to users/my and maps data to a UserBean, the same class the login and
     * registration requests return.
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
                    // Called on every 200 status, so a reply without data gives the caller a null
                    // UserBean.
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
     * Sends avatar, nickname and mobile together; a null argument leaves its key out.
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
        // Posts to Users/editUser.
        MyAsyncHttpClient.post(context, url_edit_user_header, jo, resHandler);
    }

    /**
     * Sends the old password, the new one and its confirmation; nothing here checks whether they
     * match or differ.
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
        // Posts to Users/editPassWord.
        MyAsyncHttpClient.post(context, url_edit_password, jo, resHandler);
    }

    /**
     * class_id is sent under the key id, with keyword alongside.
     */
    public void getClassStudents(final Context context, String class_id, String keyword, final APIManagerInterface.common_list<StudentModel> block) {
        JSONObject jo = new JSONObject();
        try {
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
                        // Elements become StudentModel. selClassStudents parses the same
                        // endpoint's data as SelStudentModel instead.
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
        // Posts to class_grades/getStudentInfo.
        MyAsyncHttpClient.post(context, url_class_student_list, jo, resHandler);
    }

    /**
     * Only keyword is sent; null drops it.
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
                        // Elements become CallListModel, the model getSignOutList also uses.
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
        // Posts to Teacher/getCallList.
        MyAsyncHttpClient.post(context, url_get_call_list, jo, resHandler);
    }

    /**
     * Same body and model as getCallList; only the endpoint, Teacher/getSingOutList, differs.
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
        // Posts through post.
        MyAsyncHttpClient.post(context, url_get_school_sign_out, jo, resHandler);
    }

    /**
     * Posts sid, read from PrefsUtil at call time, along with page and keyword. Any argument that
     * is null is left out of the body, because org.json's put with a null value removes the key.
     */
    public void getGroupingStudent(final Context context, String page, String keyword, final APIManagerInterface.common_list<StudentModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("sid", PrefsUtil.getSchoolId(context));
            params.put("page", page);
            params.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    List<StudentModel> students = null;
                    try {
                        // Elements become StudentModel.
                        students = com.alibaba.fastjson.JSONObject.parseArray(responseInfo.getString("data"), StudentModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, students);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to Student/getClassStudent, a different path from the class_grades/getStudentInfo
        // used by getClassStudents.
        MyAsyncHttpClient.post(context, url_grouping_student_list, params, jsonResponse);
    }
    /**
     * Success receives the whole response object, not just its "data".
     */
    public void studentGrouping(final Context context, String id, String cid, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            // id and cid are sent as given; a null cid removes its key.
            params.put("id", id);
            params.put("cid", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, responseInfo);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to Student/setClass.
        MyAsyncHttpClient.post(context, url_grouping_student, params, jsonResponse);
    }

    /**
     * All values are sent as strings.
     */
    public void confirmSigning(final Context context, String id, String payPrice, String payType, String account, String uid, String payRemarks, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            // camelCase parameters map to snake_case keys: payPrice to pay_price, payType to
            // pay_type, payRemarks to pay_remarks.
            params.put("pay_price", payPrice);
            params.put("pay_type", payType);
            params.put("account", account);
            params.put("uid", uid);
            params.put("pay_remarks", payRemarks);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, responseInfo);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to apply_record/confirmSigning.
        MyAsyncHttpClient.post(context, url_confirm_signing, params, jsonResponse);
    }

    /**
     * Sends the record id with a reason; the response routing is the same as confirmSigning's.
     */
    public void notSigning(final Context context, String id, String reason, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, responseInfo);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to apply_record/notSigning.
        MyAsyncHttpClient.post(context, url_not_signing, params, jsonResponse);
    }

    /**
     * Sends the id plus remarks to apply_record/confirmDoor.
     */
    public void confirmDoor(final Context context, String id, String remarks, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("remarks", remarks);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, responseInfo);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts through post.
        MyAsyncHttpClient.post(context, url_confirm_door, params, jsonResponse);
    }

    /**
     * Counterpart of notSigning for the door list: id and reason go to apply_record/notDoor.
     */
    public void notDoor(final Context context, String id, String reason, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, responseInfo);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts through post.
        MyAsyncHttpClient.post(context, url_not_door, params, jsonResponse);
    }

    /**
     * The sid comes from PrefsUtil. A null page or st_id drops that key from the body.
     */
    public void getOrderList(final Context context, String page, int status, String st_id, final APIManagerInterface.common_list<OrderListModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            // status is an int stored as a JSON number.
            params.put("status", status);
            params.put("st_id", st_id);
            params.put("sid", PrefsUtil.getSchoolId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    List<OrderListModel> orders = null;
                    try {
                        // Elements become OrderListModel.
                        orders = com.alibaba.fastjson.JSONObject.parseArray(responseInfo.getString("data"), OrderListModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, orders);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to users/getOrderList.
        MyAsyncHttpClient.post(context, url_get_order_list, params, jsonResponse);
    }

    /**
     * Only sid is sent, read from PrefsUtil. data is parsed as HeadmasterHomeModel.
     */
    public void getHeadmasterHomedata(final Context context, final APIManagerInterface.common_object<HeadmasterHomeModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("sid", PrefsUtil.getSchoolId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    HeadmasterHomeModel homeInfoModel = null;
                    try {
                        // A missing data key leaves homeInfoModel null, and Success is still
                        // called.
                        homeInfoModel = com.alibaba.fastjson.JSONObject.parseObject(responseInfo.getString("data"), HeadmasterHomeModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, homeInfoModel);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to school/index.
        MyAsyncHttpClient.post(context, url_get_school_home, params, jsonResponse);
    }
    /**
     * Empty body; data becomes one TeacherHomeModel.
     */
    public void getTeacherHomeData(final Context context, final APIManagerInterface.common_object<TeacherHomeModel> block) {
        JSONObject params = new JSONObject();
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    TeacherHomeModel homeInfoModel = null;
                    try {
                        homeInfoModel = com.alibaba.fastjson.JSONObject.parseObject(responseInfo.getString("data"), TeacherHomeModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, homeInfoModel);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to Teacher/getWork.
        MyAsyncHttpClient.post(context, url_get_teacher_home, params, jsonResponse);
    }

    /**
     * Success receives the entire response serialized to a string, including any fields outside
     * "data", so the caller must parse it.
     */
    public void studentTaskList(final Context context, String page, String st_id, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // st_id and page are both Strings from the caller.
            params.put("st_id", st_id);
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    String responseText = null;
                    try {
                        // The text is taken inside a broad catch, so if that step fails, Success
                        // receives null.
                        responseText = responseInfo.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to Teacher/getStudentTaskList.
        MyAsyncHttpClient.post(context, url_get_student_task, params, jsonResponse);
    }

    /**
     * st_ids is one string in whatever format the caller built; title, content and subject are
     * sent as given.
     */
    public void addStudentTask(final Context context, String st_ids, String title, String content, String subject, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("st_ids", st_ids);
            params.put("title", title);
            params.put("content", content);
            params.put("subject", subject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, responseInfo);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to Teacher/setStudentTask.
        MyAsyncHttpClient.post(context, url_add_student_task, params, jsonResponse);
    }

    /**
     * Sends id, comment, image and voice. TeacherCommitWork posts to the same confirmTask URL
     * through postNew, adding is_edit and content.
     */
    public void confirmTask(final Context context, String id, String comment, String image, String voice, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("comment", comment);
            params.put("image", image);
            params.put("voice", voice);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, responseInfo);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts through post.
        MyAsyncHttpClient.post(context, url_confirm_task, params, jsonResponse);
    }

    /**
     * Sends only page to Teacher/getQuestionnaireList. getQuestionList reads
     * Users/getQuestionnaireList instead, and all three questionnaire lists parse
     * QuestionnaireModel.
     */
    public void getQuestionnaireList(final Context context, String page, final APIManagerInterface.common_list<QuestionnaireModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    List<QuestionnaireModel> questionnaires = null;
                    try {
                        // Elements become QuestionnaireModel.
                        questionnaires = com.alibaba.fastjson.JSONObject.parseArray(responseInfo.getString("data"), QuestionnaireModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, questionnaires);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts through post.
        MyAsyncHttpClient.post(context, url_sel_questionnaire, params, jsonResponse);
    }
    /**
     * classId is sent under cid.
     */
    public void setQuestionnaire(final Context context, String id, String classId, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("cid", classId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, responseInfo);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to Teacher/setQuestionnaire.
        MyAsyncHttpClient.post(context, url_set_questionnaire, params, jsonResponse);
    }


    /**
     * cid and page are both sent as Strings.
     */
    public void getSendQuestionnaireList(final Context context, String classId, String page, final APIManagerInterface.common_list<QuestionnaireModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("cid", classId);
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    List<QuestionnaireModel> questionnaires = null;
                    try {
                        questionnaires = com.alibaba.fastjson.JSONObject.parseArray(responseInfo.getString("data"), QuestionnaireModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, questionnaires);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to Teacher/getSendQuestionnaireList.
        MyAsyncHttpClient.post(context, url_get_send_questionnaire, params, jsonResponse);
    }

    /**
     * stid is sent under st_id.
     */
    public void getQuestionList(final Context context, String stid, String page, final APIManagerInterface.common_list<QuestionnaireModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("st_id", stid);
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    List<QuestionnaireModel> questionnaires = null;
                    try {
                        questionnaires = com.alibaba.fastjson.JSONObject.parseArray(responseInfo.getString("data"), QuestionnaireModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, questionnaires);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to Users/getQuestionnaireList.
        MyAsyncHttpClient.post(context, url_get_questionnaire, params, jsonResponse);
    }

    // coordinateTime is accepted but not sent; the subject list goes out as a JSON array.
    public void setStudentFiles(final Context context, String sId, String family, String like, String sketchTime,
                                String sketchCount, String sketchCorrectSum, String coordinateTime, String deletingTime,
                                String missingStrokes, String dislocation, String attentionLevel,
                                String recordingSpan, String longTermMemory, String hearing, String merit,
                                String promoted, String counsellingAdvice, String carefulMatter, List<SubjectInfoModel> careful, boolean isUpdate, boolean isShow, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            // sId is sent as id; with isUpdate true the same value is also sent as did.
            params.put("id", sId);
            params.put("family", family);
            params.put("like", like);
            params.put("sketch_time", sketchTime);
            params.put("sketch_count", sketchCount);
            params.put("sketch_correct_sum", sketchCorrectSum);
            params.put("deleting_time", deletingTime);
            params.put("missing_strokes", missingStrokes);
            params.put("dislocation", dislocation);
            params.put("attention_level", attentionLevel);
            params.put("recording_span", recordingSpan);
            params.put("long_term_memory", longTermMemory);
            params.put("hearing", hearing);
            params.put("merit", merit);
            params.put("promoted", promoted);
            params.put("counselling_advice", counsellingAdvice);
            params.put("careful_matter", carefulMatter);
            // isShow becomes text: true gives is_show "1", false gives "0". The key is present in
            // both cases.
            if (isShow) {
                params.put("is_show", "1");
            } else {
                params.put("is_show", "0");
            }
            // did is only added for an update, so a new record's body has id but no did.
            if (isUpdate) {
                params.put("did", sId);
            }
            // fastjson writes the SubjectInfoModel list to JSON text, and org.json parses it back
            // into a JSONArray. This put comes last, so if it throws, every key above is still in
            // the body that is sent.
            params.put("subject", new JSONArray(com.alibaba.fastjson.JSONObject.toJSONString(careful)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {

                    block.Success(context, responseInfo);

                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to Teacher/setStudentFiles.
        MyAsyncHttpClient.post(context, url_set_student_files, params, jsonResponse);
    }


    /**
     * Posts to Teacher/setStudentAgainFiles. emotion and classroom replace setStudentFiles'
     * family, like, merit and promoted, and the measurement keys are shared.
     */
    public void setStudentAgainFiles(final Context context, String sId, String emotion, String classroom,
                                     String sketchTime, String sketchCount, String sketchCorrectSum,
                                     String coordinateTime, String deletingTime, String missingStrokes,
                                     String dislocation, String attentionLevel, String recordingSpan,
                                     String longTermMemory, String hearing, String counsellingAdvice,
                                     String carefulMatter, List<SubjectInfoModel> careful_subject, boolean isAgainUpdate, boolean isShow, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", sId);
            params.put("emotion", emotion);
            params.put("classroom", classroom);
            params.put("sketch_time", sketchTime);
            params.put("sketch_count", sketchCount);
            params.put("sketch_correct_sum", sketchCorrectSum);
            params.put("deleting_time", deletingTime);
            params.put("missing_strokes", missingStrokes);
            params.put("dislocation", dislocation);
            params.put("attention_level", attentionLevel);
            params.put("recording_span", recordingSpan);
            params.put("long_term_memory", longTermMemory);
            params.put("hearing", hearing);
            params.put("counselling_advice", counsellingAdvice);
            params.put("careful_matter", carefulMatter);
            // isAgainUpdate adds did with the same value as id; without it only id is sent.
            if (isAgainUpdate){
                params.put("did", sId);
            }
            // is_show is "1" or "0", as in setStudentFiles.
            if (isShow) {
                params.put("is_show", "1");
            } else {
                params.put("is_show", "0");
            }

            // Same fastjson-to-JSONArray conversion as setStudentFiles, and again the last put in
            // the body.
            params.put("subject", new JSONArray(com.alibaba.fastjson.JSONObject.toJSONString(careful_subject)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {

                    block.Success(context, responseInfo);

                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts through post.
        MyAsyncHttpClient.post(context, url_set_again_student_files, params, jsonResponse);
    }

    /**
     * Posts an empty body and parses data into HabitCategoryModel entries.
     */
    public void getHabitCategory(final Context context, final APIManagerInterface.common_list<HabitCategoryModel> block) {
        JSONObject params = new JSONObject();
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            // A handler field rather than a local; each call's new handler starts it at null.
            List<HabitCategoryModel> categories;

            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    try {
                        categories = com.alibaba.fastjson.JSONObject.parseArray(responseInfo.getString("data"), HabitCategoryModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, categories);
                } else {
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                block.Failure(context, error);
            }
        };
        // Posts to Habit/getHabitCategory.
        MyAsyncHttpClient.post(context, url_get_habit_category, params, jsonResponse);
    }

    /**
     * 获取习惯列表
     *
     * @param context
     * @param cid
     * @param page
     * @param block
     */
    public void getHabitList(final Context context, String cid, String page, final APIManagerInterface.common_list<HabitListModel> block) {
        // cid and page are sent as given.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("cid", cid);
            jsonParam.put("page", page);
        } catch (org.json.JSONException e) {
            // The fully qualified org.json.JSONException is the same class as the imported
            // JSONException.
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            List<HabitListModel> habits;

            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        // Elements become HabitListModel.
                        habits = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), HabitListModel.class);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, habits);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Habit/getHabitList.
        MyAsyncHttpClient.post(context, url_get_habit_list, jsonParam, responseHandler);

    }

    /**
     * 增加习惯
     *
     * @param context
     * @param st_ids
     * @param title
     * @param hids
     * @param start_time
     * @param end_time
     * @param block
     */
    public void setStudentHabit(final Context context, String st_ids, String title, String hids, String start_time, String end_time, final APIManagerInterface.common_object block) {
        // st_ids and hids are single strings built by the caller; start_time and end_time are sent
        // unchanged.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("st_ids", st_ids);
            jsonParam.put("title", title);
            jsonParam.put("hids", hids);
            jsonParam.put("start_time", start_time);
            jsonParam.put("end_time", end_time);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Habit/setStudentHabit.
        MyAsyncHttpClient.post(context, url_get_add_habit, jsonParam, responseHandler);

    }

    /**
     * 获取科目
     *
     * @param context
     * @param user_type
     * @param block
     */
    public void getSubject(final Context context, String user_type, final APIManagerInterface.common_list<SubjectInfoModel> block) {
        // user_type is sent under the key type.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("type", user_type);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            // Handler field; a new handler per call starts it at null.
            List<SubjectInfoModel> mList;

            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        mList = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), SubjectInfoModel.class);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, mList);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Same URL as getSubjectNew, which uses postNew and returns the response text instead of
        // SubjectInfoModel entries.
        MyAsyncHttpClient.post(context, url_get_subject, jsonParam, responseHandler);

    }

    /**
     * 根据班级Id获取学生名字 getStudentByCid
     *
     * @param context
     * @param block
     */
    public void selClassStudents(final Context context, String class_id, String user_type, final APIManagerInterface.common_list<SelStudentModel> block) {
        // class_id goes under id and user_type under type.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("id", class_id);
            jsonParam.put("type", user_type);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<SelStudentModel> lists = null;
                    try {
                        // Elements become SelStudentModel.
                        lists = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), SelStudentModel.class);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, lists);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Same class_grades/getStudentInfo path as getClassStudents.
        MyAsyncHttpClient.post(context, url_class_student_list, jsonParam, responseHandler);

    }

    /**
     * 今日到校
     *
     * @param context
     * @param block
     */
    public void todayArriveSchool(final Context context, String cid, String sids, final APIManagerInterface.common_object block) {
        // cid and sids are sent as Strings; sids is a single value in the caller's format.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("cid", cid);
            jsonParam.put("sids", sids);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Teacher/todayArriveSchool.
        MyAsyncHttpClient.post(context, url_today_arrive_school, jsonParam, responseHandler);

    }

    /**
     * 到校签到
     *
     * @param context
     * @param block
     */
    public void setSchoolSignIn(final Context context, String st_id, final APIManagerInterface.common_object block) {
        // The st_id parameter is sent under the key id.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("id", st_id);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Teacher/setSchoolSignIn.
        MyAsyncHttpClient.post(context, url_set_school_sign_in, jsonParam, responseHandler);

    }

    /**
     * 到校签退
     *
     * @param context
     * @param block
     */
    public void setSchoolSignOut(final Context context, String st_id, final APIManagerInterface.common_object block) {
        // Same body as setSchoolSignIn; only the endpoint, Teacher/setSingOut, differs.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("id", st_id);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts through post.
        MyAsyncHttpClient.post(context, url_set_school_sign_out, jsonParam, responseHandler);

    }

    /**
     * 获取精准辅导流程列表
     *
     * @param context
     * @param block
     */
    public void getCoachList(final Context context, String cid, final APIManagerInterface.common_list<CoachingProcessModel> block) {
        // Only cid is sent.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("cid", cid);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<CoachingProcessModel> lists = null;
                    try {
                        // Elements become CoachingProcessModel, the same class getClassCoachList
                        // produces.
                        lists = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), CoachingProcessModel.class);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, lists);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Users/getCoachList.
        MyAsyncHttpClient.post(context, url_get_coach_list, jsonParam, responseHandler);

    }

    /**
     * 设置精准辅导流程
     *
     * @param context
     * @param block
     */
    public void setCoach(final Context context, String cid, String pids, final APIManagerInterface.common_object block) {
        // pids is sent under ids.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("cid", cid);
            jsonParam.put("ids", pids);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Users/setCoach, which is also TeacherSetTime's target.
        MyAsyncHttpClient.post(context, url_set_coach_list, jsonParam, responseHandler);

    }

    /**
     * 精准辅导列表
     *
     * @param context
     * @param block
     */
    public void getClassCoachList(final Context context, String cid, final APIManagerInterface.common_list<CoachingProcessModel> block) {
        // cid comes from the caller, while st_id is read from the stored preference.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("cid", cid);
            // st_id is not a parameter; it comes from PrefsUtil.getString under the key st_id when
            // the request is built.
            jsonParam.put("st_id", PrefsUtil.getString(context, "st_id"));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<CoachingProcessModel> lists = null;
                    try {
                        lists = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), CoachingProcessModel.class);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, lists);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Users/getClassCoachList.
        MyAsyncHttpClient.post(context, url_get_class_coach_list, jsonParam, responseHandler);

    }

    /**
     * 创建精准辅导意向
     *
     * @param context
     * @param block
     */
    public void setUserCoach(final Context context, String id, String datetime, final APIManagerInterface.common_object block) {
        // id and datetime come from the caller, st_id from the stored preference, as in
        // getClassCoachList.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("id", id);
            jsonParam.put("datetime", datetime);
            jsonParam.put("st_id", PrefsUtil.getString(context, "st_id"));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Users/setUserCoach.
        MyAsyncHttpClient.post(context, url_set_class_coach_list, jsonParam, responseHandler);

    }

    /**
     * 家校交流
     *
     * @param context
     * @param block
     */
    public void addFaculty(final Context context, String sid, String title, String content, final APIManagerInterface.common_object block) {
        // Here sid is passed in by the caller; title and content are sent as given.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("sid", sid);
            jsonParam.put("title", title);
            jsonParam.put("content", content);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Same Users/setCommunicate URL as addFacultyNew, which posts through postNew with st_id
        // and event fields.
        MyAsyncHttpClient.post(context, url_set_communicate, jsonParam, responseHandler);

    }

    /**
     * 获取家校交流列表
     *
     * @param context
     * @param block
     */
    public void getCommunicateList(final Context context, String sid, int page, final APIManagerInterface.common_list<FacultyModel> block) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("sid", sid);
            jsonParam.put("st_id", sid);
            // int page is stored as a JSON number here.
            jsonParam.put("page", page);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<FacultyModel> lists = null;
                    try {
                        // Elements become FacultyModel.
                        lists = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), FacultyModel.class);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, lists);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // This request goes through postNew, as getLeaveList does; keep the same method when
        // copying a call.
        MyAsyncHttpClient.postNew(context, url_get_communicateList, jsonParam, responseHandler);

    }

    /**
     * 获取家校交流锁定
     *
     * @param context
     * @param block
     */
    public void setCommunicateHandle(final Context context, String id, final APIManagerInterface.common_object<FacultyModel> block) {
        // Only id is sent; data is parsed into one FacultyModel.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("id", id);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            // Handler field that starts at null for each call's new handler.
            private FacultyModel bean;

            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        bean = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), FacultyModel.class);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, bean);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // goJXSureChuLi posts to the same URL through postNew, adding images and result.
        MyAsyncHttpClient.post(context, url_set_communicate_handle, jsonParam, responseHandler);

    }

    /**
     * 获取上下学打卡时间
     *
     * @param context
     * @param block
     */
    public void getClockIn(final Context context, final APIManagerInterface.common_object<GetClockInModel> block) {
        // Empty body; data becomes one GetClockInModel.
        JSONObject jsonParam = new JSONObject();
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            private GetClockInModel bean;

            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        bean = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), GetClockInModel.class);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, bean);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Teacher/getClockIn.
        MyAsyncHttpClient.post(context, url_get_clock_in, jsonParam, responseHandler);

    }

    /**
     * 增加上下学打卡
     *
     * @param context
     * @param block
     */
    public void setClockIn(final Context context, final APIManagerInterface.common_object block) {
        // Posts an empty body; this method adds no values of its own.
        JSONObject jsonParam = new JSONObject();
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            private GetClockInModel bean;

            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, bean);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Teacher/setClockIn.
        MyAsyncHttpClient.post(context, url_set_clock_in, jsonParam, responseHandler);

    }

    /**
     * 获取校长列表
     *
     * @param context
     * @param block
     */
    public void getPrincipalList(final Context context, final APIManagerInterface.common_list<PrincipalListModel> block) {
        // Empty body; elements become PrincipalListModel.
        JSONObject jsonParam = new JSONObject();
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<PrincipalListModel> lists = null;
                    try {
                        lists = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), PrincipalListModel.class);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, lists);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Users/getPrincipalList.
        MyAsyncHttpClient.post(context, url_get_principal_list, jsonParam, responseHandler);

    }

    /**
     * 增加请假
     *
     * @param context
     * @param block
     */
    public void setLeave(final Context context, String matter, String start_time, String end_time, String verify_id, final APIManagerInterface.common_object block) {
        // matter, start_time, end_time and verify_id are all Strings sent as given.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("matter", matter);
            jsonParam.put("start_time", start_time);
            jsonParam.put("end_time", end_time);
            jsonParam.put("verify_id", verify_id);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context, response);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Users/setLeave.
        MyAsyncHttpClient.post(context, url_set_leave, jsonParam, responseHandler);
    }

    /**
     * 获取请假列表
     *
     * @param context
     * @param block
     */
    public void getLeaveList(final Context context, String page, int status, final APIManagerInterface.common_list<AskForLeaveModel> block) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("page", page);
            // status is turned into text, so status 0 is sent as "0". getSigningList sends its int
            // status as a number instead.
            jsonParam.put("status", status + "");
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<AskForLeaveModel> lists = null;
                    try {
                        // Elements become AskForLeaveModel.
                        lists = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), AskForLeaveModel.class);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, lists);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Sent through postNew, like getCommunicateList.
        MyAsyncHttpClient.postNew(context, url_get_leave_list, jsonParam, responseHandler);

    }


    /**
     * 获取请假详情
     *
     * @param context
     * @param block
     */
    public void getLeaveInfo(final Context context, String id, final APIManagerInterface.common_object<LeaveInfoModel> block) {
        // Only the leave id is sent.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("id", id);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    LeaveInfoModel model = null;
                    try {
                        // data becomes one LeaveInfoModel.
                        model = com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"), LeaveInfoModel.class);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, model);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Users/getLeaveInfo.
        MyAsyncHttpClient.post(context, url_get_leave_info, jsonParam, responseHandler);

    }

    /**
     * 获取视频列表
     *
     * @param context
     * @param block
     */
    public void getVideoList(final Context context, String page, final APIManagerInterface.common_list<StudyListModel> block) {
        // page is sent as a String.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("page", page);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            // Handler field holding the parsed list; each call's handler starts it at null.
            private List<StudyListModel> model;

            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), StudyListModel.class);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, model);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to index/getVideoList.
        MyAsyncHttpClient.post(context, url_get_video_list, jsonParam, responseHandler);

    }

    /**
     * ctx is used inside the handler without being declared final. Java accepts this because ctx
     * is effectively final: the method never reassigns it.
     */
    public void getVideoDetail(Context ctx, String id, final APIManagerInterface.common_object<StudyListModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            StudyListModel model;

            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    try {
                        // data becomes one StudyListModel, the class getVideoList uses for its
                        // entries.
                        model = com.alibaba.fastjson.JSONObject.parseObject(responsePacket.getString("data"),StudyListModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(ctx, model);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }

            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to index/getVideoInfo.
        MyAsyncHttpClient.post(ctx, url_get_video_detail, params, res);
    }

    /**
     * st_id is read from the stored preference, not passed in. page is an int and goes as a
     * number.
     */
    public void getStudentHabitList(Context ctx, int page, final APIManagerInterface.common_list<GoodsStudentHabitModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("st_id", PrefsUtil.getString(ctx,"st_id"));
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            List<GoodsStudentHabitModel> model;

            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    try {
                        // Elements become GoodsStudentHabitModel.
                        model = com.alibaba.fastjson.JSONObject.parseArray(responsePacket.getString("data"), GoodsStudentHabitModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(ctx, model);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }

            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to Habit/getStudentHabitList.
        MyAsyncHttpClient.post(ctx, url_get_student_habit_list, params, res);
    }

    /**
     * Fetches by one id but reports through common_list, so Success receives a list of
     * HabitDetailsModel.
     */
    public void getStudentHabitInfo(Context ctx,String id, final APIManagerInterface.common_list<HabitDetailsModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            List<HabitDetailsModel> model;

            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    try {
                        // data is parsed as an array, not as a single object.
                        model = com.alibaba.fastjson.JSONObject.parseArray(responsePacket.getString("data"),HabitDetailsModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(ctx, model);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }

            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to Habit/getStudentHabitInfo.
        MyAsyncHttpClient.post(ctx, url_get_student_habit_info, params, res);
    }

    /**
     * id, hId (sent as hid) and score are Strings; score is passed through unchanged.
     */
    public void setHabitScore(Context ctx,String id,String hId,String score, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("hid", hId);
            params.put("score",score);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            StudyListModel model;

            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    block.Success(ctx, responsePacket);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to Habit/setHabitScore.
        MyAsyncHttpClient.post(ctx, url_set_habit_score, params, res);
    }


    /**
     * id, image and type are sent as Strings; image is whatever value the caller passes.
     */
    public void setFace(Context ctx,String id,String image,String type, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("image", image);
            params.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            StudyListModel model;

            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    block.Success(ctx, responsePacket);
                } else {
                    // Unlike most handlers here, a non-200 status only calls Failure. showMsg is
                    // not called, so showing any message is up to the caller.
                    block.Failure(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to Users/setFace.
        MyAsyncHttpClient.post(ctx, url_set_face, params, res);
    }


    /**
     * 获取未设置人脸的学生列表
     *
     * @param ctx
     * @param block
     */


    public void getNoFaceList(final Context ctx, final APIManagerInterface.common_list<StudentModel> block) {
        // Empty body; elements from teacher/faceList become StudentModel.
        JSONObject params = new JSONObject();
        XBJsonResponse res = new XBJsonResponse(ctx) {
            List<StudentModel> model;

            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    try {
                        model = com.alibaba.fastjson.JSONObject.parseArray(responsePacket.getString("data"),
                                StudentModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(ctx, model);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts through post.
        MyAsyncHttpClient.post(ctx, url_no_set_face, params, res);
    }

    /**
     * 上传图片文件
     *
     * @param ctx
     * @param file
     * @param block
     */
    public void uploadFile(Context ctx, File file, final APIManagerInterface.common_object<String> block) {
        // create request
        Request<String> request = NoHttp.createStringRequest(url_upload, RequestMethod.POST);
        // The token header is set directly on the NoHttp request, read from PrefsUtil when the
        // request is built.
        request.setHeader("token", PrefsUtil.getToken(ctx));
        // The file is added as a form part named image.
        request.add("image", file);
        // postFormData sends the prepared NoHttp request instead of a JSONObject body; its reply
        // goes through the same XBJsonResponse routing.
        MyAsyncHttpClient.postFormData(ctx, request, new XBJsonResponse(ctx) {
            // Handler field holding the text of data; each call's new handler starts it at null.
            private String url;

            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    try {
                        // data is read as text and handed to Success unchanged, with no fastjson
                        // parsing.
                        url = responsePacket.getString("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(ctx, url);
                } else {
                    // As in setFace, a non-200 status calls Failure without showMsg.
                    block.Failure(ctx, responsePacket);
                }

            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        });
    }

    /**
     * Sends st_id only; data becomes one TodySummaryDetailsModel.
     */
    public void getTodySummary(Context ctx,String st_id, final APIManagerInterface.common_object<TodySummaryDetailsModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("st_id",st_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            // Handler field; null until a 200 reply is parsed.
            TodySummaryDetailsModel model;
            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    try {
                        model = com.alibaba.fastjson.JSONObject.parseObject(responsePacket.getString("data"),TodySummaryDetailsModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(ctx, model);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Same path as getSummaryInfoByStId, which uses postNew.
        MyAsyncHttpClient.post(ctx, url_get_tody_summary, params, res);

    }

    /**
     * model must not be null. getId is called inside a try that only catches JSONException, so a
     * NullPointerException would reach the caller before anything is sent.
     */
    public void setTodySummary(Context ctx,TodySummaryDetailsModel model,String st_Id,String habit_performance,String attention_performance,
                               String attention_score, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            // id, sign_in and sign_out come from the model; the performance values and score come
            // from the arguments.
            params.put("id", model.getId());
            params.put("sign_in",model.getSign_in());
            params.put("sign_out",model.getSign_out());
            params.put("st_id",st_Id);
            params.put("habit_performance",habit_performance);
            params.put("attention_performance",attention_performance);
            params.put("attention_score",attention_score);
            // habit_list and subject are converted from the model's lists by fastjson and parsed
            // back into org.json arrays.
            params.put("habit_list", new JSONArray(com.alibaba.fastjson.JSONObject.toJSONString(model.getHabit_list())));
            params.put("subject", new JSONArray(com.alibaba.fastjson.JSONObject.toJSONString(model.getSubject())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    block.Success(ctx, responsePacket);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to Teacher/setTodySummary, also the target of TeacherSetToDaySummary.
        MyAsyncHttpClient.post(ctx, url_set_tody_summary, params, res);
    }

    public void getSemesterList(Context ctx,String schoolId, final APIManagerInterface.common_list<SemesterListModel> block) {
        JSONObject params = new JSONObject();
        try {
            // schoolId from the caller is sent under school_id.
            params.put("school_id",schoolId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            List<SemesterListModel> model;
            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    try {
                        // Elements become SemesterListModel.
                        model = com.alibaba.fastjson.JSONObject.parseArray(responsePacket.getString("data"),SemesterListModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(ctx, model);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to school/getSemesterList.
        MyAsyncHttpClient.post(ctx, url_get_semester_list, params, res);
    }

    public void setAchievement(Context ctx,String id,String st_id,String se_id,String title,List<SubjectInfoModel> subject,
                                 final APIManagerInterface.common_object block) {

        JSONObject params = new JSONObject();
        try {
            // id, st_id, se_id and title are sent as given.
            params.put("id", id);
            params.put("st_id",st_id);
            params.put("se_id",se_id);
            params.put("title",title);
            // The extra parentheses change nothing: fastjson writes the list to text and org.json
            // parses that into a JSONArray.
            params.put("subject",new JSONArray((com.alibaba.fastjson.JSONObject.toJSONString(subject))));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    block.Success(ctx, responsePacket);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to teacher/setAchievement.
        MyAsyncHttpClient.post(ctx, url_set_achievement_info, params, res);
    }

    public void getAchievementList(Context ctx,String st_id,int page,final APIManagerInterface.common_list<ScoreStatisticsModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("st_id",st_id);
            // page is an int and is stored as a JSON number.
            params.put("page",page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            List<ScoreStatisticsModel> model;
            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    try {
                        // Elements become ScoreStatisticsModel.
                        model = com.alibaba.fastjson.JSONObject.parseArray(responsePacket.getString("data"),ScoreStatisticsModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(ctx, model);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to Teacher/getAchievementList.
        MyAsyncHttpClient.post(ctx, url_get_achievement_list, params, res);
    }

    public void getAchievementInfo(Context ctx,String id,final APIManagerInterface.common_object<ScoreStatisticsDetailsModel> block) {
        JSONObject params = new JSONObject();
        try {
            // Only the record id is sent.
            params.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            ScoreStatisticsDetailsModel model;
            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    try {
                        // data becomes one ScoreStatisticsDetailsModel.
                        model = com.alibaba.fastjson.JSONObject.parseObject(responsePacket.getString("data"),ScoreStatisticsDetailsModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(ctx, model);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to Teacher/getAchievementInfo.
        MyAsyncHttpClient.post(ctx, url_get_achievement_info, params, res);
    }

    public void setSemester(Context ctx,String school_id,String id,String title,final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            // school_id, id and title are all sent as given.
            params.put("school_id",school_id);
            params.put("id",id);
            params.put("title",title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            List<ScoreStatisticsModel> model;
            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    block.Success(ctx, responsePacket);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to school/setSemester.
        MyAsyncHttpClient.post(ctx, url_set_semester, params, res);
    }

    public void delSemester(Context ctx,String id,final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            // Only the semester id is sent.
            params.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            List<ScoreStatisticsModel> model;
            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    block.Success(ctx, responsePacket);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to school/delSemester.
        MyAsyncHttpClient.post(ctx, url_del_semester, params, res);
    }

    /**
     * The id here comes from the caller; setClockSet sends the stored school id under the same
     * key.
     */
    public void getClockSet(Context ctx,String id,final APIManagerInterface.common_object<AttendanceSetModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            AttendanceSetModel model;
            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    try {
                        // data becomes one AttendanceSetModel.
                        model = com.alibaba.fastjson.JSONObject.parseObject(responsePacket.getString("data"),AttendanceSetModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(ctx, model);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to School/getClockSet.
        MyAsyncHttpClient.post(ctx, url_get_clock_set, params, res);
    }

    public void setClockSet(Context ctx,List<AttendanceSetModel.WeekBean> week,String to_work_time,String off_work_time,final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            // This put comes first, so if converting the WeekBean list throws, to_work_time,
            // off_work_time and id are all missing from the body that is still sent.
            params.put("week", new JSONArray(com.alibaba.fastjson.JSONObject.toJSONString(week)));
            params.put("to_work_time",to_work_time);
            params.put("off_work_time",off_work_time);
            // id is the school id from PrefsUtil, not a parameter.
            params.put("id", PrefsUtil.getSchoolId(ctx));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    block.Success(ctx, responsePacket);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to School/setClockSet.
        MyAsyncHttpClient.post(ctx, url_set_clock_set, params, res);
    }


    /**
     * Empty body to student/getStudentList; elements become StudentListModel.
     */
    public void getStudentList(Context ctx,final APIManagerInterface.common_list<StudentListModel> block) {
        JSONObject params = new JSONObject();
        XBJsonResponse res = new XBJsonResponse(ctx) {
            List<StudentListModel> model;
            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    try {
                        model = com.alibaba.fastjson.JSONObject.parseArray(responsePacket.getString("data"),StudentListModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(ctx, model);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts through post.
        MyAsyncHttpClient.post(ctx, url_get_students, params, res);
    }

    /**
     * Sends st_id only; the reply from Student/getStudentInfo is parsed as StudentHomeModel.
     */
    public void getStudentHome(Context ctx,String st_id,final APIManagerInterface.common_object<StudentHomeModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("st_id",st_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            private StudentHomeModel model;

            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    try {
                        // A missing data key leaves model null, and Success still runs.
                        model = com.alibaba.fastjson.JSONObject.parseObject(responsePacket.getString("data"),StudentHomeModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(ctx, model);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }

            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts through post.
        MyAsyncHttpClient.post(ctx, url_get_students_info, params, res);
    }


    /**
     * status is a String here and is sent unchanged, together with id and reason.
     */
    public void setLeaveVerify(Context ctx,String id, String status, String reason, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("status",status);
            params.put("reason",reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    block.Success(ctx, responsePacket);
                } else {
                    block.Failure(ctx, responsePacket);
                    XBJsonResponse.showMsg(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        // Posts to Users/setLeaveVerify.
        MyAsyncHttpClient.post(ctx, url_set_leave_verify, params, res);
    }


    /**
     * 获取积分列表
     */
    public void getIntegralList(final Context context,int pageIndex, final APIManagerInterface.common_list<StudentIntegralModel> block) {
        JSONObject params = new JSONObject();
        try {
            // pageIndex is an int sent under page as a JSON number.
            params.put("page",pageIndex);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            List<StudentIntegralModel> model;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        // Elements become StudentIntegralModel.
                        model= com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"),StudentIntegralModel.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    block.Success(context,model);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Users/getIntegralList.
        MyAsyncHttpClient.post(context, url_get_integral_list, params,responseHandler);
    }


    /**
     * 获取结节列表
     */
    public void getSummaryList(final Context context, int pageIndex,String st_id, final APIManagerInterface.common_list<StudentNoduleModel> block) {
        JSONObject params = new JSONObject();
        try {
            // pageIndex goes as a number under page; st_id is sent as given.
            params.put("page", pageIndex);
            params.put("st_id", st_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            List<StudentNoduleModel> model;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        // Elements become StudentNoduleModel.
                        model= com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"),StudentNoduleModel.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    block.Success(context,model);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Teacher/getSummaryList.
        MyAsyncHttpClient.post(context, url_get_summary_list, params,responseHandler);
    }


    /**
     * 获取结节详情
     */
    public void getSummaryInfo(final Context context, String id, final APIManagerInterface.common_object<TodySummaryDetailsModel> block) {
        JSONObject params = new JSONObject();
        try {
            // Looks up by summary id. getSummaryInfoByStId sends st_id instead and reaches
            // Teacher/getTodySummary.
            params.put("id", id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            TodySummaryDetailsModel model;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        // data becomes one TodySummaryDetailsModel.
                        model= com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"),TodySummaryDetailsModel.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    block.Success(context,model);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Teacher/getSummaryInfo.
        MyAsyncHttpClient.post(context, url_get_summary_info, params,responseHandler);
    }

    /**
     * Sends st_id only; the result has the same TodySummaryDetailsModel shape as getSummaryInfo.
     */
    public void getSummaryInfoByStId(final Context context, String st_id, final APIManagerInterface.common_object<TodySummaryDetailsModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("st_id", st_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            TodySummaryDetailsModel model;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        // Parsed the same way as getTodySummary, whose URL has the same path.
                        model= com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"),TodySummaryDetailsModel.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    block.Success(context,model);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Sent through postNew rather than post.
        MyAsyncHttpClient.postNew(context, url_get_summary_info_by_st_id, params,responseHandler);
    }

    /**
     * 删除订单
     */
    public void delOrder(final Context context, String id, final APIManagerInterface.common_object block) {
        // Only the order id is sent to users/delOrder.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            TodySummaryDetailsModel model;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    block.Success(context,model);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts through post.
        MyAsyncHttpClient.post(context, url_del_order, params,responseHandler);
    }


    public void isAuthor(final Context context, String openid, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // Only the openid is sent.
            params.put("openid", openid);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText = null;
                    try{
                        // The whole response object is passed on as text, not just its "data"
                        // part, so callers parse it themselves. A null response makes toString
                        // throw; the catch turns that into a null responseText, which still goes to
                        // Success.
                        responseText = response.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,responseText);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to login/checkOpenid.
        MyAsyncHttpClient.post(context, IS_OPENID_CHECK, params,responseHandler);
    }

    /**
     * Posts an openid to the same url_login that toLogin uses with account and password.
     */
    public void WxLogin(final Context context, String openid, final APIManagerInterface.common_object<UserBean> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("openid", openid);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    UserBean  bean = null;
                    try {
                        // data becomes one UserBean, as in toLogin.
                        bean =com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"),UserBean.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    block.Success(context,bean);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts through post.
        MyAsyncHttpClient.post(context, url_login, params,responseHandler);
    }


    /**
     * Sends the five registration keys of register plus openid, avatar and nickname, all to
     * login/register.
     */
    public void WxJzRegister(final Context context, String account,String mobile, String password, String username, String sex,String openid,String avatar,String nickname, final APIManagerInterface.common_object<UserBean> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("account", account);
            params.put("password", password);
            params.put("sex", sex);
            params.put("mobile", mobile);
            params.put("username", username);
            params.put("openid",openid);
            params.put("avatar",avatar);
            params.put("nickname",nickname);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            // Handler field that starts at null for each call.
            private UserBean  userBean;

            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        userBean =com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"),UserBean.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    block.Success(context,userBean);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Same URL as register.
        MyAsyncHttpClient.post(context, url_user_register, params,responseHandler);
    }
    /**
     * Sends the account keys, openid, avatar and nickname only when hasWXInfo is true, and the
     * school's name and address parts.
     */
    public void XZRegister(final Context context,  boolean hasWXInfo,String account,String mobile, String password, String username, String sex,String openid,String avatar,String nickname, String school_name,String province,String city,String district,String address, final APIManagerInterface.common_object<UserBean> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("account", account);
            params.put("password", password);
            params.put("sex", sex);
            params.put("mobile", mobile);
            params.put("username", username);
            // With hasWXInfo false, openid, avatar and nickname are left out even if they are
            // non-null.
            if (hasWXInfo){
                params.put("openid",openid);
                params.put("avatar",avatar);
                params.put("nickname",nickname);
            }
            // The school name and address parts are sent whatever hasWXInfo is.
            params.put("school_name",school_name);
            params.put("province",province);
            params.put("city",city);
            params.put("district",district);
            params.put("address",address);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            private UserBean  userBean;

            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        userBean =com.alibaba.fastjson.JSONObject.parseObject(response.getString("data"),UserBean.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    block.Success(context,userBean);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to login/principalRegister; data becomes a UserBean.
        MyAsyncHttpClient.post(context, XJ_REGISTER, params,responseHandler);
    }


    public void wxBind(final Context context, String openid, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // Only the openid is sent.
            params.put("openid", openid);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText = null;
                    try{
                        responseText = response.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,responseText);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to users/weixinAuthorize.
        MyAsyncHttpClient.post(context, BIND_WEIXIN, params,responseHandler);
    }


    public void XzSign(final Context context, boolean existparentid,String username, String mobile, String sex,String parentname,String role,String channel,String avatar,String school_id,String in_school,String in_class,String remarks,String meal_id,String pay_type,String pay_price,String pay_remarks,String parentid,String account, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // Sends the student, parent, school and payment fields together in one request.
            params.put("username", username);
            params.put("mobile", mobile);
            params.put("sex", sex);
            params.put("parent_name", parentname);
            params.put("role", role);
            params.put("channel", channel);
            params.put("avatar", avatar);
            params.put("school_id", school_id);
            params.put("in_school", in_school);
            params.put("in_class", in_class);
            params.put("remarks", remarks);
            params.put("meal_id", meal_id);
            params.put("pay_type", pay_type);
            params.put("pay_price", pay_price);
            params.put("pay_remarks", pay_remarks);

            // existparentid true sends parent_uid and no account; false sends account and no
            // parent_uid.
            if (existparentid){
                params.put("parent_uid", parentid);
            }else {
                params.put("account", account);
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText = null;
                    try{
                        responseText = response.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,responseText);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Student/setPrincipalSigning.
        MyAsyncHttpClient.post(context, XZ_SIGN, params,responseHandler);
    }

    public void MessageList(final Context context,int  page, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // page is turned into text, so page 1 is sent as "1".
            params.put("page", page+"");
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText = null;
                    try{
                        responseText = response.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,responseText);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Users/getNewList.
        MyAsyncHttpClient.post(context, MESSAGE_LIST, params,responseHandler);
    }


    public void getNoReadCount(final Context context, final APIManagerInterface.common_object<String> block) {
        // Empty body.
        JSONObject params = new JSONObject();

        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText = null;
                    try{
                        responseText = response.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,responseText);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Users/getNoRead.
        MyAsyncHttpClient.post(context, NO_READ, params,responseHandler);
    }


    public void getShareData(final Context context, int  type, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // type becomes text, so 3 is sent as "3".
            params.put("type", type+"");
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText = null;
                    try{
                        responseText = response.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,responseText);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Sent through postNew.
        MyAsyncHttpClient.postNew(context, SHARE_DATA, params,responseHandler);
    }

    public void getXzList(final Context context, String  st_id, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // st_id is sent as given.
            params.put("st_id", st_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText = null;
                    try{
                        responseText = response.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,responseText);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Student/getPrincipaList.
        MyAsyncHttpClient.post(context, XZ_LIST, params,responseHandler);
    }




    /***************************************************** 意见反馈 ***************************************************************/

    public void setAddAdvertiseBackack(final Context context, String  st_id,String  receive_id,String  title,String  content,String  images, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // st_id, receive_id, title, content and images are all Strings; images is a single
            // value in the caller's format.
            params.put("st_id", st_id);
            params.put("receive_id", receive_id);
            params.put("title", title);
            params.put("content", content);
            params.put("images", images);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText = null;
                    try{
                        responseText = response.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,responseText);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Feedback/setData.
        MyAsyncHttpClient.post(context, ADD_ADVERTISE_BACK, params,responseHandler);
    }

    public void getFeedBaclList(final Context context, boolean useSid, int  page,String  sid,String  st_id, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // useSid picks exactly one filter key: true sends sid, false sends st_id. page goes as
            // text in both cases.
            if (useSid){
                params.put("sid", sid);
            }else {
                params.put("st_id", st_id);
            }
            params.put("page", page+"");
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText = null;
                    try{
                        responseText = response.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,responseText);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Feedback/getDataList.
        MyAsyncHttpClient.post(context, GET_FEED_BACK_LIST, params,responseHandler);
    }

    public void getFeedBaclDetail(final Context context, String  id, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // id+"" turns a null id into the text "null" instead of leaving the key out.
            params.put("id", id+"");
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText = null;
                    try{
                        responseText = response.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,responseText);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Posts to Feedback/getDataInfo.
        MyAsyncHttpClient.post(context, GET_FEED_BACK_DETAIL, params,responseHandler);
    }

    public void XzFeedBackResult(final Context context, String  id, String  result, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // id is concatenated the same way; result is sent as given.
            params.put("id", id+"");
            params.put("result", result);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText = null;
                    try{
                        responseText = response.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,responseText);
                } else {
                    block.Failure(context, response);
                    XBJsonResponse.showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                block.Failure(context, response);
            }
        };
        // Sent through postNew.
        MyAsyncHttpClient.postNew(context, XZ_FEED_BACK_RESULT, params,responseHandler);
    }

    /**
     * Overload of getTeacherList with a String callback: posts the school id to
     * Teacher/getSchoolTeacherList and hands back the response as text.
     */
    public void getTeacherList(final Context context, final String schoolid,
                                              final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // Concatenation turns a null schoolid into "null", so the sid key is always present.
            mJsonObject.put("sid", ""+schoolid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Sent through postNew.
        MyAsyncHttpClient.postNew(context, XZ_TEACHER_LIST, mJsonObject, jsonHttpResponseHandler);
    }

    public void XzAddTaskCommit(final Context context, final String schoolid,final String tids, String title, String content,
                            String complete_time, final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // Every value is concatenated with an empty string, so none of the five keys can be
            // dropped; a null argument is sent as "null".
            mJsonObject.put("sid", ""+schoolid);
            mJsonObject.put("tids", ""+tids);
            mJsonObject.put("title", ""+title);
            mJsonObject.put("content", ""+content);
            mJsonObject.put("complete_time", ""+complete_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posts to teacher_task/setData.
        MyAsyncHttpClient.postNew(context, XZ_ADD_TASK, mJsonObject, jsonHttpResponseHandler);
    }

    public void XzTaskList(final Context context, final String schoolid,final int page,
                               final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("sid", ""+schoolid);
            // page is an int turned into text, so page 1 is sent as "1".
            mJsonObject.put("page", ""+page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posts to teacher_task/getDataList.
        MyAsyncHttpClient.postNew(context, XZ_TASK_List, mJsonObject, jsonHttpResponseHandler);
    }

    public void XzTaskDetial(final Context context, final String id,
                           final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // id is concatenated; a null id is sent as "null".
            mJsonObject.put("id", ""+id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posts to teacher_task/getDataInfo.
        MyAsyncHttpClient.postNew(context, XZ_TASK_Detial, mJsonObject, jsonHttpResponseHandler);
    }

    public void addFacultyNew(final Context context,String st_id, String title,String content,int event_type,
                           String event_time,final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // Sends st_id, title, content and event_type, with event_time depending on the type.
            mJsonObject.put("st_id", st_id);
            mJsonObject.put("title", title);
            mJsonObject.put("content", content);
            // event_type goes as text, so 2 becomes "2".
            mJsonObject.put("event_type", ""+event_type);
            // event_type 1 leaves event_time out even if the caller passed one; event_type 2
            // includes it.
            if(event_type==2){
                mJsonObject.put("event_time", event_time);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Same Users/setCommunicate URL as addFaculty, but through postNew.
        MyAsyncHttpClient.postNew(context, url_set_communicate, mJsonObject, jsonHttpResponseHandler);
    }

    public void getJXDetail(final Context context, String id,
                              final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // Only id is sent.
            mJsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posts to Users/getCommunicateInfo.
        MyAsyncHttpClient.postNew(context, Jx_COMMUNICATION_DETIAL, mJsonObject, jsonHttpResponseHandler);
    }

    public void goJXSureReceiver(final Context context, String id,
                            final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // Only id is sent.
            mJsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posts to Users/setCommunicateReceive.
        MyAsyncHttpClient.postNew(context, Jx_COMMUNICATION_SURE_RECEIVER, mJsonObject, jsonHttpResponseHandler);
    }

    public void goJXSureChuLi(final Context context, String id,String result,String images,
                                 final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // id, images and result are sent as given.
            mJsonObject.put("id", id);
            mJsonObject.put("images", images);
            mJsonObject.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Same URL setCommunicateHandle uses, but through postNew.
        MyAsyncHttpClient.postNew(context,url_set_communicate_handle, mJsonObject, jsonHttpResponseHandler);
    }

    public void getXzCommunicateList(final Context context,String school_id,final int page,
                                     final int type,String cid,String st_id,
                               final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // sid and st_id go in uncoerced, so a null one drops its key. cid is concatenated, so
            // a null cid is sent as the text "null".
            mJsonObject.put("sid", school_id);
            mJsonObject.put("st_id", st_id);
            // page is an int and goes as a number, while type is concatenated into text: page 2
            // and type 1 give "page":2 and "type":"1".
            mJsonObject.put("page", page);
            mJsonObject.put("type", ""+type);
            mJsonObject.put("cid", ""+cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Same URL as getCommunicateList.
        MyAsyncHttpClient.postNew(context, url_get_communicateList, mJsonObject, jsonHttpResponseHandler);
    }

    /**
     * 任务提交
     * @param context
     * @param id
     * @param result
     * @param images
     * @param block
     */
    public void TeacherCommitTask(final Context context, String id,String result,String images,final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // id, result and images are sent as given.
            mJsonObject.put("id", id);
            mJsonObject.put("result", result);
            mJsonObject.put("images", images);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posts to teacher_task/setComplete.
        MyAsyncHttpClient.postNew(context, TEACHER_COMMIT_TASK, mJsonObject, jsonHttpResponseHandler);

    }

    /**
     * 跳转学生档案判断是否填写
     * @param context
     * @param id
     * @param block
     */
    public void StudentJdType(final Context context, String id,final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // Only id is sent.
            mJsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posts to Student/getIsArchives.
        MyAsyncHttpClient.postNew(context, STUDENT_JD_TYPE, mJsonObject, jsonHttpResponseHandler);

    }

    /**
     * 添加/修改 工作日志
     * @param context
     * @param content
     * @param tomorrow_content
     * @param id
     * @param block
     */
    public void AddOrModifyWorkLog(final Context context,String content,String tomorrow_content,String id
            ,final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // content, tomorrow_content and id; a null id leaves that key out.
            mJsonObject.put("content", content);
            mJsonObject.put("tomorrow_content", tomorrow_content);
            mJsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Same index/setWork path as addWorkReport, but through postNew.
        MyAsyncHttpClient.postNew(context, ADD_OR_MODIFY_WORK_LOG, mJsonObject, jsonHttpResponseHandler);

    }

    /**
     * 获取 工作日志列表
     * @param context
     * @param page
     * @param block
     */
    public void getWorkLogList(final Context context,final int page,final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // page goes as text, so 2 becomes "2".
            mJsonObject.put("page", ""+page);
            // Both preference reads use MyApp.getContext() rather than the context argument.
            // "1".equals(...) returns false, not an error, when no type is stored. For example,
            // type "5" adds sid, while type "2" sends page only.
            if("1".equals(PrefsUtil.getString(MyApp.getContext(),"type"))||
                    "5".equals(PrefsUtil.getString(MyApp.getContext(),"type"))){
                //用户类型为 1 或 5 时附带学校 id
                mJsonObject.put("sid", PrefsUtil.getSchoolId(MyApp.getContext()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posted through postNew.
        MyAsyncHttpClient.postNew(context, WORK_LOG_LIST, mJsonObject, jsonHttpResponseHandler);

    }

    /**
     * 获取学生档案列表
     * @param context
     * @param st_id
     * @param block
     */
    public void getStudentFileList(final Context context,final String st_id,final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // Only st_id is sent.
            mJsonObject.put("st_id", st_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posts to teacher/getStudentFilesList.
        MyAsyncHttpClient.postNew(context, GET_STUDENT_FILES_LIST, mJsonObject, jsonHttpResponseHandler);

    }

    /**
     * 获取学生档案详情
     * @param context
     * @param did
     * @param block
     */
    public void getStudentFileDetail(final Context context,final String did,final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // The key here is did, not id.
            mJsonObject.put("did", did);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posts to teacher/getStudentFilesInfo.
        MyAsyncHttpClient.postNew(context, GET_STUDENT_FILES_DETAIL, mJsonObject, jsonHttpResponseHandler);

    }

    //获取今日计划列表
    public void getTodayPlanList(final Context context,final APIManagerInterface.common_object<String> block) {
        // Empty body to today_plan/getDataList.
        JSONObject mJsonObject = new JSONObject();

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posted through postNew.
        MyAsyncHttpClient.postNew(context, TODAY_PLAN_LIST, mJsonObject, jsonHttpResponseHandler);

    }

    /**
     * 添加/修改 今日计划
     * @param context
     * @param id
     * @param plan
     * @param time
     * @param idHas 是否传了id
     * @param block
     */
    public void AddTodayPlan(final Context context,final String id,
                             final String plan,final String time,final boolean idHas,
                             final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // id is only put when idHas is true; with idHas false the body is plan and time alone,
            // whatever id holds.
            if(idHas){
                mJsonObject.put("id", id);
            }
            mJsonObject.put("plan", plan);
            mJsonObject.put("time",time);
        } catch (Exception e) {
            // The catch takes any Exception, not only JSONException.
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posts to today_plan/setData.
        MyAsyncHttpClient.postNew(context, TODAY_PLAN_ADD, mJsonObject, jsonHttpResponseHandler);

    }

    /**
     * 设置计划完成
     * @param context
     * @param id
     * @param block
     */
    public void SetTodayPlanFinish(final Context context,final String id,final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();

        try {
            // Only the plan id is sent.
            mJsonObject.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posts to today_plan/setComplete.
        MyAsyncHttpClient.postNew(context, TODAY_PLAN_SET_FINISH, mJsonObject, jsonHttpResponseHandler);

    }

    /**
     * 校长销售预测--销售成绩表
     * @param context
     * @param start_time
     * @param end_time
     * @param block
     */
    public void getSalesNewList(final Context context, final String start_time, final String end_time,
                                final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();

            try {
                // Sends start_time, end_time and the stored school id under school_id.
                mJsonObject.put("start_time", start_time);
                mJsonObject.put("end_time", end_time);
                mJsonObject.put("school_id", PrefsUtil.getSchoolId(context));
            } catch (Exception e) {
                e.printStackTrace();
            }


        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posts to Sale/getSchoolAchievementList.
        MyAsyncHttpClient.postNew(context, XZ_SALES_LIST, mJsonObject, jsonHttpResponseHandler);

    }


    /**
     * 校长销售预测--销售成绩表--单个销售成绩
     * @param context
     * @param start_time
     * @param end_time
     * @param uid
     * @param block
     */
    public void getXzSalesPersonList(final Context context, final String start_time, final String end_time,
                                final String uid,
                                final APIManagerInterface.common_object<String> block) {

        JSONObject mJsonObject = new JSONObject();

            try {
                // Same keys as getSalesNewList plus uid.
                mJsonObject.put("start_time", start_time);
                mJsonObject.put("end_time", end_time);
                mJsonObject.put("uid",uid);
                mJsonObject.put("school_id", PrefsUtil.getSchoolId(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String responseText = null;
                    try {


                        responseText = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, responseText);

                } else {
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                block.Failure(context, response);

            }

        };
        // Posts to Sale/getSaleAchievementList.
        MyAsyncHttpClient.postNew(context, XZ_PERSON_SALES_LIST, mJsonObject, jsonHttpResponseHandler);

    }

    /**
     * 获取科目
     */
    public void getSubjectNew(final Context context, String type, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // type is sent as given; this is the same URL as getSubject.
            param.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            // Handler field that starts at null for each call's new handler.
            String responseText = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    // The unqualified showMsg resolves to XBJsonResponse's static helper.
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, url_get_subject, param, handler);
    }
    /**
     * 获取老师作业详情
     */
    public void getTeacherWorkDetail(final Context context, String id, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // Only the task id is sent.
            param.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String responseText = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Success gets the whole response as text.
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, TEACHER_WORK_DETAIL, param, handler);
    }
    /**
     * 老师确认作业
     */
    public void TeacherCommitWork(final Context context, String id,String is_edit,String comment,String image,String voice,String content, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // Six values, all Strings: id, is_edit, comment, image, voice and content.
            param.put("id",id);
            param.put("is_edit",is_edit);
            param.put("comment",comment);
            param.put("image",image);
            param.put("voice",voice);
            param.put("content",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String responseText = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, url_confirm_task, param, handler);
    }

    /**
     * 老师设置上课时间
     */
    public void TeacherSetTime(final Context context, String cid, List<TcSetCoachBean> tcSetCoachBeanList,final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            param.put("cid",cid);
            JSONArray array=new JSONArray();
            // tcSetCoachBeanList must not be null. size() would throw a NullPointerException that
            // the JSONException catch does not handle, so it would reach the caller and nothing
            // would be sent.
            for (int i=0;i<tcSetCoachBeanList.size();i++){
                // Each bean becomes an object with id and time, in list order; two beans give a
                // data array of two objects.
                JSONObject object=new JSONObject();
                object.put("id",tcSetCoachBeanList.get(i).getId());
                object.put("time",tcSetCoachBeanList.get(i).getTime());
                array.put(object);
            }
            // The array is put under data; an empty list sends an empty array.
            param.put("data",array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String responseText = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, TEACHER_SET_COACH, param, handler);
    }

    /**
     * 设置每日小结
     * @param habitListBeanList   habitListBeanList
     * @param subjectBeanArray    subjectBean
     * @param id                  每日小结id
     * @param stId                学生id
     * @param sign_in             签到时间
     * @param sign_out            签离时间
     * @param habit_performance   习惯表现
     * @param attention_performance 注意力表现
     * @param attention_score    注意力得分
     */
    public void TeacherSetToDaySummary(final Context context, List<TodySummaryDetailsModel.HabitListBean> habitListBeanList, List<TodySummaryDetailsModel.SubjectBean> subjectBeanArray, String id, String stId, String sign_in, String sign_out, String habit_performance, String attention_performance, String attention_score, boolean isShow, String homework_score, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // The summary's own values are sent under their names, with stId under st_id.
            param.put("id",id);
            param.put("st_id",stId);
            param.put("sign_in",sign_in);
            param.put("sign_out",sign_out);
            param.put("habit_performance",habit_performance);
            param.put("attention_performance",attention_performance);
            param.put("attention_score",attention_score);
            param.put("homework_score",homework_score);
            // is_show is text, either "1" or "0".
            if (isShow){
                param.put("is_show","1");
            }else{
                param.put("is_show","0");
            }
            JSONArray array=new JSONArray();
            // Each habit becomes an object with title and score; score is concatenated to text, so
            // a score of 4 is sent as "4".
            for (TodySummaryDetailsModel.HabitListBean habitListBean:habitListBeanList){
                JSONObject object=new JSONObject();
                object.put("title",habitListBean.getTitle());
                object.put("score",habitListBean.getScore()+"");
                array.put(object);
            }
            param.put("habit_list",array);
            JSONArray array1=new JSONArray();
            // Each subject becomes an object with name, merit, promote and proposal, plus a list
            // array built from its DataBean entries.
            for (TodySummaryDetailsModel.SubjectBean subjectBean:subjectBeanArray){
                JSONObject object=new JSONObject();
                object.put("name",subjectBean.getName());
                object.put("merit",subjectBean.getMerit());
                object.put("promote",subjectBean.getPromote());
                object.put("proposal",subjectBean.getProposal());
                JSONArray array2=new JSONArray();
                // Each DataBean in the nested list contributes content, comment, voice and image.
                for (TodySummaryDetailsModel.SubjectBean.DataBean dataBean:subjectBean.getList()){
                    JSONObject object1=new JSONObject();
                    object1.put("content",dataBean.getContent());
                    object1.put("comment",dataBean.getComment());
                    object1.put("voice",dataBean.getVoice());
                    // The image list is turned into JSON text with fastjson and then parsed back
                    // as an org.json JSONArray; no image list is sent as an empty array.
                    object1.put("image",dataBean.getImage() == null ? new JSONArray() : new JSONArray(com.alibaba.fastjson.JSONObject.toJSONString(dataBean.getImage())));
                    array2.put(object1);
                }
                object.put("list",array2);
                array1.put(object);
            }
            param.put("subject",array1);
        } catch (Exception e) {
            // The catch takes any Exception, so a null list stops building at that point; the
            // request below is still sent with the keys put so far.
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String responseText = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, url_set_tody_summary, param, handler);
    }


    /**
     * 获取版本号
     *
     */
    public void GetVersion(final Context context, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // status "1" is always sent; callers cannot change it.
            param.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String responseText = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, GET_VERSION_UPDATE, param, handler);
    }
    /**
     * 提交 pin_time 和 pin_reason
     *
     */
    public void setPintLeave(final Context context,String id,String pin_time,String pin_reason, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // id, pin_time and pin_reason are sent as given.
            param.put("id", id);
            param.put("pin_time", pin_time);
            param.put("pin_reason", pin_reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String responseText = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, SET_PINTLEAVE, param, handler);
    }
    /**
     * 取消 setPintLeave 的设置
     *
     */
    public void cancelPintLeave(final Context context, String id, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // Only id is sent.
            param.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String responseText = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, CANCEL_PINT_LEAVE, param, handler);
    }
    /**
     * 获取财务类型列表
     *
     */
    public void getFinanceTypeList(final Context context, final APIManagerInterface.common_object<String> block) {
        // Empty body.
        JSONObject param = new JSONObject();
        XBJsonResponse handler = new XBJsonResponse(context) {
            String responseText = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, GET_FINANCE_TYPE_LIST, param, handler);
    }
    /**
     * 教师任务延期
     *
     */
    public void commitTeacherTaskSetdela(final Context context,String id,String complete_time,String reason, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // id, complete_time and reason go to teacher_task/setDelay.
            param.put("id", id);
            param.put("complete_time", complete_time);
            param.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String responseText = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, TEACHER_TASK_SETDELA, param, handler);
    }

    /**
     * 延长任务审核，status 为 2 时附带拒绝原因
     *
     */
    public void commitXzSetTaskVerify(final Context context, String id, int status, String refuse_reason, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
            // status is sent as text.
            param.put("status", status+"");
            // status 1 sends id and "1". status 2 also sends refuse_reason, or leaves it out if
            // refuse_reason is null.
            if (status==2){
                param.put("refuse_reason", refuse_reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String responseText = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, XZ_SET_TASK_VERIFY, param, handler);
    }
    /**
     * 设置老师上课顺序
     *
     */
    public void setCoachSort(final Context context,String ids, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // ids is one string in the caller's format.
            param.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String responseText = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, SET_COACH_SORT, param, handler);
    }
    /**
     * 课堂动态
     *
     */
    public void getDynamictestList(final Context context,String st_id,int page, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            param.put("st_id", st_id);
            // page is sent as text.
            param.put("page", page+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String responseText = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, GETDYNAMICTESTLIST, param, handler);
    }

    /**
     * 获取班级列表
     *
     */
    public void getClassList(final Context context, String page, String schoolid, final APIManagerInterface.common_list<ClassModel> block) {
        JSONObject param = new JSONObject();
        try {
            // schoolid from the caller is sent under sid.
            param.put("sid", schoolid);
            param.put("page",page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // model has no initial value, so the catch must assign null; otherwise the
                    // compiler would reject the later use as possibly unassigned.
                    List<ClassModel> model;
                    try {
                        model= com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"),ClassModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        model = null;
                    }
                    block.Success(context, model);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, url_class_list, param, handler);
    }
    /**
     * 获取学校的列表
     *
     */
    public void getNewSchoolList(final Context context, final APIManagerInterface.common_list<SchoolModel> block) {
        JSONObject param = new JSONObject();
        try {
            // type "2" is fixed. getSchoolList posts the same URL through postNew with an empty
            // body.
            param.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // Same definite-assignment pattern as getClassList: the catch sets model to
                    // null.
                    List<SchoolModel> model;
                    try {
                        model= com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"),SchoolModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        model = null;
                    }
                    block.Success(context, model);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, url_get_school_list_new, param, handler);
    }

    /**
     * 调课
     *
     */
    public void commitShiftWork(final Context context, String id,String school_id,String cid, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // id, school_id and cid are sent as given.
            param.put("id", id);
            param.put("school_id", school_id);
            param.put("cid", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText;
                    try {
                        // responseText is local here and reset to null on failure, which gives the same
                        // result as the field-based handlers above: Success receives null.
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        responseText = null;
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, SHIFT_WORK, param, handler);
    }
    /**
     * 班级详情
     *
     */
    public void getClassDetial(final Context context, String cid, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // cid is sent under id.
            param.put("id", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // responseText has no initial value, so the catch must assign null before
                    // Success can use it.
                    String responseText;
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        responseText = null;
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, GET_CLASS_DETIAL, param, handler);
    }
    /**
     * 班级删除学生
     *
     */
    public void  classDelStudent(final Context context, String st_id, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // Only st_id is sent; no class id goes with it.
            param.put("st_id", st_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText;
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        responseText = null;
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, CLASSDELSTUDENT, param, handler);
    }
    /**
     * 获取新签未处理列表
     *
     */
    public void   getUntreatedList(final Context context, String st_id, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // Only st_id is sent.
            param.put("st_id", st_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String responseText;
                    try {
                        responseText=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        responseText = null;
                    }
                    block.Success(context, responseText);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                block.Failure(context, errorResponse);
            }
        };
        //http工具类的客户端
        MyAsyncHttpClient.postNew(context, GETUNTREATEDLIST, param, handler);
    }
}
