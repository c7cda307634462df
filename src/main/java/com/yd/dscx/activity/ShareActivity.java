/*
 * Shows the signed-in user's QR code and share text, and lets the user either share a registration
 * link or long-press to save the QR image to the photo gallery. The share data is fetched once in
 * initView and parsed into shareBean, which both the share button and the long-press save check
 * before use. Saving runs in order: ask for storage permission, download and decode the image on a
 * worker thread, write a JPEG file, register it with the media store, then post a result code to
 * the main-thread handler for a toast.
 */
package com.yd.dscx.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.CircleImageView;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.app.MyApp;
import com.yd.dscx.bean.ShareBean;
import com.yd.dscx.utils.ShareBack;
import com.yd.dscx.utils.ShareView;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 分享
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private ShareView shareView;
    private ImageView qrcode_img;
    private CircleImageView user_head_img;
    private TextView user_name, ddescrible_tv;
    /**
     * Stays null until getShare parses a response. If the request fails, or the response lacks the
     * data/register objects, both actions fall back to the "data error" toast.
     */
    private ShareBean shareBean = null;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views must be looked up before getShare runs, because its success callback writes into
        // qrcode_img and ddescrible_tv.
        initView_();
        click();
        initDialog();
        getShare();
    }

    private void initView_() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();//初始化，默认透明状体栏，和黑色字体

        qrcode_img = findViewById(R.id.qrcode_img);
        user_head_img = findViewById(R.id.user_head_img);
        user_name = findViewById(R.id.user_name);
        ddescrible_tv = findViewById(R.id.ddescrible_tv);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的二维码");

        // Avatar and name come from stored preferences rather than the share response, so they
        // appear even when the request fails.
        ImageUtils.setHeaderImage(this, user_head_img, PrefsUtil.getString(this, "avatar"));
        user_name.setText(PrefsUtil.getString(this, "username"));
    }

    private void click() {
        findViewById(R.id.long_save_image_rela).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The save goes ahead only when the QR URL is non-empty. requestDownloadUrl reads
                // the same chain again inside its permission callback.
                if (shareBean != null && shareBean.getData() != null && shareBean.getData().getRegister() != null
                        && !TextUtils.isEmpty(shareBean.getData().getRegister().getQrcode_url())) {
                    requestDownloadUrl();
                } else {
                    toast("数据异常");
                }
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.share_tv).setOnClickListener(this);
    }

    //分享的dialog
    private void initDialog() {
        // shareBack is a field initializer, so it is already assigned when initView runs during
        // onCreate.
        shareView = new ShareView(this, shareBack);
    }

    private void getShare() {
        showBlackLoading();
        // The loading overlay shown above is hidden on both success and failure.
        APIManager.getInstance().getShareData(this, 1, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String response) {
                hideProgressDialog();
                try {
                    // Parse errors and missing nested objects are caught and only printed.
                    // shareBean can still end up holding a response whose data or register is
                    // null, which the null checks in the actions handle.
                    shareBean = new Gson().fromJson(response, ShareBean.class);
                    ImageUtils.loadImage(MyApp.getContext(), shareBean.getData().getRegister().getQrcode_url(), qrcode_img);
                    ddescrible_tv.setText(shareBean.getData().getRegister().getInfo());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject responseData) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.share_tv:
                shareLink();
                break;
        }
    }

    //分享的回调监听
    private ShareBack shareBack = new ShareBack() {
        @Override
        public void shareSuccess(int requestCode) {
            ToastUtil.getInstance()._short(ShareActivity.this, "分享成功");
        }

        @Override
        public void shareFailed(int requestCode) {
            ToastUtil.getInstance()._short(ShareActivity.this, "分享失败");
        }

        @Override
        public void shareCancle(int requestCode) {
            ToastUtil.getInstance()._short(ShareActivity.this, "分享取消");
        }
    };

    //分享
    private void shareLink() {
        // Sharing needs a parsed register object with non-empty info text. The link is
        // SHARE_REGISTER_LINK with the stored token appended.
        if (shareBean != null && shareBean.getData() != null && shareBean.getData().getRegister() != null) {
            if (!TextUtils.isEmpty(shareBean.getData().getRegister().getInfo())) {
                String url = APIManager.SHARE_REGISTER_LINK + PrefsUtil.getString(this, "token");
                Log.e("bst===", url);
                shareView.showWeb_Img(url, shareBean.getData().getRegister().getTitle(), shareBean.getData().getRegister().getInfo(), "", shareView.SHARE_NETURL);
            } else {
                ToastUtil.getInstance()._short(this, "数据异常");
            }
        } else {
            ToastUtil.getInstance()._short(this, "数据异常");
        }
    }

    @SuppressLint("CheckResult")
    private void requestDownloadUrl() {
        // 获取写入存储权限
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            downUrl(shareBean.getData().getRegister().getQrcode_url());
                        } else {
                            toast("权限未开启");
                        }
                    }
                });
    }

    private void downUrl(final String url) {
        // A synchronous OkHttp call cannot run on the main thread, so the download and the file
        // write run on a new thread. Results reach the UI only through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null bitmap means a network error or an undecodable body. Message 2 shows the
                // "save failed" toast.
                Bitmap bitmap = getPic(url);
                if (bitmap == null) {
                    handler.sendEmptyMessage(2);
                    return;
                }
                // Position 1 makes onSaveBitmap post message 0.
                onSaveBitmap(bitmap, ShareActivity.this, 1);
            }
        }).start();
    }

    //根据链接解析成Bitmap类型图片（网络图片）
    public Bitmap getPic(String imgSrc) {
        Bitmap mBitmap = null;
        try {
            // call.execute() blocks the calling thread until the response arrives. An IOException
            // is caught, and null is returned.
            OkHttpClient okHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(imgSrc)
                    .build();
            final Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            ResponseBody body = response.body();
            // BitmapFactory.decodeStream returns null for a null or undecodable stream, so a
            // missing body also yields null.
            mBitmap = BitmapFactory.decodeStream(body != null ? body.byteStream() : null);
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(ShareActivity.this, "成功保存到本地", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(ShareActivity.this, "成功保存到本地", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(ShareActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };


    /*
     * 保存图片到本地
     */
    private void onSaveBitmap(Bitmap bitmap, Context context, int position) {
        // mkdir creates only this single folder directly under the external storage root.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds plus ".jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // try-with-resources closes the stream. On any write error the partial file is deleted,
        // message 2 is posted, and the method returns before the media-store insert and the scan
        // broadcast.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            handler.sendEmptyMessage(2);
            return;
        }
        try {
            // insertImage adds an entry to the system image store. A FileNotFoundException here is
            // only printed, and success is still reported below.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Message msg = Message.obtain();
        // Position 1 maps to message 0 and position 2 to message 1. Any other position posts
        // nothing, but the scan broadcast is still sent.
        if (position == 1) {
            msg.what = 0;
            handler.sendMessage(msg);
        } else if (position == 2) {
            msg.what = 1;
            handler.sendMessage(msg);
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file)));
    }
}
