/*
 * Shows a paged list of teacher rows for the id handed to newInstance, fetched with
 * APIManager.getTeacherList. getData loads the current pageIndex and onUserVisible reloads page
 * one. Both share mList: they clear it only when page one returns, append otherwise, then refresh
 * mAdapter. initAdapter has to run before any response arrives, since both callbacks dereference
 * mAdapter.
 */
package com.yd.dscx.fragment.headmaster.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.yd.common.ui.BaseListFragment;
import com.yd.dscx.R;
import com.yd.dscx.adapter.TeacherListAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.TeacherModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TeacherFragment extends BaseListFragment {

    private TeacherListAdapter mAdapter;
    /**
     * Backing rows for mAdapter, which is constructed with this list; the callbacks change it in
     * place rather than replacing it.
     */
    List<TeacherModel> mList = new ArrayList<>();

    @Override
    protected void getData() {
        showBlackLoading();
        APIManager.getInstance().getTeacherList(getContext(),pageIndex+"",getArguments().getString("id"), new APIManager.APIManagerInterface.common_list<TeacherModel>() {
            @Override
            public void Success(Context context, List<TeacherModel> list) {
                finishGetData();
                // Page one replaces the rows and later pages append: a 10-row page 1 gives 10
                // rows, and a 10-row page 2 then gives 20.
                if (pageIndex==1){
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // On failure the loading state ends and the rows already shown stay; a page that
                // failed to load is asked for again by the next load-more.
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

        // Reloads from the first page each time the fragment becomes visible, without the loading
        // overlay.
        pageIndex = 1;
        APIManager.getInstance().getTeacherList(getContext(),pageIndex+"",getArguments().getString("id"), new APIManager.APIManagerInterface.common_list<TeacherModel>() {
            @Override
            public void Success(Context context, List<TeacherModel> list) {
                finishGetData();
                if (pageIndex==1){
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                finishGetData();
            }
        });
    }

    @Override
    protected void initAdapter() {
        // mList is passed here, so later clear/addAll calls followed by notifyDataSetChanged
        // update what the RecyclerView shows.
        mAdapter = new TeacherListAdapter(getContext(),mList,R.layout.item_teacher);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Stores the id under "id", the key getData and onUserVisible read back from the arguments.
     */
    public static TeacherFragment newInstance(String id){
        TeacherFragment teacherFragment = new TeacherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        teacherFragment.setArguments(bundle);
        return teacherFragment;
    }
}
