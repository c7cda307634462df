/*
 * Shows one order passed in as the "OrderListModel" parcelable extra and lets the user delete it
 * after confirming in a dialog. Fields marked @BindView are filled by
 * ParentsOrderDetailsActivity_ViewBinding, which also routes back and delete clicks to
 * onViewClicked. Delete opens setDialog. Confirming calls delOrder, which on success returns
 * result code 10 and closes the screen.
 */
package com.yd.dscx.activity.parents;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.OrderListModel;

import org.json.JSONObject;

public class ParentsOrderDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tcmc)
    TextView tvTcmc;
    @BindView(R.id.tv_khmc)
    TextView tvKhmc;
    @BindView(R.id.tv_jz)
    TextView tvJz;
    @BindView(R.id.tv_tcje)
    TextView tvTcje;
    @BindView(R.id.tv_zk)
    TextView tvZk;
    @BindView(R.id.tv_yjje)
    TextView tvYjje;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_xdsj)
    TextView tvXdsj;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    private OrderListModel orderListModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("订单详情");
        // The extra must be present, because every line below and delOrder dereference
        // orderListModel.
        orderListModel = getIntent().getParcelableExtra("OrderListModel");
        tvTcmc.setText("套餐名称：" + orderListModel.getMeal_title());
        tvKhmc.setText("客户名称：" + orderListModel.getStudent_name());
        tvJz.setText(getResources().getString(R.string.jiazhang) + orderListModel.getParent_name());
        // tvTcje and tvJine both show the total price, while tvYjje shows the pay price.
        tvTcje.setText("¥" + orderListModel.getTotal_price());
        tvZk.setText(orderListModel.getDiscount());
        tvYjje.setText("¥" + orderListModel.getPay_price());
        tvDdbh.setText(orderListModel.getOrder_id());
        tvXdsj.setText(orderListModel.getCreate_time());
        tvJine.setText("¥" + orderListModel.getTotal_price());
        // Status 0 shows unpaid, -1 closed and 1 paid; any other value leaves tvStatus with its
        // layout text.
        if (orderListModel.getStatus() == 0) {
            tvStatus.setText("未支付");
        } else if (orderListModel.getStatus() == -1) {
            tvStatus.setText("订单关闭");
        } else if (orderListModel.getStatus() == 1) {
            tvStatus.setText("已支付");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_parents_order_details;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    void delOrder() {
        showBlackLoading();
        // The request uses the model's getId, not the order_id shown in tvDdbh.
        APIManager.getInstance().delOrder(this, orderListModel.getId(), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {
                hideProgressDialog();
                MyToast.showToast(context, "删除订单成功");
                // Result code 10 tells the calling screen that this order was deleted.
                setResult(10);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject errorMsg) {
                // On failure only the overlay is hidden, and the screen stays open with no message
                // shown here.
                hideProgressDialog();

            }
        });
    }

    void setDialog() {
        // show() comes before setContentView on the window because AlertDialog installs its own
        // content when it is first shown, which would replace a layout set earlier.
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.color_000);
        window.setContentView(R.layout.dialog);
        TextView tv_title = window.findViewById(R.id.tv_title);
        Button btn_cancel = window.findViewById(R.id.btn_cancel);
        Button btn_ok = window.findViewById(R.id.btn_ok);


        final TextView tv_content = (TextView) window.findViewById(R.id.textView55);
        tv_content.setText("确认删除？");
        tv_title.setText("删除订单");
        tv_title.setVisibility(View.VISIBLE);
        btn_cancel.setText("取消");
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before delOrder shows its loading overlay.
                mAlertDialog.dismiss();
                delOrder();

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

    }

    /**
     * Both ids reach this method through the listeners set in the binding class.
     */
    @OnClick({R.id.iv_back, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                setDialog();
                break;
        }
    }
}
