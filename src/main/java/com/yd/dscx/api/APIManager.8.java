package com.yd.dscx.api;

import android.content.Context;
import com.yd.common.PrefsUtil;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.PageInfo;
import com.yd.common.network.XBJsonResponse;
import com.yd.dscx.app.MyApp;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP 请求管理
 */

public class APIManager {

    //发起沟通
    private static final String url_set_communicate = base_url + "Users/setCommunicate";
    //沟通列表
    private static final String url_get_communicateList = base_url + "Users/getCommunicateList";
    //处理沟通
    private static final String url_set_communicate_handle = base_url + "Users/setCommunicateHandle";
    //协助查岗教师列表
    private static final String XZ_TEACHER_LIST = base_url + "Teacher/getSchoolTeacherList";
    //协助查岗添加任务
    private static final String XZ_ADD_TASK = base_url +"teacher_task/setData";
    //协助查岗任务列表
    private static final String XZ_TASK_List = base_url+"teacher_task/getDataList";
    //协助查岗任务详情
    private static final String XZ_TASK_Detial = base_url+"teacher_task/getDataInfo";
    //校长教学质量沟通详情
    private static final String Jx_COMMUNICATION_DETIAL = base_url+"Users/getCommunicateInfo";
    //教学质量沟通接单
    private static final String Jx_COMMUNICATION_SURE_RECEIVER = base_url+"Users/setCommunicateReceive";
    //任务提交
    private static final String TEACHER_COMMIT_TASK = base_url+"teacher_task/setComplete";
    //学生档案是否填写
    private static final String STUDENT_JD_TYPE= base_url+"Student/getIsArchives";
    //添加或修改工作日志
    private static final String ADD_OR_MODIFY_WORK_LOG = base_url+"index/setWork";
    //工作日志列表
    private static final String WORK_LOG_LIST= base_url+"index/getWorkList";
    //获取学生档案列表
    private static final String GET_STUDENT_FILES_LIST= base_url+"teacher/getStudentFilesList";
    //获取学生档案详情
    private static final String GET_STUDENT_FILES_DETAIL= base_url+"teacher/getStudentFilesInfo";

    //获取今日计划列表
    private static final String TODAY_PLAN_LIST = base_url+"today_plan/getDataList";
    //添加/修改 今日计划
    private static final String TODAY_PLAN_ADD = base_url+"today_plan/setData";
    //设置计划完成
    private static final String TODAY_PLAN_SET_FINISH = base_url+"today_plan/setComplete";

    //校长销售预测--销售成绩表
    private static final String XZ_SALES_LIST = base_url+"Sale/getSchoolAchievementList";

    //校长销售预测--销售成绩表--单个销售成绩
    private static final String XZ_PERSON_SALES_LIST = base_url+"Sale/getSaleAchievementList";

    /**
     * Callback shapes for requests. Each pairs a Success method with a Failure method that
     * receives the raw response JSON.
     */
    public interface APIManagerInterface {

        /**
         * Success carries four lists and a page number. Failure carries only the raw response.
         */
        public interface custom_object<T> {
            public void Success(Context context, List<T> successArr, List<T> errorArr, List<T> deleteArr,
                                List<T> advertisementArr, int page);

            public void Failure(Context context, JSONObject response);
        }

        public interface common_list<T> {
            public void Success(Context context, List<T> arr);

            public void Failure(Context context, JSONObject response);
        }

        /**
         * This is the only shape this class uses. T is always String and carries the full response
         * text described above.
         */
        public interface common_object<T> {
            public void Success(Context context, T obj);

            public void Failure(Context context, JSONObject response);
        }

        /**
         * Success carries two lists plus a PageInfo for the page that was loaded.
         */
        public interface CertSetInfoList<T> {
            public void Success(Context context, List<T> certObjArr, List<T> setObjArr, PageInfo pageInfo);

            public void Failure(Context context, JSONObject response);
        }

        /**
         * Unlike the other shapes, both branches here also receive the HTTP status code.
         */
        public interface baseBlock {
            public void Success(Context context, JSONObject response, int statusCode);

            public void Failure(Context context, JSONObject response, int statusCode);
        }

        /**
         * Success carries the status code, a string and a message; Failure carries only the raw
         * response.
         */
        public interface no_object {
            public void Success(Context context, int statusCode, String string, String message);

            public void Failure(Context context, JSONObject response);
        }
    }

