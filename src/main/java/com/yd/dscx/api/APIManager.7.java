package com.yd.dscx.api;

import android.content.Context;
import com.yd.common.network.MyAsyncHttpClient;
import com.yd.common.network.PageInfo;
import com.yd.common.network.XBJsonResponse;
import com.yd.dscx.model.StudentIntegralModel;
import com.yd.dscx.model.StudentNoduleModel;
import com.yd.dscx.model.TodySummaryDetailsModel;
import com.yd.dscx.model.UserBean;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method builds a JSON body, posts it to an endpoint under base_url through MyAsyncHttpClient
 * and returns nothing. Results reach the caller only through the block passed in, which gets
 * exactly one Success or one Failure per response.
 */
public class APIManager {

    /**
     * Every endpoint constant appends a fixed path to base_url. The path text, including its
     * letter case, is sent as written.
     */
    private static final String url_user_register = base_url+"login/register";//注册
    private static final String url_login = base_url+"login/login";//登录
    private static final String url_get_integral_list = base_url+"Users/getIntegralList";//获取积分列表
    private static final String url_get_summary_list = base_url+"Teacher/getSummaryList";//获取结节列表
    private static final String url_get_summary_info = base_url+"Teacher/getSummaryInfo";//获取结节详情
    private static final String url_get_summary_info1 = base_url+"Teacher/getTodySummary";//获取结节详情
    private static final String url_del_order = base_url+"users/delOrder";//删除订单


    private static final String IS_OPENID_CHECK = base_url + "login/checkOpenid";//判断openid是否存在
    private static final String XJ_REGISTER = base_url + "login/principalRegister";//校长注册
    private static final String BIND_WEIXIN = base_url + "users/weixinAuthorize";//绑定微信
    private static final String XZ_SIGN = base_url + "Student/setPrincipalSigning";//校长签约


    private static final String ADD_ADVERTISE_BACK = base_url + "Feedback/setData";//添加意见反馈
    private static final String GET_FEED_BACK_LIST = base_url + "Feedback/getDataList";//意见反馈列表
    private static final String GET_FEED_BACK_DETAIL = base_url + "Feedback/getDataInfo";//意见反馈详情
    private static final String XZ_FEED_BACK_RESULT = base_url + "Feedback/setHandle";//意见反馈处理


    private static final String MESSAGE_LIST = base_url + "Users/getNewList";//消息列表
    private static final String NO_READ = base_url + "Users/getNoRead";//未读消息

    private static final String SHARE_DATA = base_url + "index/getShare";//公共分享

    private static final String XZ_LIST = base_url + "Student/getPrincipaList";//校长列表

    /**
     * Callback contracts handed to the request methods. Failure receives the response JSON as
     * delivered by XBJsonResponse.
     */
    public interface APIManagerInterface {

        interface baseBlock {
            void Success(Context mContext,JSONObject responseString,int status);
            void Failure(Context mContext, JSONObject responseString, int errorCode);
        }
        // 获取无obj 得请求
        interface no_object {
            void Success(Context mContext, int status, String content, String msg);
            void Failure(Context mContext, JSONObject res);
        }

        /**
         * In this class Success may receive null: a missing "data" key, a null response or
         * delOrder all lead to it.
         */
        interface common_object<T> {
            void Success(Context mContext, T obj);
            void Failure(Context mContext, JSONObject res);
        }

        interface custom_object<T> {
            void Success(Context mContext, List<T> obj1, List<T> obj2, List<T> obj3, List<T> obj4, int selectSomething);
            void Failure(Context mContext, JSONObject res);
        }

        /**
         * Success may receive a null list when "data" is missing from a 200 response.
         */
        interface common_list<T> {
            void Success(Context mContext, List<T> objs);
            void Failure(Context mContext, JSONObject res);
        }

        interface CertSetInfoList<T> {
            void Success(Context mContext, List<T> caItems, List<T> csItems, PageInfo pageInfo);
            void Failure(Context mContext, JSONObject res);
        }

    }


