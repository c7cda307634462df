/*
 * Shows a class's coaching steps fetched from the server and times them one step at a time.
 * getData loads the rows and gives a start button to the first pending step that has a target
 * time. Tapping that button calls startTime, which picks the step and posts the one-second tick.
 * Each tick raises the shared counter miss, writes its HH:MM:SS form into the row and, once that
 * equals the row's target, vibrates and stops to ask for confirmation through setDialog.
 * Confirming sends the elapsed time with setUserCoach, which marks the row done and starts timing
 * the next pending step. Leaving while a step is timed but unconfirmed goes through
 * setConfirmDialog, and onActivityResult or an EventBus CoachBean event reload the list.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.ui.BaseListActivity;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.CoachBean;
import com.yd.dscx.model.CoachingProcessModel;
import com.yd.dscx.pop.CoachSelectPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CoachingProcessActivity extends BaseListActivity {

    /**
     * Backing list given to the adapter in initAdapter; getData clears and refills this same list
     * object, so the adapter keeps showing it.
     */
    List<CoachingProcessModel> mList = new ArrayList<>();

    private CoachingProcessNewAdapter mAdapter;
    private AlertDialog alertDialog;
    private AlertDialog alertConfirmDialog;
    private List<String> dataList = new ArrayList<>();
    private boolean isFirst = false;
    /**
     * Class id read from the intent extra "id", passed on to the settings screen from the popup.
     */
    private String cid;

    @Override
    protected void getData() {
        // The rows are replaced, so a count still running on the old ones stops; the refreshed
        // list shows the start button again.
        mHandler.removeCallbacks(runnable);
        showBlackLoading();
        // Rows are fetched for the class id in the "id" extra; on failure the old rows stay and
        // only the loading state ends.
        APIManager.getInstance().getClassCoachList(this, getIntent().getStringExtra("id"), new APIManager.APIManagerInterface.common_list<CoachingProcessModel>() {
            @Override
            public void Success(Context context, List<CoachingProcessModel> list) {

                mList.clear();
                mList.addAll(list);


                for (int i = 0; i < mList.size(); i++) {
                    CoachingProcessModel model = mList.get(i);
                    // Only the first pending step with a set time gets the start button, and every
                    // later row has it cleared. isFirst is reset before each refetch (onActivityResult,
                    // onMoonEvent), so a refreshed list shows the start button again.
                    if (!isFirst) {
                        if ("0".equals(model.getIs_ok())) {
                            if (!"00:00:00".equals(model.getDatetime())) {
                                isFirst = true;
                                model.setBeginStart(true);
                            }
                        }
                    } else {
                        model.setBeginStart(false);
                    }

                }


                // One full redraw after the loop, so every row's start-button flag is shown
                // together.
                mAdapter.notifyDataSetChanged();
                finishGetData();
            }

            @Override
            public void Failure(Context context, JSONObject object) {
                finishGetData();
            }
        });
    }

    @Override
    protected void initAdapter() {
        // Unregistered in onDestroy, so CoachBean events reach onMoonEvent only between these two
        // calls.
        EventBus.getDefault().register(this);
        // Both gestures are off; the list changes only when getData is called.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        cid = getIntent().getStringExtra("id");
        setTitle("辅导流程");
        tvRight.setText("设置");
        tvRight.setVisibility(View.VISIBLE);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroupListPopupWindow();
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as onBackPressed: the count is paused and the user must either confirm
                // the step or choose to leave in setConfirmDialog.
                if (jussageIsShow()) {
                    //需要确认完成  请先完成该步骤后在返回
                    mHandler.removeCallbacks(runnable);
                    setConfirmDialog();
                } else {
                    finish();
                }
            }
        });
        // These labels are compared as strings in the popup callback in showGroupListPopupWindow,
        // so both places must change together.
        dataList.add("选择流程");
        dataList.add("流程排序");
        mAdapter = new CoachingProcessNewAdapter(this, mList, R.layout.activity_coaching_process);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        mAdapter.setCallBeginBack(new CallBeginBack() {
            @Override
            public void beginTime() {
                // Hides every start button, then startTime chooses the row to time by the same
                // test getData used to place the button: first row with is_ok "0" and a datetime
                // other than "00:00:00".
                for (CoachingProcessModel model : mAdapter.getDatas()) {
                    model.setBeginStart(false);
                }
                mAdapter.notifyDataSetChanged();
                startTime();

            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                CoachingProcessModel model = mAdapter.getDatas().get(position);
                // A row still showing its start button, or one that is not being timed, is
                // ignored. The two branches together cover the current row whenever it is not yet
                // done: either its target has been reached, or it is still counting. Both branches
                // pause the count and ask for confirmation.
                if (!model.isBeginStart() && model.isSetTime()) {
                    //正在计时的步骤，点击后暂停并弹出确认框
                    if (curreuntPosition == position && "0".equals(model.getIs_ok())
                            && model.getDatetime().equals(model.getShowTime())) {
                        mHandler.removeCallbacks(runnable);
                        setDialog();
                    } else if (!"1".equals(model.getIs_ok()) && !model.getDatetime().equals(model.getShowTime())
                            && curreuntPosition == position) {
                        mHandler.removeCallbacks(runnable);
                        setDialog();
                    }

                }

            }
        });


    }

    /**
     * Seconds counted on the row at curreuntPosition; startTime resets it to 0 and each tick adds
     * one.
     */
    int miss;

    /**
     * Sends the step id with its elapsed time. On success the row at curreuntPosition becomes
     * done, and startTime moves the count to the next pending step that has a target. On failure
     * only the loading ends and the row stays pending, while the tick keeps running because the
     * dialog's dismissal already posted it again.
     */
    void setUserCoach(String id, String time) {
        showBlackLoading();
        APIManager.getInstance().setUserCoach(this, id, time, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object s) {
                hideProgressDialog();
                isFinish = false;
                // Example: a target of "00:05:00" confirmed at "00:05:03" stores "00:05:03" as
                // datetime, which convert then shows in main_color.
                mAdapter.getDatas().get(curreuntPosition).setIs_ok("1");
                mAdapter.getDatas().get(curreuntPosition).setDatetime(time);

                mAdapter.getDatas().get(curreuntPosition).setBeginStart(false);

                mAdapter.notifyItemChanged(curreuntPosition);

                startTime();

            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();

            }
        });
    }

    /**
     * Builds a new pause dialog on each call and keeps it in alertDialog, so the tick can check
     * whether one is already open. Any dismissal posts the tick again, so Cancel resumes counting
     * past the target. Confirm submits the current row's showTime before dismissing. An exception
     * while showing or filling the dialog is caught and ignored.
     */
    void setDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        try {
            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setBackgroundDrawableResource(R.color.color_000);
            window.setContentView(R.layout.dialog_coaching);
            TextView tvTitle = window.findViewById(R.id.tv_title);

            TextView tvMessage = window.findViewById(R.id.textView55);
            Button tv_qx = window.findViewById(R.id.tv_qx);
            Button tv_qr = window.findViewById(R.id.tv_qr);
            tvMessage.setText("确定本步骤已完成");
            tvTitle.setText("暂停中");
            tvTitle.setVisibility(View.VISIBLE);
            tv_qx.setText("取消");
            tv_qr.setText("确认");

            window.findViewById(R.id.tv_qx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();

                }
            });
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mHandler.post(runnable);
                }
            });

            window.findViewById(R.id.tv_qr).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setUserCoach(mAdapter.getDatas().get(curreuntPosition).getId() + "", mAdapter.getDatas().get(curreuntPosition).getShowTime());
                    alertDialog.dismiss();
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Opened from back navigation with the count already paused. Leave closes the screen without
     * saving the step, and Confirm submits the current row's elapsed time. As in setDialog, any
     * dismissal posts the tick again.
     */
    void setConfirmDialog() {
        alertConfirmDialog = new AlertDialog.Builder(this).create();
        try {
            alertConfirmDialog.show();
            Window window = alertConfirmDialog.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setBackgroundDrawableResource(R.color.color_000);
            window.setContentView(R.layout.dialog_coaching_new);
            TextView tvMessage = window.findViewById(R.id.textView55);
            Button tv_qx = window.findViewById(R.id.tv_qx);
            Button tv_qr = window.findViewById(R.id.tv_qr);
            tvMessage.setText("当前有流程未完成，是否完成");
            tv_qx.setText("离开");
            tv_qr.setText("确认完成");

            window.findViewById(R.id.tv_qx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertConfirmDialog.dismiss();
                    CoachingProcessActivity.this.finish();

                }
            });
            alertConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mHandler.post(runnable);
                }
            });

            window.findViewById(R.id.tv_qr).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setUserCoach(mAdapter.getDatas().get(curreuntPosition).getId() + "", mAdapter.getDatas().get(curreuntPosition).getShowTime());
                    alertConfirmDialog.dismiss();
                }
            });

        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The normal back action runs only when no step has been timed without being confirmed.
        if (jussageIsShow()) {
            //需要确认完成  请先完成该步骤后在返回
            mHandler.removeCallbacks(runnable);
            setConfirmDialog();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * True when some row has is_ok "0" and a non-empty showTime. The tick writes showTime, so this
     * means a step's count has started but the step is not confirmed. An empty list gives false.
     */
    private boolean jussageIsShow() {
        boolean isShow = false;
        for (CoachingProcessModel model : mAdapter.getDatas()) {
            if ("0".equals(model.getIs_ok())) {
                if (!TextUtils.isEmpty(model.getShowTime())) {
                    isShow = true;
                    break;
                }
            }
        }
        return isShow;
    }

    /**
     * Starts this screen with the class id under the "id" extra, which getData and initAdapter
     * read.
     */
    public static void newInstance(Activity mContext, String id) {
        Intent intent = new Intent(mContext, CoachingProcessActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 10 together with result code 10 reloads; isFirst is cleared so getData
        // can place a start button again.
        if (requestCode == 10 && resultCode == 10) {
            isFirst = false;
            getData();
        }
    }

    /**
     * Any CoachBean event reloads the list, and its contents are ignored; MAIN delivery runs
     * getData on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CoachBean event) {
        isFirst = false;
        getData();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before mHandler is set to null; unregistering matches the
        // register call in initAdapter.
        super.onDestroy();
        mHandler.removeCallbacks(runnable);
        mHandler = null;
        EventBus.getDefault().unregister(this);
    }

    private boolean isFinish = false;

    /**
     * Binds each step row. A tap on a start button goes out through CallBeginBack, so the timing
     * state stays in the activity.
     */
    public class CoachingProcessNewAdapter extends CommonAdapter<CoachingProcessModel> {
        private CallBeginBack callBeginBack;

        public void setCallBeginBack(CallBeginBack callBeginBack) {
            this.callBeginBack = callBeginBack;
        }

        public CoachingProcessNewAdapter(Context context, List<CoachingProcessModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, CoachingProcessModel model) {
            // The first row paints view1 white and the last row paints view2 white. With a single
            // row the position-0 branch wins, so its view2 stays color_dcdcdc.
            if (holder.getLayoutPosition() == 0) {
                holder.setBackgroundRes(R.id.view1, R.color.white);
                holder.setBackgroundRes(R.id.view2, R.color.color_dcdcdc);
            } else if (holder.getLayoutPosition() == (getDatas().size() - 1)) {
                holder.setBackgroundRes(R.id.view1, R.color.color_dcdcdc);
                holder.setBackgroundRes(R.id.view2, R.color.white);
            } else {
                holder.setBackgroundRes(R.id.view1, R.color.color_dcdcdc);
                holder.setBackgroundRes(R.id.view2, R.color.color_dcdcdc);
            }

            // The start button tv_ks takes the place of the time text on the row marked
            // beginStart.
            if (model.isBeginStart()) {
                holder.setVisible(R.id.tv_time, false);
                holder.setVisible(R.id.tv_ks, true);
            } else {
                holder.setVisible(R.id.tv_time, true);
                holder.setVisible(R.id.tv_ks, false);
            }


            // Done rows show their datetime, which after setUserCoach is the confirmed elapsed
            // time.
            if ("1".equals(model.getIs_ok())) {//已完成
                holder.setTextColorRes(R.id.tv_time, R.color.main_color);

                holder.setTextColorRes(R.id.tv_name, R.color.main_color);

                holder.setText(R.id.tv_time, model.getDatetime());
            } else {
                holder.setTextColorRes(R.id.tv_time, R.color.color_999999);
                holder.setTextColorRes(R.id.tv_name, R.color.color_999999);

                holder.setText(R.id.tv_time, model.getDatetime());
                // A timed pending row shows the elapsed showTime and hides the start button, even
                // if beginStart is still set.
                if (model.isSetTime()) {
                    //正在计时，显示已用时间
                    holder.setText(R.id.tv_time, model.getShowTime());
                    holder.setVisible(R.id.tv_time, true);
                    holder.setVisible(R.id.tv_ks, false);
                } else {
                    holder.setText(R.id.tv_time, model.getDatetime());
                }
            }


            // Every row gets this listener, but tv_ks is visible only on a row with beginStart.
            holder.setOnClickListener(R.id.tv_ks, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBeginBack != null) {
                        callBeginBack.beginTime();
                    }
                }
            });
            holder.setText(R.id.tv_name, model.getTitle());


        }
    }

    /**
     * 按照时分秒格式化时间
     */
    public String FormatMiss(int miss) {
        // Splits seconds into zero-padded hours, minutes and seconds: 3725 gives 1 h, with 125 s
        // left, so 2 min and 5 s, which is "01:02:05". Hours above 99 print all their digits, so
        // 360000 gives "100:00:00". The tick compares this text with datetime, so targets must use
        // the same form.
        String hh = "";
        int hours = miss / 3600;
        if (hours > 9) {
            hh = hours + "";
        } else {
            hh = "0" + hours;
        }


        String mm = "";
        int minutes = (miss % 3600) / 60;
        if (minutes > 9) {
            mm = minutes + "";
        } else {
            mm = "0" + minutes;
        }
        String ss = "";
        int seconds = miss % 60;

        if (seconds > 9) {
            ss = seconds + "";
        } else {
            ss = "0" + seconds;
        }

        return hh + ":" + mm + ":" + ss;
    }


    /**
     * Runs the ticks. It is set to null in onDestroy after its callbacks are removed.
     */
    Handler mHandler = new Handler();
    /**
     * Row being timed. Only startTime sets it; the tick, the item click check, both dialogs and
     * setUserCoach read it.
     */
    private int curreuntPosition = 0;
    /**
     * One tick adds a second, stores the formatted count as the row's showTime and redraws that
     * row. It posts itself again one second later until the count text equals the row's datetime.
     * At that point it vibrates for one second and opens setDialog instead, unless a pause dialog
     * is already showing. Example: with datetime "00:00:03" it posts again after ticks 1 and 2 and
     * stops at tick 3.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    miss++;
                    CoachingProcessModel model = mAdapter.getDatas().get(curreuntPosition);
                    if (model.getDatetime().equals(FormatMiss(miss))) {
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(1000);//震动一秒
                        // alertDialog is null until the first dialog is built, so the null check
                        // has to come before isShowing.
                        if (CoachingProcessActivity.this.alertDialog == null) {
                            setDialog();
                        } else {
                            if (!alertDialog.isShowing()) {
                                setDialog();
                            }
                        }
                    } else {
                        mHandler.postDelayed(runnable, 1000);
                    }


                    // This runs on both branches, so the row shows the target time at the moment
                    // the dialog opens.
                    model.setShowTime(FormatMiss(miss));
                    mAdapter.notifyItemChanged(curreuntPosition);


                }
            });


        }
    };


    /**
     * Only the first step with is_ok "0" and a datetime other than "00:00:00" is timed, and its
     * count starts from zero. Any count still running stops first, so if no such step exists,
     * nothing is counted and curreuntPosition stays 0.
     */
    private void startTime() {
        mHandler.removeCallbacks(runnable);
        curreuntPosition = 0;
        isFinish = false;
        for (int i = 0; i < mAdapter.getDatas().size(); i++) {
            CoachingProcessModel model = mAdapter.getDatas().get(i);
            if ("0".equals(model.getIs_ok())) {
                if (!"00:00:00".equals(model.getDatetime())) {
                    //从第一个未完成且设置了时间的步骤开始计时
                    miss = 0;
                    curreuntPosition = i;
                    // Nothing in this class clears this flag. The item click also checks is_ok and
                    // curreuntPosition, and convert uses the flag only for pending rows.
                    model.setSetTime(true);
                    startTimeNew();
                    break;


                }
            }
        }
    }

    public interface CallBeginBack {
        void beginTime();
    }


    private void showGroupListPopupWindow() {
        // Dims the window to half opacity while the options popup is open; the popup's dismiss
        // listener restores full opacity.
        backgroundAlpha(0.5f);
        View contentView = getLayoutInflater().inflate(R.layout.pop_student_list, null, false);
        final CoachSelectPop mPopupWindow = new CoachSelectPop(contentView, this, dataList);
        mPopupWindow.setFocusable(true);//如果不设置，就是 PopupWindow 不会消失
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.showAsDropDown(tvRight);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        mPopupWindow.setRequestCallBack(new CoachSelectPop.RequestCallBack() {
            @Override
            public void doRequest(String data) {

                if ("选择流程".equals(data)) {
                    CoachingProcessSettingActivity.newInstance(CoachingProcessActivity.this, cid);
                } else if ("流程排序".equals(data)) {

                    // Opens the sequencing screen with the current rows; with no rows nothing
                    // happens.
                    setProgress();


                }
            }
        });

    }

    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams Wlayoutparams = getWindow().getAttributes();
        Wlayoutparams.alpha = alpha;
        getWindow().setAttributes(Wlayoutparams);
    }

    private List<CoachingProcessModel> GoSetList = new ArrayList<>();

    private void setProgress() {
        // Cleared first so repeated openings don't stack copies. The rows are then passed as the
        // Serializable extra "list", which works because ArrayList implements Serializable.
        GoSetList.clear();
        if (mAdapter.getDatas().size() > 0) {
            for (CoachingProcessModel model : mAdapter.getDatas()) {
                GoSetList.add(model);
            }

            Intent intent = new Intent(CoachingProcessActivity.this, AuxiliaryProcessPequencingActivity.class);
            intent.putExtra("list", (Serializable) GoSetList);
            startActivity(intent);

        }

    }

    /**
     * Removing first keeps a single chain of ticks. Posting runs the first tick right away, and
     * since startTime set miss to 0, the first count shown is "00:00:01".
     */
    public void startTimeNew() {
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

}
