/*
 * Second step: lists meal packages fetched from the server and records the chosen one on the
 * hosting CustomerSigningActivity. initView builds the adapter over mList before it starts the
 * request, so the success callback only has to refill mList and notify. A tap marks the row in the
 * adapter and passes the model to setMealModel. The next button calls toNextPage(1) only when
 * getMealModel is non-null; otherwise it shows a toast.
 */
package com.yd.dscx.fragment.sales.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.sales.home.CustomerSigningActivity;
import com.yd.dscx.adapter.SignMealAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.SetMealModel;
import com.yd.dscx.model.StudentModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SignSecondStepFragment extends BaseLazyFragment {
    @BindView(R.id.rv_taocan)
    RecyclerView rvTaocan;
    private SignMealAdapter mAdapter;
    /**
     * Passed to the adapter and refilled in place by the success callback; tap positions index
     * into it.
     */
    List<SetMealModel> mList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_second_step;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        // The adapter must exist before getMealList runs, because the success callback calls
        // mAdapter.notifyDataSetChanged.
        initAdapter_();
        getMealList();
    }

    protected void getMealList() {
        showBlackLoading();
        APIManager.getInstance().getMealList(getContext(), new APIManager.APIManagerInterface.common_list<SetMealModel>() {

            @Override
            public void Success(Context context, List<SetMealModel> list) {
                hideProgressDialog();
                // Refilling in place, rather than assigning a new list, keeps the same list object
                // that was given to the adapter.
                mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // On failure the loading view is dismissed and the list keeps what it held before,
                // which is empty on the first load.
                hideProgressDialog();
            }
        });
    }


    void initAdapter_() {
        mAdapter = new SignMealAdapter(getContext(), mList, R.layout.item_sign_sel_meal);
        rvTaocan.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTaocan.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                // position indexes mList, the list the adapter shows, so the highlighted row and
                // the stored model are the same entry.
                mAdapter.setSel(position);
                ((CustomerSigningActivity) getActivity()).setMealModel(mList.get(position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
    }


    public static SignSecondStepFragment newInstance(StudentModel model) {
        SignSecondStepFragment fragment = new SignSecondStepFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("customerDetailModel", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // The check reads the activity, so a meal picked earlier and still stored there lets the
        // user advance.
        if (((CustomerSigningActivity) getActivity()).getMealModel() == null) {
            ToastUtil.ToastInfo(getContext(), "请选择套餐");
        } else {
            ((CustomerSigningActivity) getActivity()).toNextPage(1);
        }
    }
}
