/*
 * Sales home screen. It shows the school name saved in prefs, four counters fetched from
 * APIManager, and a red dot when there are unread messages. Taps on its tiles open the matching
 * activities. getSalesHomedata runs on first view and again each time the page becomes visible,
 * while getMessage runs only on first view. Both replies arrive asynchronously, after initView has
 * already returned.
 */
package com.yd.dscx.fragment.sales;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.IntentUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.MessageListActivity;
import com.yd.dscx.activity.parents.home.StudyActivity;
import com.yd.dscx.activity.sales.home.AddPotentialCustomerActivity;
import com.yd.dscx.activity.sales.home.AddWorkReportActivity;
import com.yd.dscx.activity.sales.home.BookingDoorActivity;
import com.yd.dscx.activity.sales.home.ContractReviewActivity;
import com.yd.dscx.activity.sales.home.CustomerManegeActivity;
import com.yd.dscx.activity.sales.home.DropAuditActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.NoRead;
import com.yd.dscx.model.SalesHomeModel;

import org.json.JSONObject;

public class SalesHomeFragment extends BaseLazyFragment {


    @BindView(R.id.tv_sel_school)
    TextView tvSelSchool;
    @BindView(R.id.tv_lsgl)
    TextView tvLsgl;
    @BindView(R.id.tv_yysm)
    TextView tvYysm;
    @BindView(R.id.tv_dshdd)
    TextView tvDshdd;
    @BindView(R.id.tv_shsbd)
    TextView tvShsbd;
    @BindView(R.id.tv_dzfdd)
    TextView tvDzfdd;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.message_click)
    RelativeLayout message_click;
    @BindView(R.id.red_point_view)
    View red_point_view;

    @Override
    protected void initView() {

        // Reads the name stored under "school_name". Nothing in this class sets the text again, so
        // a new value only appears when the view is rebuilt.
        tvSelSchool.setText(PrefsUtil.getString(getContext(), "school_name"));
        getSalesHomedata();
        // The unread check is not repeated in onUserVisible, so the dot keeps its state until the
        // view is built again.
        getMessage();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_sale_home;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Only the counters are refreshed when the page is shown again.
        getSalesHomedata();
    }

    void getSalesHomedata() {
        APIManager.getInstance().getSalesHomedata(getContext(), new APIManager.APIManagerInterface.common_object<SalesHomeModel>() {
            @Override
            public void Success(Context context, SalesHomeModel object) {
                // unbind sets the views to null, so a reply that comes after it is dropped.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                // Prefixing "" turns each counter into a String before it is set. tvDzfdd is not
                // filled by this reply.
                tvLsgl.setText("" + object.getLeads());
                tvYysm.setText("" + object.getAppointment());
                tvDshdd.setText("" + object.getSigning());
                tvShsbd.setText("" + object.getDoor());
            }

            @Override
            public void Failure(Context context, JSONObject obj) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }


    @OnClick({R.id.ll_wdgzhb, R.id.ll_lsgl, R.id.ll_dzfdd, R.id.ll_yysm, R.id.ll_dshdd, R.id.ll_xzqzkh
            , R.id.ll_shsbd, R.id.message_click, R.id.czkt_ll})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick reaches this switch. The binding passes the tapped view
        // itself, which is why switching on its id picks the target screen.
        switch (view.getId()) {
            case R.id.czkt_ll:
                IntentUtil.get().goActivity(getActivity(),StudyActivity.class);
                break;
            case R.id.message_click:
                startActivity(new Intent(getContext(), MessageListActivity.class));
                break;
            case R.id.ll_wdgzhb:
                IntentUtil.get().goActivity(getContext(), AddWorkReportActivity.class);
                break;
            case R.id.ll_lsgl:
                IntentUtil.get().goActivity(getContext(), CustomerManegeActivity.class);
                break;
            case R.id.ll_shsbd:
                IntentUtil.get().goActivity(getContext(), DropAuditActivity.class);
                break;
            case R.id.ll_dshdd:
                IntentUtil.get().goActivity(getContext(), ContractReviewActivity.class);
                break;
            case R.id.ll_yysm:
                IntentUtil.get().goActivity(getContext(), BookingDoorActivity.class);
                break;
            case R.id.ll_xzqzkh:
                IntentUtil.get().goActivity(getContext(), AddPotentialCustomerActivity.class);
                break;
        }
    }

    /**
     * Fetches the unread count as a raw JSON string and parses it with Gson into NoRead. A count
     * above 0 shows the dot; 0 or less hides it.
     */
    private void getMessage() {
        APIManager.getInstance().getNoReadCount(getActivity(), new APIManager.APIManagerInterface.common_object<String>() {

            @Override
            public void Success(Context context, String json) {
                Gson gson = new Gson();
                // A parse error, or a null data object, is caught here. The catch only prints the
                // trace and leaves the dot as it was.
                try {
                    NoRead readMsgNumModel = gson.fromJson(json, NoRead.class);
                    if (readMsgNumModel.getData().getNo_read_count() > 0) {
                        red_point_view.setVisibility(View.VISIBLE);
                    } else {
                        red_point_view.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // On failure the dot keeps whatever state it had.
            @Override
            public void Failure(Context context, JSONObject obj) {

            }
        });
    }
}
