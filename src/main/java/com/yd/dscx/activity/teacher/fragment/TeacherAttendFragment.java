/*
 * Shows a paged list of teachers for one position id. The id is stored as the "id" argument by
 * newInstance. getData, driven by BaseListFragment through pageIndex, and onUserVisible both fetch
 * pages with getTeacherList and write into mList. mList is the same list the adapter displays, so
 * clearing or appending to it and then notifying the adapter redraws the rows. Tapping a row opens
 * a web view of that teacher's clock-in page, with the URL built from Global.HeaderHOST and the
 * teacher's id.
 */
package com.yd.dscx.activity.teacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.Global;
import com.yd.common.ui.BaseListFragment;
import com.yd.common.utils.DeviceUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.TeacherModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TeacherAttendFragment extends BaseListFragment {

    /**
     * This object is handed to the adapter in initAdapter. It must be changed in place: assigning
     * a new list here would leave the adapter showing the old one.
     */
    List<TeacherModel> mList = new ArrayList<>();
    private TeacherDataAdapter mAdapter;

    @Override
    protected void getData() {
        showBlackLoading();
        APIManager.getInstance().getTeacherList(getContext(), pageIndex + "", getArguments().getString("id"), new APIManager.APIManagerInterface.common_list<TeacherModel>() {
            @Override
            public void Success(Context mContext, List<TeacherModel> result) {
                finishGetData();
                // Page 1 clears the old rows before the results are appended. Later pages only
                // append.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(result);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context mContext, JSONObject errorResult) {
                // A page that failed to load is asked for again by the next load-more.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                finishGetData();

            }
        });
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // The same request runs each time the fragment becomes visible, without the loading
        // dialog. It starts again from page 1, so it replaces the list.
        pageIndex = 1;
        APIManager.getInstance().getTeacherList(getContext(), pageIndex + "", getArguments().getString("id"), new APIManager.APIManagerInterface.common_list<TeacherModel>() {
            @Override
            public void Success(Context mContext, List<TeacherModel> result) {
                finishGetData();
                // pageIndex was set to 1 just before this request, so no rollback is needed on
                // failure.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(result);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context mContext, JSONObject errorResult) {
                finishGetData();

            }
        });
    }

    @Override
    protected void initAdapter() {
        // The adapter is given mList itself, not a copy.
        mAdapter = new TeacherDataAdapter(getContext(), mList, R.layout.item_teacher);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                TeacherModel model = mAdapter.getDatas().get(position);
                // The URL is Global.HeaderHOST plus "/home/clock_in/index?uid=" plus the teacher
                // id. For example, id 37 gives HeaderHOST + "/home/clock_in/index?uid=37".
                BannerWebViewActivity.newInstance(getActivity(), "老师考勤月报", Global.HeaderHOST + "/home/clock_in/index?uid=" + model.getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }


    /**
     * Binds one TeacherModel per row of item_teacher.
     */
    public class TeacherDataAdapter extends CommonAdapter<TeacherModel> {
        public TeacherDataAdapter(Context context, List<TeacherModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, TeacherModel model) {
            LinearLayout llTeacher = holder.getView(R.id.ll_teacher);
            // The cast works only while ll_teacher is the row's root view, since only the
            // RecyclerView's direct children carry RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llTeacher.getLayoutParams();
            // Only the row at layout position 0 gets a 12dp top margin, and every other row is
            // reset to 0. Holders are reused, so a holder that was once row 0 would otherwise keep
            // its margin.
            if (holder.getLayoutPosition() == 0) {
                layoutParams.topMargin = DeviceUtil.dip2px(mContext, 12);
            } else {
                layoutParams.topMargin = 0;
            }
            llTeacher.setLayoutParams(layoutParams);

            holder.setText(R.id.tv_xing, model.getSurname());
            holder.setText(R.id.tv_name, model.getUsername());
            holder.setText(R.id.tv_type, model.getTeacher_position_name());
            holder.setText(R.id.tv_rj, model.getClass_info());
            // The iv_bj icon is always hidden in this list.
            holder.setVisible(R.id.iv_bj, false);
        }

    }


    /**
     * getData and onUserVisible read the position id from these arguments, so the fragment needs
     * to be created through this method.
     */
    public static TeacherAttendFragment newInstance(String positionId) {
        TeacherAttendFragment fragment = new TeacherAttendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", positionId);
        fragment.setArguments(bundle);
        return fragment;
    }

}
