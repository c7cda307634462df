/*
 * Fetches the whole no-face student list in one request with no page, and shows it with
 * NoFaceAdapter. Load-more is turned off, and every reply clears mList before filling it. Tapping
 * a row starts FaceDetectExpActivity with that student's id. onRestart fetches again each time the
 * activity comes back from being stopped, so a student whose face was just recorded can drop off
 * the list.
 */
package com.yd.dscx.activity.headmaster.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.home.FaceDetectExpActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.StudentModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 待录入人脸: the school's students without a face photo. A tap opens the face capture for that
 * student; the list reloads on coming back.
 */
public class NoFaceListActivity extends BaseListActivity {
    List<StudentModel> mList = new ArrayList<>();
    private NoFaceAdapter mAdapter;

    @Override
    protected void getData() {
        showBlackLoading();
        // The request carries neither a page nor a school id.
        APIManager.getInstance().getNoFaceList(this, new APIManager.APIManagerInterface.common_list<StudentModel>() {
            @Override
            public void Success(Context context, List<StudentModel> list) {
                finishGetData();
                // The list is cleared on every reply, because each reply holds the full list.
                mList.clear();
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
        setTitle("待录入人脸");
        // Load-more is off because one request already returns everything.
        refreshLayout.setEnableLoadMore(false);
        mAdapter = new NoFaceAdapter(this, mList, R.layout.item_no_face);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<StudentModel>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, StudentModel o, int position) {
                // The student id is passed as a string, together with the fixed value "1".
                FaceDetectExpActivity.newInstance(NoFaceListActivity.this, mList.get(position).getId() + "", "1");
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, StudentModel o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when a stopped activity is shown again, for example after the
        // capture screen closes, and not on the first start.
        getData();
    }

    static class NoFaceAdapter extends CommonAdapter<StudentModel> {

        NoFaceAdapter(Context context, List<StudentModel> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, StudentModel model) {
            // Each row shows the student's name and class title.
            holder.setText(R.id.tv_name, model.getUsername());
            holder.setText(R.id.tv_class, model.getClass_title());
        }
    }
}
