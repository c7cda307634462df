package com.yd.dscx.api;

import android.content.Context;
import com.yd.common.PrefsUtil;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.PageInfo;
import com.yd.common.network.XBJsonResponse;
import com.yd.dscx.model.ClassAddTeacherModel;
import com.yd.dscx.model.ClassModel;
import com.yd.dscx.model.CustomerManageModel;
import com.yd.dscx.model.PotentialCustomerModel;
import com.yd.dscx.model.SalesModel;
import com.yd.dscx.model.SchoolModel;
import com.yd.dscx.model.SetMealModel;
import com.yd.dscx.model.StudentModel;
import com.yd.dscx.model.TeacherModel;
import com.yd.dscx.model.UserSourceModel;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * APIManager
 * Format Request parameters/JsonResponse
 */
public class APIManager {

    // 老师管理-老师列表
    private static final String url_get_teacher_list = base_url + "Teacher/getList";

    // 用户管理-销售列表
    private static final String url_get_sales_list = base_url + "Sale/getList";

    // 用户管理-套餐列表
    private static final String url_get_meal_list = base_url + "Index/getMealList";
    // 用户管理-新增or编辑套餐
    private static final String url_add_meal = base_url + "Index/setMeal";
    // 用户管理-删除销售
    private static final String url_del_sales = base_url + "Sale/delSale";
    // 用户管理-删除套餐
    private static final String url_del_meal = base_url + "Index/delMeal";
    // 老师管理-删除老师
    private static final String url_del_teacher = base_url + "Teacher/delTeacher";

    // 客户管理-获取获客渠道
    private static final String url_get_user_source = base_url + "Index/getSource";
    // 客户管理-删除获客渠道
    private static final String url_del_user_source = base_url + "Index/delSource";
    // 客户管理-新增or编辑获客渠道
    private static final String url_add_user_source = base_url + "Index/setSource";

    // 客户管理-学校列表
    private static final String url_get_school_list = base_url + "School/getList";
    // 首页学生管理-学校列表
    private static final String url_get_school_list_new = base_url + "school/normalList";
    // 客户管理-新增学校
    private static final String url_add_school = base_url + "School/setSchool";

    // 老师详情-班级列表
    private static final String url_class_list = base_url + "class_grades/getList";
    // 老师详情-班级可添加老师列表
    private static final String url_class_add_teacher_list = base_url + "Teacher/getTeacherList";

    // 老师详情-删除班级
    private static final String url_del_class = base_url + "class_grades/delClass";
    // 老师详情-编辑班级
    private static final String url_add_class = base_url + "class_grades/setClass";

    // 潜在客户-潜在客户状态配置
    private static final String url_potential_customer_config = base_url + "Student/getConfig";
    // 获客管理列表
    private static final String url_customer_list = base_url + "Student/getList";
    // 客户跟进详情
    private static final String url_customer_leads_detail = base_url + "Student/getInfo";
    // 编辑客户信息
    private static final String url_edit_student = base_url + "Student/setStudent";

    // region ServerResponse
    public interface APIManagerInterface {
        /**
         * 通用返回数据格式
         */
        interface no_object {
            void Success(Context context, int flag, String finish_course_rate, String online_course_rate);

            void Failure(Context context, JSONObject data);
        }

        /**
         * Add, edit and delete calls use this interface raw, so Success receives the whole
         * response object rather than its "data" field. Typed uses, such as the config and
         * customer detail requests, receive the parsed "data" value instead, and that value is
         * null when the key is missing.
         */
        interface common_object<T> {
            void Success(Context context, T data);

            void Failure(Context context, JSONObject data);
        }

        /**
         * The list given to Success comes from the response's "data" field. It is null, not empty,
         * when that field cannot be read.
         */
        interface common_list<T> {
            void Success(Context context, List<T> data);

            void Failure(Context context, JSONObject data);
        }

        interface CertSetInfoList<T> {
            void Success(Context context, List<T> data, List<T> databasic, PageInfo pageInfo);

            void Failure(Context context, JSONObject data);
        }

        interface custom_object<T> {
            void Success(Context context, List<T> classlist, List<T> statlist, List<T> vlist, List<T> birthclasslist, int num);

            void Failure(Context context, JSONObject data);
        }

        interface baseBlock {
            void Success(Context context, JSONObject data, int defaultfail);

            void Failure(Context context, JSONObject data, int defaultfail);
        }
    }
    // endregion

    // 添加用户来源
    public void addUserSource(Context context, String id, String title, final APIManagerInterface.common_object block) {
        // Android's org.json removes a key when put is given a null value. A null id or title is
        // therefore left out of the request rather than sent as a JSON null.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("title", title);
        } catch (JSONException e) {
            // If a put fails, the keys added before it stay, the error is only printed, and the
            // request is still sent with the partial object.
            e.printStackTrace();
        }

