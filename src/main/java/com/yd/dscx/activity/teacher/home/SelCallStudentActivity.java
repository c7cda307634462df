/*
 * Loads the class's students into mList, which the adapter draws by reference, and lets the
 * teacher tick rows one at a time or all at once. Each change to the ticks runs
 * notifyDataSetChanged and then setSelCount, which keeps the rows, the all toggle and the 人 count
 * in step. Confirming sends the ticked ids as one comma string. The whole list, ticked and
 * unticked, goes back to the caller only when that request succeeds, and failures just hide the
 * loading dialog.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.MyToast;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.SelStudentModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择学生: the students of a class not yet arrived today; the ticked ones are marked arrived
 * through todayArriveSchool, and the list goes back as result 10 ("mList", class "id").
 */
public class SelCallStudentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The screen is started for request code 10 and also answers with result code 10, so the
     * caller's onActivityResult can match both.
     */
    public static void newInstance(Activity activity, String classId) {
        Intent intent = new Intent(activity, SelCallStudentActivity.class);
        intent.putExtra("id", classId);
        activity.startActivityForResult(intent, 10);
    }

    String classId;
    /**
     * The adapter is given this same list object, so it is cleared and refilled in place rather
     * than replaced.
     */
    ArrayList<SelStudentModel> mList = new ArrayList<>();
    private SelStudentAdapter mAdapter;
    private TextView tvAll;
    private TextView tvAllCount;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sel_student;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        classId = getIntent().getStringExtra("id");
        setTitle("选择学生");
        // The layout is shared with SignOutActivity. The search box is hidden here because this
        // screen never filters.
        findViewById(R.id.et_search).setVisibility(View.GONE);
        tvAll = findViewById(R.id.tv_all);
        tvAllCount = findViewById(R.id.tv_all_count);

        mAdapter = new SelStudentAdapter(this, mList, R.layout.item_sel_call_student);
        RecyclerView rvStudent = findViewById(R.id.rv_student);
        rvStudent.setLayoutManager(new LinearLayoutManager(this));
        rvStudent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<SelStudentModel>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, SelStudentModel o, int position) {
                // The toggle reads mList at the clicked position. mList is the adapter's own list,
                // so the position and the model agree.
                mList.get(position).setSel(!mList.get(position).isSel());
                mAdapter.notifyDataSetChanged();
                setSelCount();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, SelStudentModel o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBlackLoading();
        // Type "1" asks only for the students not yet arrived today.
        APIManager.getInstance().selClassStudents(this, classId, "1", new APIManager.APIManagerInterface.common_list<SelStudentModel>() {
            @Override
            public void Success(Context context, List<SelStudentModel> list) {
                hideProgressDialog();
                // Clearing first makes a reload replace the rows rather than add to them.
                // setSelCount then reflects whatever sel values the new models hold.
                mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                setSelCount();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvAll.setOnClickListener(this);
        findViewById(R.id.tv_qr).setOnClickListener(this);
    }

    /**
     * Counts the ticked students; the all toggle shows selected when every one is.
     */
    void setSelCount() {
        int count = 0;
        for (SelStudentModel model : mList) {
            if (model.isSel())
                count++;
        }
        // With an empty list, count and size are both 0, so the toggle shows selected and the
        // label reads 0人. With 2 of 3 ticked, the toggle is unselected and the label reads 2人.
        tvAll.setSelected(count == mList.size());
        tvAllCount.setText(count + "人");
    }

    /**
     * Ids of the ticked students joined with commas, "" when none.
     */
    String studentListToString() {
        String str = "";
        for (SelStudentModel model : mList) {
            if (model.isSel())
                str += model.getId() + ",";
        }
        // The trailing comma is cut only when something was added. Ids 3 and 7 build "3,7," and
        // return "3,7", and no ticks return "".
        if (!str.equals(""))
            str = str.substring(0, str.length() - 1);
        return str;
    }

    void todayArriveSchool() {
        showBlackLoading();
        // The request carries classId and the comma string. With nothing ticked, the string sent
        // is "".
        APIManager.getInstance().todayArriveSchool(this, classId, studentListToString(), new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                MyToast.showToast(context, "点名成功");
                Intent intent = new Intent();
                // The full list goes back with each model's sel flag, so the caller can tell
                // ticked rows from unticked ones. putParcelableArrayListExtra needs the ArrayList
                // type that mList is declared with.
                intent.putParcelableArrayListExtra("mList", mList);
                intent.putExtra("id", classId);
                setResult(10, intent);
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                // The new state is the opposite of the toggle's current look. With 2 of 3 ticked
                // the toggle is unselected, so all becomes true and all three get ticked;
                // setSelCount then selects the toggle.
                boolean all = !tvAll.isSelected();
                for (SelStudentModel model : mList) {
                    model.setSel(all);
                }
                mAdapter.notifyDataSetChanged();
                setSelCount();
                break;
            case R.id.tv_qr:
                todayArriveSchool();
                break;
        }
    }

    static class SelStudentAdapter extends CommonAdapter<SelStudentModel> {

        SelStudentAdapter(Context context, List<SelStudentModel> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, SelStudentModel model) {
            holder.setSelected(R.id.iv_sel, model.isSel());
            holder.setText(R.id.tv_name, model.getUsername());
            // The row layout is shared with SignOutActivity, so here the class text is blanked and
            // the call view is hidden.
            holder.setText(R.id.tv_class, "");
            holder.setVisible(R.id.tv_call, false);
        }
    }
}
