/*
 * Lists classes fetched from the API, with the behaviour on a row tap chosen by the launching
 * intent's type extra. Type "1" returns the tapped class as result code 10, and any other type
 * opens the class management screen for it. The list reloads from page 1 when a child screen
 * returns request and result code 10, or when any TransferEventBean is posted. The EventBus
 * registration made in initAdapter is released in onDestroy.
 */
package com.yd.dscx.activity.headmaster.home;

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
import com.yd.dscx.adapter.ClassListAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.event.TransferEventBean;
import com.yd.dscx.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ClassListActivity extends BaseListActivity {

    private ClassListAdapter mAdapter;
    List<ClassModel> mList = new ArrayList<>();
    /**
     * Selection mode read from the launching intent. It is passed on to both the adapter and the
     * class management screen.
     */
    private String type;

    @Override
    protected void getData() {
        showBlackLoading();
        // The page number comes from BaseListActivity's pageIndex and is sent as a string.
        APIManager.getInstance().classList(ClassListActivity.this,"" + pageIndex, new APIManager.APIManagerInterface.common_list<ClassModel>() {
            @Override
            public void Success(Context context, List<ClassModel> object) {
                finishGetData();
                // Page 1 replaces the list and later pages append to it. For example, a refresh
                // with pageIndex 1 discards previously loaded rows before adding the new ones.
                if (pageIndex==1) mList.clear();
                mList.addAll(object);
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                // On failure only the loading state ends. The current rows stay on screen.
                finishGetData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initAdapter() {
        // Registration happens here rather than in onCreate, and it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");

        setTitle("班级列表");
        // The stored role decides whether the add icon is offered. Role "2" hides it, and every
        // other value shows it.
        if (PrefsUtil.getString(this,"type").equals("2")){
            ivRight.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddClassActivity.newInstance(ClassListActivity.this,null);
            }
        });
        // With load-more disabled, further requests come only from refresh or from the reload
        // triggers below.
        refreshLayout.setEnableLoadMore(false);
        mAdapter = new ClassListAdapter(this, mList, R.layout.item_class,type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int pos) {
                if (type.equals("1")){
                    Intent intent = new Intent();
                    intent.putExtra("ClassModel", mList.get(pos));
                    // Hands the tapped ClassModel back under the "ClassModel" extra with result
                    // code 10, then closes the picker.
                    setResult(10, intent);
                    finish();
                }else {
                    ClassManageActivity.newInstance(ClassListActivity.this,mList.get(pos),type);
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int pos) {

                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the combination of request code 10 and result code 10 triggers a reload. Any other
        // result leaves the list as it is.
        if (requestCode==10 && resultCode==10){
            pageIndex = 1;
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(TransferEventBean event) {
        // The event's contents are ignored. Any TransferEventBean simply restarts loading from the
        // first page.
        pageIndex = 1;
        getData();
    }

}
