/*
 * Home screen with three tabs in a pager, switched by radio buttons; subclasses change the pages
 * through tabs() and the layout through getContentLayout. At start-up it sizes a status-bar
 * spacer, opens any screen named by a push message in the launching intent, checks the server's
 * version and offers an update through XUpdate, and binds the push alias to the saved account.
 * Later intents take the same JgPush route, and back must be pressed twice within two seconds to
 * leave.
 */
package com.yd.dscx.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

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
import com.yd.dscx.fragment.sales.SalesDateCenterFragment;
import com.yd.dscx.fragment.sales.SalesHomeFragment;
import com.yd.dscx.fragment.sales.SalesMineFragment;
import com.yd.dscx.utils.VersionUtils;
import com.yd.dscx.utils.jpush.JPushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 销售端主页: three tabs (首页, 数据中心, 我的), the version check, the push alias and the
 * screen a push message opens - in the same form as TeacherMainActivity.
 */
public class SalesMainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener {

    NoScrollViewPager vpMain;
    RadioButton rbHome;
    /**
     * Spacer as tall as the status bar; shown on the first two tabs and hidden on the third.
     */
    View view;

    VersionUpdateBean resultData;
    private final static int PERMISSION_REQUEST_CODE = 123;
    /**
     * Time of the last back press that showed the exit hint; 0 at start, so the first press always
     * shows it.
     */
    private long mExitTime;

    /**
     * Asked for together at start-up; a request is made only if any of them is missing.
     */
    String[] perms = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sales_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vpMain = findViewById(R.id.vp_main);
        rbHome = findViewById(R.id.rb_home);
        view = findViewById(R.id.view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) view.getLayoutParams();
            p.height = PrefsUtil.getStatusBarHeight(this);
            view.setLayoutParams(p);
            view.setVisibility(View.VISIBLE);
            hideState(true);
        }
        // Handles a push message carried by the intent that started the screen.
        getNewIntent();
        getUpdateVersion();
        rbHome.setChecked(true);
        // tabs() is called once here, so an override decides the pages that the pager and the
        // radio buttons address as 0, 1 and 2.
        vpMain.setAdapter(new MainAdapter(getSupportFragmentManager(), tabs()));
        vpMain.setCurrentItem(0, false);
        // With three pages, a limit of 3 keeps all of them loaded while switching tabs.
        vpMain.setOffscreenPageLimit(3);
        // The alias is set only when an account is saved, so a logged-out user gets no alias and
        // push is not resumed.
        if (!TextUtils.isEmpty(PrefsUtil.getUserAccount(MyApp.getContext()))) {
            JPushManager.getInstance().setAlias(MyApp.getContext(), PrefsUtil.getUserAccount(MyApp.getContext()));
            JPushManager.getInstance().resumePush();
        }
    }

    /** The pages of the three tabs: home, the middle tab and 我的. */
    protected List<Fragment> tabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SalesHomeFragment());
        fragmentList.add(new SalesDateCenterFragment());
        fragmentList.add(new SalesMineFragment());
        return fragmentList;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        requireSomePermission();
        findViewById(R.id.rb_home).setOnClickListener(this);
        findViewById(R.id.rb_finance).setOnClickListener(this);
        findViewById(R.id.rb_mine).setOnClickListener(this);
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 keep the spacer; the 我的 page at 2 hides it.
                if (position == 0 || position == 1) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void requireSomePermission() {
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // 没有权限，申请权限。
            EasyPermissions.requestPermissions(this, "申请权限", PERMISSION_REQUEST_CODE, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which reports it through onPermissionsGranted or
        // onPermissionsDenied; both do nothing here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts, so holding back does not both warn and exit.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // More than 2000 ms since the last hint: warn and start a new window. E.g. a hint at 10000
        // ms and a press at 11500 ms differ by 1500, so the else branch runs.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // Ends the whole process, not just this screen.
            System.exit(0);
        }
    }

    @Override
    public void onClick(View view) {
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
     * 极光推送跳转
     */
    public void JgPush(Intent data) {
        try {
            // The JSON payload sits under the cn.jpush.android.EXTRA key; a plain launch has no
            // extras or no such key, and the resulting exception is caught below, so nothing
            // opens.
            Bundle bundle = data.getExtras();
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            JGMessage jpushBean = new Gson().fromJson(extra, JGMessage.class);
            // Type 1 opens FacultyDetailsActivity with the id, type 2 opens MessageListActivity
            // with the id as the "id" extra; any other type opens nothing.
            int skipId = jpushBean.getType();
            //判断跳转的类型，去做页面跳转
            if (skipId == 1) {
                FacultyDetailsActivity.newInstance(this, jpushBean.getId() + "");
            } else if (skipId == 2) {
                startActivity(new Intent(this, MessageListActivity.class).putExtra("id", jpushBean.getId() + ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to this running screen is checked for a push message the same way.
        JgPush(intent);
    }

    //版本更新
    private void getUpdate(boolean flag, String versionName, String updateUrl) {
        // The parser built here ignores the answer from GET_VERSION_UPDATE and reports what
        // getUpdateVersion already found, so flag, versionName and updateUrl decide the prompt.
        XUpdate.newBuild(this)
                .updateUrl(APIManager.GET_VERSION_UPDATE)
                .updateParser(new CustomUpdateParser(flag, versionName, updateUrl))
                .promptWidthRatio(0.7F)
                .supportBackgroundUpdate(true)
                .update();
    }

    private void getUpdateVersion() {
        APIManager.getInstance().GetVersion(this, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String response) {
                try {
                    resultData = new Gson().fromJson(response, VersionUpdateBean.class);
                    //判断版本号是否一致，不一致则更新，一致则不更新
                    if (!resultData.getData().getKeywords().equals(VersionUtils.getVersionName(SalesMainActivity.this))) {
                        getUpdate(true, resultData.getData().getKeywords(), resultData.getData().getFiles());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject responseData) {
            }
        });
    }

    /**
     * Turns the already fetched version into XUpdate's form: an update that cannot be ignored and
     * installs itself once downloaded, with a fixed notice text and the file from the version
     * answer as the download.
     */
    public class CustomUpdateParser implements IUpdateParser {

        private boolean isUpdate;
        private String versionName;
        private String updateUrl;

        public CustomUpdateParser(boolean isUpdate, String versionName, String updateUrl) {
            this.isUpdate = isUpdate;
            this.versionName = versionName;
            this.updateUrl = updateUrl;
        }

        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            return new UpdateEntity()
                    .setHasUpdate(isUpdate)
                    .setIsIgnorable(false)//新版本若有是否可忽略
                    .setIsAutoInstall(true)//是否自动安装
                    .setVersionName(versionName)//描述新版本的
                    .setUpdateContent("有新版请更新")
                    .setDownloadUrl(updateUrl);
        }

        /**
         * Left empty: isAsyncParser returns false, so XUpdate uses the synchronous parseJson
         * above.
         */
        @Override
        public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
        }

        @Override
        public boolean isAsyncParser() {
            return false;
        }
    }
}