    /**
     * Asks for the school's teacher list. Status 200 passes the response text to block.Success;
     * anything else goes to block.Failure.
     */
    public void getTeacherList(final Context context, final String schoolid,
                                              final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // String concatenation turns a null schoolid into the text "null", so the sid key is
            // always present and never omitted.
            mJsonObject.put("sid", ""+schoolid);
        } catch (JSONException e) {
            // The catch only logs. Execution goes on, and the request below is still sent with
            // whatever keys were put before the exception.
            e.printStackTrace();
        }

        // A new handler is built on every call. It captures context and block and uses them when
        // the response arrives, after this method has returned.
        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                // Only exactly 200 counts as success inside onMySuccess. Any other code reaching
                // this callback is treated as a failure and also shows the server message.
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    // If response is null, toString throws inside this try, the catch only prints
                    // the trace, and Success still runs with a null string, so callers of every
                    // method here must accept a null argument.
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    // Success gets the whole response body as JSON text, not a parsed field. Any
                    // body that comes back with status 200 lands here, whatever the body says.
                    block.Success(context, string);

                } else {
                    // Failure runs before showMsg. If Failure throws, the message is never shown,
                    // so keep this order in mind when moving either call.
                    block.Failure(context, response);


                    XBJsonResponse.showMsg(context, response);

                }

            }

            @Override
            public void onMyFailure(JSONObject response, int statusCode) {

                // This path only forwards the response. It shows no message and drops statusCode,
                // unlike the non-200 branch above, so callers that want a message on this path
                // must show it themselves.
                block.Failure(context, response);

            }

        };
        // Posts the body to the endpoint with the handler. Every outcome reaches the caller only
        // through block, and this method returns nothing.
        MyAsyncHttpClient.postNew(context, XZ_TEACHER_LIST, mJsonObject, jsonHttpResponseHandler);
    }

    /**
     * Every field is concatenated into a string, so a null argument is sent as "null" and no key
     * is ever dropped. tids travels as one string, exactly as given.
     */
    public void XzAddTaskCommit(final Context context, final String schoolid,final String tids, String title, String content,
                            String complete_time, final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("sid", ""+schoolid);
            // Null tids is sent as "null" here, because the concatenation runs before put.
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

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
        MyAsyncHttpClient.postNew(context, XZ_ADD_TASK, mJsonObject, jsonHttpResponseHandler);
    }

    /**
     * Both sid and page are sent as strings. Page 3, for example, is sent as "3".
     */
    public void XzTaskList(final Context context, final String schoolid,final int page,
                               final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("sid", ""+schoolid);
            mJsonObject.put("page", ""+page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
        MyAsyncHttpClient.postNew(context, XZ_TASK_List, mJsonObject, jsonHttpResponseHandler);
    }

    /**
     * id is concatenated, so a null id is sent as the text "null". getJXDetail below puts id as it
     * is and drops the key instead.
     */
    public void XzTaskDetial(final Context context, final String id,
                           final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("id", ""+id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
        MyAsyncHttpClient.postNew(context, XZ_TASK_Detial, mJsonObject, jsonHttpResponseHandler);
    }

    public void addFacultyNew(final Context context,String st_id, String title,String content,int event_type,
                           String event_time,final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // These values are put as they are. Android's JSONObject drops a key whose value is
            // null, so a null st_id, title or content is left out of the body rather than sent as
            // "null".
            mJsonObject.put("st_id", st_id);
            mJsonObject.put("title", title);
            mJsonObject.put("content", content);
            mJsonObject.put("event_type", ""+event_type);
            // event_time is sent only when event_type is 2. For any other type it is dropped even
            // when non-null, so the server never sees it.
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

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
        MyAsyncHttpClient.postNew(context, url_set_communicate, mJsonObject, jsonHttpResponseHandler);
    }

    /**
     * id is put as it is, so a null id leaves the body empty instead of sending "null".
     */
    public void getJXDetail(final Context context, String id,
                              final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
        MyAsyncHttpClient.postNew(context, Jx_COMMUNICATION_DETIAL, mJsonObject, jsonHttpResponseHandler);
    }

    /**
     * Same body as getJXDetail. A null id removes the key, and the body is then empty.
     */
    public void goJXSureReceiver(final Context context, String id,
                            final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
        MyAsyncHttpClient.postNew(context, Jx_COMMUNICATION_SURE_RECEIVER, mJsonObject, jsonHttpResponseHandler);
    }

    /**
     * images and result are sent exactly as passed, with null dropping the key. images is a single
     * string, not a JSON array.
     */
    public void goJXSureChuLi(final Context context, String id,String result,String images,
                                 final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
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

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
        MyAsyncHttpClient.postNew(context,url_set_communicate_handle, mJsonObject, jsonHttpResponseHandler);
    }

    /**
     * type is concatenated, so 0 becomes "0". The body mixes coerced and raw values, so null
     * handling differs from key to key.
     */
    public void getXzCommunicateList(final Context context,String school_id,final int page,
                                     final int type,String cid,String uid,
                               final APIManagerInterface.common_object<String> block) {
        JSONObject mJsonObject = new JSONObject();
        try {
            // sid and st_id go in uncoerced, so a null one drops its key. cid is concatenated, so
            // a null cid is sent as the text "null". Note that the uid argument is sent under the
            // key st_id.
            mJsonObject.put("sid", school_id);
            mJsonObject.put("st_id", uid);
            // page is put as an int here, so it travels as a JSON number. In XzTaskList and
            // getWorkLogList it is concatenated into a string, so 2 becomes "2" there.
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

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
            // All three values are put as they are. Any that is null is dropped from the body
            // rather than sent as "null".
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

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
            // id is put as it is, so a null id drops the key and leaves the body empty.
            mJsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
            mJsonObject.put("content", content);
            mJsonObject.put("tomorrow_content", tomorrow_content);
            // id is put as it is, so a null id leaves out the key and only the two contents are
            // sent.
            mJsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
            // page is concatenated, so it travels as a string, for example 1 becomes "1".
            mJsonObject.put("page", ""+page);
            // The literal is the receiver of equals, so a missing type preference (null) just
            // skips sid instead of throwing. The preference is read up to twice, and from MyApp's
            // context rather than the caller's.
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

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
            // st_id is put as it is, so a null st_id drops the key and leaves the body empty.
            mJsonObject.put("st_id", st_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
            // The detail is keyed by did, not id. A null did drops the key and leaves the body
            // empty.
            mJsonObject.put("did", did);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
        MyAsyncHttpClient.postNew(context, GET_STUDENT_FILES_DETAIL, mJsonObject, jsonHttpResponseHandler);

    }

    //获取今日计划列表
    public void getTodayPlanList(final Context context,final APIManagerInterface.common_object<String> block) {
        // The body stays an empty JSON object; this call sends no parameters at all.
        JSONObject mJsonObject = new JSONObject();

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
            // idHas alone decides whether id is sent; id being null does not. With idHas false,
            // any id is ignored. With idHas true and a null id, JSONObject drops the key, so the
            // body again has no id.
            if(idHas){
                mJsonObject.put("id", id);
            }
            // plan and time are put on both the add and the modify path. A null one drops its key.
            mJsonObject.put("plan", plan);
            mJsonObject.put("time",time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
            // The catch is for any Exception. A null id just drops the key, and the request is
            // still sent with an empty body.
            mJsonObject.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
        // The body is built before the handler, so the preference lookup below happens at call
        // time, not when the response arrives.
        JSONObject mJsonObject = new JSONObject();

            try {
                // The dates are sent exactly as passed, with no check that start_time comes before
                // end_time.
                mJsonObject.put("start_time", start_time);
                mJsonObject.put("end_time", end_time);
                // The school id is read from preferences through the caller's context and sent as
                // school_id, while most other calls here use sid. Each key name belongs to its own
                // endpoint, so do not unify them.
                mJsonObject.put("school_id", PrefsUtil.getSchoolId(context));
            } catch (Exception e) {
                e.printStackTrace();
            }


        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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

        // The body is built before the handler, so the preference read happens once, at call time.
        JSONObject mJsonObject = new JSONObject();

            try {
                // The dates are sent exactly as passed. A null start_time or end_time drops that
                // key.
                mJsonObject.put("start_time", start_time);
                mJsonObject.put("end_time", end_time);
                // uid is put as it is, so a null uid drops the key and only the dates and
                // school_id are sent.
                mJsonObject.put("uid",uid);
                // Same rule as the sales list: school_id comes from preferences, not from an
                // argument, so a change of school in preferences changes this request.
                mJsonObject.put("school_id", PrefsUtil.getSchoolId(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        XBJsonResponse jsonHttpResponseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject response, int statusCode) {
                if (statusCode == 200) {
                    // 获取到 string 数据

                    String string = null;
                    try {


                        string = response.toString();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    block.Success(context, string);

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
        MyAsyncHttpClient.postNew(context, XZ_PERSON_SALES_LIST, mJsonObject, jsonHttpResponseHandler);

    }



}
