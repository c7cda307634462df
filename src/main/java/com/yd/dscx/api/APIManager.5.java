package com.yd.dscx.api;

import android.content.Context;
import com.yd.common.PrefsUtil;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.PageInfo;
import com.yd.common.network.XBJsonResponse;
import com.yd.dscx.model.AskForLeaveModel;
import com.yd.dscx.model.CoachingProcessModel;
import com.yd.dscx.model.FacultyModel;
import com.yd.dscx.model.GetClockInModel;
import com.yd.dscx.model.HabitListModel;
import com.yd.dscx.model.LeaveInfoModel;
import com.yd.dscx.model.PrincipalListModel;
import com.yd.dscx.model.SelStudentModel;
import com.yd.dscx.model.StudyListModel;
import com.yd.dscx.model.SubjectInfoModel;
import java.util.List;
import org.json.JSONObject;

/**
 * Thin client for the school endpoints. Every method builds a JSON body, posts it to a fixed URL
 * and hands the result to the given block. A 200 code sends the parsed "data", or the raw
 * response, to Success. Any other code goes to Failure and shows the server message.
 */
public class APIManager {
    private static final String url_get_habit_list = base_url + "Habit/getHabitList";// 获取习惯列表
    private static final String url_get_add_habit = base_url + "Habit/setStudentHabit";// 增加学生习惯
    private static final String url_get_subject = base_url + "index/getSubject";// 获取科目
    private static final String url_class_student_list = base_url + "class_grades/getStudentInfo";// 获取学生列表
    private static final String url_today_arrive_school = base_url + "Teacher/todayArriveSchool";// 今日到校
    private static final String url_set_school_sign_in = base_url + "Teacher/setSchoolSignIn";// 到校签到
    private static final String url_set_school_sign_out = base_url + "Teacher/setSingOut";// 到校签退
    private static final String url_get_coach_list = base_url + "Users/getCoachList";//获取精准辅导流程列表
    private static final String url_set_coach_list = base_url + "Users/setCoach";//设置精准辅导流程
    private static final String url_get_class_coach_list = base_url + "Users/getClassCoachList";//精准辅导列表
    private static final String url_set_class_coach_list = base_url + "Users/setUserCoach";//创建精准辅导意向
    private static final String url_set_communicate = base_url + "Users/setCommunicate";//家校沟通
    private static final String url_get_communicateList = base_url + "Users/getCommunicateList";//获取家校交流列表
    private static final String url_set_communicate_handle = base_url + "Users/setCommunicateHandle";//获取家校交流锁定
    private static final String url_get_clock_in = base_url + "Teacher/getClockIn";//获取上下学打卡时间
    private static final String url_set_clock_in = base_url + "Teacher/setClockIn";//增加上下学打卡
    private static final String url_get_principal_list = base_url + "Users/getPrincipalList";//获取校长列表
    private static final String url_set_leave = base_url + "Users/setLeave";//请假
    private static final String url_get_leave_list = base_url + "Users/getLeaveList";//获取请假列表
    private static final String url_get_leave_info = base_url + "Users/getLeaveInfo";
    private static final String url_get_video_list = base_url + "index/getVideoList";


    /**
     * Callback shapes used by the request methods; each pairs a Success with a Failure that
     * receives the error JSON.
     */
    public interface APIManagerInterface {

        /**
         * Single result: either a model parsed from "data" or, when used without a type argument,
         * the whole response.
         */
        interface common_object<T> {
            void Success(Context context, T t);

            void Failure(Context context, JSONObject response);
        }

        /**
         * List result parsed from "data" with fastjson; the list can be null when "data" cannot be
         * read.
         */
        interface common_list<T> {
            void Success(Context context, List<T> lists);

            void Failure(Context context, JSONObject response);
        }

        interface custom_object<T> {
            void Success(Context context, List<T> data, List<T> foodLabelModels, List<T> categoryModels, List<T> capacityModels, int user_type);

            void Failure(Context context, JSONObject response);
        }

        interface baseBlock {
            void Success(Context context, JSONObject response, int statusCode);

            void Failure(Context context, JSONObject errResponse, int statusCode);
        }


        interface CertSetInfoList<T> {
            void Success(Context context, List<T> data, List<T> label, PageInfo pageInfo);

