/*
 * Pages through the questionnaire list and sends one to a class after a confirm dialog. getData
 * replaces the rows on page 1 and appends them on later pages. A tap opens the dialog, and only
 * its positive button calls setQuestionnaire. On success, that sets result 10 and closes the
 * screen so the caller can react.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseListActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.adapter.QuestionnaireAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.QuestionnaireModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The school's questionnaires; tapping one and confirming sends it to the class "cid", then the
 * screen closes with result 10.
 */
public class AddQuestionnaireActivity extends BaseListActivity {
    private QuestionnaireAdapter mAdapter;
    List<QuestionnaireModel> mList = new ArrayList<>();

    @Override
    protected void initAdapter() {
        setTitle("发送问卷");
        // The adapter is built over mList, so getData only has to change that list and notify.
        mAdapter = new QuestionnaireAdapter(this, mList, R.layout.item_questionnaire_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<QuestionnaireModel>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, final QuestionnaireModel model, int position) {
                // model is final so the dialog's button handler can use it. 取消 has no listener and
                // only dismisses.
                new AlertDialog.Builder(AddQuestionnaireActivity.this)
                        .setMessage("确定发送《" + model.getTitle() + "》？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setQuestionnaire(model.getId());
                            }
                        })
                        .show();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, QuestionnaireModel model, int position) {
                return false;
            }
        });
    }

    @Override
    protected void getData() {
        showBlackLoading();
        APIManager.getInstance().getQuestionnaireList(this, pageIndex + "", new APIManager.APIManagerInterface.common_list<QuestionnaireModel>() {
            @Override
            public void Success(Context context, List<QuestionnaireModel> list) {
                finishGetData();
                // Page 1 is a fresh load and drops the old rows; later pages add to them.
                if (pageIndex == 1) {
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                finishGetData();
            }
        });
    }

    void setQuestionnaire(String id) {
        showBlackLoading();
        // The class id is read from the "cid" extra at send time. A failure only closes the
        // loading dialog and leaves the list open for another pick.
        APIManager.getInstance().setQuestionnaire(this, id, getIntent().getStringExtra("cid"), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                MyToast.showToast(context, "发送成功");
                // Result 10 is set only on success; leaving any other way keeps the default
                // result.
                setResult(10);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }
}
