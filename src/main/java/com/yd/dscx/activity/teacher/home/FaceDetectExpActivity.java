/*
 * Draws a face picture, shows it, then runs two requests in a row: uploadFile turns the file into
 * a URL, and setFace attaches that URL to the id and type given to newInstance. One loading dialog
 * covers both requests. It is hidden on either request's failure or on the final success, and each
 * failure shows the server's msg when there is one. Success ends the screen, while a failure
 * leaves it open so the teacher can tap again.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.ToastUtil;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 录入人脸: takes a face picture, uploads it and sets it as the face of student "id" (type "1")
 * or of the signed-in user (type "2", id "").
 */
public class FaceDetectExpActivity extends BaseActivity {

    /**
     * The screen is started with startActivity, not for a result, so the caller is not told
     * whether the face was set. Both extras are read once in initView.
     */
    public static void newInstance(Activity activity, String id, String type) {
        Intent intent = new Intent(activity, FaceDetectExpActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    String id;
    String type;
    private ImageView ivFace;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_face_detect_exp;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        setTitle("录入人脸");
        ivFace = findViewById(R.id.iv_face);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This runs on the main thread, so the bitmap is drawn and written before the tap
                // handler goes on.
                File file = takePicture();
                if (file == null) {
                    ToastUtil.ToastInfo(FaceDetectExpActivity.this, "拍照失败");
                    return;
                }
                // The preview is decoded from the written file, so it shows exactly the bytes that
                // get uploaded.
                ivFace.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                upload(file);
            }
        });
    }

    /**
     * Stand-in for the camera (a device, not here): draws a plain face picture and writes it as a
     * PNG into the app's cache, where a photo would be kept. Null when it can't be written.
     */
    File takePicture() {
        // The canvas is a fixed 240 by 240 ARGB bitmap. The oval spans x 40 to 200 and y 20 to
        // 220, which makes it 160 wide and 200 tall and centred horizontally.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0xF2, 0xC9, 0x9E));
        canvas.drawOval(new RectF(40, 20, 200, 220), paint);
        // The millisecond timestamp in the name gives taps in different milliseconds separate
        // cache files.
        File file = new File(getCacheDir(), "face_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream even when compress or the write throws. An
        // IOException makes the method return null, which the tap handler reports as 拍照失败.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    void upload(File file) {
        // The dialog shown here stays up through setFace. It is hidden only in setFace's callbacks
        // or in this request's Failure.
        showBlackLoading();
        APIManager.getInstance().uploadFile(this, file, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String url) {
                // The uploaded URL goes straight on to setFace without hiding the dialog, so the
                // two requests appear as one step.
                setFace(url);
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
                showFailure(jsonObject, "上传失败");
            }
        });
    }

    void setFace(String url) {
        // id and type are passed exactly as the intent gave them, with no check added here.
        APIManager.getInstance().setFace(this, id, url, type, new APIManager.APIManagerInterface.common_object() {
            @Override
            public void Success(Context context, Object o) {
                hideProgressDialog();
                ToastUtil.ToastInfo(context, "录入成功");
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject jsonObject) {
                hideProgressDialog();
                showFailure(jsonObject, "录入失败");
            }
        });
    }

    /** The server's message, or the given text when it sent none. */
    void showFailure(JSONObject jsonObject, String text) {
        // optString gives "" for a missing key, and a null object is also mapped to "". Either way
        // the fallback text is shown: a Failure from upload whose JSON has no "msg" shows 上传失败.
        String msg = jsonObject == null ? "" : jsonObject.optString("msg");
        ToastUtil.ToastInfo(this, msg.isEmpty() ? text : msg);
    }
}