            void Failure(Context context, JSONObject errResponse);
        }

        interface no_object {
            void Success(Context context, int errcode, String errmsg, String response);

            void Failure(Context context, JSONObject errResponse);
        }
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
        JSONObject jsonParam = new JSONObject();
        try {
            // A null cid or page drops the key from the body instead of sending null, because
            // JSONObject.put with a null value removes the mapping.
            jsonParam.put("cid", cid);
            jsonParam.put("page", page);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            // Field of this one-off handler. A new handler is built for each call, so a result
            // never carries over between requests.
            List<HabitListModel> homeSeckillModel;

            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                // Only 200 counts as success; any other code reaching onMySuccess is routed to
                // Failure.
                if (statusCode == 200) {
                    try {
                        // getString throws the caught JSONException when "data" is absent.
                        // fastjson reports bad content with its own unchecked exception, which
                        // passes through this catch.
                        homeSeckillModel = com.alibaba.fastjson.JSONObject.parseArray(response.getString("data"), HabitListModel.class);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    // Success runs even when "data" could not be read, so the list can be null;
                    // callers must check for null before using it.
                    block.Success(context, homeSeckillModel);
                } else {
                    block.Failure(context, response);
                    // A non-200 code both reports to the block and shows the server message.
                    // onMyFailure below only reports, so nothing is shown there unless the caller
                    // does it.
                    XBJsonResponse.showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {
                // Failure reported from the client itself: the block is told, but no message is
                // shown here.
                block.Failure(context, response);
            }
        };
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
                    // common_object is used without a type here, so Success gets the whole
                    // response JSONObject, not a parsed model, and callers read its fields
                    // themselves.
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
        JSONObject jsonParam = new JSONObject();
        try {
            // The argument user_type is sent under the key "type"; selClassStudents does the same.
            jsonParam.put("type", user_type);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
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
        MyAsyncHttpClient.post(context, url_get_subject, jsonParam, responseHandler);

    }

    /**
     * 根据班级Id获取学生名字 getStudentByCid
     *
     * @param context
     * @param block
     */
    public void selClassStudents(final Context context, String class_id, String user_type, final APIManagerInterface.common_list<SelStudentModel> block) {
        JSONObject jsonParam = new JSONObject();
        try {
            // class_id is sent under the key "id".
            jsonParam.put("id", class_id);
            jsonParam.put("type", user_type);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // Starts null so a failed read hands null, not a stale list, to Success.
                    List<SelStudentModel> lists = null;
                    try {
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
        MyAsyncHttpClient.post(context, url_class_student_list, jsonParam, responseHandler);

    }

    /**
     * 今日到校
     *
     * @param context
     * @param block
     */
    public void todayArriveSchool(final Context context, String cid, String sids, final APIManagerInterface.common_object block) {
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
        MyAsyncHttpClient.post(context, url_today_arrive_school, jsonParam, responseHandler);

    }

    /**
     * 到校签到
     *
     * @param context
     * @param block
     */
    public void setSchoolSignIn(final Context context, String st_id, final APIManagerInterface.common_object block) {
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
        MyAsyncHttpClient.post(context, url_set_school_sign_in, jsonParam, responseHandler);

    }

    /**
     * 到校签退
     *
     * @param context
     * @param block
     */
    public void setSchoolSignOut(final Context context, String st_id, final APIManagerInterface.common_object block) {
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
        MyAsyncHttpClient.post(context, url_set_school_sign_out, jsonParam, responseHandler);

    }

    /**
     * 获取精准辅导流程列表
     *
     * @param context
     * @param block
     */
    public void getCoachList(final Context context, String cid, final APIManagerInterface.common_list<CoachingProcessModel> block) {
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
        MyAsyncHttpClient.post(context, url_get_coach_list, jsonParam, responseHandler);

    }

    /**
     * 设置精准辅导流程
     *
     * @param context
     * @param block
     */
    public void setCoach(final Context context, String cid, String pids, final APIManagerInterface.common_object block) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("cid", cid);
            // pids is sent under the key "ids", not "pids".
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
        MyAsyncHttpClient.post(context, url_set_coach_list, jsonParam, responseHandler);

    }

    /**
     * 精准辅导列表
     *
     * @param context
     * @param block
     */
    public void getClassCoachList(final Context context, String cid, final APIManagerInterface.common_list<CoachingProcessModel> block) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("cid", cid);
            // st_id is read from preferences rather than passed in, so it must already be stored
            // before this call; setUserCoach relies on it the same way.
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
        MyAsyncHttpClient.post(context, url_get_class_coach_list, jsonParam, responseHandler);

    }

    /**
     * 创建精准辅导意向
     *
     * @param context
     * @param block
     */
    public void setUserCoach(final Context context, String classId, String date, final APIManagerInterface.common_object block) {
        JSONObject jsonParam = new JSONObject();
        try {
            // classId is sent as "id" and date as "datetime".
            jsonParam.put("id", classId);
            jsonParam.put("datetime", date);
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
        MyAsyncHttpClient.post(context, url_set_class_coach_list, jsonParam, responseHandler);

    }

    /**
     * 家校交流
     *
     * @param context
     * @param block
     */
    public void addFaculty(final Context context, String sid, String title, String content, final APIManagerInterface.common_object block) {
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
            // The same sid is sent under both "sid" and "st_id"; a change to one key must keep the
            // other in step.
            jsonParam.put("st_id", sid);
            // page goes out as a JSON number here, while getHabitList and getVideoList send it as
            // a string.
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
        // This request goes through postNew, as getLeaveList does, while every other call in this
        // class uses post; keep the same method when copying a call.
        MyAsyncHttpClient.postNew(context, url_get_communicateList, jsonParam, responseHandler);

    }

    /**
     * 获取家校交流锁定
     *
     * @param context
     * @param block
     */
    public void setCommunicateHandle(final Context context, String id, final APIManagerInterface.common_object<FacultyModel> block) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("id", id);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            private FacultyModel bean;

            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        // "data" holds a single object here, so parseObject is used. On a
                        // JSONException bean stays null and Success still runs with null.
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
        MyAsyncHttpClient.post(context, url_set_communicate_handle, jsonParam, responseHandler);

    }

    /**
     * 获取上下学打卡时间
     *
     * @param context
     * @param block
     */
    public void getClockIn(final Context context, final APIManagerInterface.common_object<GetClockInModel> block) {
        // No parameters: an empty JSON object is posted.
        JSONObject jsonParam = new JSONObject();
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            private GetClockInModel bean;

            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        // Same as above: if "data" is absent, bean stays null and Success receives
                        // null.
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
        MyAsyncHttpClient.post(context, url_get_clock_in, jsonParam, responseHandler);

    }

    /**
     * 增加上下学打卡
     *
     * @param context
     * @param block
     */
    public void setClockIn(final Context context, final APIManagerInterface.common_object block) {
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
        MyAsyncHttpClient.post(context, url_set_clock_in, jsonParam, responseHandler);

    }

    /**
     * 获取校长列表
     *
     * @param context
     * @param block
     */
    public void getPrincipalList(final Context context, final APIManagerInterface.common_list<PrincipalListModel> block) {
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
        MyAsyncHttpClient.post(context, url_get_principal_list, jsonParam, responseHandler);

    }

    /**
     * 增加请假
     *
     * @param context
     * @param block
     */
    public void setLeave(final Context context, String matter, String start_time, String end_time, String verify_id, final APIManagerInterface.common_object block) {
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
            // status is turned into a string, so the body carries "2" rather than 2.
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
        MyAsyncHttpClient.postNew(context, url_get_leave_list, jsonParam, responseHandler);

    }


    /**
     * 获取请假详情
     *
     * @param context
     * @param block
     */
    public void getLeaveInfo(final Context context, String id, final APIManagerInterface.common_object<LeaveInfoModel> block) {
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
                        // model starts null, so a failed read passes null to Success.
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
        MyAsyncHttpClient.post(context, url_get_leave_info, jsonParam, responseHandler);

    }

    /**
     * 获取视频列表
     *
     * @param context
     * @param block
     */
    public void getVideoList(final Context context, String page, final APIManagerInterface.common_list<StudyListModel> block) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("page", page);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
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
        MyAsyncHttpClient.post(context, url_get_video_list, jsonParam, responseHandler);

    }

}
