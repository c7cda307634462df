/*
 * Collects a title, content and, for special events, a time, and submits them as a home-school
 * communication entry through APIManager.addFacultyNew. The top-right label opens a picker over
 * actionList; picking the special entry sets type 2 and reveals the time row, and clicking that
 * row opens a date-time picker that writes into time_tv. Save shows a loading overlay, sends the
 * trimmed fields, and on success shows the server message, posts AddActionBean on EventBus and
 * closes the screen.
 */
package com.yd.dscx.activity.parents.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.picker.view.TimePickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.AddActionBean;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HomeSchoolCommunicationActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_right;
    private TextView tv_title;
    /**
     * Picker entries filled in initData; the picker shows them in this order, and the label text
     * decides the event type, not the index.
     */
    private List<String> actionList = new ArrayList<>();
    private EditText et_title;
    private EditText et_content;
    private TextView time_tv;
    private RelativeLayout rela;
    private int type =1;//1普通2特殊
    @Override
    protected int getContentLayout() {
        return R.layout.activity_home_school_communication;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initV_();
        click();
    }

    private void initV_(){
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tv_right = (TextView)findViewById(R.id.tv_right);
        et_title = (EditText)findViewById(R.id.et_title);
        et_content = (EditText)findViewById(R.id.et_content);
        time_tv = (TextView)findViewById(R.id.time_tv);
        tv_title = (TextView)findViewById(R.id.tv_title);
        rela = (RelativeLayout)findViewById(R.id.rela);
        tv_title.setText("家校沟通");
        tv_right.setText("普通事件");
        // Starts hidden to match the default type 1 and the default label; the time row only
        // becomes reachable after choosing the special event.
        rela.setVisibility(View.GONE);
    }

    private void click() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        // This is the same view as the rela field, so clicks on it only arrive while it is
        // visible, i.e. for type 2.
        findViewById(R.id.rela).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        actionList.add("普通事件");
        actionList.add("特殊事件");
    }

    @Override
    public  void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back: finish();break;
            case R.id.tv_right:showChannelsList(); break;
            case R.id.tv_save:add(); break;
            case R.id.rela:showTimeSelector();break;
            default:break;
        }
    }

    private void showTimeSelector(){
        // Each click builds a new picker; the chosen date replaces whatever text time_tv held.
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                time_tv.setText(getCurrentTime(date));
            }
        });
        pvTime.show();
    }
    private String getCurrentTime(Date date) {
        String result = "";
        // Minute precision, so seconds are dropped: a time of 14:05:37 becomes "...14:05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");//这个是你要转成后的时间的格式
        result = format.format(date);
        return result;
    }
    void showChannelsList() {
        // 条件选择器视图
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_right.setText(actionList.get(options1));
                // Compared by label: any selected label other than the first entry gives type 2
                // and shows the time row, while the chosen label also replaces the tv_right text.
                if("普通事件".equals(actionList.get(options1))){
                    type = 1;
                    rela.setVisibility(View.GONE);
                }else {
                    type = 2;
                    rela.setVisibility(View.VISIBLE);
                }
            }
        }).setSubCalSize(15)
                .setTitleText("请选择事件")
                .setContentTextSize(18)
                .setTextColorCenter(Color.parseColor("#FFF36A1E"))//设置选中项文字颜色
                .setCancelColor(Color.parseColor("#FF666666"))
                .setSubmitColor(Color.parseColor("#FFF36A1E"))
                .build();
        // Single-level picker, so only options1 is meaningful in the callback.
        pvOptions.setPicker(actionList);
        pvOptions.show();
    }
    private void add(){
        String st_id = "";
        // The intent extra wins when present; otherwise the id saved under "st_id" in preferences
        // is used.
        if(getIntent().getStringExtra("st_id")!=null){
            st_id = getIntent().getStringExtra("st_id");
        }else {
            st_id = PrefsUtil.getString(HomeSchoolCommunicationActivity.this, "st_id");
        }
        showBlackLoading();
        // time_tv is sent for type 1 too, carrying whatever text the view holds at that moment.
        APIManager.getInstance().addFacultyNew(this, st_id,
                et_title.getText().toString().trim(),
                et_content.getText().toString().trim(),
                type,
                time_tv.getText().toString().trim(),
                new APIManager.APIManagerInterface.common_object<String>() {
                    @Override
                    public void Success(Context context, String data) {
                        hideProgressDialog();
                        Gson gson = new Gson();
                        // The success body is parsed only to show the server's msg to the user.
                        RequestBean model = gson.fromJson(data.toString(), RequestBean.class);
                        ToastUtil.getInstance()._short(HomeSchoolCommunicationActivity.this,model.getMsg());
                        // Subscribers to AddActionBean are notified before this screen finishes.
                        EventBus.getDefault().post(new AddActionBean());
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject data) {
                        hideProgressDialog();
                        // Parsing the error body is wrapped so a non-matching body only prints a
                        // stack trace; the overlay is already hidden either way.
                        try {
                            RequestBean model = new Gson().fromJson(data.toString(), RequestBean.class);
                            ToastUtil.getInstance()._short(HomeSchoolCommunicationActivity.this,model.getMsg());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }
}
