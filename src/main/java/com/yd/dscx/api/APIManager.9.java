package com.yd.dscx.api;

import android.content.Context;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.PageInfo;
import com.yd.common.network.XBJsonResponse;
import com.yd.dscx.bean.TcSetCoachBean;
import com.yd.dscx.model.ClassModel;
import com.yd.dscx.model.SchoolModel;
import com.yd.dscx.model.TodySummaryDetailsModel;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request method builds a JSON body, posts it with MyAsyncHttpClient.postNew, and reports
 * back through a callback. A response with status 200 goes to Success. Any other status delivered
 * to onMySuccess goes to Failure, then showMsg. A transport-level failure goes to Failure only,
 * with no message shown.
 */
public class APIManager {

    /**
     * Endpoint paths are appended to base_url. Each request method below posts to exactly one of
     * these constants.
     */
    private static final String url_get_school_list_new = base_url + "school/normalList";
    private static final String url_class_list = base_url + "class_grades/getList";
    private static final String url_confirm_task = base_url + "Teacher/confirmTask";
    private static final String url_get_subject = base_url + "index/getSubject";
    private static final String url_set_tody_summary=base_url+"Teacher/setTodySummary";
    //老师布置作业详情
    private static final String TEACHER_WORK_DETAIL=base_url+"Teacher/getStudentTaskInfo";
    //老师设置上课时间
    private static final String TEACHER_SET_COACH=base_url+"Users/setCoach";


    /**
     * 获取版本更新号
     */
    public static final String GET_VERSION_UPDATE=base_url+"login/getVersion";
    /**
     * 设置 pin_time 和 pin_reason
     */
    public static final String SET_PINTLEAVE=base_url+"Users/setPintLeave";
    /**
     * 取消 setPintLeave 的设置
     */
    public static final String CANCEL_PINT_LEAVE=base_url+"Users/cancelPintLeave";
    /**
     * 获取财务类型列表
     */
    public static final String GET_FINANCE_TYPE_LIST=base_url+"index/getFinanceType";
    /**
     * 教师任务延期
     */
    public static final String TEACHER_TASK_SETDELA=base_url+"teacher_task/setDelay";
    /**
     * 教师延长任务审核
     */
    public static final String XZ_SET_TASK_VERIFY=base_url+"teacher_task/setTaskVerify";
    /**
     * 设置某个班级老师的上课顺序
     */
    public static final String SET_COACH_SORT =base_url+"Users/setCoachSort";
    /**
     * 获取课堂动态接口
     */
    public static final String GETDYNAMICTESTLIST =base_url+"Student/getDynamicTestList";
    /**
     * 老师，主任调课
     */
    public static final String SHIFT_WORK=base_url+"Users/shiftWork";
    /**
     * 班级详情
     */
    public static final String GET_CLASS_DETIAL=base_url+"class_grades/getInfo";
    /**
     * 班级删除学生
     */
    public static final String CLASSDELSTUDENT=base_url+"Student/classDelStudent";
    /**
     * 新签未处理列表
     */
    public static final String GETUNTREATEDLIST=base_url+"Users/getUntreatedList";


    /**
     * Callback shapes used by the request methods. Every variant reports errors as the raw
     * JSONObject from the server or the client, so Failure receives whatever the handler was
     * given.
     */
    public interface APIManagerInterface {

        public interface no_object {
            /**
             * Gives the status code and both message strings instead of a parsed object.
             */
            public void Success(Context context, int statusCode, String msg, String msg_en);
            public void Failure(Context context, JSONObject error);
        }

        public interface common_object<T> {
            public void Success(Context context, T info);
            public void Failure(Context context, JSONObject error);
        }

        public interface common_list<T> {
            public void Success(Context context, List<T> object);
            public void Failure(Context context, JSONObject error);
        }

        /**
         * The list parameters are declared in the order t1, t3, t2, t5. Implementers receive them
         * by position, not by their number.
         */
        public interface custom_object<T> {
            public void Success(Context context, List<T> t1,List<T> t3,List<T> t2,List<T> t5,int type);
            public void Failure(Context context, JSONObject error);
        }
        public interface CertSetInfoList<T> {
            /**
             * Two lists plus paging info come back in one call, so a paged response can fill both
             * lists together.
             */
            public void Success(Context context, List<T> t1,List<T> t2,PageInfo info);
            public void Failure(Context context, JSONObject error);
        }
        /**
         * object_type is handed back unchanged on both paths, so one callback can serve several
         * request kinds.
         */
        public interface baseBlock {
            public void Success(Context context, JSONObject response,int object_type);

            public void Failure(Context context, JSONObject error,int object_type);
        }
    }

