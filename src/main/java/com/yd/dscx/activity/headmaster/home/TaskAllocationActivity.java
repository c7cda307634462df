/*
 * Builds a screen where a task is assigned to teachers by entering a title, content and a finish
 * time, then submitting them to the server. A placeholder item marked by a fixed position name
 * sits first in the teacher grid. Tapping any grid item opens ChoiceTeacherActivity. Teacher lists
 * posted on the EventBus are appended to the local list and deduplicated by id. On submit, the ids
 * of selected real teachers are joined with commas and sent through APIManager together with the
 * school id and form text. A success response closes the screen.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.bean.TeacherListBean;
import com.yd.dscx.utils.immersionbar.ImmersionBar;
import com.yd.time.pickerview.builder.TimePickerBuilder;
import com.yd.time.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the back, history, submit and time-row views, and registers
 * on EventBus while it exists.
 */
public class TaskAllocationActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int getContentLayout() {
        return R.layout.activity_task_allocation;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Grid of teacher items: five columns, with the placeholder item followed by received
     * teachers.
     */
    private RecyclerView recycle_tc;
    private EditText title_et,content_et;
    private TextView finish_time_tv;
    private TeacherAdapter teacherAdapter;
    /**
     * Local backing list whose first entry is the placeholder. Received teachers are appended
     * after it, and delete removes by adapter position.
     */
    private List<TeacherListBean.DataBean> teacherLocalList = new ArrayList<>();
    /**
     * Placeholder entry. It is recognised everywhere by its position name, not by identity, and it
     * is excluded from submission.
     */
    private TeacherListBean.DataBean dataBean = new TeacherListBean.DataBean();

    /**
     * Order matters here. initV_ must find recycle_tc before initAdepter attaches the adapter, and
     * the adapter must exist before setDatas is called.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration is undone in onDestroy; without it the activity would keep receiving posted
        // teacher lists after it is gone.
        EventBus.getDefault().register(this);
        initV_();
        click();
        initAdepter();

        dataBean.setPosition_name("本地测试");
        teacherLocalList.add(dataBean);
        teacherAdapter.setDatas(teacherLocalList);

    }

    private void initV_() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        TextView tv_right= findViewById(R.id.tv_right);
        tv_right.setText("历史任务");
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("任务分配");
        recycle_tc = findViewById(R.id.recycle_tc);
        title_et = findViewById(R.id.title_et);
        content_et = findViewById(R.id.content_et);
        finish_time_tv = findViewById(R.id.finish_time_tv);
    }

    /**
     * Attaches a five-column grid adapter. A tap on any item opens teacher selection, and deletion
     * goes through the adapter's callback into the local list.
     */
    private void initAdepter(){
        teacherAdapter=new TeacherAdapter(this,new ArrayList<>(),R.layout.item_new_teacher);
        recycle_tc.setAdapter(teacherAdapter);
        recycle_tc.setLayoutManager(new GridLayoutManager(this,5));
        teacherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(TaskAllocationActivity.this, ChoiceTeacherActivity.class);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        teacherAdapter.setDeleteCallBack(new DeleteCallBack() {
            @Override
            public void delete(int position) {
                // The position is the adapter's layout position at click time. This matches
                // teacherLocalList only while the adapter shows that same order.
                teacherLocalList.remove(position);
                teacherAdapter.setDatas(teacherLocalList);
            }
        });
    }

