/*
 * Lists classes from APIManager.classList in a pull-to-refresh RecyclerView, and each class row
 * holds its own nested list of teachers. Tapping a class opens QuestionnaireListActivity when the
 * intent has a "state" extra, otherwise XzHomeSchoolCommuListActivity, and both receive the class
 * id as "cid". The page field decides whether a response replaces or extends mList: refresh sets
 * it to 1 and load-more increments it, but initAdepter turns load-more off. finishGetData runs on
 * both callbacks and ends the refresh animations and the progress dialog.
 */
package com.yd.dscx.activity.headmaster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.yd.dscx.activity.headmaster.home.XzHomeSchoolCommuListActivity;
import com.yd.dscx.activity.teacher.home.QuestionnaireListActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.ClassModel;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XzClassChoiceActivity extends BaseActivity {
private RecyclerView rv_list;
private SmartRefreshLayout refreshLayout;
private String type;
List<ClassModel> mList = new ArrayList<ClassModel>();
private int page = 1;
private ClassListAdapter mAdapter;

@Override
protected void initView(Bundle savedInstanceState) {
    // type is passed on to ClassListAdapter.
    type = getIntent().getStringExtra("type");
    initV_();
    initAdepter();
    // The order matters. initV_ finds the views, initAdepter gives them an adapter, and only then
    // is the first request sent, so the callback finds mAdapter already set.
    getList();
}

private void initV_() {
    ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    ((TextView) findViewById(R.id.tv_right)).setVisibility(View.GONE);
    ((TextView) findViewById(R.id.tv_title)).setText("班级选择");
    rv_list = (RecyclerView) findViewById(R.id.rv_list);
    refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });
}

@Override
protected void initData(Bundle savedInstanceState) {

}

@Override
protected void initEvent() {
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // With page back at 1, the next successful response clears mList before adding the new
            // rows.
            page = 1;
            getList();
        }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // page is incremented before the request, so the response is appended instead of
            // replacing the list.
            page++;
            getList();
        }
    });
}

private void getList() {
    showBlackLoading();
    // pageIndex is sent as text, so 1 is sent as "1". The page field, not pageIndex, decides below
    // whether the list is cleared.
    APIManager.getInstance().classList(this, "" + pageIndex, new APIManager.APIManagerInterface.common_list<ClassModel>() {
        @Override
        public void Success(Context context, List<ClassModel> response) {
            finishGetData();
            if (page == 1) {
                mList.clear();
            }
            mList.addAll(response);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void Failure(Context context, JSONObject response) {
            finishGetData();
        }
    });
}

public void finishGetData() {
    // Stops whichever of the refresh and load-more animations is running, then hides the progress
    // dialog.
    if (refreshLayout != null) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
    hideProgressDialog();
}

private void initAdepter() {
    refreshLayout.setEnableLoadMore(false);
    mAdapter = new ClassListAdapter(XzClassChoiceActivity.this, mList, R.layout.item_class, type);
    rv_list.setLayoutManager(new LinearLayoutManager(this));
    rv_list.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
            // The row is read from the adapter's data, which is mList.
            ClassModel classModel = mAdapter.getDatas().get(position);
            // Only whether "state" is present matters, not its value.
            if (getIntent().getStringExtra("state")!=null){
                Intent intent = new Intent(XzClassChoiceActivity.this, QuestionnaireListActivity.class);
                intent.putExtra("cid", ""+classModel.getId());
                startActivity(intent);
            }else {
                Intent intent = new Intent(XzClassChoiceActivity.this, XzHomeSchoolCommuListActivity.class);
                intent.putExtra("cid", ""+classModel.getId());
                startActivity(intent);
            }
        }

        @Override
        public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
            return false;
        }
    });
}

public class ClassListAdapter extends CommonAdapter<ClassModel> {
    String type = "";

    public ClassListAdapter(Context context, List<ClassModel> datas, int layoutId, String type) {
        super(context, datas, layoutId);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, ClassModel classModel) {
        final RelativeLayout relativeLayout = holder.getView(R.id.ll_teacher);
        RecyclerView recyclerView = holder.getView(R.id.rv_teacher);
        // The cast requires the row's root to be a direct RecyclerView child that carries
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
        // A stored type of "2" hides iv_bj and any other type shows it. The setVisible call at the
        // end of convert then hides it on every row.
        if (PrefsUtil.getString(mContext, "type").equals("2")) {
            holder.setVisible(R.id.iv_bj, false);
        } else {
            holder.setVisible(R.id.iv_bj, true);
        }
        if (holder.getLayoutPosition() == 0) {
            layoutParams.topMargin = DeviceUtil.dip2px(mContext, 12);
        } else {
            layoutParams.topMargin = 0;
        }
        relativeLayout.setLayoutParams(layoutParams);
        // A class titled "Class 1" with a count of 30 shows "Class 1(30)".
        holder.setText(R.id.tv_class_name, classModel.getTitle() + "(" + classModel.getCount() + ")");
        // A new TeacherAdapter and layout manager are made on every bind, so a recycled row shows
        // the teachers of the class it now holds.
        TeacherAdapter teacherAdapter = new TeacherAdapter(mContext, classModel.getTeacher(), R.layout.item_class_teacher);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(teacherAdapter);
        holder.setVisible(R.id.iv_bj,false);
    }
}

class TeacherAdapter extends CommonAdapter<ClassModel.TeacherBean> {
    public TeacherAdapter(Context context, List<ClassModel.TeacherBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ClassModel.TeacherBean teacherBean) {
        // Each teacher row reads the position, a full-width colon, then the username.
        holder.setText(R.id.tv_teacher, teacherBean.getTeacher_position()+"："+teacherBean.getUsername() );
    }
}

@Override
protected int getContentLayout() {
    return R.layout.activity_xz_class_choice;
}
}