    /**
     * 获取积分列表
     */
    public void getIntegralList(final Context context,int pageIndex, final APIManagerInterface.common_list<StudentIntegralModel> block) {
        JSONObject params = new JSONObject();
        try {
            // A JSONException here is only printed. The request is still sent, with whatever keys
            // were put before the failure.
            params.put("page",pageIndex);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            // Kept on the handler instance. A new handler is built for every call, so it starts
            // null for each request.
            List<StudentIntegralModel> model;
            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    try {
                        // If the response has no "data" key, getString throws. The exception is
                        // only printed, and Success below still runs with model null, so callers
                        // must accept a null list.
                        model= com.alibaba.fastjson.JSONObject.parseArray(responseString.getString("data"),StudentIntegralModel.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    // Reached for every statusCode of 200, whether or not parsing worked.
                    block.Success(context,model);
                } else {
                    // Failure runs before showMsg, so the caller's handler sees the response
                    // before the message is shown.
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                // Failures raised by the handler itself reach the caller without showMsg, unlike a
                // non-200 status above.
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, url_get_integral_list, params,responseHandler);
    }


    /**
     * 获取结节列表
     */
    public void getSummaryList(final Context context, int pageIndex,String st_id, final APIManagerInterface.common_list<StudentNoduleModel> block) {
        // Both keys are put in one try block, so a failure on "page" also skips "st_id".
        JSONObject params = new JSONObject();
        try {
            params.put("page", pageIndex);
            // org.json drops a key whose value is null, so a null st_id sends the request without
            // "st_id".
            params.put("st_id", st_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            List<StudentNoduleModel> model;
            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model= com.alibaba.fastjson.JSONObject.parseArray(responseString.getString("data"),StudentNoduleModel.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    block.Success(context,model);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, url_get_summary_list, params,responseHandler);
    }


    /**
     * 获取结节详情
     */
    public void getSummaryInfo(final Context context, String id, final APIManagerInterface.common_object<TodySummaryDetailsModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            TodySummaryDetailsModel model;
            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    try {
                        // Parsed as a single object rather than an array; a missing "data" key
                        // leaves model null as in the list methods.
                        model= com.alibaba.fastjson.JSONObject.parseObject(responseString.getString("data"),TodySummaryDetailsModel.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    block.Success(context,model);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, url_get_summary_info, params,responseHandler);
    }

    /**
     * Fetches a TodySummaryDetailsModel by st_id from Teacher/getTodySummary, whereas
     * getSummaryInfo looks one up by id.
     */
    public void getSummaryInfo1(final Context context, String st_id, final APIManagerInterface.common_object<TodySummaryDetailsModel> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("st_id", st_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            TodySummaryDetailsModel model;
            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    try {
                        model= com.alibaba.fastjson.JSONObject.parseObject(responseString.getString("data"),TodySummaryDetailsModel.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    block.Success(context,model);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        // Sent through postNew rather than post. In this class only getSummaryInfo1, getShareData
        // and XzFeedBackResult do so.
        MyAsyncHttpClient.postNew(context, url_get_summary_info1, params,responseHandler);
    }

    /**
     * 删除订单
     */
    public void delOrder(final Context context, String id, final APIManagerInterface.common_object block) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            TodySummaryDetailsModel model;
            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    // The model field is never assigned, so Success always receives null here. The
                    // callback itself is the only sign of success.
                    block.Success(context,model);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, url_del_order, params,responseHandler);
    }


    /**
     * Posts the openid to the openid check endpoint and hands back the whole response as a string.
     */
    public void isAuthor(final Context context, String openid, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("openid", openid);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    String obj = null;
                    try{
                        // The whole response object is passed on as text, not just its "data"
                        // part, so callers parse it themselves. A null response makes toString
                        // throw; the catch turns that into a null obj, which still goes to
                        // Success.
                        obj = responseString.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,obj);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, IS_OPENID_CHECK, params,responseHandler);
    }

    /**
     * Logs in with the openid as the only parameter. On 200 the "data" object is parsed into a
     * UserBean.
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
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    UserBean  bean = null;
                    try {
                        // bean stays null if "data" is missing, and Success is still called with
                        // it.
                        bean =com.alibaba.fastjson.JSONObject.parseObject(responseString.getString("data"),UserBean.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    block.Success(context,bean);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, url_login, params,responseHandler);
    }


    /**
     * Always sends openid, avatar and nickname, unlike XZRegister, which gates them on hasWXInfo.
     * On 200 the "data" object becomes the UserBean, which is null if "data" is missing.
     */
    public void WxJzRegister(final Context context, String account,String mobile, String password, String username, String sex,String openid,String avatar,String nickname, final APIManagerInterface.common_object<UserBean> block) {
        // Keys are put in a fixed sequence; a JSONException stops the sequence and the request
        // goes out with only the keys put so far.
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
            private UserBean  userBean;

            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    try {
                        userBean =com.alibaba.fastjson.JSONObject.parseObject(responseString.getString("data"),UserBean.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    block.Success(context,userBean);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, url_user_register, params,responseHandler);
    }
    /**
     * Principal registration. Account, school and address keys are always put, while the
     * openid-related keys depend on hasWXInfo.
     */
    public void XZRegister(final Context context,  boolean hasWXInfo,String account,String mobile, String password, String username, String sex,String openid,String avatar,String nickname, String school_name,String province,String city,String district,String address, final APIManagerInterface.common_object<UserBean> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("account", account);
            params.put("password", password);
            params.put("sex", sex);
            params.put("mobile", mobile);
            params.put("username", username);
            // The openid, avatar and nickname keys are only sent when hasWXInfo is true. Otherwise
            // they are absent from the body, not sent empty.
            if (hasWXInfo){
                params.put("openid",openid);
                params.put("avatar",avatar);
                params.put("nickname",nickname);
            }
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
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    try {
                        userBean =com.alibaba.fastjson.JSONObject.parseObject(responseString.getString("data"),UserBean.class);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    block.Success(context,userBean);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, XJ_REGISTER, params,responseHandler);
    }


    /**
     * Posts the openid to the bind endpoint and returns the whole response as a string.
     */
    public void wxBind(final Context context, String openid, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("openid", openid);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    String obj = null;
                    try{
                        obj = responseString.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,obj);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, BIND_WEIXIN, params,responseHandler);
    }


    /**
     * Principal signing. Fifteen keys are always put, plus one of parent_uid or account.
     */
    public void XzSign(final Context context, boolean existparentid,String username, String mobile, String sex,String parentname,String role,String channel,String avatar,String school_id,String in_school,String in_class,String remarks,String meal_id,String pay_type,String pay_price,String pay_remarks,String parentid,String account, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        // As with the other bodies, an exception partway through leaves the later keys out while
        // the request is still sent.
        try {
            params.put("username", username);
            params.put("mobile", mobile);
            params.put("sex", sex);
            // The parentname argument goes out under the key "parent_name".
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

            // Exactly one of parent_uid and account is sent: parent_uid when existparentid is
            // true, account otherwise.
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
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    String obj = null;
                    try{
                        obj = responseString.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,obj);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, XZ_SIGN, params,responseHandler);
    }

    /**
     * Message list by page. The whole response comes back as a string for the caller to parse.
     */
    public void MessageList(final Context context,int  page, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // page is sent as a string here, while getIntegralList and getSummaryList send it as a
            // number.
            params.put("page", page+"");
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    String obj = null;
                    try{
                        obj = responseString.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,obj);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, MESSAGE_LIST, params,responseHandler);
    }


    /**
     * Unread message query. The caller parses the count out of the returned response string.
     */
    public void getNoReadCount(final Context context, final APIManagerInterface.common_object<String> block) {
        // No parameters are put, so the request body is an empty JSON object.
        JSONObject params = new JSONObject();

        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    String obj = null;
                    try{
                        obj = responseString.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,obj);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, NO_READ, params,responseHandler);
    }


    /**
     * type is sent as a string. The request goes through postNew.
     */
    public void getShareData(final Context context, int  type, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type+"");
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    String obj = null;
                    try{
                        obj = responseString.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,obj);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        // One of the three calls in this class made through postNew.
        MyAsyncHttpClient.postNew(context, SHARE_DATA, params,responseHandler);
    }

    /**
     * Principal list for one st_id, returned as the whole response string.
     */
    public void getXzList(final Context context, String  st_id, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            params.put("st_id", st_id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    String obj = null;
                    try{
                        obj = responseString.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,obj);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, XZ_LIST, params,responseHandler);
    }




    /***************************************************** 意见反馈 ***************************************************************/

    public void setAddAdvertiseBackack(final Context context, String  st_id,String  receive_id,String  title,String  content,String  images, final APIManagerInterface.common_object<String> block) {
        // All five keys are put unconditionally, so a null argument is simply dropped from the
        // body by org.json.
        JSONObject params = new JSONObject();
        try {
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
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    String obj = null;
                    try{
                        obj = responseString.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,obj);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, ADD_ADVERTISE_BACK, params,responseHandler);
    }

    /**
     * Feedback list filtered either by sid or by st_id, never both.
     */
    public void getFeedBaclList(final Context context, boolean useSid, int  page,String  sid,String  st_id, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // Exactly one of sid and st_id is sent, chosen by useSid; page is always added, as a
            // string.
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
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    String obj = null;
                    try{
                        obj = responseString.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,obj);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, GET_FEED_BACK_LIST, params,responseHandler);
    }

    /**
     * Feedback detail by id, returned as the whole response string.
     */
    public void getFeedBaclDetail(final Context context, String  id, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // Concatenating a null id gives the text "null", so the key is still sent with that
            // value instead of being left out.
            params.put("id", id+"");
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    String obj = null;
                    try{
                        obj = responseString.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,obj);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        MyAsyncHttpClient.post(context, GET_FEED_BACK_DETAIL, params,responseHandler);
    }

    /**
     * Sends a handling result for one feedback item through postNew.
     */
    public void XzFeedBackResult(final Context context, String  id, String  result, final APIManagerInterface.common_object<String> block) {
        JSONObject params = new JSONObject();
        try {
            // As in getFeedBaclDetail, the concatenation makes a null id arrive as the text
            // "null".
            params.put("id", id+"");
            params.put("result", result);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XBJsonResponse responseHandler = new XBJsonResponse(context) {
            @Override
            public void onMySuccess(JSONObject responseString, int statusCode) {
                if (statusCode == 200) {
                    String obj = null;
                    try{
                        obj = responseString.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    block.Success(context,obj);
                } else {
                    block.Failure(context, responseString);
                    XBJsonResponse.showMsg(context, responseString);
                }
            }
            @Override
            public void onMyFailure(JSONObject obj, int statusCode) {
                block.Failure(context, obj);
            }
        };
        // Goes through postNew, unlike the other three feedback calls.
        MyAsyncHttpClient.postNew(context, XZ_FEED_BACK_RESULT, params,responseHandler);
    }



}