    private void click() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        findViewById(R.id.time_rela).setOnClickListener(this);
    }

    /**
     * Routes the four registered views by id. Any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(TaskAllocationActivity.this, HistoryTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_commit:
                commitXzTask();
                break;
            case R.id.time_rela:
                showTimePicker();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives teacher lists posted on EventBus, delivered on the main thread so the adapter can
     * be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(List<TeacherListBean.DataBean> teacherList) {
        teacherLocalList.addAll(teacherList);
        // Deduplication keeps the first occurrence. Teachers already on the grid therefore keep
        // their place, and a repeat in the new batch is dropped.
        teacherLocalList=removeDuplicate(teacherLocalList);
        teacherAdapter.setDatas(teacherLocalList);
    }

    /**
     * 删除重复元素
     */
    public static List removeDuplicate(List<TeacherListBean.DataBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getId()==list.get(i).getId()) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * 任务分配
     */
    private void commitXzTask() {
        // Collects the ids of entries that are marked selected, skipping the placeholder by its
        // position name.
        List<Integer> trid_lis = new ArrayList<>();
        for (int i = 0; i < teacherAdapter.getDatas().size(); i++) {
            TeacherListBean.DataBean data=teacherAdapter.getDatas().get(i);
            if (!"本地测试".equals(data.getPosition_name())){
                if (data.isSelect()) {
                    trid_lis.add(data.getId());
                }
            }
        }
        String trid_str = "";

        // With no selected teacher, no request is sent and only a prompt is shown.
        if (trid_lis.size()>0){
            if (trid_lis.size()==1){
                trid_str=""+trid_lis.get(0);
            }else {
                //数组元素集合转化为字符串
                for (int i = 0; i < trid_lis.size(); i++) {
                    // Each id is followed by a comma, and the trailing comma is cut off below. For
                    // example, ids [3,8] become "3,8," and then "3,8". A single id takes the
                    // branch above and becomes just "3".
                    trid_str += trid_lis.get(i) + ",";
                }
                //去掉最后一个逗号
                trid_str = trid_str.substring(0, trid_str.length() - 1);
            }

            showBlackLoading();
            // The title, content and finish-time values are sent trimmed as typed. The finish time
            // is whatever text the time picker last wrote, and is empty if no time was chosen.
            APIManager.getInstance().XzAddTaskCommit(this, PrefsUtil.getSchoolId(this), trid_str,
                    title_et.getText().toString().trim(), content_et.getText().toString().trim(),
                    finish_time_tv.getText().toString().trim(), new APIManager.APIManagerInterface.common_object<String>() {
                        @Override
                        public void Success(Context mContext, String object) {
                            // The loading indicator shown before the call is hidden first in both
                            // callbacks, so it never stays up after a response.
                            hideProgressDialog();
                            // The server message is shown and the screen closes on any success
                            // callback, whatever the message says.
                            RequestBean requestBean= new Gson().fromJson(object,RequestBean.class);
                            ToastUtil.getInstance()._short(TaskAllocationActivity.this,requestBean.getMsg());
                            finish();
                        }

                        @Override
                        public void Failure(Context mContext, JSONObject reqJSON) {
                            hideProgressDialog();
                            // A failure body that cannot be parsed into RequestBean is only
                            // logged, so the user sees no message in that case.
                            try {
                                RequestBean requestBean= new Gson().fromJson(reqJSON.toString(),RequestBean.class);
                                ToastUtil.getInstance()._short(TaskAllocationActivity.this,requestBean.getMsg());
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
        }else {
            ToastUtil.getInstance()._short(this,"请选择老师");
        }
    }

    //task 分配
    public class TeacherAdapter extends CommonAdapter<TeacherListBean.DataBean> {

        private DeleteCallBack deleteCallBack;
        public void setDeleteCallBack(DeleteCallBack deleteCallBack) {
            this.deleteCallBack = deleteCallBack;
        }

        public TeacherAdapter(Context context, List<TeacherListBean.DataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }


        @Override
        public void convert(final ViewHolder holder, TeacherListBean.DataBean teacherListBean) {
            ImageView teacher_iv = holder.getView(R.id.civ_header);
            if ("本地测试".equals(teacherListBean.getPosition_name())){
                holder.setVisible(R.id.civ_header_new, true);
                holder.setVisible(R.id.ll, false);
            }else {
                teacher_iv.setImageResource(R.mipmap.studentdefaultavatar);
                holder.setVisible(R.id.civ_header_new, false);
                holder.setVisible(R.id.ll, true);
            }
            holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteCallBack != null){
                        // The layout position is read when the close icon is tapped, not when the
                        // item is bound. This way it reflects removals that happened after
                        // binding.
                        deleteCallBack.delete((holder.getLayoutPosition()));
                    }
                }
            });
            ImageUtils.setHeaderImage(TaskAllocationActivity.this, teacher_iv, teacherListBean.getAvatar());
            holder.setText(R.id.techer_tv, teacherListBean.getUsername());
        }
    }

    public interface DeleteCallBack {
        void delete(int position) ;
    }
    /**
     * 时间选择器
     */
    private void showTimePicker() {
        // Picks a finish time and writes it into finish_time_tv, which commitXzTask later sends as
        // the deadline.
        new TimePickerBuilder(TaskAllocationActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                finish_time_tv.setText(getCurrentTime(date));
            }
        })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .setTitleColor(Color.parseColor("#FFF36A1E"))
                .setDividerColor(Color.parseColor("#FFF36A1E"))
                .setSubmitColor(Color.parseColor("#FFF36A1E"))
                .setCancelColor(Color.parseColor("#FFF36A1E"))
                .setTitleText("请设置时间")
                .isDialog(true)
                .setTitleColor(Color.parseColor("#333333"))
                .build()
                .show();
    }

    /**
     * Formats with the device's default time zone to minute precision; for example, 5 March at
     * 14:07 of some year becomes "yyyy-03-05 14:07" with that year in place of yyyy.
     */
    private String getCurrentTime(Date date) {
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

}
