/*
 * Lists the classes returned for the school id `sid` and moves a student into the class the user
 * taps, after a confirmation dialog. `initView` reads the intent extras, builds the list and loads
 * page 1. Each tap opens an `XTransferSchoolView` whose callback submits the move through
 * `commitShiftWork`. On success it toasts the server message, closes the dialog, posts a
 * `TransferEventBean` on the default EventBus and finishes. The row adapter reads `cid` from the
 * activity to label the student's current class.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.DeviceUtil;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.event.TransferEventBean;
import com.yd.dscx.model.ClassModel;
import com.yd.dscx.utils.immersionbar.ImmersionBar;
import com.yd.dscx.view.XTransferSchoolView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TransferClassActivity extends BaseActivity {
    /**
     * Shared with `ClassListAdapter`, which holds the same instance; `Success` edits this list in
     * place and then notifies the adapter, so it must not be replaced with a new list.
     */
    List<ClassModel> mList = new ArrayList<>();
    private RecyclerView rv_list;
    private ClassListAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number sent to `getClassList`. On 1 the result replaces the list; any higher page is
     * appended to it.
     */
    private int page = 1;
    /**
     * All four come from intent extras in `initV_`. `sid` is the list query key, `sttid` is sent
     * as the student id, `school_id` is passed through to the move request, and `cid` marks the
     * student's current class.
     */
    private String sttid, school_id, sid, cid;
    private String type;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_xz_class_choice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before `initAdepter` because the value is handed to the adapter's constructor.
        type = getIntent().getStringExtra("type");
        // `initV_` must run first: `initAdepter` uses `rv_list` and `refreshLayout`, which are
        // only found there.
        initV_();
        initAdepter();
        getList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes `Success` clear the old rows instead of appending
                // duplicates.
                page = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances the page so `Success` appends the next batch after the existing rows.
                page++;
                getList();
            }
        });

    }

    private void initV_() {
        sid = getIntent().getStringExtra("sid");
        school_id = getIntent().getStringExtra("school_id");
        cid = getIntent().getStringExtra("cid");
        sttid = getIntent().getStringExtra("sttid");
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        ((TextView) (findViewById(R.id.tv_title))).setText("班级选择");
        rv_list = findViewById(R.id.rv_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Log.e("bst====", "当前的班级id为" + PrefsUtil.getSId(this));
    }

    private void getList() {
        showBlackLoading();
        // The page is sent as a decimal string, for example "1"; results come back through the
        // callback below.
        APIManager.getInstance().getClassList(TransferClassActivity.this, page + "", sid, new APIManager.APIManagerInterface.common_list<ClassModel>() {
            @Override
            public void Success(Context context, List<ClassModel> t) {
                finishGetData();
                // Only the first page wipes the list. For example, a refresh returning 5 classes
                // leaves exactly 5 rows, while page 2 adds its rows after them.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(t);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // On failure the indicators stop and the list keeps whatever it already showed.
                finishGetData();
            }
        });
    }

    /**
     * 完成提交或者请求数据
     */
    public void finishGetData() {
        // Guards the case where this runs before `initV_` has found the layout; the loading dialog
        // is still hidden either way.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        hideProgressDialog();
    }

    private void initAdepter() {
        // Load-more is turned off here, so only pull-to-refresh triggers further requests.
        refreshLayout.setEnableLoadMore(false);
        mAdapter = new ClassListAdapter(TransferClassActivity.this, mList, R.layout.item_class, type);
        rv_list.setLayoutManager(new LinearLayoutManager(TransferClassActivity.this));
        rv_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // The adapter shares `mList`, so the position indexes the same row that was drawn.
                ClassModel classModel = mAdapter.getDatas().get(position);
                // The class id is turned into a string to match the other string arguments of the
                // move request.
                showSureView(sttid, school_id, classModel.getId() + "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
    }

    private void transferSchool(String student_id, String school_id, String class_id, final XTransferSchoolView xTransferSchoolView) {
        showBlackLoading();
        // On success the reply is parsed as a `RequestBean` for its message. If parsing throws,
        // the exception is printed and the dialog and screen stay open; on failure only the
        // loading dialog is hidden, so the user can confirm again.
        APIManager.getInstance().commitShiftWork(TransferClassActivity.this, student_id, school_id, class_id, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String returnData) {
                hideProgressDialog();
                try {
                    Gson gson = new Gson();
                    RequestBean bean = gson.fromJson(returnData, RequestBean.class);
                    ToastUtil.getInstance()._short(TransferClassActivity.this, bean.getMsg());
                    xTransferSchoolView.dismiss();
                    // Notifies EventBus subscribers of `TransferEventBean` that a move completed,
                    // before this screen closes.
                    EventBus.getDefault().post(new TransferEventBean());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    /**
     * 转班确认弹窗
     */
    private void showSureView(final String student_id, final String school_id, final String class_id) {
        // Declared final so the callback can pass the same dialog into `transferSchool`, which
        // dismisses it after a successful move.
        final XTransferSchoolView xTransferSchoolView = new XTransferSchoolView(TransferClassActivity.this, 2);
        xTransferSchoolView.setCallBack(new XTransferSchoolView.CallBack() {
            @Override
            public void callTimeBack() {
                transferSchool(student_id, school_id, class_id, xTransferSchoolView);
            }
        });
        xTransferSchoolView.show();

    }

    /**
     * Binds each class row: the title with its count in brackets, a nested teacher list, and a
     * label on the student's current class.
     */
    public class ClassListAdapter extends CommonAdapter<ClassModel> {
        String type = "";

        public ClassListAdapter(Context context, List<ClassModel> mList, int layoutId, String type) {
            super(context, mList, layoutId);
            this.type = type;
        }

        @Override
        public void convert(ViewHolder viewHolder, ClassModel classModel) {
            RelativeLayout ll_teacher = viewHolder.getView(R.id.ll_teacher);
            RecyclerView rv_teacher = viewHolder.getView(R.id.rv_teacher);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll_teacher.getLayoutParams();
            if (PrefsUtil.getString(mContext, "type").equals("2")) {
                viewHolder.setVisible(R.id.iv_bj, false);
            } else {
                viewHolder.setVisible(R.id.iv_bj, true);
            }

            // The first row gets a 12 dp top margin and every other row gets 0. The explicit reset
            // is needed because recycled holders keep their previous margin.
            if (viewHolder.getLayoutPosition() == 0) {
                params.topMargin = DeviceUtil.dip2px(mContext, 12);
            } else {
                params.topMargin = 0;
            }
            ll_teacher.setLayoutParams(params);
            // For example, title "一班" with count 30 shows as "一班(30)".
            viewHolder.setText(R.id.tv_class_name, classModel.getTitle() + "(" + classModel.getCount() + ")");

            // A fresh teacher adapter is built on every bind, so the nested list always reflects
            // the current `classModel`.
            TeacherAdapter teacherAdapter = new TeacherAdapter(mContext, classModel.getTeacher(), R.layout.item_class_teacher);
            rv_teacher.setLayoutManager(new LinearLayoutManager(mContext));
            rv_teacher.setAdapter(teacherAdapter);

            viewHolder.setVisible(R.id.iv_bj, false);


            // The id is compared as a string against `cid`. A match shows the "就读班级" label; other
            // rows hide it so a recycled holder does not keep the label.
            if (cid.equals(classModel.getId() + "")) {
                viewHolder.setVisible(R.id.tv_type, true);
                viewHolder.setText(R.id.tv_type, "就读班级");
            } else {
                viewHolder.setVisible(R.id.tv_type, false);
            }
        }
    }

    /**
     * Shows one line per teacher as position, a full-width colon, then user name.
     */
    class TeacherAdapter extends CommonAdapter<ClassModel.TeacherBean> {

        public TeacherAdapter(Context context, List<ClassModel.TeacherBean> mList, int layoutId) {
            super(context, mList, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, ClassModel.TeacherBean teachersEntity) {
            viewHolder.setText(R.id.tv_teacher, teachersEntity.getTeacher_position() + "：" + teachersEntity.getUsername());

        }
    }
}
