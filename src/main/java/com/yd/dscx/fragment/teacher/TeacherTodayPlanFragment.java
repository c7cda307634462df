/*
 * The plans are kept as raw JSONObjects in mList, which was handed to the adapter, so getData
 * refills that same list in place and then notifies the adapter. setFinish sends one plan's id,
 * toasts the server's msg and fetches the whole list again. The event subscription is made in
 * initEvent and dropped in onDestroyView, so an event can refresh the list only while the view
 * exists.
 */
package com.yd.dscx.fragment.teacher;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.BaseListFragment;
import com.yd.common.utils.EventBusUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.home.AddTodayPlanActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.bean.ToDayPlanEvent;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.tool.ui.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 今日计划: the second tab of the headmaster and teacher main screens. Lists the user's plans,
 * marks one done, and opens AddTodayPlanActivity to add (right icon) or edit (row tap);
 * reloads on ToDayPlanEvent.
 */
public class TeacherTodayPlanFragment extends BaseListFragment {
    /**
     * Given to the adapter at construction. getData clears and refills this same instance and
     * never assigns a new list.
     */
    private List<JSONObject> mList = new ArrayList<>();
    private TodayPlanAdapter mAdapter;

    public static TeacherTodayPlanFragment getInstence() {
        return new TeacherTodayPlanFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_today_plan;
    }

    @Override
    protected void initAdapter() {
        ((TextView) mContentView.findViewById(R.id.tv_title)).setText("今日计划");
        mContentView.findViewById(R.id.iv_back).setVisibility(View.GONE);
        // The right icon launches AddTodayPlanActivity with no extras, which is the add case; row
        // taps pass an id.
        View ivRight = mContentView.findViewById(R.id.iv_right);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddTodayPlanActivity.class));
            }
        });
        // Load-more is off because getTodayPlanList takes no page and returns the whole list in
        // one request.
        refreshLayout.setEnableLoadMore(false);
        mAdapter = new TodayPlanAdapter(getActivity(), mList, R.layout.item_today_plan);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<JSONObject>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, JSONObject plan, int position) {
                // AddTodayPlanActivity edits when it gets an "id", prefilled from "content" and "time".
                Intent intent = new Intent(getActivity(), AddTodayPlanActivity.class);
                intent.putExtra("id", plan.optString("id"));
                // The row's text is stored under the JSON key plan but goes out under the extra
                // name content.
                intent.putExtra("content", plan.optString("plan"));
                intent.putExtra("time", plan.optString("time"));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, JSONObject plan, int position) {
                // Returning false leaves long presses unconsumed, so there is no long-press
                // action.
                return false;
            }
        });
    }

    /**
     * Shows the loading overlay first. On success mList is cleared before parsing, so a reply
     * without a data array leaves the list empty, not stale: {"data":[a,b]} gives two rows and {}
     * gives none. A row that is not an object throws out of the loop and keeps the rows added
     * before it. Unreadable JSON leaves the list empty.
     */
    @Override
    protected void getData() {
        showBlackLoading();
        APIManager.getInstance().getTodayPlanList(getActivity(), new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String msg) {
                // Runs first on both paths, so the overlay and the refresh end even when parsing
                // fails.
                finishGetData();
                mList.clear();
                try {
                    JSONArray data = new JSONObject(msg).optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        mList.add(data.getJSONObject(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the catch as well, so the screen always matches whatever mList holds.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // On failure mList is not cleared, so the previous rows stay on screen.
                finishGetData();
            }
        });
    }

    /**
     * Marks one plan done by id. A reply Gson cannot map is only logged, and the list is fetched
     * again either way.
     */
    private void setFinish(String id) {
        showBlackLoading();
        APIManager.getInstance().SetTodayPlanFinish(getActivity(), id, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String msg) {
                hideProgressDialog();
                try {
                    RequestBean r = new Gson().fromJson(msg, RequestBean.class);
                    ToastUtil.getInstance()._short(context, r.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // getData starts its own loading overlay right after this one is hidden.
                getData();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // On failure nothing is fetched, so the row keeps its 完成 button.
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registered only after the base class has wired its own events.
        EventBusUtil.register(this);
    }

    /**
     * Delivered on the main thread, so getData can touch views and start requests directly. The
     * event's content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ToDayPlanEvent event) {
        getData();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps any event from reaching getData while the view is torn
        // down.
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }

    /**
     * A non-static inner class, so convert can call the fragment's setFinish.
     */
    public class TodayPlanAdapter extends CommonAdapter<JSONObject> {
        public TodayPlanAdapter(Context context, List<JSONObject> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final JSONObject plan) {
            holder.setText(R.id.tv_plan, plan.optString("plan"));
            holder.setText(R.id.tv_time, plan.optString("time"));
            // status 1 is done; an open plan offers the 完成 button.
            if ("1".equals(plan.optString("status"))) {
                holder.setText(R.id.tv_status, "已完成");
                holder.setTextColorRes(R.id.tv_status, R.color.color_999999);
                // Rows are recycled, so the listener has to be cleared. Otherwise a holder that
                // last showed an open plan would keep its click handler on a finished one.
                holder.setOnClickListener(R.id.tv_status, null);
            } else {
                holder.setText(R.id.tv_status, "完成");
                holder.setTextColorRes(R.id.tv_status, R.color.main_color);
                holder.setOnClickListener(R.id.tv_status, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the plan captured for this binding, so a tap acts on the row as it
                        // was bound.
                        setFinish(plan.optString("id"));
                    }
                });
            }
        }
    }
}
