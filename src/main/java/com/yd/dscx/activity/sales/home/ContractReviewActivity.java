/*
 * Shows a paged list of signings filtered by the selected tab, with a refuse button on rows still
 * waiting. Selecting a tab, refusing a row and a returned confirmation all reset pageIndex to 1
 * and call getData. getData replaces the list on page 1 and appends on later pages. status is the
 * filter shared by these paths: the tab position is sent to getSigningList unchanged, so the tab
 * order decides which status each tab requests.
 */
package com.yd.dscx.activity.sales.home;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.BaseListActivity;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.headmaster.home.SignAuditDetailsActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.SigningListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 签约审核: the signings (a salesperson's own) by status, one tab each: 待审核, 已通过, 已拒绝.
 * A row opens SignAuditDetailsActivity, where it is confirmed; 拒绝 on a waiting row asks for the
 * reason and refuses it. The list reloads after either.
 */
public class ContractReviewActivity extends BaseListActivity {
    List<SigningListModel> mList = new ArrayList<>();
    private CommonAdapter<SigningListModel> mAdapter;
    /** The selected tab: 0 waiting, 1 approved, 2 refused. */
    int status = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_audit_list;
    }

    @Override
    protected void getData() {
        showBlackLoading();
        // The page goes as a string and status goes as the int tab position.
        APIManager.getInstance().getSigningList(this, pageIndex + "", status, new APIManager.APIManagerInterface.common_list<SigningListModel>() {
            @Override
            public void Success(Context context, List<SigningListModel> list) {
                finishGetData();
                if (pageIndex == 1) {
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
        setTitle("签约审核");
        TabLayout tabLayout = findViewById(R.id.tabLayou);
        // The tabs are added in this order, so positions 0, 1 and 2 become the status values. For
        // example, tapping 已拒绝 sends status 2.
        for (String tab : new String[]{"待审核", "已通过", "已拒绝"}) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        // Only onTabSelected reloads, so tapping the tab that is already selected does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                status = tab.getPosition();
                pageIndex = 1;
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mAdapter = new CommonAdapter<SigningListModel>(this, mList, R.layout.item_audit) {
            @Override
            public void convert(ViewHolder holder, final SigningListModel model) {
                holder.setText(R.id.tv_name, model.getStudent_name());
                holder.setText(R.id.tv_mobile, model.getMobile());
                holder.setText(R.id.tv_status, model.getStatus_text());
                // The meal title and price are joined by two spaces with 元 appended. A price of
                // 1200 reads "…  1200元".
                holder.setText(R.id.tv_content, model.getMeal_title() + "  " + model.getTotal_price() + "元");
                holder.setText(R.id.tv_time, "签约人：" + model.getSale_name() + "  " + model.getAdd_time());
                // The refuse button shows only when the row's status string is "0". Visibility is
                // set on every bind because the holders are reused.
                holder.setVisible(R.id.tv_jj, "0".equals(model.getStatus()));
                // The listener is set again on every bind so it refuses the row currently bound;
                // model is final so the listener can capture it.
                holder.setOnClickListener(R.id.tv_jj, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refuse(model.getId());
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                SignAuditDetailsActivity.newInstance(ContractReviewActivity.this, mList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Asks for the reason and refuses the signing with it.
     */
    void refuse(final String id) {
        // The custom layout is set on the window after show, so it replaces the dialog's own
        // content.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // Clearing this flag lets the reason EditText in the custom layout bring up the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_jujue);
        final EditText etReason = window.findViewById(R.id.et_ly);
        window.findViewById(R.id.tv_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first; the reason is still read from its EditText, and
                // an empty reason is sent as "".
                alertDialog.dismiss();
                APIManager.getInstance().notSigning(ContractReviewActivity.this, id, etReason.getText().toString().trim(), new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object object) {
                        // Reloading from page 1 removes the refused row from the waiting tab's
                        // list.
                        ToastUtil.ToastInfo(context, "已拒绝");
                        pageIndex = 1;
                        getData();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SignAuditDetailsActivity answers 10 after a confirmation.
        if (requestCode == 10 && resultCode == 10) {
            pageIndex = 1;
            getData();
        }
    }
}
