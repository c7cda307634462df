/*
 * Inflates a detail layout with six bound text views, sets only the title here, and closes when
 * the back view is clicked.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;

public class ScoreStatisticsDetailActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_mc)
  TextView tvMc;
  @BindView(R.id.tv_yw)
  TextView tvYw;
  @BindView(R.id.tv_shuxue)
  TextView tvShuxue;
  @BindView(R.id.tv_sx)
  TextView tvSx;
  @BindView(R.id.tv_bz)
  TextView tvBz;

  @Override
  protected int getContentLayout() {
    return R.layout.activity_score_statistics_detail;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    tvTitle.setText("统计详情");
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void initEvent() {

  }

  /**
   * Puts the given id under the "id" extra and starts this screen from the supplied activity.
   */
  public static void newInstance(Activity activity, String id) {
    Intent intent = new Intent(activity, ScoreStatisticsDetailActivity.class);
    intent.putExtra("id", id);
    activity.startActivity(intent);
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }


}
