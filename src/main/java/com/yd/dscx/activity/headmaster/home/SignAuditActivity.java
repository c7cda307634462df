/*
 * Takes a DropAuditModel from the intent in initView, fills the text fields and the contact-record
 * list from it, and later uses its id in both audit requests. The approve and refuse paths share
 * one callback built by done(). That callback shows its message, sets result code 10 and finishes.
 * Refusing goes through a dialog that collects a trimmed reason before notDoor is called;
 * approving calls confirmDoor with an empty reason. The failure callback does nothing, so after a
 * failed request the screen stays open for another try.
 */
package com.yd.dscx.activity.headmaster.home;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.DropAuditModel;

import org.json.JSONObject;

/**
 * 上门审核 of one visit (extra "model", a DropAuditModel from DropAuditActivity): the customer, the
 * parent, the source, the visit's state and the contact records. 同意 approves the visit and 拒绝
 * refuses it with a reason; either answers 10 and closes. Both show while the visit waits only.
 */
public class SignAuditActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jzxm)
    TextView tvJzxm;
    @BindView(R.id.tv_ly)
    TextView tvLy;
    @BindView(R.id.tv_sfsm)
    TextView tvSfsm;
    @BindView(R.id.tv_lxjl)
    TextView tvLxjl;
    @BindView(R.id.rv_jilu)
    RecyclerView rvJilu;

    /**
     * Read from the "model" extra in initView and used by every later step, so this screen needs
     * that extra.
     */
    private DropAuditModel model;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sign_audit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("上门审核");
        model = (DropAuditModel) getIntent().getSerializableExtra("model");
        tvName.setText(model.getStudent_name());
        tvJzxm.setText(model.getParent_name());
        tvLy.setText(model.getChannel_title());
        tvSfsm.setText(model.getStatus_text());
        // The header shows the record count; for example, three records give "联系记录（3）".
        tvLxjl.setText("联系记录（" + model.getContact_records().size() + "）");
        rvJilu.setLayoutManager(new LinearLayoutManager(this));
        // Each record row shows the time, two spaces and the user name, then the type, a
        // full-width colon and the content.
        rvJilu.setAdapter(new CommonAdapter<DropAuditModel.ContactRecordsBean>(this, model.getContact_records(), R.layout.item_contact_record) {
            @Override
            public void convert(ViewHolder holder, DropAuditModel.ContactRecordsBean bean) {
                holder.setText(R.id.tv_time, bean.getAdd_time() + "  " + bean.getUsername());
                holder.setText(R.id.tv_content, bean.getType() + "：" + bean.getContent());
            }
        });
        // A status of "0" keeps the approve/refuse bar visible; any other value, null included,
        // hides it.
        if (!"0".equals(model.getStatus())) {
            findViewById(R.id.ll_audit).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.tv_jj, R.id.tv_ty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jj:
                refuse();
                break;
            case R.id.tv_ty:
                // Approving sends the visit id with an empty reason string.
                APIManager.getInstance().confirmDoor(this, model.getId(), "", done("审核成功"));
                break;
        }
    }

    /**
     * Asks for the reason and refuses the visit with it.
     */
    void refuse() {
        // The dialog is shown before its window content is set. On an AlertDialog, content set
        // before show() would be replaced when the dialog installs its own layout.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no text field of its own. Clearing
        // the flag lets the EditText in the custom layout bring up the soft keyboard.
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
                alertDialog.dismiss();
                // The reason is trimmed and sent as it is, so an empty reason goes out as an empty
                // string.
                APIManager.getInstance().notDoor(SignAuditActivity.this, model.getId(), etReason.getText().toString().trim(), done("已拒绝"));
            }
        });
    }

    /**
     * Builds the shared success callback for both decisions; msg is the only thing that differs
     * between them.
     */
    private APIManager.APIManagerInterface.common_object done(final String msg) {
        return new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                ToastUtil.ToastInfo(context, msg);
                // The result is set before finish() so the calling screen receives code 10.
                setResult(10);
                finish();
            }

            // Failure does nothing here, so the screen stays open.
            @Override
            public void Failure(Context context, JSONObject jsonObject) {
            }
        };
    }
}
