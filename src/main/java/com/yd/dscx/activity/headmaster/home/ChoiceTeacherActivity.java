/*
 * Shows the school's teachers in a checkable list with a select-all control and a live count of
 * selected teachers. On confirm it posts the selected teachers on the default EventBus and closes.
 * Selection lives in each DataBean's select flag. isClickAll tracks whether every row is selected,
 * and both row clicks and the select-all button keep it in sync. initView's order matters: views
 * must be found before the adapter is attached, and the adapter must exist before the fetch
 * callback calls setDatas on it.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.TeacherListBean;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChoiceTeacherActivity extends BaseActivity implements View.OnClickListener {


    private RecyclerView rv_teacher;
    private ImageView select_ll_img;
    private TeacherAdapter teacherAdapter;
    private TextView tv_all_count;
    private TeacherListBean teacherListBean;
    /**
     * Mirrors the select-all icon. It is true only when every loaded teacher is selected, and it
     * is recomputed after each row toggle.
     */
    private boolean isClickAll = false;
    private void initV_() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setVisibility(View.GONE);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择老师");

        rv_teacher = (RecyclerView)findViewById(R.id.rv_teacher);
        select_ll_img = (ImageView) findViewById(R.id.select_ll_img);
        tv_all_count = (TextView) findViewById(R.id.tv_all_count);
    }

    private void click() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_all).setOnClickListener(this);
        findViewById(R.id.tv_qr).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                // Flips the select-all state, then setAllTrue applies it to every row. A second
                // tap therefore clears all selections.
                if (isClickAll){
                    isClickAll = false;
                }else {
                    isClickAll = true;
                }
                setAllTrue();
                break;
            case R.id.tv_qr:
                // There are three outcomes. An empty list shows a no-data toast. A list with
                // nothing selected asks the user to choose a teacher. Otherwise the selected beans
                // are collected and posted.
                if (teacherAdapter.getDatas().size()>0){
                    int count = 0;
                    for (TeacherListBean.DataBean dataBean : teacherAdapter.getDatas()){
                        if (dataBean.isSelect()){
                            count++;
                        }
                    }
                    if (count>0){
                        List<TeacherListBean.DataBean> dataBeans = new ArrayList<>();
                        for (TeacherListBean.DataBean dataBean : teacherAdapter.getDatas()){
                            if (dataBean.isSelect()){
                                dataBeans.add(dataBean);
                            }
                        }
                        // EventBus delivers by the posted object's class, here an ArrayList of
                        // beans, so a subscriber must accept a matching list type. The screen
                        // closes right after posting.
                        EventBus.getDefault().post(dataBeans);
                        finish();
                    }else{
                        ToastUtil.getInstance()._short(ChoiceTeacherActivity.this,"请选择老师");
                    }
                }else {
                    ToastUtil.getInstance()._short(ChoiceTeacherActivity.this,"暂无数据");
                }
                break;
        }
    }


    /**
     * Changes only the select-all icon. The rows and isClickAll must be updated separately.
     */
    private void isAllSelect(boolean isAll){
        if (isAll){
            select_ll_img.setImageResource(R.mipmap.questionnaire_selected);
        }else{
            select_ll_img.setImageResource(R.mipmap.questionnaire_choose);
        }
    }


    private void getTeacherList(){
        APIManager.getInstance().getTeacherList(ChoiceTeacherActivity.this, PrefsUtil.getSchoolId(this), new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String object) {
                // The response arrives as a raw JSON string and is parsed here with Gson. setDatas
                // then replaces the adapter's rows. On failure nothing happens and the list stays
                // empty.
                teacherListBean = new Gson().fromJson(object,TeacherListBean.class);
                teacherAdapter.setDatas(teacherListBean.getData());
            }

            @Override
            public void Failure(Context context, JSONObject jsonobject) {

            }
        });

    }

    /**
     * Sets every row's flag to the current isClickAll value, so this clears all rows when
     * isClickAll is false. It then syncs the icon and the count.
     */
    private void setAllTrue(){
        if (isClickAll){
            for (TeacherListBean.DataBean dataBean : teacherAdapter.getDatas()){
                dataBean.setSelect(true);
            }
            teacherAdapter.notifyDataSetChanged();
            isAllSelect(true);
        }else {
            for (TeacherListBean.DataBean dataBean : teacherAdapter.getDatas()){
                dataBean.setSelect(false);
            }
            teacherAdapter.notifyDataSetChanged();
            isAllSelect(false);
        }
        jussageCount();
    }

    private void initAdepter(){
        teacherAdapter = new TeacherAdapter(ChoiceTeacherActivity.this,new ArrayList<TeacherListBean.DataBean>(),R.layout.item_choice_teacher);
        rv_teacher.setLayoutManager(new LinearLayoutManager(ChoiceTeacherActivity.this));
        rv_teacher.setAdapter(teacherAdapter);
        teacherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Toggles the tapped teacher's own flag. The bean is shared with the adapter's
                // list, so the redraw shows the change.
                TeacherListBean.DataBean dataBean = teacherAdapter.getDatas().get(position);
                if (dataBean.isSelect()){
                    dataBean.setSelect(false);
                }else {
                    dataBean.setSelect(true);
                }
                teacherAdapter.notifyDataSetChanged();
                // Counts selected rows by adding one entry per selection and compares that count
                // with the total. For example, 3 of 3 selected turns the select-all icon on, while
                // 2 of 3 turns it off.
                List<String> strings = new ArrayList<>();
                for (TeacherListBean.DataBean teacher : teacherAdapter.getDatas()){
                    if (teacher.isSelect()){
                        strings.add("1");
                    }
                }
                if (strings.size() == teacherAdapter.getDatas().size()){
                    isAllSelect(true);
                    isClickAll = true;
                }else {
                    isAllSelect(false);
                    isClickAll = false;
                }

                jussageCount();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Recounts selections from scratch on every change, so the label cannot drift from the flags.
     * With two teachers selected it shows "2人".
     */
    private void jussageCount(){
        int count = 0;
        for (TeacherListBean.DataBean dataBean : teacherAdapter.getDatas()){
            if (dataBean.isSelect()){
                count++;
            }
        }
        tv_all_count.setText(count+"人");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_choice_teacher;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initV_();
        click();
        initAdepter();
        getTeacherList();
    }

    public class TeacherAdapter extends CommonAdapter<TeacherListBean.DataBean>{
        public TeacherAdapter(Context context, List<TeacherListBean.DataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, TeacherListBean.DataBean dataBean) {
            // Rows are recycled, so the icon is set in both branches to avoid showing a previous
            // teacher's selection state.
            ImageView select_img = holder.getView(R.id.select_mg);
            CircleImageView imageView = holder.getView(R.id.teacher_head_img);
            if(dataBean.isSelect()){
                select_img.setImageResource(R.mipmap.questionnaire_selected);
            }else{
                select_img.setImageResource(R.mipmap.questionnaire_choose);
            }
            holder.setText(R.id.position_tv,dataBean.getPosition_name());
            holder.setText(R.id.teacher_name_tv,dataBean.getUsername());
            // Loads the teacher's avatar into the round image view for each bound row.
            ImageUtils.setHeaderImage(ChoiceTeacherActivity.this,imageView,dataBean.getAvatar());



        }
    }
}
