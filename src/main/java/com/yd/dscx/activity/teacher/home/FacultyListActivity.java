/*
 * Paged list of FacultyModel records for the id in the start intent, built on the inherited
 * BaseListActivity members pageIndex, recyclerView, ivRight and finishGetData. getData fetches the
 * page given by pageIndex; page 1 starts the list afresh and later pages append. mList is shared
 * by reference with the adapter, so it is changed in place and the adapter is then notified. Users
 * whose saved type is "2" or "4" see an add button. Both an AddActionBean event and result code 10
 * reset to page 1 and reload.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.parents.home.HomeSchoolCommunicationActivity;
import com.yd.dscx.adapter.FacultyAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.AddActionBean;
import com.yd.dscx.model.FacultyModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FacultyListActivity extends BaseListActivity {
  /**
   * The same object is handed to the adapter, so it must only be cleared and refilled, never
   * reassigned.
   */
  List<FacultyModel> mList = new ArrayList<>();
  FacultyAdapter mAdapter;

  @Override protected void getData() {
    showBlackLoading();
    APIManager.getInstance().getCommunicateList(FacultyListActivity.this, getIntent().getStringExtra("id"), pageIndex,
        new APIManager.APIManagerInterface.common_list<FacultyModel>() {
          @Override public void Success(Context context, List<FacultyModel> object) {
            // Page 1 replaces the content; for example, pageIndex 3 adds its rows after those from
            // pages 1 and 2.
            if (pageIndex == 1) {
              mList.clear();
            }
            mList.addAll(object);
            mAdapter.notifyDataSetChanged();
            // finishGetData is called on both the success and failure paths.
            finishGetData();
          }

          @Override public void Failure(Context context, JSONObject object) {
            finishGetData();
          }
        });
  }

  @Override protected void initAdapter() {
    EventBus.getDefault().register(this);
    setTitle("家校沟通");
    // The type is read from saved preferences; the click listener below is set in every case, but
    // the button is hidden for other types.
    if ("2".equals(PrefsUtil.getString(this, "type")) || "4".equals(PrefsUtil.getString(this, "type"))) {
      ivRight.setImageResource(R.mipmap.add);
      ivRight.setVisibility(View.VISIBLE);
    } else {
      ivRight.setVisibility(View.GONE);
    }
    ivRight.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(FacultyListActivity.this, HomeSchoolCommunicationActivity.class));
      }
    });
    mAdapter = new FacultyAdapter(this, mList, R.layout.item_faculty);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
        // Indexes mList directly, which is the same list the adapter displays.
        FacultyDetailsActivity.newInstance(FacultyListActivity.this, mList.get(i).getId() + "");
      }

      @Override public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
        return false;
      }
    });
  }

  /**
   * Updates the row in place from the server's reply instead of reloading; mList.get(pos) is read
   * again in the callback, so pos must still point to the same row when the reply arrives.
   */
  public void setCommunicateHandle(int pos) {
    showBlackLoading();
    APIManager.getInstance()
        .setCommunicateHandle(FacultyListActivity.this, mList.get(pos).getId() + "",
            new APIManager.APIManagerInterface.common_object<FacultyModel>() {
              @Override public void Success(Context context, FacultyModel object) {
                hideProgressDialog();
                mList.get(pos).setStatus(1);
                mList.get(pos).setHandle_name(object.getHandle_name());
                mList.get(pos).setHandle_time(object.getHandle_time());
                mAdapter.notifyDataSetChanged();
              }

              @Override public void Failure(Context context, JSONObject object) {
                hideProgressDialog();
              }
            });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 10 && resultCode == 10) {
      // Resetting to page 1 makes getData clear the list before refilling it.
      pageIndex = 1;
      getData();
    }
  }

  public static void newInstance(Activity context, String id) {
    Intent intent = new Intent(context, FacultyListActivity.class);
    intent.putExtra("id", id);
    context.startActivity(intent);
  }
  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMoonEvent(AddActionBean event) {
    pageIndex=1;
    getData();
  }
}
