/*
 * Shows the customer's student record as the first step of the signing flow, and decides whether
 * the flow may move on. initView reads the StudentModel that newInstance stored in the arguments
 * under "customerDetailModel". It then fills in the avatar, the name with a sex icon, the school
 * line and the parent block. The next button checks the "type" preference and the hosting
 * CustomerSigningActivity's schoolId. It then either calls toNextPage(0) or opens
 * AttendSchoolActivity.
 */
package com.yd.dscx.fragment.sales.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseLazyFragment;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.activity.sales.home.AttendSchoolActivity;
import com.yd.dscx.activity.sales.home.CustomerSigningActivity;
import com.yd.dscx.model.StudentModel;

public class SignFirstStepFragment extends BaseLazyFragment {
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_jzinfo)
    TextView tvJzinfo;
    /**
     * Filled in initView from the bundle that newInstance writes; every later read in this class
     * goes through this field.
     */
    private StudentModel customerDetailModel;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_first_step;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        customerDetailModel = getArguments().getParcelable("customerDetailModel");
        // A sex value of 1 picks the boy icon; any other value, including 0, picks the girl icon.
        Drawable drawable = getResources().getDrawable(customerDetailModel.getSex() == 1 ? R.mipmap.boy : R.mipmap.girl);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its own minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvName.setCompoundDrawables(null, null, drawable, null);
        // The avatar value is a path appended to Global.HeaderHOST, and the joined string is
        // handed to ImageUtils to load into the circular view.
        ImageUtils.setHeaderImage(getContext(), civHeader, Global.HeaderHOST + customerDetailModel.getAvatar());
        tvName.setText(customerDetailModel.getUsername());
        tvInfo.setText("就读学校：" + customerDetailModel.getAttend_school());
        // The address is the province, city, district and street joined with no separator between
        // them.
        tvJzinfo.setText("姓名：" + customerDetailModel.getParent_name() + "\n家长身份：" + customerDetailModel.getRole()
                + "\n联系方式：" + customerDetailModel.getMobile() + "\n家庭住址：" + customerDetailModel.getProvince()
                + customerDetailModel.getCity() + customerDetailModel.getDistrict() + customerDetailModel.getAddress());


    }

    /**
     * Stores the model under "customerDetailModel", the same key initView reads back, so the model
     * travels with the fragment's arguments.
     */
    public static SignFirstStepFragment newInstance(StudentModel model) {
        SignFirstStepFragment fragment = new SignFirstStepFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("customerDetailModel", model);
        fragment.setArguments(bundle);
        return fragment;

    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // Type values "1", "5" and "2" advance straight away. Any other value, including an unset
        // one, first needs a schoolId on the activity. The cast throws ClassCastException if the
        // host is not CustomerSigningActivity.
        if ("1".equals(PrefsUtil.getString(getActivity(), "type")) || "5".equals(PrefsUtil.getString(getActivity(), "type")) || "2".equals(PrefsUtil.getString(getActivity(), "type")))
            ((CustomerSigningActivity) getActivity()).toNextPage(0);
        else {
            // With no school chosen yet, AttendSchoolActivity opens and the page stays where it
            // is.
            if (TextUtils.isEmpty(((CustomerSigningActivity) getActivity()).schoolId))
                startActivity(new Intent(getActivity(), AttendSchoolActivity.class));
            else
                ((CustomerSigningActivity) getActivity()).toNextPage(0);
        }
    }
}
