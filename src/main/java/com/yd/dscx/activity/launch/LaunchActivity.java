/*
 * Shows a full-screen splash, saves the status bar height to preferences, then after one second
 * routes to login or to a role-specific main screen and closes itself. onCreate calls init, which
 * posts a delayed message to the handler. The handler reads the saved token and the "type"
 * preference to pick the destination. If the activity was started only to bring an existing task
 * forward, it finishes at once and schedules nothing. onDestroy drops pending messages so the
 * routing cannot run after the activity is gone.
 */
package com.yd.dscx.activity.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.yd.common.PrefsUtil;
import com.yd.common.utils.DeviceUtil;
import com.yd.common.utils.IntentUtil;
import com.yd.dscx.R;
import com.yd.dscx.activity.HeadmasterMainActivity;
import com.yd.dscx.activity.ParentsMainActivity;
import com.yd.dscx.activity.SalesMainActivity;
import com.yd.dscx.activity.TeacherMainActivity;
import com.yd.dscx.activity.account.LoginActivity;

public class LaunchActivity extends AppCompatActivity {
    void init(){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        /**得到状态栏高度*/
        PrefsUtil.setStatusBarHeight(this, DeviceUtil.getStatusBarHeight(this));
        // handleMessage never checks the message code, so any message triggers routing; the 1000
        // ms delay is how long the splash stays up.
        handler.sendEmptyMessageDelayed(0,1000);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage can start activities directly.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An empty saved token means no login, so the login screen opens instead of a main
            // screen.
            if(PrefsUtil.getToken(LaunchActivity.this).equals("")) {
                startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
            }else {
                // Types "1" and "5" both open HeadmasterMainActivity. Any other value, including
                // an empty one, starts nothing, yet finish below still closes the splash.
                if (PrefsUtil.getString(LaunchActivity.this,"type").equals("1")){
                    IntentUtil.get().goActivity(LaunchActivity.this, HeadmasterMainActivity.class);
                }else if(PrefsUtil.getString(LaunchActivity.this,"type").equals("2")){
                    IntentUtil.get().goActivity(LaunchActivity.this, TeacherMainActivity.class);
                }else if(PrefsUtil.getString(LaunchActivity.this,"type").equals("3")){
                    IntentUtil.get().goActivity(LaunchActivity.this, SalesMainActivity.class);
                }else if(PrefsUtil.getString(LaunchActivity.this,"type").equals("4")){
                    IntentUtil.get().goActivity(LaunchActivity.this, ParentsMainActivity.class);
                }else if(PrefsUtil.getString(LaunchActivity.this,"type").equals("5")){
                    IntentUtil.get().goActivity(LaunchActivity.this, HeadmasterMainActivity.class);
                }
            }
            // Runs on every branch, so the splash never stays in the back stack.
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is set when an existing task is brought to the front, for example from the
        // launcher while the app is running. Finishing here avoids a second splash and a second
        // round of routing.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_launch);
        init();
    }

    @Override
    protected void onDestroy() {
        // Clearing pending messages stops the delayed routing from opening a screen after the user
        // has left during the one-second wait.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
