/*
 * Lets the user reorder a list of coaching-process steps passed in through the "list" extra, then
 * saves the new order. ChangeAdapter draws itemList and calls back into click(View) for its up,
 * down and row views. Each move swaps two neighbours of the shared itemList in place and refreshes
 * the adapter with currentPosition as the highlighted row. The "完成" button joins the ids in their
 * current order into a comma-separated string and sends it with setCoachSort. On success it shows
 * the server message, posts a CoachBean event and closes.
 */
package com.yd.dscx.activity.teacher.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.google.gson.Gson;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.adapter.ChangeAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.CoachBean;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.model.CoachingProcessModel;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AuxiliaryProcessPequencingActivity extends BaseActivity implements ChangeAdapter.Callback {
    private ListView rv_list;
    private List<CoachingProcessModel> itemList;
    private ChangeAdapter changeAdapter;
    /**
     * -1 means no row is highlighted yet; after a move it holds the moved row's new index so the
     * adapter can mark it.
     */
    private int currentPosition = -1;//当前交换的位置

    @Override
    protected int getContentLayout() {
        return R.layout.activity_auxiliary_process_pequencing;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView_();
        click();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    private void initView_() {
        // The extra must be a List of CoachingProcessModel; this same object is reordered in place
        // and read again when saving.
        itemList = (List<CoachingProcessModel>) getIntent().getSerializableExtra("list");
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        ((TextView)findViewById(R.id.tv_right)).setText("完成");
        ((TextView)findViewById(R.id.tv_title)).setText("辅导流程设置");
        rv_list = (ListView)findViewById(R.id.rv_list);
        // The adapter gets the same itemList reference, so swaps made in click(View) show after
        // refresh without passing a new list.
        changeAdapter = new ChangeAdapter(this,itemList,this,currentPosition);
        rv_list.setAdapter(changeAdapter);
        String str = "";
        for (CoachingProcessModel processModel:itemList){
            str += processModel.getId()+",";
        }
        Log.e("bst====","没变换之前"+str);

    }

    private void click(){
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String coach = "";
                for (CoachingProcessModel model:itemList){
                    coach += model.getId()+",";
                }
                // Drops the trailing comma, so ids 3, 5 and 7 build "3,5,7," and become "3,5,7".
                // An empty list gives "", which is sent unchanged.
                if (!TextUtils.isEmpty(coach)){
                    coach = coach.substring(0,coach.length() - 1);
                }
                setData(coach);
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.up:
                // The up and down views carry their row position as an Integer tag; the cast fails
                // if the tag is not set.
                int position = (int) v.getTag();
                //第一条向上直接return
                if (position == 0){
                    return;
                }
                CoachingProcessModel model = itemList.get(position);
                CoachingProcessModel above =  itemList.get(position - 1);
                // The higher index is removed first so that position - 1 still points at the row
                // above. Trace with [A,B,C] and position 2: remove C gives [A,B], remove B gives
                // [A], add C at 1 gives [A,C], add B at 2 gives [A,C,B].
                itemList.remove(position);
                itemList.remove(position - 1);
                itemList.add(position - 1,model);
                itemList.add(position,above);
                currentPosition = position - 1;
                changeAdapter.refresh(currentPosition);
                break;
            case R.id.down:
                int position1 = (int) v.getTag();
                //最后一条向下直接return
                if (position1 == itemList.size() - 1){
                    return;
                }
                CoachingProcessModel moving = itemList.get(position1);
                CoachingProcessModel below =  itemList.get(position1 + 1);
                // The same rule applies here: the lower row goes first. Trace with [A,B,C] and
                // position1 0: remove B gives [A,C], remove A gives [C], add B at 0 gives [B,C],
                // add A at 1 gives [B,A,C].
                itemList.remove(position1 + 1);
                itemList.remove(position1);
                itemList.add(position1,below);
                itemList.add(position1+1,moving);
                currentPosition = position1 + 1;
                changeAdapter.refresh(currentPosition);

                break;
            case R.id.item:
                // A tap on a row reads its position from the tag_item_click keyed tag and only
                // moves the highlight; the order is unchanged.
                currentPosition = (int) v.getTag(R.id.tag_item_click);
                changeAdapter.refresh(currentPosition);
                break;
        }
    }

    private void setData(String id){
        APIManager.getInstance().setCoachSort(this, id, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String data) {
                hideProgressDialog();
                try {
                    // The success payload is parsed as RequestBean JSON. If parsing throws, the
                    // error is printed, no event is posted and the screen stays open.
                    final RequestBean model = new Gson().fromJson(data, RequestBean.class);
                    ToastUtil.getInstance()._short(AuxiliaryProcessPequencingActivity.this, model.getMsg());
                    EventBus.getDefault().post(new CoachBean());
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject error) {
                hideProgressDialog();
            }
        });
    }
}
