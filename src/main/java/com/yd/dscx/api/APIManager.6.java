package com.yd.dscx.api;

import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yd.common.PrefsUtil;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.PageInfo;
import com.yd.common.network.XBJsonResponse;
import com.yd.dscx.model.AttendanceSetModel;
import com.yd.dscx.model.GoodsStudentHabitModel;
import com.yd.dscx.model.HabitDetailsModel;
import com.yd.dscx.model.ScoreStatisticsDetailsModel;
import com.yd.dscx.model.ScoreStatisticsModel;
import com.yd.dscx.model.SemesterListModel;
import com.yd.dscx.model.StudentHomeModel;
import com.yd.dscx.model.StudentListModel;
import com.yd.dscx.model.StudentModel;
import com.yd.dscx.model.StudyListModel;
import com.yd.dscx.model.SubjectInfoModel;
import com.yd.dscx.model.TodySummaryDetailsModel;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every call here posts one JSON body to one endpoint and reports through the block it was given.
 * A response with code 200 goes to Success. Any other code goes to Failure and, in most calls, the
 * server message is then shown with showMsg. A transport failure goes to Failure only, and its
 * code is not passed on.
 */
public class APIManager {
    /**
     * Callback shapes for the calls below. In this class each response triggers exactly one of
     * Success or Failure.
     */
    public interface APIManagerInterface {

        /**
         * Success carries the server's code, a message and an id instead of a parsed model.
         */
        interface no_object {
            void Success(Context ctx, int code, String message, String id);

            void Failure(Context ctx, JSONObject errorRes);
        }


        /**
         * Both paths receive the code, so a caller can branch on it without reading the packet.
         */
        interface baseBlock {
            void Success(Context ctx, JSONObject data, int code);

            void Failure(Context ctx, JSONObject errorRes, int code);
        }


        interface common_object<T> {
            void Success(Context ctx, T t);

            void Failure(Context ctx, JSONObject errorRes);
        }

        interface common_list<T> {
            void Success(Context ctx, List<T> list);

            void Failure(Context ctx, JSONObject errorRes);
        }

        /**
         * Success gets two lists of the same element type, plus paging data.
         */
        interface CertSetInfoList<T> {
            void Success(Context ctx, List<T> list1, List<T> list2, PageInfo pageInfo);

            void Failure(Context ctx, JSONObject errorRes);
        }

        /**
         * Success gets four lists of one element type and an int type.
         */
        interface custom_object<T> {
            void Success(Context ctx, List<T> list1, List<T> list2, List<T> list3, List<T> list4, int type);

            void Failure(Context ctx, JSONObject errorRes);
        }
    }

    /**
     * Every path is appended to base_url and sent with the casing written here.
     */
    private static final String url_get_video_detail = base_url + "index/getVideoInfo";
    private static final String url_get_student_habit_list = base_url + "Habit/getStudentHabitList";
    private static final String url_get_student_habit_info = base_url + "Habit/getStudentHabitInfo";
    private static final String url_set_habit_score = base_url + "Habit/setHabitScore";
    private static final String url_set_face = base_url + "Users/setFace";
    private static final String url_no_set_face = base_url + "teacher/faceList";
    private static final String url_upload = base_url + "index/upload";
    private static final String url_get_tody_summary = base_url + "Teacher/getTodySummary";
    private static final String url_set_tody_summary = base_url + "Teacher/setTodySummary";
    private static final String url_get_semester_list = base_url + "school/getSemesterList";
    private static final String url_get_achievement_list = base_url + "Teacher/getAchievementList";

    private static final String url_get_achievement_info = base_url + "Teacher/getAchievementInfo";
    private static final String url_set_achievement_info = base_url + "teacher/setAchievement";

    private static final String url_set_semester = base_url + "school/setSemester";
    private static final String url_del_semester = base_url + "school/delSemester";

    private static final String url_get_clock_set = base_url + "School/getClockSet";
    private static final String url_set_clock_set = base_url + "School/setClockSet";

    private static final String url_get_students = base_url + "student/getStudentList";
    private static final String url_get_students_info = base_url + "Student/getStudentInfo";

    private static final String url_set_leave_verify = base_url + "Users/setLeaveVerify";

