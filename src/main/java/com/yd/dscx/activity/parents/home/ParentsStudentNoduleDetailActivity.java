/*
 * Shows one day's summary for a student, fetched by the id passed in the launching intent, and
 * lets the user edit it and submit it again. initView reads the id, builds the two list adapters,
 * starts the fetch and installs the listeners. The fetch's success handler stores the model, and
 * setDetails copies it into the views and into the fields ratingNew, zyratingNew and isShow. User
 * input then changes those fields and the adapters' lists, and commit sends them together with the
 * text boxes and the stored model's id and sign times. Submitting needs a loaded model, so after a
 * failed fetch commit only shows an error toast.
 */
package com.yd.dscx.activity.parents.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.google.gson.Gson;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.TodayHabitAdapter;
import com.yd.dscx.adapter.TodayWorkAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.MrxjBeanEvent;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.model.TodySummaryDetailsModel;
import com.yd.dscx.utils.ratingbar.BaseRatingBar;
import com.yd.dscx.utils.ratingbar.RotationRatingBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ParentsStudentNoduleDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read from the "id" intent extra that newInstance sets. It is used to fetch the summary and
     * is also passed to the submit call as its own argument.
     */
    private String id;
    @BindView(R.id.tv_riqi)
    TextView tvRiqi;
    @BindView(R.id.tv_qd)
    TextView tvQd;
    @BindView(R.id.tv_click_xgyc)
    TextView tvClickXgyc;
    @BindView(R.id.rv_qgyc)
    RecyclerView rvQgyc;
    @BindView(R.id.ll_xgyc)
    LinearLayout llXgyc;
    @BindView(R.id.et_xg_content)
    EditText etXgContent;
    @BindView(R.id.et_zy_lcontent)
    EditText etZyLcontent;
    @BindView(R.id.tv_click_zyfd)
    TextView tvClickZyfd;
    @BindView(R.id.rv_zy)
    RecyclerView rvZy;
    @BindView(R.id.scaleRatingBar)
    RotationRatingBar scaleRatingBar;
    @BindView(R.id.zyscaleRatingBar)
    RotationRatingBar zyscaleRatingBar;
    @BindView(R.id.rb_group)
    RadioGroup rb_group;

    /**
     * Track whether each list is expanded. Both lists start visible, so the first tap on a header
     * collapses its list.
     */
    boolean isOpenXgyc = true;
    boolean isOpenZyfd = true;
    private TodayHabitAdapter habitAdapter;
    private TodayWorkAdapter workAdapter;
    private TodySummaryDetailsModel detailsModel;

    /**
     * Scores sent on commit. setDetails seeds them from the model, and the rating bar listeners
     * then overwrite them with whole-star values.
     */
    int ratingNew = 0;
    int zyratingNew = 0;
    /**
     * Flag sent on commit. It is set from the model's is_show value and then follows the radio
     * group.
     */
    private boolean isShow = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_parent_student_nodule;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("成长日志详情");
        id = getIntent().getStringExtra("id");
        initAdapter();
        getTodySummary();

        scaleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float ratingCount, boolean fromUser) {
                // Stores the bar's value rounded to the nearest whole number, e.g. 3.5 becomes 4
                // and 2.4 becomes 2; the float itself is not kept.
                ratingNew = Math.round(ratingCount);
            }
        });
        zyscaleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float ratingCount, boolean fromUser) {
                zyratingNew = Math.round(ratingCount);
            }
        });
        rb_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_nan sets the flag and rb_nv clears it; any other id leaves the flag as it
                // was.
                switch (checkedId) {
                    case R.id.rb_nan:
                        isShow = true;
                        break;
                    case R.id.rb_nv:
                        isShow = false;
                        break;
                }
            }
        });
    }

    /**
     * Shows the loading overlay and requests the summary for id. Only a success sets detailsModel
     * and fills the views; a failure just hides the overlay and leaves detailsModel null.
     */
    void getTodySummary() {
        showBlackLoading();
        APIManager.getInstance().getSummaryInfoByStId(this, id, new APIManager.APIManagerInterface.common_object<TodySummaryDetailsModel>() {
            @Override
            public void Success(Context context, TodySummaryDetailsModel model) {
                hideProgressDialog();
                detailsModel = model;
                setDetails();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Needs detailsModel to be set, and calls size() on both its subject list and its habit list,
     * so the model must supply both. An empty subject list hides only the homework header, while
     * an empty habit list hides the whole habit block.
     */
    void setDetails() {
        tvRiqi.setText(detailsModel.getToday() + "小结");
        tvQd.setText("到校时间：" + detailsModel.getSign_in() + "\n" +
                "签退时间：" + detailsModel.getSign_out());
        etXgContent.setText(detailsModel.getHabit_performance());
        etZyLcontent.setText(detailsModel.getAttention_performance());
        if (detailsModel.getSubject().size() == 0) {
            tvClickZyfd.setVisibility(View.GONE);
        } else {
            tvClickZyfd.setVisibility(View.VISIBLE);
        }
        if (detailsModel.getHabit_list().size() == 0) {
            llXgyc.setVisibility(View.GONE);
        } else {
            llXgyc.setVisibility(View.VISIBLE);
        }
        habitAdapter.setDatas(detailsModel.getHabit_list());
        workAdapter.setDatas(detailsModel.getSubject());
        // The model's scores replace whatever the bars held. A bar whose score is already above
        // zero has setClickable(false) called on it; a score of 0 leaves the bar as it was.
        ratingNew = detailsModel.getAttention_score();
        zyratingNew = detailsModel.getHomework_score();
        scaleRatingBar.setRating(ratingNew);
        zyscaleRatingBar.setRating(zyratingNew);
        if (ratingNew > 0) {
            scaleRatingBar.setClickable(false);
        }
        if (zyratingNew > 0) {
            zyscaleRatingBar.setClickable(false);
        }
        // Only the exact string "0" clears the flag and checks rb_nv; "1", any other text or null
        // sets the flag and checks rb_nan. Checking a button can also fire the group listener,
        // which sets the same value.
        if ("0".equals(detailsModel.getIs_show())) {
            isShow = false;
            rb_group.check(R.id.rb_nv);
        } else {
            isShow = true;
            rb_group.check(R.id.rb_nan);
        }
    }

    /**
     * Both adapters start with empty lists. setDetails later replaces their data, and commit reads
     * it back with getDatas.
     */
    void initAdapter() {
        habitAdapter = new TodayHabitAdapter(this, new ArrayList<>(), R.layout.item_today_habit);
        rvQgyc.setLayoutManager(new LinearLayoutManager(this));
        rvQgyc.setAdapter(habitAdapter);

        workAdapter = new TodayWorkAdapter(this, new ArrayList<>(), R.layout.item_parents_today_work);
        rvZy.setLayoutManager(new LinearLayoutManager(this));
        rvZy.setAdapter(workAdapter);
    }


    /**
     * Launches this screen for the given summary id. The extra key must match the one initView
     * reads.
     */
    public static void newInstance(Activity activity, String id) {
        Intent intent = new Intent(activity, ParentsStudentNoduleDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * All four ids must be listed here and in the binding class, which routes their clicks to this
     * method.
     */
    @OnClick({R.id.iv_back, R.id.tv_click_xgyc, R.id.tv_click_zyfd, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_click_xgyc:
                // setCompoundDrawables draws each drawable within its bounds, so the icon and the
                // arrow both get bounds equal to their minimum size before they are attached.
                Drawable habitIcon = getResources().getDrawable(R.mipmap.habitformation);
                habitIcon.setBounds(0, 0, habitIcon.getMinimumWidth(), habitIcon.getMinimumHeight());
                Drawable habitArrow;
                // Collapsing hides only the list, not the habit block around it. The arrow
                // resource is swapped to match the new state.
                if (isOpenXgyc) {
                    rvQgyc.setVisibility(View.GONE);
                    isOpenXgyc = false;
                    habitArrow = getResources().getDrawable(R.mipmap.learningbully_drop);
                } else {
                    rvQgyc.setVisibility(View.VISIBLE);
                    isOpenXgyc = true;
                    habitArrow = getResources().getDrawable(R.mipmap.learningbully_dropdown);
                }
                habitArrow.setBounds(0, 0, habitArrow.getMinimumWidth(), habitArrow.getMinimumHeight());
                tvClickXgyc.setCompoundDrawables(habitIcon, null, habitArrow, null);
                break;
            case R.id.tv_click_zyfd:
                Drawable workIcon = getResources().getDrawable(R.mipmap.homeworkguidance);
                workIcon.setBounds(0, 0, workIcon.getMinimumWidth(), workIcon.getMinimumHeight());
                Drawable workArrow;
                // Same toggle as the habit header, applied to the homework list and its header.
                if (isOpenZyfd) {
                    rvZy.setVisibility(View.GONE);
                    isOpenZyfd = false;
                    workArrow = getResources().getDrawable(R.mipmap.learningbully_drop);
                } else {
                    rvZy.setVisibility(View.VISIBLE);
                    isOpenZyfd = true;
                    workArrow = getResources().getDrawable(R.mipmap.learningbully_dropdown);
                }
                workArrow.setBounds(0, 0, workArrow.getMinimumWidth(), workArrow.getMinimumHeight());
                tvClickZyfd.setCompoundDrawables(workIcon, null, workArrow, null);
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    /**
     * Sends the adapters' current lists, the model's id as a string, the intent id, the model's
     * sign-in and sign-out times, both trimmed text boxes, the two scores as strings and the show
     * flag; e.g. a ratingNew of 4 is sent as "4".
     */
    private void commit() {
        // detailsModel stays null until a fetch succeeds, so this guard stops a submit after a
        // failed or unfinished load.
        if (detailsModel == null) {
            ToastUtil.getInstance()._short(this, "数据异常");
            return;
        }
        showBlackLoading();
        APIManager.getInstance().TeacherSetToDaySummary(this,
                habitAdapter.getDatas(),
                workAdapter.getDatas(),
                detailsModel.getId() + "",
                id,
                detailsModel.getSign_in(),
                detailsModel.getSign_out(),
                etXgContent.getText().toString().trim(),
                etZyLcontent.getText().toString().trim(),
                ratingNew + "", isShow, zyratingNew + "",
                new APIManager.APIManagerInterface.common_object<String>() {
                    @Override
                    public void Success(Context context, String response) {
                        hideProgressDialog();
                        try {
                            // The success body is parsed as a RequestBean to get its message. If
                            // parsing throws, the exception is printed and the event and finish
                            // are skipped, so the screen stays open.
                            RequestBean requestBean = new Gson().fromJson(response, RequestBean.class);
                            ToastUtil.getInstance()._short(ParentsStudentNoduleDetailActivity.this, requestBean.getMsg());
                            // Tells other subscribers that a summary changed, before this screen
                            // closes.
                            EventBus.getDefault().post(new MrxjBeanEvent());
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        hideProgressDialog();
                        try {
                            // Shows the message from the error JSON; the screen stays open so the
                            // user can submit again.
                            RequestBean requestBean = new Gson().fromJson(jsonObject.toString(), RequestBean.class);
                            ToastUtil.getInstance()._short(ParentsStudentNoduleDetailActivity.this, requestBean.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
