/*
 * Lists the students returned by getSignOutList, optionally narrowed by the search box, and lets
 * the teacher select rows one at a time or all at once before signing the selected ones out in one
 * request. The views are ButterKnife bindings, and @OnClick binds the handler for back, confirm
 * and the all toggle, so initEvent sets only the search listener. mList is shared by reference
 * with OutsideRollCallAdapter and is refilled in place on each load. A successful sign-out closes
 * the screen with no result code, and failures only hide the loading dialog.
 */
package com.yd.dscx.activity.teacher.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.adapter.OutsideRollCallAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.CallListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 签退: the students arrived today and not yet signed out; the selected ones are signed out.
 */
public class SignOutActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_student)
    RecyclerView rvStudent;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;
    @BindView(R.id.et_search)
    EditText etSearch;

    private OutsideRollCallAdapter mAdapter;
    List<CallListModel> mList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        // This reuses the student picker layout, which holds the search box, the all toggle with
        // its count, and the confirm button.
        return R.layout.activity_sel_student;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("签退");

        initAdapter();

        // The first load is made here rather than in initData, which stays empty.
        getSignOutList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        // Enter in the search box reloads the list filtered by the box text.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the ACTION_DOWN of Enter reloads, so one key press sends one request rather
                // than one for down and one for up.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    getSignOutList();
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself after the reload starts.
                return false;
            }
        });
    }

    void initAdapter() {
        // The row layout is the same one SelCallStudentActivity uses.
        mAdapter = new OutsideRollCallAdapter(SignOutActivity.this, mList, R.layout.item_sel_call_student);
        rvStudent.setLayoutManager(new LinearLayoutManager(SignOutActivity.this));
        rvStudent.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener<CallListModel>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, CallListModel o, int position) {
                mList.get(position).setSel(!mList.get(position).isSel());
                mAdapter.notifyDataSetChanged();
                setSelCount();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, CallListModel o, int position) {
                return false;
            }
        });
    }

    /**
     * Recounts the selected rows; the all toggle is selected only when every row is.
     */
    void setSelCount() {
        int count = 0;
        for (CallListModel model : mList) {
            if (model.isSel())
                count++;
        }
        // With no rows, 0 equals 0, so the toggle shows selected.
        tvAll.setSelected(count == mList.size());
        tvAllCount.setText(count + "人");
    }

    void getSignOutList() {
        showBlackLoading();
        APIManager.getInstance().getSignOutList(SignOutActivity.this,
                etSearch.getText().toString(),
                new APIManager.APIManagerInterface.common_list<CallListModel>() {
                    @Override
                    public void Success(Context context, List<CallListModel> list) {
                        hideProgressDialog();
                        // The rows are replaced, so selections made before a search are dropped
                        // along with the old models.
                        mList.clear();
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        setSelCount();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        hideProgressDialog();
                    }
                }
        );
    }

    void setSchoolSignOut() {
        showBlackLoading();
        APIManager.getInstance().setSchoolSignOut(SignOutActivity.this,
                studentListToString(),
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object o) {
                        hideProgressDialog();
                        MyToast.showToast(context, "签退成功");
                        finish();
                    }

                    @Override
                    public void Failure(Context context, JSONObject jsonObject) {
                        hideProgressDialog();
                    }
                }
        );
    }

    /**
     * Ids of the selected students joined with commas, "" when none.
     */
    String studentListToString() {
        String str = "";
        for (CallListModel model : mList) {
            if (model.isSel())
                str += model.getId() + ",";
        }
        // The trailing comma is cut only when something was added. Ids 4 and 9 give "4,9," and
        // then "4,9", and no selection gives "".
        if (!str.equals(""))
            str = str.substring(0, str.length() - 1);

        return str;
    }

    @OnClick({R.id.iv_back, R.id.tv_qr, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                // Unlike the other selection paths, this flips the toggle first and sets every row
                // to match it. The count is written directly as the list size or 0, so 5 rows show
                // 5人 when turned on and 0人 when turned off.
                tvAll.setSelected(!tvAll.isSelected());
                for (CallListModel model : mList) {
                    model.setSel(tvAll.isSelected());
                }
                tvAllCount.setText((tvAll.isSelected() ? mList.size() : 0) + "人");
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_qr:
                setSchoolSignOut();
                break;
        }
    }
}
