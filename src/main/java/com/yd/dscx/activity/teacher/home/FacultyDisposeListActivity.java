package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.DeviceUtil;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.AddActionBean;
import com.yd.dscx.bean.FacuiltyDisposeListBean;
import com.yd.dscx.model.FacultyModel;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Lists the communication records for the intent's "id" extra. It reloads on an AddActionBean
 * event and on a matching activity result.
 */
public class FacultyDisposeListActivity extends BaseActivity {

  FacultyNewAdapter mAdapter;
  private RecyclerView rv_list;


  protected void initAdapter() {
    // Registered here and unregistered in onDestroy. EventBus throws if the same subscriber
    // registers twice, so this must run once per instance.
    EventBus.getDefault().register(this);
    mAdapter = new FacultyNewAdapter(this, new ArrayList<>(), R.layout.item_faculty);
    rv_list.setLayoutManager(new LinearLayoutManager(this));
    rv_list.setAdapter(mAdapter);

    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
        // i indexes the adapter's current data, which is the list last passed to setDatas.
        FacultyDetailsActivity
            .newInstance((Activity) FacultyDisposeListActivity.this, mAdapter.getDatas().get(i).getId() + "");
      }

      @Override
      public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
        return false;
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a result whose request code and result code are both 10 triggers a reload.
    if (requestCode == 10 && resultCode == 10) {
      getData();
    }
  }

  public static void newInstance(Activity context, String id) {
    Intent intent = new Intent(context, FacultyDisposeListActivity.class);
    intent.putExtra("id", id);
    context.startActivity(intent);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected int getContentLayout() {
    return R.layout.faculty_dispose_list_activity_layout;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Order matters: initV_ finds rv_list, initAdapter needs rv_list, and getData's success
    // callback needs mAdapter.
    initV_();
    initAdapter();
    getData();
  }

  @Override
  protected void initEvent() {

  }

  private void initV_() {
    ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    ((TextView) findViewById(R.id.tv_right)).setVisibility(View.GONE);
    ((TextView) findViewById(R.id.tv_title)).setText("家校沟通");
    rv_list = findViewById(R.id.rv_list);
    findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * MAIN mode makes getData, which shows a dialog, run on the UI thread whichever thread posted
   * the event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMoonEvent(AddActionBean event) {
    getData();
  }

  private void getData(){
    showBlackLoading();
    // The "id" extra is read again on every call rather than cached.
    APIManager.getInstance().getUntreatedList(FacultyDisposeListActivity.this,getIntent().getStringExtra("id"),new APIManager.APIManagerInterface.common_object<String>() {
      @Override
      public void Success(Context context, String object) {
        hideProgressDialog();
        // The whole response body is parsed and the rows come from its data field. On failure the
        // previous rows stay shown.
        FacuiltyDisposeListBean facuiltyDisposeListBean=new Gson().fromJson(object,FacuiltyDisposeListBean.class);
        mAdapter.setDatas(facuiltyDisposeListBean.getData());
      }

      @Override
      public void Failure(Context context, JSONObject object) {
        hideProgressDialog();
      }
    });
  }


  public class FacultyNewAdapter extends CommonAdapter<FacuiltyDisposeListBean.DataBean> {

    public FacultyNewAdapter(Context context, List<FacuiltyDisposeListBean.DataBean> datas, int layoutId) {
      super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, FacuiltyDisposeListBean.DataBean dataBean) {
      LinearLayout ll_teacher = viewHolder.getView(R.id.ll_teacher);
      RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) ll_teacher.getLayoutParams();
      // Only the first row gets a 12dp top margin. Other rows are reset to 0 because a recycled
      // holder keeps the margin from its last bind.
      if (viewHolder.getLayoutPosition() == 0) {
        lp.topMargin = DeviceUtil.dip2px(mContext, 12);
      } else {
        lp.topMargin = 0;
      }

      // Status 1 shows as handled and any other value as unhandled. Handled rows hide rl_cl;
      // unhandled ones show it when there is no source name and hide it otherwise.
      if (dataBean.getStatus() == 1) {
        viewHolder.setText(R.id.tv_status, "已处理");
        viewHolder.setVisible(R.id.rl_cl, false);
      } else {
        viewHolder.setText(R.id.tv_status, "未处理");
        if (TextUtils.isEmpty(dataBean.getSource_name())) {
          viewHolder.setVisible(R.id.rl_cl, true);
        } else {
          viewHolder.setVisible(R.id.rl_cl, false);
        }
      }
      viewHolder.setText(R.id.tv_title, dataBean.getTitle());
      viewHolder.setText(R.id.tv_content, dataBean.getContent());
      // A null field shows as the text "null" after its label, because string concatenation turns
      // null into "null".
      viewHolder.setText(R.id.tv_laiyuan, "来源：" + dataBean.getSource_name());
      viewHolder.setText(R.id.tv_clr, "处理人：" + dataBean.getHandle_name());
      viewHolder.setText(R.id.tv_lrsj, "录入时间：" + dataBean.getCreate_time());
      viewHolder.setText(R.id.tv_clsj, "处理时间：" + dataBean.getHandle_time());
      viewHolder.setText(R.id.tv_gtdx, "沟通对象：" + dataBean.getObject_name());

      viewHolder.setOnClickListener(R.id.tv_qrcl, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showBlackLoading();
          APIManager.getInstance().setCommunicateHandle(mContext, dataBean.getId() + "",
              new APIManager.APIManagerInterface.common_object<FacultyModel>() {
                @Override
                public void Success(Context context, FacultyModel object) {
                  hideProgressDialog();
                  EventBus.getDefault().post(new AddActionBean());
                }

                @Override
                public void Failure(Context context, JSONObject object) {
                  hideProgressDialog();
                }
              });
        }
      });
    }

  }
}
