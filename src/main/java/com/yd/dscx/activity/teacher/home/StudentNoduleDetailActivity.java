/*
 * Loads one student's daily summary by id, lets the user edit two text fields and pick one of four
 * attention faces, and posts the result back. initView reads the "id" extra that newInstance puts
 * in the Intent and calls getTodySummary. Its success callback stores the reply in detailsModel
 * and calls setDetails, which fills the views and then calls initAdapter for the two lists. Face
 * clicks in onViewClicked overwrite attentionScore, and the submit click sends detailsModel, id,
 * both text fields and the score through setTodySummary. The two header clicks collapse or expand
 * their own list, each tracked by its own flag.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.adapter.TodayHabitAdapter;
import com.yd.dscx.adapter.TodayWorkAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.TodySummaryDetailsModel;

import org.json.JSONObject;

public class StudentNoduleDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.et_zy_lcontent)
    EditText etZyLcontent;
    @BindView(R.id.tv_click_zyfd)
    TextView tvClickZyfd;
    @BindView(R.id.rv_zy)
    RecyclerView rvZy;
    /**
     * Both lists start expanded to match these true values. Each flag flips on its header click
     * and decides which arrow drawable that header shows next.
     */
    boolean isOpenXgyc = true, isOpenZyfd = true;
    /**
     * Read once from the Intent in initView and reused unchanged by both the load request and the
     * submit request.
     */
    private String id;
    /**
     * Stays null until the load request succeeds, and setDetails, initAdapter and the submit
     * request all read it.
     */
    private TodySummaryDetailsModel detailsModel;
    /**
     * 专注状态（0=优秀；1=良好；2=一般；3=很差）
     **/
    private int attentionScore = -1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_student_nodule;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("成长日志详情");
        // The id must be read before getTodySummary runs, because the request takes it from this
        // field.
        id = getIntent().getStringExtra("id");
        getTodySummary();
    }

    /**
     * Shows the loading overlay before the request. On success it hides the overlay, stores the
     * model and fills the screen. On failure it only hides the overlay, so detailsModel stays null
     * and the views keep their layout contents.
     */
    void getTodySummary() {
        showBlackLoading();
        APIManager.getInstance().getTodySummary(this, id, new APIManager.APIManagerInterface.common_object<TodySummaryDetailsModel>() {
            @Override
            public void Success(Context context, TodySummaryDetailsModel data) {
                hideProgressDialog();
                detailsModel = data;
                setDetails();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Sends the current text of both EditTexts, not the loaded values, so any edits the user made
     * are what gets saved.
     */
    void setTodySummary() {
        showBlackLoading();
        // The score is turned into a decimal string by concatenation, so 2 is sent as "2" and an
        // untouched -1 as "-1".
        APIManager.getInstance().setTodySummary(this, detailsModel, id, etXgContent.getText().toString(), etZyLcontent.getText().toString(), "" + attentionScore, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object data) {
                hideProgressDialog();
                MyToast.showToast(context, "提交成功");
                // Closing only happens on success. On failure the overlay is hidden and the screen
                // stays open with the user's edits intact, so submit can be pressed again.
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
            }
        });
    }

    void setDetails() {
        // The date line is built from getToday() followed by a fixed suffix.
        tvRiqi.setText(detailsModel.getToday() + "小结");
        // Puts the sign-in and sign-out times on two lines, split by the newline.
        tvQd.setText("到校时间：" + detailsModel.getSign_in() + "\n" + "签退时间：" + detailsModel.getSign_out());
        etXgContent.setText(detailsModel.getHabit_performance());
        etZyLcontent.setText(detailsModel.getAttention_performance());
        // Copied before the face switch below so that submitting without touching a face resends
        // the loaded score.
        attentionScore = detailsModel.getAttention_score();
        // An empty habit list hides the whole section container, including its header, rather than
        // showing an empty RecyclerView.
        if (detailsModel.getHabit_list().size() == 0)
            llXgyc.setVisibility(View.GONE);
        else
            llXgyc.setVisibility(View.VISIBLE);
        // Only the image for the loaded score is replaced with its coloured version, and the other
        // three keep the images set by the layout. Any value outside 0 to 3 changes no image.
        switch (detailsModel.getAttention_score()) {
            case 0:
                iv1.setImageResource(R.mipmap.thumb);
                break;
            case 1:
                iv2.setImageResource(R.mipmap.smilingface);
                break;
            case 2:
                iv3.setImageResource(R.mipmap.smile);
                break;
            case 3:
                iv4.setImageResource(R.mipmap.cryingface);
                break;
        }
        // Runs last because both adapters read their lists from detailsModel, which is set by this
        // point.
        initAdapter();
    }

    /**
     * Builds a new adapter for each list from the model: habit rows go into rvQgyc and subject
     * rows go into rvZy, each stacked vertically.
     */
    void initAdapter() {
        TodayHabitAdapter habitAdapter = new TodayHabitAdapter(this, detailsModel.getHabit_list(), R.layout.item_today_habit);
        rvQgyc.setLayoutManager(new LinearLayoutManager(this));
        rvQgyc.setAdapter(habitAdapter);
        TodayWorkAdapter workAdapter = new TodayWorkAdapter(this, detailsModel.getSubject(), R.layout.item_today_work);
        rvZy.setLayoutManager(new LinearLayoutManager(this));
        rvZy.setAdapter(workAdapter);
    }

    /**
     * Starts this screen with the summary id stored under the "id" key that initView reads.
     */
    public static void newInstance(Activity activity, String id) {
        Intent intent = new Intent(activity, StudentNoduleDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * One handler serves every bound click and branches on the view id. The eight ids here must
     * match the listeners set up in the binding class.
     */
    @OnClick({R.id.tv_click_xgyc, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.tv_click_zyfd, R.id.iv_back, R.id.tv_click_tj})
    public void onViewClicked(View view) {
        Drawable drawable, arrowDrawable;
        switch (view.getId()) {
            case R.id.tv_click_xgyc:
                drawable = getResources().getDrawable(R.mipmap.habitformation);
                // setCompoundDrawables draws each drawable at its own bounds, so each one is sized
                // to its minimum width and height before it is attached.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Example: the first click sees true, hides the list, stores false and picks the
                // learningbully_drop arrow; the next click reverses all three.
                if (isOpenXgyc) {
                    rvQgyc.setVisibility(View.GONE);
                    isOpenXgyc = false;
                    arrowDrawable = getResources().getDrawable(R.mipmap.learningbully_drop);
                } else {
                    rvQgyc.setVisibility(View.VISIBLE);
                    isOpenXgyc = true;
                    arrowDrawable = getResources().getDrawable(R.mipmap.learningbully_dropdown);
                }
                arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                // Sets the section icon on the left and the state arrow on the right, clearing the
                // top and bottom drawables.
                tvClickXgyc.setCompoundDrawables(drawable, null, arrowDrawable, null);
                break;
            case R.id.iv_1:
                // Each face click records its score, from 0 to 3 across iv_1 to iv_4, shows that
                // face in colour and switches the other three to their gray images. Exactly one
                // face appears selected after any click.
                attentionScore = 0;
                iv1.setImageResource(R.mipmap.thumb);
                iv2.setImageResource(R.mipmap.smilingface_gray);
                iv3.setImageResource(R.mipmap.smile_gray);
                iv4.setImageResource(R.mipmap.cryingface_gray);
                break;
            case R.id.iv_2:
                attentionScore = 1;
                iv1.setImageResource(R.mipmap.thumb_gray);
                iv2.setImageResource(R.mipmap.smilingface);
                iv3.setImageResource(R.mipmap.smile_gray);
                iv4.setImageResource(R.mipmap.cryingface_gray);
                break;
            case R.id.iv_3:
                attentionScore = 2;
                iv1.setImageResource(R.mipmap.thumb_gray);
                iv2.setImageResource(R.mipmap.smilingface_gray);
                iv3.setImageResource(R.mipmap.smile);
                iv4.setImageResource(R.mipmap.cryingface_gray);
                break;
            case R.id.iv_4:
                attentionScore = 3;
                iv1.setImageResource(R.mipmap.thumb_gray);
                iv2.setImageResource(R.mipmap.smilingface_gray);
                iv3.setImageResource(R.mipmap.smile_gray);
                iv4.setImageResource(R.mipmap.cryingface);
                break;
            case R.id.tv_click_zyfd:
                // Same collapse and expand logic as the habit header, applied to the work list
                // with its own flag and icon.
                drawable = getResources().getDrawable(R.mipmap.homeworkguidance);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (isOpenZyfd) {
                    rvZy.setVisibility(View.GONE);
                    isOpenZyfd = false;
                    arrowDrawable = getResources().getDrawable(R.mipmap.learningbully_drop);
                } else {
                    rvZy.setVisibility(View.VISIBLE);
                    isOpenZyfd = true;
                    arrowDrawable = getResources().getDrawable(R.mipmap.learningbully_dropdown);
                }
                arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                tvClickZyfd.setCompoundDrawables(drawable, null, arrowDrawable, null);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_click_tj:
                // Submits straight away. Nothing here checks whether the summary finished loading
                // first.
                setTodySummary();
                break;
        }
    }
}
