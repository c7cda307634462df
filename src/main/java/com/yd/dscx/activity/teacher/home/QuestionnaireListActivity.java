/*
 * Shows a paged list of questionnaires whose source depends on the stored "type" preference. For
 * type "4", items are fetched by the stored st_id and open an index page that includes st_id.
 * Every other type fetches by the intent's "cid" and opens an info page. A top-right button that
 * launches AddQuestionnaireActivity is set up for types other than "4" and hidden again for "1"
 * and "5". A result that comes back with code 10 reloads from page 1.
 */
package com.yd.dscx.activity.teacher.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.web.BannerWebViewActivity;
import com.yd.dscx.adapter.QuestionnaireAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.QuestionnaireModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QuestionnaireListActivity extends BaseListActivity {
    /**
     * Assigned in initAdapter by either parentsAdapter or teacherAdapter; which one depends on the
     * type preference.
     */
    private QuestionnaireAdapter mAdapter;

    @Override
    protected void getData() {
        showBlackLoading();
        // The branch is chosen again on every fetch, and pageIndex is sent as a string in both
        // branches.
        if (PrefsUtil.getString(this,"type").equals("4")){//家长
            APIManager.getInstance().getQuestionList(this,
                    PrefsUtil.getString(QuestionnaireListActivity.this,"st_id"),
                    pageIndex+"",
                    new APIManager.APIManagerInterface.common_list<QuestionnaireModel>() {
                        @Override
                        public void Success(Context context, List<QuestionnaireModel> list) {
                            finishGetData();

                            // Page 1 replaces the list and later pages append to it. For example,
                            // a first page of 10 items followed by page 2 with 10 more leaves 20
                            // rows.
                            if (pageIndex==1)
                                mList.clear();
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void Failure(Context context, JSONObject jsonObject) {
                            finishGetData();
                        }
                    }
            );
        }else {
            APIManager.getInstance().getSendQuestionnaireList(this,
                    getIntent().getStringExtra("cid"),
                    pageIndex+"",
                    new APIManager.APIManagerInterface.common_list<QuestionnaireModel>() {
                        @Override
                        public void Success(Context context, List<QuestionnaireModel> list) {
                            finishGetData();

                            if (pageIndex==1)
                                mList.clear();
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void Failure(Context context, JSONObject jsonObject) {
                            finishGetData();
                        }
                    }
            );
        }
    }

    @Override
    protected void initAdapter() {
        setTitle("问卷调查");
        if (!PrefsUtil.getString(this, "type").equals("4")) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(QuestionnaireListActivity.this, AddQuestionnaireActivity.class);
                    intent.putExtra("cid", getIntent().getStringExtra("cid"));
                    // Request code 10 must match the check in onActivityResult, or the list will
                    // not refresh after the add screen closes.
                    startActivityForResult(intent, 10);
                }
            });
        }

        if (PrefsUtil.getString(this, "type").equals("1") || PrefsUtil.getString(this, "type").equals("5"))
            ivRight.setVisibility(View.GONE);

        // The row layout and the item-click URL both follow the same type check as getData.
        if (PrefsUtil.getString(this,"type").equals("4")) {
            parentsAdapter();
        }else {
            teacherAdapter();
        }
    }

    //老师列表
    void teacherAdapter(){
        mAdapter = new QuestionnaireAdapter(QuestionnaireListActivity.this, mList, R.layout.item_questionnaire_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(QuestionnaireListActivity.this));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener<QuestionnaireModel>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, QuestionnaireModel questionnaireModel, int position) {
                BannerWebViewActivity.newInstance(QuestionnaireListActivity.this,
                        mList.get(position).getTitle(),
                        Global.HeaderHOST + "/home/Questionnaire/info?id=" + mList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, QuestionnaireModel questionnaireModel, int position) {
                return false;
            }
        });
    }

    //家长列表
    void parentsAdapter(){
        mAdapter = new QuestionnaireAdapter(QuestionnaireListActivity.this, mList, R.layout.item_questionnaire_list_parents);
        recyclerView.setLayoutManager(new LinearLayoutManager(QuestionnaireListActivity.this));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener<QuestionnaireModel>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, QuestionnaireModel questionnaireModel, int position) {
                BannerWebViewActivity.newInstance(QuestionnaireListActivity.this,
                        mList.get(position).getTitle(),
                        Global.HeaderHOST + "/home/Questionnaire/index?id=" +
                                mList.get(position).getId() + "&st_id=" +
                                PrefsUtil.getString(QuestionnaireListActivity.this,"st_id"));
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, QuestionnaireModel questionnaireModel, int position) {
                return false;
            }
        });
    }

    /**
     * Field initializers run while the activity is constructed, before any lifecycle method, so
     * the list exists before initAdapter passes it to the adapter.
     */
    List<QuestionnaireModel> mList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 10. Resetting pageIndex to 1 makes the
        // Success callback clear the list rather than append to it.
        if (requestCode == 10 && resultCode == 10) {
            pageIndex = 1;
            getData();
        }
    }
}
