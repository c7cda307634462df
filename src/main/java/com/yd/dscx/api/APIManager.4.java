package com.yd.dscx.api;

import android.content.Context;
import com.yd.common.PrefsUtil;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.PageInfo;
import com.yd.common.network.XBJsonResponse;
import com.yd.dscx.model.HabitCategoryModel;
import com.yd.dscx.model.HeadmasterHomeModel;
import com.yd.dscx.model.OrderListModel;
import com.yd.dscx.model.QuestionnaireModel;
import com.yd.dscx.model.StudentModel;
import com.yd.dscx.model.SubjectInfoModel;
import com.yd.dscx.model.TeacherHomeModel;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each endpoint is base_url plus a path. Every request goes out through MyAsyncHttpClient.post
 * with a JSON body. Each call's outcome comes back through one of the callback interfaces declared
 * below.
 */
public class APIManager {
    private static final String url_grouping_student_list = base_url + "Student/getClassStudent";
    private static final String url_grouping_student = base_url + "Student/setClass";
    private static final String url_confirm_signing = base_url + "apply_record/confirmSigning";
    private static final String url_not_signing = base_url + "apply_record/notSigning";

    private static final String url_confirm_door = base_url + "apply_record/confirmDoor";
    private static final String url_not_door = base_url + "apply_record/notDoor";

    private static final String url_get_order_list = base_url + "users/getOrderList";

    private static final String url_get_school_home = base_url + "school/index";

    private static final String url_get_student_task = base_url + "Teacher/getStudentTaskList";

    private static final String url_add_student_task = base_url + "Teacher/setStudentTask";

    private static final String url_confirm_task = base_url + "Teacher/confirmTask";

    private static final String url_sel_questionnaire = base_url + "Teacher/getQuestionnaireList";

    private static final String url_set_questionnaire = base_url + "Teacher/setQuestionnaire";

    private static final String url_get_send_questionnaire = base_url + "Teacher/getSendQuestionnaireList";

    private static final String url_set_student_files = base_url + "Teacher/setStudentFiles";

    private static final String url_set_again_student_files = base_url + "Teacher/setStudentAgainFiles";

    private static final String url_get_habit_category = base_url + "Habit/getHabitCategory";

    private static final String url_get_teacher_home = base_url + "Teacher/getWork";
    private static final String url_get_questionnaire = base_url + "Users/getQuestionnaireList";

    /**
     * Callback shapes used by the request methods. Failure always receives the raw JSON object,
     * either the non-200 response body or the error handed to onMyFailure.
     */
    public interface APIManagerInterface {
        /**
         * Takes the full response together with its status code, so the caller decides for itself
         * what counts as success.
         */
        interface baseBlock {
            void Success(Context context, JSONObject responseInfo, int statusCode);

            void Failure(Context context, JSONObject responseInfo, int statusCode);
        }

        /**
         * Success carries two lists of the same element type plus paging information.
         */
        interface CertSetInfoList<T> {
            void Success(Context context, List<T> list, List<T> list2, PageInfo pageInfo);

            void Failure(Context context, JSONObject error);
        }

        /**
         * Success carries one value of type T. When this is used raw, as in most write calls
         * below, T is the whole response JSONObject.
         */
        interface common_object<T> {
            void Success(Context context, T t);

            void Failure(Context context, JSONObject responseInfo);
        }

        /**
         * Success carries the status code, headers and response body as plain strings rather than
         * parsed JSON.
         */
        interface no_object {
            void Success(Context context, int statusCode, String headers, String responseInfo);

            void Failure(Context context, JSONObject responseInfo);
        }

        /**
         * Success carries a list parsed from the response's "data" field. The list can be null, as
         * explained in the methods below.
         */
        interface common_list<T> {
            void Success(Context context, List<T> list);

            void Failure(Context context, JSONObject responseInfo);
        }

        /**
         * Success carries four lists of the same element type plus an integer total passed as
         * allTime.
         */
        interface custom_object<T> {
            void Success(Context context, List<T> list, List<T> list2, List<T> list3, List<T> list4, int allTime);

            void Failure(Context context, JSONObject responseInfo);
        }
    }