    public void getVideoDetail(Context ctx, String id, final APIManagerInterface.common_object<StudyListModel> block) {
        JSONObject params = new JSONObject();
        try {
            // If a put fails, the exception is only printed and the request is still sent with the
            // keys put so far. This is the same in every method of this class.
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
                        // If "data" is missing, getString throws, the exception is only printed,
                        // and Success still runs with a null model. Every call below that parses
                        // "data" behaves the same way.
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
        MyAsyncHttpClient.post(ctx, url_get_video_detail, params, res);
    }

    public void getStudentHabitList(Context ctx, int page, final APIManagerInterface.common_list<GoodsStudentHabitModel> block) {
        JSONObject params = new JSONObject();
        try {
            // The student id comes from the stored preference "st_id", not from an argument. The
            // page is sent as a JSON number.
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
                        // "data" is parsed as an array, so Success receives a list rather than a
                        // single model.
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
        MyAsyncHttpClient.post(ctx, url_get_student_habit_list, params, res);
    }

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
        MyAsyncHttpClient.post(ctx, url_get_student_habit_info, params, res);
    }

    /**
     * Through the raw common_object, Success receives the whole response packet, not its "data"
     * field. The same holds for every write call below. The score is sent as a string.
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
        MyAsyncHttpClient.post(ctx, url_set_habit_score, params, res);
    }


    /**
     * Unlike most calls here, a non-200 code only reaches Failure and no message is shown, so the
     * caller decides what to display.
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
                    block.Failure(ctx, responsePacket);
                }
            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        };
        MyAsyncHttpClient.post(ctx, url_set_face, params, res);
    }


    /**
     * 获取未设置人脸的学生列表
     *
     * @param ctx
     * @param block
     */


    public void getNoFaceList(final Context ctx, final APIManagerInterface.common_list<StudentModel> block) {
        // The body is an empty JSON object. The list comes back as an array under "data".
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
        MyAsyncHttpClient.post(ctx, url_no_set_face, params, res);
    }

    /**
     * 上传图片文件
     *
     * @param ctx
     * @param file
     * @param block
     */
    public void addVoice(Context ctx, File file, final APIManagerInterface.common_object<String> block) {
        // create request
        Request<String> request = NoHttp.createStringRequest(url_upload, RequestMethod.POST);
        // The upload goes out as a NoHttp multipart POST through postFormData. It carries the
        // stored token in a "token" header.
        request.setHeader("token", PrefsUtil.getToken(ctx));
        // The file is sent in the form field "image".
        request.add("image", file);
        MyAsyncHttpClient.postFormData(ctx, request, new XBJsonResponse(ctx) {
            private String bean;

            @Override
            public void onMySuccess(JSONObject responsePacket, int code) {
                if (code == 200) {
                    try {
                        // Success gets the "data" value as a plain string and does not parse it. A
                        // non-200 code goes to Failure without showing a message.
                        bean = responsePacket.getString("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(ctx, bean);
                } else {
                    block.Failure(ctx, responsePacket);
                }

            }

            @Override
            public void onMyFailure(JSONObject responsePacket, int code) {
                block.Failure(ctx, responsePacket);
            }
        });
    }

    public void getTodySummary(Context ctx,String st_id, final APIManagerInterface.common_object<TodySummaryDetailsModel> block) {
        JSONObject params = new JSONObject();
        try {
            // Here the student id comes from the argument, not from the stored preference.
            params.put("st_id",st_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse res = new XBJsonResponse(ctx) {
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
        MyAsyncHttpClient.post(ctx, url_get_tody_summary, params, res);

    }

    /**
     * model must not be null, because its id, sign_in and sign_out are read before anything is
     * sent. Of the model's lists, only habit_list and subject are sent. The performance texts and
     * the attention score come from the arguments.
     */
    public void setTodySummary(Context ctx,TodySummaryDetailsModel model,String st_Id,String habit_performance,String attention_performance,
                               String attention_score, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", model.getId());
            params.put("sign_in",model.getSign_in());
            params.put("sign_out",model.getSign_out());
            params.put("st_id",st_Id);
            params.put("habit_performance",habit_performance);
            params.put("attention_performance",attention_performance);
            params.put("attention_score",attention_score);
            // These lists are turned into a string by fastjson and then parsed back into an
            // org.json JSONArray. That way they are sent as nested arrays, not as quoted strings.
            // For example, two habit entries give "habit_list":[{...},{...}] in the body. If
            // getHabit_list() returns null, fastjson writes "null" and new JSONArray rejects it.
            // In that case both habit_list and subject are left out of the body, because subject
            // is put after it.
            params.put("habit_list", new JSONArray(com.alibaba.fastjson.JSONObject.toJSONString(model.getHabit_list())));
            // A null subject list is handled the same way: the body is sent without "subject", but
            // the keys put earlier stay.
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
        MyAsyncHttpClient.post(ctx, url_set_tody_summary, params, res);
    }

    public void getSemesterList(Context ctx,String schoolId, final APIManagerInterface.common_list<SemesterListModel> block) {
        JSONObject params = new JSONObject();
        try {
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
        MyAsyncHttpClient.post(ctx, url_get_semester_list, params, res);
    }

    public void setAchievement(Context ctx,String id,String st_id,String se_id,String title,List<SubjectInfoModel> subject,
                                 final APIManagerInterface.common_object block) {

        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("st_id",st_id);
            params.put("se_id",se_id);
            params.put("title",title);
            // The subject list makes the same round trip through fastjson into a JSONArray. If the
            // list is null, "null" is rejected and the body goes out without "subject". id, st_id,
            // se_id and title are still sent, because they are put first.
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
        MyAsyncHttpClient.post(ctx, url_set_achievement_info, params, res);
    }

    public void getAchievementList(Context ctx,String st_id,int page,final APIManagerInterface.common_list<ScoreStatisticsModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("st_id",st_id);
            // The page is sent as a JSON number, as in getStudentHabitList.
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
        MyAsyncHttpClient.post(ctx, url_get_achievement_list, params, res);
    }

    public void getAchievementInfo(Context ctx,String id,final APIManagerInterface.common_object<ScoreStatisticsDetailsModel> block) {
        JSONObject params = new JSONObject();
        try {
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
                        // "data" is parsed as one object, not as an array.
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
        MyAsyncHttpClient.post(ctx, url_get_achievement_info, params, res);
    }

    public void setSemester(Context ctx,String school_id,String id,String title,final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("school_id",school_id);
            // id is sent next to school_id. Whether an empty or null id means create or update is
            // decided by the server.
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
        MyAsyncHttpClient.post(ctx, url_set_semester, params, res);
    }

    public void delSemester(Context ctx,String id,final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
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
        MyAsyncHttpClient.post(ctx, url_del_semester, params, res);
    }

    public void getClockSet(Context ctx,String id,final APIManagerInterface.common_object<AttendanceSetModel> block) {
        JSONObject params = new JSONObject();
        try {
            // The id to read is taken from the argument. setClockSet sends the stored school id
            // instead.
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
        MyAsyncHttpClient.post(ctx, url_get_clock_set, params, res);
    }

    public void setClockSet(Context ctx,List<AttendanceSetModel.WeekBean> week,String to_work_time,String off_work_time,final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            // week is put first. If it is null, "null" fails JSONArray parsing, and to_work_time,
            // off_work_time and id are all left out of the body.
            params.put("week", new JSONArray(com.alibaba.fastjson.JSONObject.toJSONString(week)));
            params.put("to_work_time",to_work_time);
            params.put("off_work_time",off_work_time);
            // The id sent is the stored school id, not an argument.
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
        MyAsyncHttpClient.post(ctx, url_set_clock_set, params, res);
    }


    public void getStudentList(Context ctx,final APIManagerInterface.common_list<StudentListModel> block) {
        // The body is an empty JSON object. The list comes back as an array under "data".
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
        MyAsyncHttpClient.post(ctx, url_get_students, params, res);
    }

    public void getStudentHome(Context ctx,String st_id,final APIManagerInterface.common_object<StudentHomeModel> block) {
        JSONObject params = new JSONObject();
        try {
            // The student id is sent as given. The response is parsed into one StudentHomeModel.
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
        MyAsyncHttpClient.post(ctx, url_get_students_info, params, res);
    }


    public void setLeaveVerify(Context ctx,String id, String status, String reason, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            // id, status and reason are sent as strings exactly as passed in. A non-200 code
            // reaches Failure and then shows the server message.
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
        MyAsyncHttpClient.post(ctx, url_set_leave_verify, params, res);
    }



}
