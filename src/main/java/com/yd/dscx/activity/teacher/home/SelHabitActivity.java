/*
 * Shows habit categories in one list and the habits of the chosen category in another, fetching
 * the habits again each time a category is tapped. selList holds the ticks across all categories
 * and is seeded from the caller's extra. Rows are matched to it by id, not by object, so a habit
 * ticked earlier shows as ticked again when its category is reopened. Loading runs in order:
 * categories first, then the habits of position 0. Back returns no result.
 */
package com.yd.dscx.activity.teacher.home;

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
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.model.HabitCategoryModel;
import com.yd.dscx.model.HabitListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择习惯: habits by category; the ticked ones (starting from "selHabitLList") go back as
 * result 11 under "list", each marked sel.
 */
public class SelHabitActivity extends BaseActivity {
    List<HabitCategoryModel> categoryList = new ArrayList<>();
    List<HabitListModel> habitList = new ArrayList<>();
    /**
     * Declared as an ArrayList because putParcelableArrayListExtra needs that type for the result.
     */
    ArrayList<HabitListModel> selList = new ArrayList<>();
    /**
     * The index into categoryList of the highlighted category. It decides both which category row
     * is highlighted and whose habits are fetched.
     */
    int categoryPos = 0;
    private CommonAdapter<HabitCategoryModel> categoryAdapter;
    private CommonAdapter<HabitListModel> habitAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sel_habit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("选择习惯");
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        List<HabitListModel> given = getIntent().getParcelableArrayListExtra("selHabitLList");
        // A missing extra leaves selList empty; otherwise the given habits start out ticked.
        if (given != null) {
            selList.addAll(given);
        }

        categoryAdapter = new CommonAdapter<HabitCategoryModel>(this, categoryList, R.layout.item_habit_category) {
            @Override
            public void convert(ViewHolder holder, HabitCategoryModel model) {
                holder.setText(R.id.tv_name, model.getTitle());
                // The row's adapter position is compared with categoryPos, so the highlight
                // follows categoryPos after each notifyDataSetChanged.
                holder.setSelected(R.id.tv_name, holder.getAdapterPosition() == categoryPos);
            }
        };
        RecyclerView rvCategory = findViewById(R.id.rv_category);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener<HabitCategoryModel>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, HabitCategoryModel model, int position) {
                categoryPos = position;
                categoryAdapter.notifyDataSetChanged();
                getHabitList();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, HabitCategoryModel model, int position) {
                return false;
            }
        });

        habitAdapter = new CommonAdapter<HabitListModel>(this, habitList, R.layout.item_sel_habit) {
            @Override
            public void convert(ViewHolder holder, HabitListModel model) {
                holder.setText(R.id.tv_name, model.getTitle());
                // The tick state comes from selList by id, not from the model's own sel flag, so a
                // freshly fetched habit still shows ticked when its id is in selList.
                holder.setSelected(R.id.iv_sel, indexOf(model) >= 0);
            }
        };
        RecyclerView rvHabit = findViewById(R.id.rv_habit);
        rvHabit.setLayoutManager(new LinearLayoutManager(this));
        rvHabit.setAdapter(habitAdapter);
        habitAdapter.setOnItemClickListener(new OnItemClickListener<HabitListModel>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, HabitListModel model, int position) {
                // A tap toggles the habit: one found in selList by id is removed at that index,
                // otherwise it is marked sel and added. The removed entry can be an object from
                // the extra or from an earlier fetch rather than this one.
                HabitListModel habit = habitList.get(position);
                int index = indexOf(habit);
                if (index >= 0) {
                    selList.remove(index);
                } else {
                    habit.setSel(true);
                    selList.add(habit);
                }
                habitAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, HabitListModel model, int position) {
                return false;
            }
        });
    }

    /** Position of the habit in selList by id, -1 when not ticked. */
    int indexOf(HabitListModel habit) {
        // This is a linear scan in which the first match wins. Ticking adds only ids not already
        // present, so an id appears once unless the extra itself held duplicates.
        for (int i = 0; i < selList.size(); i++) {
            if (selList.get(i).getId().equals(habit.getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showBlackLoading();
        APIManager.getInstance().getHabitCategory(this, new APIManager.APIManagerInterface.common_list<HabitCategoryModel>() {
            @Override
            public void Success(Context context, List<HabitCategoryModel> list) {
                hideProgressDialog();
                categoryList.clear();
                categoryList.addAll(list);
                categoryAdapter.notifyDataSetChanged();
                // getHabitList reads categoryList at categoryPos, so it is called only when at
                // least one category exists; with none, the habit list stays empty.
                if (!categoryList.isEmpty()) {
                    getHabitList();
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    void getHabitList() {
        showBlackLoading();
        // Each answer replaces habitList wholesale, so switching categories shows only the new
        // category's habits while selList keeps the ticks from the others.
        APIManager.getInstance().getHabitList(this, categoryList.get(categoryPos).getId(), "1", new APIManager.APIManagerInterface.common_list<HabitListModel>() {
            @Override
            public void Success(Context context, List<HabitListModel> list) {
                hideProgressDialog();
                habitList.clear();
                habitList.addAll(list);
                habitAdapter.notifyDataSetChanged();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("list", selList);
                // The result code is 11, with selList under "list". Habits ticked on this screen
                // have sel set to true, and those from the extra keep the flag they came with.
                setResult(11, intent);
                finish();
            }
        });
    }
}
