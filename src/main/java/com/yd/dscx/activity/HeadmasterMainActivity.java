/*
 * Main screen that shows three fragments in a view pager, switched by three radio buttons. On
 * start, initView builds the pages and starts an asynchronous version check. It also handles any
 * push payload in the launch intent, and it registers the push alias when an account is stored.
 * initEvent then asks for the audio, storage and camera permissions through EasyPermissions, with
 * results routed back through onRequestPermissionsResult. Push payloads go through JgPush, both at
 * launch and in onNewIntent, and open a detail or message-list screen by type. A server version
 * that differs from the installed one starts an XUpdate prompt whose content comes from
 * CustomUpdateParser.
 */
package com.yd.dscx.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.yd.common.PrefsUtil;
import com.yd.common.adapter.MainAdapter;
import com.yd.common.custom.NoScrollViewPager;
import com.yd.common.ui.BaseActivity;
import com.yd.dscx.R;
import com.yd.dscx.activity.teacher.home.FacultyDetailsActivity;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.app.MyApp;
import com.yd.dscx.bean.JGMessage;
import com.yd.dscx.bean.VersionUpdateBean;
import com.yd.dscx.fragment.headmaster.HeadmasterHomeFragment;
import com.yd.dscx.fragment.sales.SalesMineFragment;
import com.yd.dscx.fragment.teacher.TeacherTodayPlanFragment;
import com.yd.dscx.utils.VersionUtils;
import com.yd.dscx.utils.jpush.JPushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class HeadmasterMainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.vp_main)
    NoScrollViewPager vpMain;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.view)
    View view;
    HeadmasterHomeFragment homeFragment;
    TeacherTodayPlanFragment teacherTodayPlanFragment;
    SalesMineFragment mineFragment;

    /**
     * Checked and requested as one group: if any of the four is missing, all four are requested
     * again.
     */
    String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE} ;
    /**
     * Identifies this permission request when EasyPermissions reports the result.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x7B;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // On KitKat and later the spacer is sized to the status bar height and then set to GONE,
        // so it takes no space; on older versions its layout is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.view.getLayoutParams();
            lp.height = PrefsUtil.getStatusBarHeight(this);
            this.view.setLayoutParams(lp);
            this.view.setVisibility(View.GONE);
        }
        // Checks the home button to match page 0, which the pager opens on below.
        rbHome.setChecked(true);
        homeFragment = new HeadmasterHomeFragment();
        teacherTodayPlanFragment = new TeacherTodayPlanFragment();
        mineFragment = new SalesMineFragment();
        // List order fixes the page indexes that onViewClicked uses: 0 is home, 1 is the
        // today-plan page (button rb_finance), 2 is mine.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(teacherTodayPlanFragment);
        fragments.add(mineFragment);
        MainAdapter pagerAdapter = new MainAdapter(getSupportFragmentManager(), fragments);
        vpMain.setAdapter(pagerAdapter);
        vpMain.setCurrentItem(0, false);
        // A limit of 3 covers all three pages, so switching tabs never destroys a page's fragment.
        vpMain.setOffscreenPageLimit(3);

        getUpdateVersion();
        getNewIntent();
        // The push alias is the stored user account; with no account, no alias is set and push is
        // not resumed.
        if (!TextUtils.isEmpty(PrefsUtil.getUserAccount(MyApp.getContext()))) {
            JPushManager.getInstance().setAlias(MyApp.getContext(), PrefsUtil.getUserAccount(MyApp.getContext()));
            JPushManager.getInstance().resumePush();
        }
    }

    @Override
    protected void initData(Bundle saveInstanceState) {

    }

    @Override
    protected void initEvent() {
        requireSomePermission();

    }



    private void requireSomePermission(){
        // hasPermissions is true only when every permission in perms is already granted.
        if (!EasyPermissions.hasPermissions(this,perms)){
            EasyPermissions.requestPermissions(this,"申请权限",PERMISSION_REQUEST_CODE,perms);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts (repeat count 0), so holding the key down does
        // not act as the second press.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * shows the toast.
     */
    private long mExitTime;

    private void exit() {
        // Example: a press at t=10000 ms shows the toast and records 10000. A press at 11500
        // (difference 1500) finishes and kills the process. A press at 12500 instead (difference
        // 2500) shows the toast again and resets the time.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * The finance button drives page 1, which holds the today-plan fragment.
     */
    @OnClick({R.id.rb_home, R.id.rb_finance, R.id.rb_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_home:
                vpMain.setCurrentItem(0, false);

                break;
            case R.id.rb_finance:
                vpMain.setCurrentItem(1, false);

                break;
            case R.id.rb_mine:
                vpMain.setCurrentItem(2, false);

                break;
        }

    }

    private void getNewIntent() {
        JgPush(getIntent());
    }

    /**
     * Reads the push JSON from the "cn.jpush.android.EXTRA" extra and parses it into a JGMessage.
     * Type 1 opens faculty details and type 2 opens the message list, each with the id passed as a
     * string; other types do nothing. With no extras or no payload, a NullPointerException is
     * thrown and caught here, so a normal launch just continues.
     */
    public void JgPush(Intent intent) {
        try {
            String extra = intent.getExtras().getString("cn.jpush.android.EXTRA");
            Gson gson = new Gson();
            JGMessage jgMessage = gson.fromJson(extra, JGMessage.class);
            int type = jgMessage.getType();
            if(type == 1){

                FacultyDetailsActivity.newInstance(this,jgMessage.getId()+"");
            }else if(type == 2){
                startActivity(new Intent(this, MessageListActivity.class).putExtra("id",jgMessage.getId()+""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JgPush(intent);

    }

    private void update(boolean isUpdate, String versionName, String downloadUrl) {
        getUpdate(isUpdate, versionName, downloadUrl);
    }

    private void getUpdate(boolean isUpdate, String versionName, String downloadUrl) {

        // XUpdate requests GET_VERSION_UPDATE, but the parser ignores that response and returns
        // the values passed in here. The prompt is 70% of the screen width and may continue
        // downloading in the background.
        XUpdate.newBuild(this).updateUrl(APIManager.GET_VERSION_UPDATE).updateParser(new CustomUpdateParser(isUpdate, versionName, downloadUrl)).promptWidthRatio(0.7F).supportBackgroundUpdate(true).update();
    }

    /**
     * Builds the update entity from values captured at construction, not from the JSON that
     * XUpdate hands it.
     */
    public class CustomUpdateParser implements IUpdateParser {

        private boolean isUpdate;
        private String versionName;
        private String downloadUrl;

        public CustomUpdateParser(boolean isUpdate, String versionName, String downloadUrl) {
            this.isUpdate = isUpdate;
            this.versionName = versionName;
            this.downloadUrl = downloadUrl;
        }

        @Override
        public boolean isAsyncParser() {
            return false;
        }

        @Override
        public void parseJson(String json, IUpdateParseCallback callback) throws Exception {}

        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            UpdateEntity updateEntity = new UpdateEntity();
            updateEntity
                    .setHasUpdate(this.isUpdate)
                    .setIsIgnorable(false)
                    .setIsAutoInstall(true)
                    .setVersionName(versionName)
                    .setUpdateContent("有新版请更新")
                    .setDownloadUrl(downloadUrl);
            return updateEntity;
        }
    }

    /**
     * Holds the last parsed version response.
     */
    VersionUpdateBean resultData;
    private void getUpdateVersion() {

        APIManager.getInstance().GetVersion(this, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String response) {
                try {
                    Gson gson = new Gson();
                    resultData = gson.fromJson(response, VersionUpdateBean.class);
                    // Example: server keywords "1.2.0" and installed "1.1.0" lead to update(true,
                    // "1.2.0", files URL), while equal strings do nothing. A missing data or
                    // keywords field throws and is caught below; a Failure callback is ignored.
                    if (resultData.getData().getKeywords().equals(VersionUtils.getVersionName(HeadmasterMainActivity.this))) {
                    } else {

                        update(true, resultData.getData().getKeywords(), resultData.getData().getFiles());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject response) {

            }
        });

    }
}
