/*
 * Shows the leads list in a fragment under a search bar, and turns typed text or a picked grade
 * into a search key. search() trims the box text and posts it on the event bus, so the list is
 * never called directly. The grade picker writes its choice into the same box and then calls
 * search(), so the box always shows the last key sent. The grade list is filled once by the config
 * request and read each time the picker opens.
 */
package com.yd.dscx.activity.sales.home;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.EventBusUtil;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.event.SearchCustomerEvent;
import com.yd.dscx.fragment.sales.home.SignedClientFragment;
import com.yd.dscx.model.PotentialCustomerModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 线索管理: the leads list (SignedClientFragment) with a search box; 筛选 picks a grade from
 * Student/getConfig. Both reach the list as a SearchCustomerEvent key.
 */
public class CustomerManegeActivity extends BaseActivity {

    private EditText etSearch;
    /** "全部" first, then the grades of the config. */
    private List<String> grades = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_customer_manege;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("线索管理");
        etSearch = findViewById(R.id.et_search);
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("筛选");
        tvRight.setVisibility(View.VISIBLE);
        // On a recreation the fragment manager restores the list fragment by itself, so adding one
        // only on a fresh start keeps a single list in fl_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new SignedClientFragment()).commit();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // "全部" goes in first so it sits at index 0 whatever the config returns; showGrades relies
        // on that index.
        grades.add("全部");
        APIManager.getInstance().getPotentialCustomerConfig(this, new APIManager.APIManagerInterface.common_object<PotentialCustomerModel>() {
            @Override
            public void Success(Context context, PotentialCustomerModel model) {
                if (model != null && model.getGrade() != null) {
                    // The request is asynchronous, so a picker opened before it answers shows only
                    // "全部". On failure or a null grade list nothing more is added.
                    grades.addAll(model.getGrade());
                }
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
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
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and is consumed. Other actions
                // return false, so the field handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGrades();
            }
        });
    }

    void search() {
        EventBusUtil.post(new SearchCustomerEvent(etSearch.getText().toString().trim()));
    }

    void showGrades() {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Index 0 (全部) clears the box, so an empty key goes out. Any other index puts that
                // grade in the box: with grades ["全部", "一年级"], picking 1 sends "一年级".
                etSearch.setText(options1 == 0 ? "" : grades.get(options1));
                search();
            }
        }).setTitleText("按年级筛选").build();
        // The picker is rebuilt on every tap over the live list, so grades that arrived after an
        // earlier tap also show.
        picker.setPicker(grades);
        picker.show();
    }
}
