/*
 * Lets the user pick students from a searchable list and submit the chosen ids through
 * APIManager.setSchoolSignIn. initView builds the adapter over mList and then loads the list, and
 * pressing Enter in the search box loads it again filtered by the box's text. Each tap flips one
 * model's selection flag, and setSelCount then redraws the total and the select-all toggle.
 * Confirming joins the selected ids with commas, sends them, and closes the screen on success. The
 * call method handles the phone-call permission and keeps the number in a field until the
 * permission result arrives.
 */
package com.yd.dscx.activity.teacher.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.adapter.OutsideRollCallAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.CallListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 校外点名
 */
public class OutsideRollCallActivity extends BaseActivity {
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

    /**
     * Built in initAdapter over mList; the fetch callbacks call notifyDataSetChanged on it, so it
     * must exist before any fetch returns.
     */
    private OutsideRollCallAdapter mAdapter;

    /**
     * Passed to requestPermissions and checked again in doNext, so that results for other requests
     * are ignored.
     */
    private static final int CALL_CODE = 1;
    /**
     * Holds the number while the permission dialog is open, because onRequestPermissionsResult
     * does not carry it back.
     */
    String phone = "";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sel_student;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("校外点名");

        // Must run before getCallList, since the Success callback calls
        // mAdapter.notifyDataSetChanged.
        initAdapter();

        getCallList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down half of Enter triggers a fetch, so one press sends one request
                // rather than two. Returning false leaves the key to the EditText's own handling.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    getCallList();
                }
                return false;
            }
        });
    }

    public void call(String phone) {
        this.phone = phone;
        // Below API 23 the permission is granted at install time, so the call goes straight
        // through. On 23 and above with the permission missing, this only asks for it, and the
        // call happens later in doNext.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CALL_CODE);
                shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE);
            } else {
                callPhone(this.phone);
            }
        } else {
            callPhone(this.phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Ignores any request code other than CALL_CODE. On denial, or a cancelled request with no
     * results, it shows a hint instead of calling.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == CALL_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(this.phone);
            } else {
                ToastUtil.ToastInfo(this, "请同意获取通话权限");
            }
        }
    }

    void initAdapter() {
        mAdapter = new OutsideRollCallAdapter(OutsideRollCallActivity.this, mList, R.layout.item_sel_call_student);
        rvStudent.setLayoutManager(new LinearLayoutManager(OutsideRollCallActivity.this));
        rvStudent.setAdapter(mAdapter);

        // A tap flips the flag on the item at that position in mList, redraws the whole list, and
        // recounts the selection.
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
     * Counts the selected items, and shows the all toggle as selected only when every item is
     * selected. For example, 3 of 5 selected clears the toggle and shows 3. An empty list gives 0
     * == 0, so the toggle shows as selected with a count of 0.
     */
    void setSelCount() {
        int count = 0;
        for (CallListModel model : mList) {
            if (model.isSel())
                count++;
        }
        if (count == mList.size())
            tvAll.setSelected(true);
        else
            tvAll.setSelected(false);

        tvAllCount.setText(count + "人");
    }

    /**
     * Shared with the adapter and only changed in place (clear, addAll, flag updates), never
     * reassigned.
     */
    List<CallListModel> mList = new ArrayList<>();

    /**
     * Sends the search box's current text, which is an empty string when nothing is typed. On
     * failure only the loader is hidden, and the previous list and its selections stay.
     */
    void getCallList() {
        showBlackLoading();
        APIManager.getInstance().getCallList(OutsideRollCallActivity.this,
                etSearch.getText().toString(),
                new APIManager.APIManagerInterface.common_list<CallListModel>() {
                    @Override
                    public void Success(Context context, List<CallListModel> list) {
                        hideProgressDialog();

                        // Each search returns the full result set, so the list is replaced rather
                        // than appended to. Selections made on the old items are dropped with
                        // them, and the count and the all toggle follow.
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

    /**
     * On success the screen closes. On failure the loader is hidden and the selections stay, so
     * the user can submit again. An empty selection is sent as an empty string.
     */
    void setSchoolSignIn() {
        showBlackLoading();
        APIManager.getInstance().setSchoolSignIn(OutsideRollCallActivity.this,
                studentListToString(),
                new APIManager.APIManagerInterface.common_object() {
                    @Override
                    public void Success(Context context, Object o) {
                        hideProgressDialog();
                        MyToast.showToast(context, "点名成功");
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
     * Adds a comma after each selected id, then cuts the last character. With ids 12 and 15
     * selected, "12,15," becomes "12,15". With none selected the result stays "".
     */
    String studentListToString() {
        String str = "";
        for (CallListModel model : mList) {
            if (model.isSel())
                str += model.getId() + ",";
        }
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
                // The toggle is flipped first, and its new state is then copied to every item. The
                // count label is set straight from the list size here rather than through
                // setSelCount.
                tvAll.setSelected(!tvAll.isSelected());
                if (tvAll.isSelected()) {
                    for (CallListModel model : mList) {
                        model.setSel(true);
                    }
                    tvAllCount.setText(mList.size() + "人");
                } else {
                    for (CallListModel model : mList) {
                        model.setSel(false);
                    }
                    tvAllCount.setText("0人");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_qr:
                setSchoolSignIn();
                break;
        }
    }
}
