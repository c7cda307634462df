/*
 * Screen that adds a campus, or shows and edits an existing one, with a three-level province, city
 * and district picker. initView reads an optional SchoolModel, fills the form in edit mode and
 * posts MSG_LOAD_DATA. That message makes the Handler start one background thread, which parses
 * the province.json asset into parallel lists of beans and names. When parsing ends,
 * MSG_LOAD_SUCCESS sets isLoaded, and only after that does tapping the region field open the
 * picker. province, city and district are shared by the model, the picker and addSchool, which
 * sends them with id; an empty id means a new campus.
 */
package com.yd.dscx.activity.headmaster.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.yd.common.utils.GetJsonDataUtil;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.AddressBean;
import com.yd.dscx.model.SchoolModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * des:添加校区
 */
public class AddSchoolActivity extends BaseActivity {
    /**
     * Message codes posted to mHandler.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_szdq)
    TextView tvSzdq;
    @BindView(R.id.et_xxdz)
    EditText etXxdz;
    /**
     * When empty, the save creates a campus. Otherwise it holds the model's id, and addSchool
     * updates that record.
     */
    String id = "";
    private SchoolModel schoolModel;
    /**
     * Set on the first MSG_LOAD_DATA and checked before creating another thread, so the asset is
     * parsed only once.
     */
    private Thread thread;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_school;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        schoolModel = getIntent().getParcelableExtra("schoolModel");
        // Parsing starts in both modes. In edit mode the stored region is shown at once, without
        // waiting for the picker data.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        if (schoolModel == null) {
            id = "";
            tvTitle.setText("添加校区");
        } else {

            tvTitle.setText("校区详情");
            // Seeds the region from the model, so saving without reopening the picker sends the
            // stored values unchanged.
            province = schoolModel.getProvince();
            city = schoolModel.getCity();
            district = schoolModel.getDistrict();
            id = schoolModel.getId()+"";
            etName.setText(schoolModel.getSchool_name());
            // The names are joined with no separator. For example, province "A", city "B" and
            // district "C" display as "ABC".
            tvSzdq.setText(province + city + district);
            etXxdz.setText(schoolModel.getAddress());
        }


    }

    void addSchool() {
        showBlackLoading();
        // In add mode, province, city and district keep their default null until a picker
        // selection sets them.
        APIManager.getInstance().addSchool(AddSchoolActivity.this, id, etName.getText().toString(), province, city, district, etXxdz.getText().toString(), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object object) {
                hideProgressDialog();

                if (id.equals("")) {
                    MyToast.showToast(context, "添加校区成功");
                }else {
                    MyToast.showToast(context, "修改成功");
                }
                // Result code 10 reports a successful save to the caller that used request code
                // 10.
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


    /**
     * These level lists run in parallel: options2Items.get(i) holds the cities of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the districts of city j. The
     * Name lists mirror the same nesting with display strings for the picker.
     */
    private List<AddressBean> options1Items = new ArrayList<>();
    private List<ArrayList<AddressBean.CityListBean>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>>> options3Items = new ArrayList<>();
    private List<String> options1ItemsName = new ArrayList<>();
    private List<List<String>> options2ItemsName = new ArrayList<>();
    private List<List<List<String>>> options3ItemsName = new ArrayList<>();
    /**
     * Set only by MSG_LOAD_SUCCESS, after initJsonData has filled every list. Until then, region
     * taps do nothing.
     */
    private boolean isLoaded = false;
    private String addressId = "";
    private String province;
    private String city;
    private String district;
    /**
     * Created with the default constructor on the thread that builds the activity. The load flag
     * and the picker are therefore handled on that thread, while parsing runs elsewhere.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();

                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };

    /**
     * Runs on the background thread. It appends to the six lists, then posts MSG_LOAD_SUCCESS so
     * the handler thread learns the data is complete.
     */
    private void initJsonData() {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();

        String jsonData = getJsonDataUtil.getJson(this, "province.json");//获取assets目录下的json文件数据
        List<AddressBean> jsonBean = com.alibaba.fastjson.JSONObject.parseArray(jsonData, AddressBean.class);//转成实体

        options1Items = jsonBean;
        // For each province i, builds its city list and, inside it, one district list per city j,
        // so index i refers to the same province at every level. For example, the second city of
        // the first province sits at options2Items.get(0).get(1).
        for (int i = 0; i < jsonBean.size(); i++) {
            options1ItemsName.add(jsonBean.get(i).getName());
            ArrayList<AddressBean.CityListBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AddressBean.CityListBean.AreaListBean>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            ArrayList<String> cityName = new ArrayList<>();
            ArrayList<List<String>> provinceAreaName = new ArrayList<>();
            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                ArrayList<AddressBean.CityListBean.AreaListBean> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                ArrayList<String> areaName = new ArrayList<>();
                cityList.add(jsonBean.get(i).getCityList().get(j));//添加城市
                cityName.add(jsonBean.get(i).getCityList().get(j).getName());
                for (int k = 0; k < jsonBean.get(i).getCityList().get(j).getAreaList().size(); k++) {//该城市对应地区所有数据
                    cityAreaList.add(jsonBean.get(i).getCityList().get(j).getAreaList().get(k));//添加该城市所有地区数据
                    areaName.add(jsonBean.get(i).getCityList().get(j).getAreaList().get(k).getName());
                }
                provinceAreaList.add(cityAreaList);//添加该省所有地区数据
                provinceAreaName.add(areaName);
            }


            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            options2ItemsName.add(cityName);

            /**
             * 添加地区数据
             */
            options3Items.add(provinceAreaList);
            options3ItemsName.add(provinceAreaName);
        }
        // Sent only after the loop has filled all lists, so isLoaded never turns true over partial
        // data.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    private void showPickerView() {// 弹出选择器


        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // The three positions index the parallel lists directly. options1 picks the province,
            // option2 a city within it, and options3 a district within that city.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getName();
                city = options2Items.get(options1).get(option2).getName();
                district = options3Items.get(options1).get(option2).get(options3).getName();
                tvSzdq.setText(province + city + district);
            }
        }).setSubCalSize(15)//确定和取消文字大小
                .setTitleText("请选择地区")//标题文字
                .setContentTextSize(18)//滚轮文字大小
                .setTextColorCenter(Color.parseColor("#FFF36A1E"))//设置选中项文字颜色
                .setCancelColor(Color.parseColor("#FF666666"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#FFF36A1E"))//设置确定颜色
                .build();

        // The name lists must keep the same nesting as the bean lists, so the positions the picker
        // returns line up with the beans read in onOptionsSelect.
        pvOptions.setPicker(options1ItemsName, options2ItemsName, options3ItemsName);//三级选择器
        pvOptions.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Pass null to add a campus, or an existing model to show and edit it. Result 10 comes back
     * for request code 10 after a successful save.
     */
    public static void newInstance(Activity from, SchoolModel schoolModel) {
        Intent intent = new Intent(from, AddSchoolActivity.class);
        intent.putExtra("schoolModel", schoolModel);

        from.startActivityForResult(intent, 10);

    }

    @OnClick({R.id.iv_back, R.id.tv_save,
            R.id.tv_szdq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                addSchool();
                break;
            case R.id.tv_szdq:
                // A tap before parsing finishes is ignored rather than opening a picker over lists
                // that are still being filled.
                if (isLoaded) {
                    showPickerView();
                }
                break;
        }
    }
}
