/*
 * Lets the user choose a meal package from a list fetched from the server, then move to the next
 * pager page. XzSignSecondFragment_ViewBinding fills the view fields and wires tv_next. initView
 * builds the adapter first and then fetches the list. Tapping a row marks it selected in
 * SignMealAdapter and stores its model on the hosting XzContractActivity. tv_next moves on only
 * when that activity already holds a model.
 */
package com.yd.dscx.activity.headmaster.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.home.XzContractActivity;
import com.yd.dscx.adapter.SignMealAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.SetMealModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XzSignSecondFragment extends BaseLazyFragment {

    /**
     * Set by XzSignSecondFragment_ViewBinding and cleared to null by its unbind.
     */
    @BindView(R.id.rv_taocan)
    RecyclerView rvTaocan;
    @BindView(R.id.tv_next)
    TextView tv_next;

    private SignMealAdapter mAdapter;

    public static XzSignSecondFragment getInstence() {
        return new XzSignSecondFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.xz_sign_second_fragment;
    }

    @Override
    protected void initView() {
        click();
        // The adapter must exist before getMealList runs, because its Success callback writes into
        // mAdapter.
        initAdapter_();
        getMealList();
    }

    protected void getMealList() {
        showBlackLoading();
        APIManager.getInstance().getMealList(getContext(), new APIManager.APIManagerInterface.common_list<SetMealModel>() {
            @Override
            public void Success(Context context, List<SetMealModel> object) {
                // The overlay is hidden first in both callbacks. A failure leaves the list as it
                // was.
                hideProgressDialog();
                mAdapter.setDatas(object);
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    void initAdapter_() {
        mAdapter = new SignMealAdapter(getContext(), new ArrayList<>(), R.layout.item_sign_sel_meal);
        rvTaocan.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTaocan.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The selection is kept in the adapter for display, while the chosen model goes to
                // the host. The host must be an XzContractActivity, or the cast throws
                // ClassCastException.
                mAdapter.setSel(position);
                SetMealModel mealModel = mAdapter.getDatas().get(position);
                ((XzContractActivity) getActivity()).setMealModel(mealModel);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
            // Moves on only once the host holds a package. Otherwise a toast asks for one and the
            // method returns without moving.
            if (((XzContractActivity) getActivity()).getMealModel() == null) {
                ToastUtil.ToastInfo(getContext(), "请选择套餐");
                return;
            }
                ((XzContractActivity) getActivity()).toNextPage(1);
                break;
        }
    }
    private void click() {
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

}