        // The anonymous callback keeps references to context and block until a response is
        // delivered, and both callbacks pass that same context back. A null block is not rejected
        // when the request is sent. It fails with a NullPointerException only when a response
        // arrives.
        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                // Only an arg0 of exactly 200 reaches Success. Any other value calls Failure first
                // and then shows the server message through showMsg. A Failure handler that also
                // displays that message will show it twice.
                if (arg0 == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            // Unlike a non-200 result, this path shows no message. Any feedback to the user here
            // is left to the Failure handler.
            @Override
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        // The method returns nothing. The outcome reaches the caller only through block, from
        // inside the callback above.
        MyAsyncHttpClient.post(context, url_add_user_source, params, callback);
    }

    // 添加套餐
    public void addSetMeal(Context context, String id, String title, String price, int type, final APIManagerInterface.common_object block) {
        // The same id and title keys as the user source request are used here, plus price and
        // type. A null price is dropped from the request rather than sent.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("title", title);
            params.put("price", price);
            // type is sent as a string like every other field here, e.g. 2 becomes "2".
            params.put("type", type + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        MyAsyncHttpClient.post(context, url_add_meal, params, callback);
    }

    // 添加学校
    public void addSchool(Context context, String id, String school_name, String province, String city, String district, String address, final APIManagerInterface.common_object block) {
        // Each address part is its own key. A null part is dropped rather than sent, so a caller
        // clearing a field should pass an empty string.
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
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        MyAsyncHttpClient.post(context, url_add_school, params, callback);
    }

    // 添加班级
    public void addClass(Context context, String id, String title, String teach_id_names, final APIManagerInterface.common_object block) {
        // teacher_ids is the only key built from a differently named parameter. sid is added here
        // rather than passed by the caller.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
            params.put("title", title);
            // The server receives this value under the key teacher_ids, whatever the parameter is
            // called. It is passed through unchanged in the format the caller built.
            params.put("teacher_ids", teach_id_names);
            // sid is read from PrefsUtil on every call, so a school id stored there later applies
            // to the next class save. No new manager is needed.
            params.put("sid", PrefsUtil.getSchoolId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        MyAsyncHttpClient.post(context, url_add_class, params, callback);
    }

    // 删除销售
    public void delSales(Context context, String id, final APIManagerInterface.common_object block) {
        // Only id is sent. A null id drops the key, and the request still goes out with an empty
        // object.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        MyAsyncHttpClient.post(context, url_del_sales, params, callback);
    }

    // 删除用户来源
    public void delUserSource(Context context, String id, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        MyAsyncHttpClient.post(context, url_del_user_source, params, callback);
    }

    // 删除套餐
    public void delSetMeal(Context context, String id, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        MyAsyncHttpClient.post(context, url_del_meal, params, callback);
    }

    // 删除班级
    public void delClass(Context context, String id, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        // The response is handled like the other delete calls: Success receives the raw response,
        // and a non-200 result also shows its message.
        MyAsyncHttpClient.post(context, url_del_class, params, callback);
    }

    // 删除老师
    public void delTeacher(Context context, String id, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        // Deletion uses the same callback shape as the other delete calls, so Success receives the
        // raw response object and no parsed model.
        MyAsyncHttpClient.post(context, url_del_teacher, params, callback);
    }

    // 老师列表
    public void getTeacherList(Context context, String page, String teacher_position, final APIManagerInterface.common_list<TeacherModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("teacher_position", teacher_position);
            // sid is read per call, as in the class requests, so teacher lists follow the school
            // id currently held by PrefsUtil. page and teacher_position go out as the caller's
            // strings.
            params.put("sid", PrefsUtil.getSchoolId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    List<TeacherModel> data = null;
                    try {
                        // When the response has no "data" key, getString throws, the exception is
                        // only printed, and Success still runs with a null list. Every common_list
                        // caller must therefore handle null as well as an empty list.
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
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        // The parsed TeacherModel list, or null, is what Success receives. The rest of the
        // response, such as any paging fields, is not passed on.
        MyAsyncHttpClient.post(context, url_get_teacher_list, params, callback);
    }

    // 班级列表
    public void classList(Context context, String page, final APIManagerInterface.common_list<ClassModel> block) {
        JSONObject params = new JSONObject();
        try {
            // sid comes from PrefsUtil at call time, alongside the caller's page string. The class
            // list is therefore scoped the same way as the teacher list and the class save.
            params.put("sid", PrefsUtil.getSchoolId(context));
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    List<ClassModel> data = null;
                    try {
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
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        // Only the "data" array is passed to Success. Any other fields in the response are dropped
        // here.
        MyAsyncHttpClient.post(context, url_class_list, params, callback);
    }

    // 学校列表
    public void getSchoolList(Context context, final APIManagerInterface.common_list<SchoolModel> block) {
        // An empty JSON object is sent: no page, sid or filter is passed for this list.
        JSONObject params = new JSONObject();

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    List<SchoolModel> data = null;
                    try {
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
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        // The two school list requests are the only ones here sent through postNew instead of
        // post. This one targets the normalList path. The management list uses the School/getList
        // path.
        MyAsyncHttpClient.postNew(context, url_get_school_list_new, params, callback);
    }

    // 学校列表管理用
    public void getSchoolManagerList(Context context, final APIManagerInterface.common_list<SchoolModel> block) {
        JSONObject params = new JSONObject();

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    List<SchoolModel> data = null;
                    try {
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
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        // Parsing matches getSchoolList, but the path differs. Both produce SchoolModel lists, so
        // a change to SchoolModel affects both results.
        MyAsyncHttpClient.postNew(context, url_get_school_list, params, callback);
    }

    // 套餐列表
    public void getMealList(Context context, final APIManagerInterface.common_list<SetMealModel> block) {
        JSONObject params = new JSONObject();

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    List<SetMealModel> data = null;
                    try {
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
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        // The request body is an empty object. The list is parsed from "data" into SetMealModel
        // entries, or null when the key is missing.
        MyAsyncHttpClient.post(context, url_get_meal_list, params, callback);
    }

    // 用户来源列表
    public void getUserSourceList(Context context, final APIManagerInterface.common_list<UserSourceModel> block) {
        JSONObject params = new JSONObject();

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    List<UserSourceModel> data = null;
                    try {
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
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        // The request body is an empty object, and the result list follows the same null rule as
        // the other lists.
        MyAsyncHttpClient.post(context, url_get_user_source, params, callback);
    }

    // 销售列表
    public void getSalesList(Context context, String page, final APIManagerInterface.common_list<SalesModel> block) {
        // Only page is sent here. Unlike the teacher and class lists, no sid is added, so the
        // request does not depend on the stored school id.
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    List<SalesModel> data = null;
                    try {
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
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        // Only "data" is parsed into SalesModel entries. Paging beyond the page sent is left to
        // the caller.
        MyAsyncHttpClient.post(context, url_get_sales_list, params, callback);
    }

    // 班级可添加老师列表
    public void getClassAddTeacherList(Context context, final APIManagerInterface.common_list<ClassAddTeacherModel> block) {
        // This request sends an empty object with no sid or page. The class save itself is the one
        // that carries the stored sid.
        JSONObject params = new JSONObject();

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    List<ClassAddTeacherModel> data = null;
                    try {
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
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        // The result is parsed into ClassAddTeacherModel entries, which differ from the
        // TeacherModel entries of the teacher list.
        MyAsyncHttpClient.post(context, url_class_add_teacher_list, params, callback);
    }

    // 潜在客户-潜在客户状态配置
    public void getPotentialCustomerConfig(Context context, final APIManagerInterface.common_object<PotentialCustomerModel> block) {
        JSONObject params = new JSONObject();

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    PotentialCustomerModel data = null;
                    try {
                        // Unlike the list requests, "data" is parsed as a single object with
                        // parseObject. A missing key again leaves data null before Success runs.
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
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        MyAsyncHttpClient.post(context, url_potential_customer_config, params, callback);
    }

    // 获客管理列表
    public void getCustomerManegeList(Context context, String page, String status, String channel, String is_contact, String keyword, final APIManagerInterface.common_list<CustomerManageModel> block) {
        // Filters are sent exactly as given. An empty string goes out as an empty value, while a
        // null removes the key. The two therefore reach the server as different requests.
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
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    List<CustomerManageModel> data = null;
                    try {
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
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        // CustomerManageModel entries are parsed from "data". A missing key again yields a null
        // list.
        MyAsyncHttpClient.post(context, url_customer_list, params, callback);
    }

    // 客户跟进详情
    public void getCustomerLeadsDetailInfo(Context context, String id, final APIManagerInterface.common_object<StudentModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XBJsonResponse callback = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    StudentModel data = null;
                    try {
                        // "data" is read as one StudentModel, not a list. The id passed in is the
                        // only parameter sent.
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
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        MyAsyncHttpClient.post(context, url_customer_leads_detail, params, callback);
    }

    // 编辑客户信息
    public void editStudentInfo(Context context, String id, String username, String sex, String mobile, String parent_name,
                                String role, String channel, String avatar, String school_id, String birthday,
                                String grade, String province, String city, String district, String address,
                                String remarks, String in_school, String in_class, String telephone, final APIManagerInterface.common_object block) {
        // All nineteen fields are sent on every edit, so a partial edit must still pass the values
        // it keeps. A null argument drops its key, while an empty string sends the field as empty.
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
            public void onMySuccess(JSONObject jsonObject, int arg0) {
                if (arg0 == 200) {
                    // Success gets the whole response object, not a parsed model. Reading any
                    // "data" field is left to the caller.
                    block.Success(context, jsonObject);
                } else {
                    block.Failure(context, jsonObject);
                    XBJsonResponse.showMsg(context, jsonObject);
                }
            }

            @Override
            public void onMyFailure(JSONObject jsonObject, int arg0) {
                block.Failure(context, jsonObject);
            }
        };
        // The edit result comes back as the raw response object, like the add and delete calls.
        MyAsyncHttpClient.post(context, url_edit_student, params, callback);
    }

}