    /**
     * Posts sid, read from PrefsUtil at call time, along with the keys argument as "page" and
     * classId as "keyword". Any argument that is null is left out of the body, because org.json's
     * put with a null value removes the key.
     */
    public void getGroupingStudent(final Context context, String keys, String classId, final APIManagerInterface.common_list<StudentModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("sid", PrefsUtil.getSchoolId(context));
            params.put("page", keys);
            params.put("keyword", classId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                // Only statusCode 200 reaches Success. Any other code from onMySuccess is passed
                // to Failure and then shown to the user.
                if (statusCode == 200) {
                    List<StudentModel> homeInfoModel = null;
                    try {
                        // If the response has no "data" field, getString throws. The exception is
                        // only logged, so Success still runs with a null list. Callers have to
                        // handle null as well as an empty list.
                        homeInfoModel = com.alibaba.fastjson.JSONObject.parseArray(responseInfo.getString("data"), StudentModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    block.Success(context, homeInfoModel);
                } else {
                    // Failure runs before the message is shown, so the caller's handling happens
                    // first. The response body is passed through unchanged.
                    block.Failure(context, responseInfo);
                    XBJsonResponse.showMsg(context, responseInfo);
                }
            }

            @Override
            public void onMyFailure(JSONObject error, int statusCode) {
                // Unlike the non-200 branch, this path does not call showMsg. Any user-facing
                // message for this case is left to the caller.
                block.Failure(context, error);
            }
        };
        MyAsyncHttpClient.post(context, url_grouping_student_list, params, jsonResponse);
    }
    /**
     * Sends sid as "id" and keys as "cid". Success receives the whole response object, not just
     * its "data".
     */
    public void studentGrouping(final Context context, String sid, String keys, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", sid);
            params.put("cid", keys);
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
        MyAsyncHttpClient.post(context, url_grouping_student, params, jsonResponse);
    }

    /**
     * Argument-to-key mapping: money goes to pay_price, totalPrice to account, constraint to uid,
     * and limit to pay_remarks. All values are sent as strings.
     */
    public void confirmSigning(final Context context, String id, String money, String payType, String totalPrice, String constraint, String limit, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("pay_price", money);
            params.put("pay_type", payType);
            params.put("account", totalPrice);
            params.put("uid", constraint);
            params.put("pay_remarks", limit);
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
        MyAsyncHttpClient.post(context, url_confirm_signing, params, jsonResponse);
    }

    /**
     * The lat argument is sent as "reason".
     */
    public void notSigning(final Context context, String id, String lat, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("reason", lat);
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
        MyAsyncHttpClient.post(context, url_not_signing, params, jsonResponse);
    }

    /**
     * The money argument is sent as "remarks".
     */
    public void confirmDoor(final Context context, String id, String money, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("remarks", money);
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
        MyAsyncHttpClient.post(context, url_confirm_door, params, jsonResponse);
    }

    /**
     * The detailed argument is sent as "reason".
     */
    public void notDoor(final Context context, String id, String detailed, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("reason", detailed);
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
        MyAsyncHttpClient.post(context, url_not_door, params, jsonResponse);
    }

    /**
     * member_type is sent as "st_id". The sid comes from PrefsUtil. A null page or member_type
     * drops that key from the body.
     */
    public void getOrderList(final Context context, String page, int status, String member_type, final APIManagerInterface.common_list<OrderListModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            // status is the only int in this body and is serialized as a JSON number. The other
            // fields are strings.
            params.put("status", status);
            params.put("st_id", member_type);
            params.put("sid", PrefsUtil.getSchoolId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    List<OrderListModel> homeInfoModel = null;
                    try {
                        homeInfoModel = com.alibaba.fastjson.JSONObject.parseArray(responseInfo.getString("data"), OrderListModel.class);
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
        MyAsyncHttpClient.post(context, url_get_order_list, params, jsonResponse);
    }

    /**
     * The only parameter is the stored school id. The "data" object is parsed into a single
     * HeadmasterHomeModel, which is null if "data" is missing.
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
        MyAsyncHttpClient.post(context, url_get_school_home, params, jsonResponse);
    }
    /**
     * Sends an empty JSON body with no school id. The server response alone decides what comes
     * back.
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
        MyAsyncHttpClient.post(context, url_get_teacher_home, params, jsonResponse);
    }

    /**
     * member_type is sent as "st_id". Success receives the entire response serialized to a string,
     * including any fields outside "data", so the caller must parse it.
     */
    public void studentTaskList(final Context context, String page, String member_type, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("st_id", member_type);
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    String homeInfoModel = null;
                    try {
                        homeInfoModel = responseInfo.toString();
                    } catch (Exception e) {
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
        MyAsyncHttpClient.post(context, url_get_student_task, params, jsonResponse);
    }

    /**
     * Argument-to-key mapping: ids goes to st_ids, gender to title, telNumber to content, and
     * detailed to subject.
     */
    public void addStudentTask(final Context context, String ids, String gender, String telNumber, String detailed, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("st_ids", ids);
            params.put("title", gender);
            params.put("content", telNumber);
            params.put("subject", detailed);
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
        MyAsyncHttpClient.post(context, url_add_student_task, params, jsonResponse);
    }

    /**
     * reason is sent as "comment", result as "image", and picture as "voice".
     */
    public void confirmTask(final Context context, String id, String reason, String result, String picture, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("comment", reason);
            params.put("image", result);
            params.put("voice", picture);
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
        MyAsyncHttpClient.post(context, url_confirm_task, params, jsonResponse);
    }

    /**
     * Only "page" is sent. The list is parsed from "data" and is null when that field is missing.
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
                    List<QuestionnaireModel> homeInfoModel = null;
                    try {
                        homeInfoModel = com.alibaba.fastjson.JSONObject.parseArray(responseInfo.getString("data"), QuestionnaireModel.class);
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
        MyAsyncHttpClient.post(context, url_sel_questionnaire, params, jsonResponse);
    }
    /**
     * classId is sent as "cid". Success receives the full response object.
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
        MyAsyncHttpClient.post(context, url_set_questionnaire, params, jsonResponse);
    }


    /**
     * Sends "cid" and "page". The list comes from "data" and is null if that field is missing.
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
                    List<QuestionnaireModel> homeInfoModel = null;
                    try {
                        homeInfoModel = com.alibaba.fastjson.JSONObject.parseArray(responseInfo.getString("data"), QuestionnaireModel.class);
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
        MyAsyncHttpClient.post(context, url_get_send_questionnaire, params, jsonResponse);
    }

    /**
     * Posts to the Users questionnaire endpoint, not the Teacher one used by getQuestionnaireList.
     * stid is sent as "st_id".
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
                    List<QuestionnaireModel> homeInfoModel = null;
                    try {
                        homeInfoModel = com.alibaba.fastjson.JSONObject.parseArray(responseInfo.getString("data"), QuestionnaireModel.class);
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
        MyAsyncHttpClient.post(context, url_get_questionnaire, params, jsonResponse);
    }

    // coordinateTime is accepted but not sent; the subject list goes out as a JSON array.
    public void setStudentFiles(final Context context, String sId, String family, String son, String sketchTime,
                                String sketchCount, String sketchCorrectSum, String coordinateTime, String deletingTime,
                                String missingStrokes, String dislocation, String attentionLevel,
                                String recordingSpan, String longTermMemory, String hearing, String merit,
                                String promoted, String counsellingAdvice, String carefulMatter, List<SubjectInfoModel> careful, boolean isUpdate, boolean isShow, final APIManagerInterface.common_object block) {
        // Every string argument maps to a snake_case key. Any argument that is null is left out,
        // because put with null removes the key.
        JSONObject params = new JSONObject();
        try {
            params.put("id", sId);
            params.put("family", family);
            params.put("like", son);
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
            // is_show is always present and is sent as the string "1" or "0", never as a JSON
            // boolean.
            if (isShow) {
                params.put("is_show", "1");
            } else {
                params.put("is_show", "0");
            }
            // did is only sent when isUpdate is true, and it carries the same value as "id".
            if (isUpdate) {
                params.put("did", sId);
            }
            // The list is serialized with fastjson and re-parsed into an org.json JSONArray, so
            // "subject" is nested as a real array, not a quoted string. If careful is null, the
            // serialized text is "null", JSONArray rejects it, and the exception is caught.
            // Because this put comes last, every earlier field is still sent and only "subject" is
            // missing.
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
        MyAsyncHttpClient.post(context, url_set_student_files, params, jsonResponse);
    }


    /**
     * Same wire format as setStudentFiles, except that emotion and classroom replace family, like,
     * merit and promoted.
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
            // did is only sent when isAgainUpdate is true, and it equals "id".
            if (isAgainUpdate){
                params.put("did", sId);
            }
            if (isShow) {
                params.put("is_show", "1");
            } else {
                params.put("is_show", "0");
            }

            // Kept as the last put for the same reason as in setStudentFiles. A null
            // careful_subject only drops "subject", and the earlier fields are still sent.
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
        MyAsyncHttpClient.post(context, url_set_again_student_files, params, jsonResponse);
    }

    /**
     * Sends an empty body. The categories are parsed from "data".
     */
    public void getHabitCategory(final Context context, final APIManagerInterface.common_list<HabitCategoryModel> block) {
        JSONObject params = new JSONObject();
        XBJsonResponse jsonResponse = new XBJsonResponse(context) {
            // This list is a field of the per-call response object rather than a local. Each call
            // creates a new object, so the list starts null and stays null if parsing throws.
            List<HabitCategoryModel> homeSeckillModel;

            @Override
            public void onMySuccess(JSONObject responseInfo, int statusCode) {
                if (statusCode == 200) {
                    try {
                        homeSeckillModel = com.alibaba.fastjson.JSONObject.parseArray(responseInfo.getString("data"), HabitCategoryModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Success is still called after a failed parse, with the list null.
                    block.Success(context, homeSeckillModel);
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
        MyAsyncHttpClient.post(context, url_get_habit_category, params, jsonResponse);
    }

}
