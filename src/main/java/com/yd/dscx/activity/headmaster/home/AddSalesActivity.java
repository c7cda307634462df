/*
 * Screen that creates or edits a sales account and can delete an existing one. newInstance starts
 * it for a result with request code 10 and passes an optional SalesModel. initView uses that model
 * to choose the mode: in edit mode it fills the fields and shows the delete icon. The id field
 * carries the mode from then on: when empty it means add, otherwise it holds the record id that
 * addSales or delSales sends. The sex field holds the code sent to the server, taken from the
 * model or from the picker, and a successful save or delete sets result 10 and finishes.
 */
package com.yd.dscx.activity.headmaster.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.SalesModel;
import com.yd.dscx.model.TeacherPositionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * des:添加销售
 */
public class AddSalesActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_xingbie)
    TextView tvXingbie;
    @BindView(R.id.et_sjh)
    EditText etSjh;
    @BindView(R.id.et_zh)
    EditText etZh;
    List<TeacherPositionModel> teacherPositionModels = new ArrayList<>();
    List<String> positionNames = new ArrayList<>();
    /**
     * Picker entries. showSexList maps index 0 ("男") to sex code "1" and index 1 ("女") to "0", so
     * this order must match that mapping.
     */
    List<String> sexs = new ArrayList<>();
    /**
     * In add mode this stays empty until the picker is used, so saving without a choice sends an
     * empty sex code.
     */
    private String sex = "";
    /**
     * When empty, the record is new. The success message in addSales and the target of delSales
     * both depend on this value.
     */
    String id = "";
    private SalesModel salesModel;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_sales;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        sexs.add("男");
        sexs.add("女");

        // Null when the screen is opened for adding, because newInstance passes the model through
        // as given.
        salesModel = getIntent().getParcelableExtra("salesModel");
        if (salesModel == null) {
            id = "";
            tvTitle.setText("添加销售");
        } else {
            tvTitle.setText("编辑销售");
            id = salesModel.getId()+"";
            etName.setText(salesModel.getUsername());
            sex  = salesModel.getSex();
            etSjh.setText(salesModel.getMobile());
            etZh.setText(salesModel.getAccount());
            // Code "0" shows "女" and any other code shows "男", which mirrors the mapping that
            // showSexList writes back.
            if (salesModel.getSex().equals("0")) {
                tvXingbie.setText("女");
            }else {
                tvXingbie.setText("男");
            }

            // The right icon is made visible only here, in edit mode, where id has been set from
            // the model.
            ivRight.setImageResource(R.mipmap.del_information);
            ivRight.setVisibility(View.VISIBLE);
        }

    }
    void addSales() {
        // Both callbacks hide the overlay. On failure the screen only hides it and stays open,
        // with the user's input kept.
        showBlackLoading();
        APIManager.getInstance().addSales(AddSalesActivity.this, id, etName.getText().toString(),sex, etSjh.getText().toString(), etZh.getText()
                .toString(), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                hideProgressDialog();
                if (id.equals("")) {
                    MyToast.showToast(context, "添加销售成功");
                }else {
                    MyToast.showToast(context, "修改成功");
                }
                // Result code 10 tells the caller, which started this screen with request code 10,
                // that a save succeeded before the screen closes.
                setResult(10);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject errorCode) {
                hideProgressDialog();
            }

        });
    }
    void delSales() {
        showBlackLoading();
        // Deletes by the id set in edit mode. On success it reports back with the same result code
        // as a save.
        APIManager.getInstance().delSales(AddSalesActivity.this,id, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                hideProgressDialog();
                MyToast.showToast(context, "删除销售成功");
                setResult(10);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject errorCode) {
                hideProgressDialog();
            }

        });
    }
    @Override
    protected void initEvent() {

    }
    void showSexList() {
        // The listener turns the selected row into a server code and then shows its label. For
        // example, picking "女" at index 1 sets sex to "0" and the text to "女".
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                if (options1 == 0){
                    sex="1";
                }else {
                    sex="0";
                }
                tvXingbie.setText(sexs.get(options1));
            }
        }).setSubCalSize(15)//确定和取消文字大小
                .setTitleText("请选择性别")//标题文字
                .setContentTextSize(18)//滚轮文字大小
                .setTextColorCenter(Color.parseColor("#FFF36A1E"))//设置选中项文字颜色
                .setCancelColor(Color.parseColor("#FF666666"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#FFF36A1E"))//设置确定颜色
                .build();

        pvOptions.setPicker(sexs);//一级选择器
        pvOptions.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Pass null to add a new sales account, or an existing model to edit or delete it. After a
     * save or delete, the caller gets result 10 for request code 10.
     */
    public static void newInstance(Activity from, SalesModel salesModel) {
        Intent intent = new Intent(from, AddSalesActivity.class);
        intent.putExtra("salesModel", salesModel);

        from.startActivityForResult(intent, 10);

    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.iv_right,
            R.id.tv_xingbie})
    public void onViewClicked(View view) {
        // Dispatches the four clicks wired in the binding class. iv_right deletes, and tv_save
        // adds or updates depending on whether id is empty.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                delSales();

                break;
            case R.id.tv_save:
                addSales();
                break;
            case R.id.tv_xingbie:
                showSexList();
                break;
        }
    }
}