    /**
     * 获取科目
     */
    public void getSubjectNew(final Context context, String num, final APIManagerInterface.common_object<String> block) {
        // org.json removes a key when its value is null, so a null argument leaves that field out
        // of the body rather than sending null. A JSONException here is only printed, and the
        // request is still sent with whatever keys were set.
        JSONObject param = new JSONObject();
        try {
            // num is sent under the key "type".
            param.put("type", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            // Stays null if toString throws. Success is then called with null rather than Failure.
            String model = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                // Success is decided by the status code, not by any field in the body. Failure
                // runs before showMsg, so the callback acts first and the message is shown
                // afterwards.
                if (statusCode == 200) {
                    try {
                        model=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, model);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }

            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                // No showMsg on this path. Any message to the user has to come from the callback.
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
            param.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String model = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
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
        MyAsyncHttpClient.postNew(context, TEACHER_WORK_DETAIL, param, handler);
    }
    /**
     * 老师确认作业
     */
    public void TeacherCommitWork(final Context context, String id,String is_edit,String comment,String image,String voice,String content, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            param.put("id",id);
            // All six fields are sent as strings exactly as given. A null value drops that key
            // from the body.
            param.put("is_edit",is_edit);
            param.put("comment",comment);
            param.put("image",image);
            param.put("voice",voice);
            param.put("content",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String model = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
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
        MyAsyncHttpClient.postNew(context, url_confirm_task, param, handler);
    }

    /**
     * 老师设置上课时间
     */
    public void TeacherSetTime(final Context context, String cid, List<TcSetCoachBean> tcSetCoachBeanList,final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            param.put("cid",cid);
            // Each bean becomes one {"id","time"} object, in list order. An empty list sends an
            // empty "data" array. A null list throws NullPointerException from size(), which this
            // JSONException catch does not handle, so the caller gets the exception and nothing is
            // posted.
            JSONArray array=new JSONArray();
            for (int i=0;i<tcSetCoachBeanList.size();i++){
                JSONObject object=new JSONObject();
                object.put("id",tcSetCoachBeanList.get(i).getId());
                object.put("time",tcSetCoachBeanList.get(i).getTime());
                array.put(object);
            }
            // If a put inside the loop throws, this line is skipped and the request goes out with
            // only "cid" and no "data".
            param.put("data",array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String model = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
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
            param.put("id",id);
            param.put("st_id",stId);
            param.put("sign_in",sign_in);
            param.put("sign_out",sign_out);
            param.put("habit_performance",habit_performance);
            param.put("attention_performance",attention_performance);
            param.put("attention_score",attention_score);
            param.put("homework_score",homework_score);
            // is_show is sent as the string "1" or "0", not as a JSON boolean.
            if (isShow){
                param.put("is_show","1");
            }else{
                param.put("is_show","0");
            }
            JSONArray array=new JSONArray();
            for (TodySummaryDetailsModel.HabitListBean habitListBean:habitListBeanList){
                JSONObject object=new JSONObject();
                object.put("title",habitListBean.getTitle());
                // Score is sent as its string form, for example 5 becomes "5".
                object.put("score",habitListBean.getScore()+"");
                array.put(object);
            }
            param.put("habit_list",array);
            JSONArray array1=new JSONArray();
            for (TodySummaryDetailsModel.SubjectBean subjectBean:subjectBeanArray){
                JSONObject object=new JSONObject();
                object.put("name",subjectBean.getName());
                object.put("merit",subjectBean.getMerit());
                object.put("promote",subjectBean.getPromote());
                object.put("proposal",subjectBean.getProposal());
                JSONArray array2=new JSONArray();
                // Each subject's "list" keeps the order of getList(). An empty list sends an empty
                // array.
                for (TodySummaryDetailsModel.SubjectBean.DataBean dataBean:subjectBean.getList()){
                    JSONObject object1=new JSONObject();
                    object1.put("content",dataBean.getContent());
                    object1.put("comment",dataBean.getComment());
                    object1.put("voice",dataBean.getVoice());
                    // The image list is turned into JSON text with fastjson and then parsed back
                    // as an org.json JSONArray. That text must be a JSON array. Anything else
                    // throws, and the outer catch then drops the rest of the subjects and the
                    // "subject" key, while the request is still posted.
                    object1.put("image",new JSONArray(com.alibaba.fastjson.JSONObject.toJSONString(dataBean.getImage())));
                    array2.put(object1);
                }
                object.put("list",array2);
                array1.put(object);
            }
            param.put("subject",array1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String model = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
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
        MyAsyncHttpClient.postNew(context, url_set_tody_summary, param, handler);
    }


    /**
     * 获取版本号
     *
     */
    public void GetVersion(final Context context, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // The body is fixed to status "1"; callers cannot change it.
            param.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String model = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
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
        MyAsyncHttpClient.postNew(context, GET_VERSION_UPDATE, param, handler);
    }
    /**
     * 提交 pin_time 和 pin_reason
     *
     */
    public void setPintLeave(final Context context,String id,String pin_time,String pin_reason, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
            param.put("pin_time", pin_time);
            param.put("pin_reason", pin_reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String model = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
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
        MyAsyncHttpClient.postNew(context, SET_PINTLEAVE, param, handler);
    }
    /**
     * 取消 setPintLeave 的设置
     *
     */
    public void cancelPintLeave(final Context context, String id, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String model = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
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
        MyAsyncHttpClient.postNew(context, CANCEL_PINT_LEAVE, param, handler);
    }
    /**
     * 获取财务类型列表
     *
     */
    public void getFinanceTypeList(final Context context, final APIManagerInterface.common_object<String> block) {
        // This request has no parameters, so an empty JSON object is posted.
        JSONObject param = new JSONObject();
        XBJsonResponse handler = new XBJsonResponse(context) {
            String model = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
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
        MyAsyncHttpClient.postNew(context, GET_FINANCE_TYPE_LIST, param, handler);
    }
    /**
     * 教师任务延期
     *
     */
    public void commitTeacherTaskSetdela(final Context context,String id,String complete_time,String reason, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            param.put("id", id);
            param.put("complete_time", complete_time);
            param.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String model = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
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
            // Status is sent as a string, for example 2 becomes "2".
            param.put("status", status+"");
            // refuse_reason is sent only for status 2. For any other status it is left out even if
            // the caller passes one.
            if (status==2){
                param.put("refuse_reason", refuse_reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String model = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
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
        MyAsyncHttpClient.postNew(context, XZ_SET_TASK_VERIFY, param, handler);
    }
    /**
     * 设置老师上课顺序
     *
     */
    public void setCoachSort(final Context context,String ids, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // ids is sent as one string, so the caller decides how several ids are joined and in
            // what order.
            param.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String model = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    block.Success(context, model);
                } else {
                    block.Failure(context, response);
                    showMsg(context, response);
                }
            }
            @Override
            public void onMyFailure(JSONObject errorResponse, int statusCode) {
                // Same failure path as the other handlers: Failure only, with no message shown.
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
            // The page number is sent as a string, for example 3 becomes "3".
            param.put("page", page+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            String model = null;
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model=response.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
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
        MyAsyncHttpClient.postNew(context, GETDYNAMICTESTLIST, param, handler);
    }

    /**
     * 获取班级列表
     *
     */
    public void getClassList(final Context context, String pag, String schoolid, final APIManagerInterface.common_list<ClassModel> block) {
        JSONObject param = new JSONObject();
        try {
            // The school id goes under "sid" and the page string is sent as given, with no
            // conversion.
            param.put("sid", schoolid);
            param.put("page",pag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<ClassModel> model;
                    try {
                        // Only org.json's JSONException is caught here, which covers a missing
                        // "data" key. In that case model is null and Success is still called, so
                        // callers of getClassList must accept a null list. A parse error raised
                        // inside fastjson uses fastjson's own exception type and is not caught by
                        // this block.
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
            // The body is fixed to type "2"; callers cannot change it.
            param.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    List<SchoolModel> model;
                    try {
                        // Same rule as getClassList: a missing "data" key gives a null list to
                        // Success. fastjson parse errors are not caught by this org.json catch.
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
                    String model;
                    try {
                        // model is local here and reset to null on failure, which gives the same
                        // result as the field-based handlers above: Success receives null.
                        model=response.toString();
                    } catch (Exception e) {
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
        MyAsyncHttpClient.postNew(context, SHIFT_WORK, param, handler);
    }
    /**
     * 班级详情
     *
     */
    public void getClassDetial(final Context context, String cid, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            // The class id is sent under "id", not "cid".
            param.put("id", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String model;
                    try {
                        model=response.toString();
                    } catch (Exception e) {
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
        MyAsyncHttpClient.postNew(context, GET_CLASS_DETIAL, param, handler);
    }
    /**
     * 班级删除学生
     *
     */
    public void  classDelStudent(final Context context, String st_id, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            param.put("st_id", st_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String model;
                    try {
                        model=response.toString();
                    } catch (Exception e) {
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
        MyAsyncHttpClient.postNew(context, CLASSDELSTUDENT, param, handler);
    }
    /**
     * 获取新签未处理列表
     *
     */
    public void   geTuntReatedlist(final Context context, String st_id, final APIManagerInterface.common_object<String> block) {
        JSONObject param = new JSONObject();
        try {
            param.put("st_id", st_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse handler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    String model;
                    try {
                        model=response.toString();
                    } catch (Exception e) {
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
        MyAsyncHttpClient.postNew(context, GETUNTREATEDLIST, param, handler);
    }
}
