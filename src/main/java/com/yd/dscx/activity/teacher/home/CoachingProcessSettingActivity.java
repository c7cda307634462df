/*
 * Loads the coaching steps of class cid and lets the teacher switch steps on or off and set each
 * one's duration, then saves the chosen steps with their times. The whole list comes in one
 * request, so paging and pull-to-refresh are off and getData replaces the list each time.
 * Selections and times are written into the models in mList, and save() reads them straight from
 * there. The caller starts this screen through newInstance and gets result 10 after a successful
 * save.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.CoachingProcessSettingAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.bean.TcSetCoachBean;
import com.yd.dscx.model.CoachingProcessModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择流程：点一行选中或取消，点时间设定该步骤的时长，完成后保存并以结果 10 返回。
 */
public class CoachingProcessSettingActivity extends BaseListActivity {

    private List<CoachingProcessModel> mList = new ArrayList<>();
    private CoachingProcessSettingAdapter mAdapter;
    private String cid;

    /**
     * Starts for request code 10, the same code this screen answers with after saving.
     */
    public static void newInstance(Activity mContext, String cid) {
        Intent intent = new Intent(mContext, CoachingProcessSettingActivity.class);
        intent.putExtra("cid", cid);
        mContext.startActivityForResult(intent, 10);
    }

    @Override
    protected void getData() {
        showBlackLoading();
        // The class id sent is the one initAdapter read from the "cid" extra.
        APIManager.getInstance().getCoachList(this, cid, new APIManager.APIManagerInterface.common_list<CoachingProcessModel>() {
            @Override
            public void Success(Context context, List<CoachingProcessModel> list) {
                // The list is cleared first, so a repeat load never duplicates steps.
                mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                finishGetData();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                finishGetData();
            }
        });
    }

    @Override
    protected void initAdapter() {
        // All steps come in one response, so load-more and pull-to-refresh have nothing to fetch.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        cid = getIntent().getStringExtra("cid");
        setTitle("选择流程");
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        mAdapter = new CoachingProcessSettingAdapter(this, mList, R.layout.item_coaching_process_setting);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<CoachingProcessModel>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CoachingProcessModel model, int position) {
                // is_select flips between 0 and 1; save treats any nonzero value as selected.
                model.setIs_select(model.getIs_select() == 0 ? 1 : 0);
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CoachingProcessModel model, int position) {
                return false;
            }
        });
        mAdapter.setSetTimeCallBack(new CoachingProcessSettingAdapter.SetTimeCallBack() {
            @Override
            public void callBack(final int position, final CoachingProcessModel coachingProcessModel) {
                final List<String> times = new ArrayList<>();
                // Options run from 0 to 120 minutes in 5-minute steps, 25 entries, written as
                // hh:mm:00: 5 gives "00:05:00", 65 gives "01:05:00" and 120 gives "02:00:00".
                for (int minutes = 0; minutes <= 120; minutes += 5) {
                    times.add(String.format("%02d:%02d:00", minutes / 60, minutes % 60));
                }
                OptionsPickerView<String> picker = new OptionsPickerBuilder(CoachingProcessSettingActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes the same times list the picker shows, so the stored
                        // value is exactly the text picked.
                        coachingProcessModel.setTime(times.get(options1));
                        mAdapter.notifyItemChanged(position);
                    }
                }).setTitleText("设置时长").build();
                picker.setPicker(times);
                picker.show();
            }
        });
    }

    private void save() {
        // Only selected steps go out, each as its id and current time; unselected steps are left
        // out of the request entirely.
        List<TcSetCoachBean> beans = new ArrayList<>();
        for (CoachingProcessModel model : mList) {
            if (model.getIs_select() != 0) {
                TcSetCoachBean bean = new TcSetCoachBean();
                bean.setId(model.getId());
                bean.setTime(model.getTime());
                beans.add(bean);
            }
        }
        showBlackLoading();
        APIManager.getInstance().TeacherSetTime(this, cid, beans, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String data) {
                hideProgressDialog();
                // The success body is a JSON string, parsed as RequestBean only to show its
                // message.
                toast(new Gson().fromJson(data, RequestBean.class).getMsg());
                // Result 10 tells the caller, which started this screen with request 10, that the
                // steps were saved.
                setResult(10);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                hideProgressDialog();
            }
        });
    }
}
