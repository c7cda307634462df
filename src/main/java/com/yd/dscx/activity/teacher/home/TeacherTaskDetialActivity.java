/*
 * Shows one teacher task, fetched by the "id" extra of the launching intent. The operation type of
 * the first teacher entry in the reply decides the screen: it either shows the finished result
 * read-only, or lets the teacher type progress, pick up to three images and submit, or ask for a
 * delay. initView finds the views, wires the clicks and both image grids, then loads the detail.
 * That load fills taskNewId, stateId and oprateType, which the later submit and delay requests
 * read. Submitting uploads the picked images on a background thread, joins their URLs into
 * imgArray and then calls commit(); a successful submit or delay posts a TeacherTaskBean on the
 * EventBus.
 */
package com.yd.dscx.activity.teacher.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.CameraPhotoUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.UploadUtil;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.bean.TeacherTaskBean;
import com.yd.dscx.bean.XzTaskDetialBean;
import com.yd.dscx.picadepter.GlideImageLoader;
import com.yd.dscx.picadepter.PhotoMoreAdepter;
import com.yd.dscx.picadepter.RecyclerItemClickListener;
import com.yd.dscx.picadepter.RoundAngleImageView;
import com.yd.dscx.picadepter.SelectDialog;
import com.yd.dscx.utils.immersionbar.ImmersionBar;
import com.yd.dscx.view.TeacherApplyDealyView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 教师端任务详情
 */
public class TeacherTaskDetialActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_tv, content_tv;
    private EditText finish_progress_et;
    private TextView tv_commit;
    /**
     * Operation type of the first teacher entry. It picks the layout branch in getDetialData: 0
     * and 3 are read-only, 1 allows submitting and shows the delay button, and 2 allows editing
     * without that button.
     */
    private int oprateType;
    private RecyclerView blumRecycle, rv_list;

    /**
     * Request code for both the camera and the album launch; onActivityResult appends images only
     * when the returned request code matches it.
     */
    public static final int REQUEST_ALMUM_SELECT = 101;
    /**
     * Local file paths of the picked images. The same list instance backs PhotoMoreAdepter, so
     * every add or remove here must be followed by notifyDataSetChanged for the grid to match.
     */
    private ArrayList<String> AlbumList = new ArrayList<>();
    private PhotoMoreAdepter photoMoreAdepter;
    /**
     * Upper bound on picked images. Before each picker launch the limit is set to the remaining
     * slots, e.g. with one image already picked, 3 - 1 = 2 more may be chosen.
     */
    private int albumMax = 3;
    private ImagePicker imagePicker;

    /**
     * Comma-joined upload URLs that commit() sends. It is reset to empty before each submit, so
     * URLs from an earlier attempt never carry over.
     */
    private String imgArray = "";

    private FacultyImageAdapter feedBackImageAdapter;
    private XzTaskDetialBean xzTaskDetialBean;

    private LinearLayout delay_task_ll;
    private TextView delay_time_tv, delay_reason_tv;
    private LinearLayout state_ll;
    /**
     * taskId is the intent extra used to fetch the detail, while taskNewId is the id of the first
     * teacher entry, which commit() sends; it stays empty until a detail with at least one teacher
     * entry has loaded.
     */
    private String taskId = "";
    private String taskNewId = "";
    /**
     * 完成情况
     */
    private LinearLayout finish_state_ll;
    private LinearLayout refuse_time_ll;
    private TextView refuse_time_tv;
    private LinearLayout finish_time_ll;
    private TextView finish_time_tv;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_teacher_task_detial;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle bundle) {
        // getStringExtra returns null when the caller omits "id", and that null is then passed
        // straight to the detail request.
        taskId = getIntent().getStringExtra("id");

        // The order matters: views must be found before click() and the adapter setups attach to
        // them, and feedBackImageAdapter must exist before the detail callback calls setDatas on
        // it.
        initV_();
        click();
        ablumAdepterInit();
        initPickView();
        initRvImageAdepter();
        getDetialData();
    }

    private void initV_() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("任务详情");

        title_tv = (TextView) findViewById(R.id.title_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        finish_progress_et = (EditText) findViewById(R.id.finish_progress_et);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        blumRecycle = (RecyclerView) findViewById(R.id.blumRecycle);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        state_ll = (LinearLayout) findViewById(R.id.state_ll);

        delay_task_ll = (LinearLayout) findViewById(R.id.delay_task_ll);
        delay_reason_tv = (TextView) findViewById(R.id.delay_reason_tv);
        delay_time_tv = (TextView) findViewById(R.id.delay_time_tv);
        finish_state_ll = (LinearLayout) findViewById(R.id.finish_state_ll);

        finish_time_ll = (LinearLayout) findViewById(R.id.finish_time_ll);
        finish_time_tv = (TextView) findViewById(R.id.finish_time_tv);

        refuse_time_ll = (LinearLayout) findViewById(R.id.refuse_time_ll);
        refuse_time_tv = (TextView) findViewById(R.id.refuse_time_tv);

    }

    private void click() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The right-hand title button acts as the "apply for delay" button; getDetialData shows it
        // only for operation type 1 and hides it for the other handled types.
        findViewById(R.id.tv_right).setOnClickListener(this);

        tv_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Opens the delay dialog; its callback leads to teacherSetDelay.
                showView();
                break;
            case R.id.tv_commit:
                // Only a non-blank progress text can be submitted. Images are uploaded first when
                // there are any, and commit() runs once they have all uploaded.
                if (TextUtils.isEmpty(finish_progress_et.getText().toString().trim())) {
                    ToastUtil.getInstance()._short(this, "内容不能为空");
                    return;
                }
                // This loading indicator is hidden by commit()'s callbacks, or by the upload loop
                // when an image fails.
                showBlackLoading();
                if (AlbumList.size() > 0) {
                    uploadImageList();
                } else {
                    imgArray = "";
                    commit();
                }

                break;
        }
    }

    /**
     * Loads the task detail and configures the screen from it. An empty teacher list leaves the
     * default layout and leaves taskNewId, stateId and oprateType unchanged. It runs again after a
     * successful delay request, so every visibility set here must be set explicitly in each branch
     * rather than assumed.
     */
    private void getDetialData() {
        showBlackLoading();
        APIManager.getInstance().XzTaskDetial(this, taskId
                , new APIManager.APIManagerInterface.common_object<String>() {
                    @Override
                    public void Success(Context mContext, String json) {
                        hideProgressDialog();
                        try {
                            // Any parse failure or missing field throws inside this try and is
                            // only printed, leaving the screen filled as far as it got.
                            xzTaskDetialBean = new Gson().fromJson(json, XzTaskDetialBean.class);
                            title_tv.setText(xzTaskDetialBean.getData().getTitle());
                            content_tv.setText(xzTaskDetialBean.getData().getContent());
                            // Only element 0 of the teacher list drives the screen; any further
                            // entries are ignored.
                            if (xzTaskDetialBean.getData().getTeacher_list().size() > 0) {
                                /**
                                 * 是否展示完成时间
                                 */
                                if (!TextUtils.isEmpty(xzTaskDetialBean.getData().getTeacher_list().get(0).getComplete_time())) {
                                    finish_time_tv.setText("完成时间: " + xzTaskDetialBean.getData().getTeacher_list().get(0).getComplete_time());
                                    finish_time_ll.setVisibility(View.VISIBLE);
                                } else {
                                    finish_time_ll.setVisibility(View.GONE);
                                }

                                // The refusal reason is shown whenever it is non-empty, whatever
                                // the operation type.
                                if (!TextUtils.isEmpty(xzTaskDetialBean.getData().getTeacher_list().get(0).getRefuse_reason())) {
                                    refuse_time_tv.setText("拒绝延期原因: " + xzTaskDetialBean.getData().getTeacher_list().get(0).getRefuse_reason());
                                    refuse_time_ll.setVisibility(View.VISIBLE);
                                } else {
                                    refuse_time_ll.setVisibility(View.GONE);
                                }

                                // The same entry id is kept twice: as an int for the delay request
                                // and as a string in taskNewId for the submit.
                                stateId = xzTaskDetialBean.getData().getTeacher_list().get(0).getId();

                                taskNewId = xzTaskDetialBean.getData().getTeacher_list().get(0).getId() + "";
                                /**
                                 * 操作类型
                                 */
                                oprateType = xzTaskDetialBean.getData().getTeacher_list().get(0).getOperation_type();
                                /**
                                 * 是否逾期
                                 */
                                int isDelay = xzTaskDetialBean.getData().getTeacher_list().get(0).getStatus();
                                // Operation types other than 0 to 3 match no case and leave the
                                // views as they were.
                                switch (oprateType) {
                                    case 0:
                                    case 3:
                                        findViewById(R.id.tv_right).setVisibility(View.GONE);
                                        tv_commit.setVisibility(View.GONE);
                                        blumRecycle.setVisibility(View.GONE);
                                        rv_list.setVisibility(View.VISIBLE);
                                        // TYPE_NULL stops keyboard input, so the result text
                                        // filled in below can be viewed but not edited.
                                        finish_progress_et.setInputType(InputType.TYPE_NULL);//禁止编辑
                                        // Status values 2 through 6 count as delayed. In that case
                                        // the delay row shows the complete time labelled as the
                                        // delay time, together with the reason.
                                        if (isDelay == 2 || isDelay == 3 || isDelay == 4 || isDelay == 5 || isDelay == 6) {//延期
                                            delay_task_ll.setVisibility(View.VISIBLE);
                                            delay_time_tv.setText("延期时间: " + xzTaskDetialBean.getData().getTeacher_list().get(0).getComplete_time());
                                            delay_reason_tv.setText("延期原因: " + xzTaskDetialBean.getData().getTeacher_list().get(0).getReason());
                                        } else {
                                            delay_task_ll.setVisibility(View.GONE);
                                        }

                                        /**
                                         * 完成情况是否显示
                                         */
                                        if (TextUtils.isEmpty(xzTaskDetialBean.getData().getTeacher_list().get(0).getResult())
                                                && xzTaskDetialBean.getData().getTeacher_list().get(0).getImages().size() <= 0) {//说明没有内容显示
                                            // The whole result section is hidden only when there
                                            // is neither result text nor any image; either one
                                            // alone keeps it visible.
                                            state_ll.setVisibility(View.GONE);
                                        } else {
                                            state_ll.setVisibility(View.VISIBLE);
                                        }


                                        if (!TextUtils.isEmpty(xzTaskDetialBean.getData().getTeacher_list().get(0).getResult())) {
                                            finish_state_ll.setVisibility(View.VISIBLE);
                                            finish_progress_et.setText(xzTaskDetialBean.getData().getTeacher_list().get(0).getResult());
                                        } else {
                                            finish_state_ll.setVisibility(View.GONE);
                                        }

                                        /**
                                         * 完成图片
                                         */
                                        if (xzTaskDetialBean.getData().getTeacher_list().get(0).getImages().size() > 0) {
                                            // The read-only image grid is shown only when images
                                            // exist; setDatas is still called, with an empty list
                                            // in that case.
                                            rv_list.setVisibility(View.VISIBLE);
                                        } else {
                                            rv_list.setVisibility(View.GONE);
                                        }
                                        feedBackImageAdapter.setDatas(xzTaskDetialBean.getData().getTeacher_list().get(0).getImages());
                                        break;
                                    // Submittable task: the right button is relabelled and shown,
                                    // and the picker grid and commit button appear.
                                    case 1:
                                        findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
                                        ((TextView) findViewById(R.id.tv_right)).setText("申请延期");
                                        tv_commit.setVisibility(View.VISIBLE);
                                        blumRecycle.setVisibility(View.VISIBLE);
                                        rv_list.setVisibility(View.GONE);
                                        delay_task_ll.setVisibility(View.GONE);
                                        finish_state_ll.setVisibility(View.VISIBLE);
                                        break;
                                    // Editable task without the delay button. The delay row stays
                                    // visible only when the status is delayed and the reason is
                                    // non-empty; otherwise it is hidden.
                                    case 2://编辑
                                        tv_commit.setVisibility(View.VISIBLE);
                                        blumRecycle.setVisibility(View.VISIBLE);
                                        rv_list.setVisibility(View.GONE);
                                        finish_state_ll.setVisibility(View.VISIBLE);
                                        findViewById(R.id.tv_right).setVisibility(View.GONE);
                                        if (isDelay == 2 || isDelay == 3 || isDelay == 4 || isDelay == 5 || isDelay == 6) {
                                            delay_task_ll.setVisibility(View.VISIBLE);
                                            delay_time_tv.setText(xzTaskDetialBean.getData().getTeacher_list().get(0).getComplete_time());
                                            delay_reason_tv.setText(xzTaskDetialBean.getData().getTeacher_list().get(0).getReason());
                                            if (!TextUtils.isEmpty(xzTaskDetialBean.getData().getTeacher_list().get(0).getReason()) ) {
                                                delay_task_ll.setVisibility(View.VISIBLE);
                                            } else {
                                                delay_task_ll.setVisibility(View.GONE);
                                            }
                                        } else {
                                            delay_task_ll.setVisibility(View.GONE);
                                        }
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void Failure(Context mContext, JSONObject object) {
                        hideProgressDialog();
                    }
                });
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Sends taskNewId, the trimmed progress text and imgArray. imgArray must already be final
     * here, either empty when no images were picked or set by the upload loop.
     */
    private void commit() {
        APIManager.getInstance().TeacherCommitTask(this, taskNewId,
                finish_progress_et.getText().toString().trim(), imgArray,
                new APIManager.APIManagerInterface.common_object<String>() {
                    @Override
                    public void Success(Context mContext, String json) {
                        hideProgressDialog();
                        try {
                            // On success it shows the server message, tells subscribers through an
                            // empty TeacherTaskBean event and closes the screen; a parse failure
                            // keeps the screen open.
                            RequestBean requestBean = new Gson().fromJson(json, RequestBean.class);
                            ToastUtil.getInstance()._short(TeacherTaskDetialActivity.this, requestBean.getMsg());
                            EventBus.getDefault().post(new TeacherTaskBean());
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void Failure(Context mContext, JSONObject object) {
                        hideProgressDialog();
                        try {
                            // The failure body is parsed into the same RequestBean shape so its
                            // msg can be shown to the user.
                            RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                            ToastUtil.getInstance()._short(TeacherTaskDetialActivity.this, requestBean.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void initPickView() {
        // ImagePicker is a shared singleton, so these settings apply to every picker launch; with
        // cropping off, the returned paths point to the chosen files themselves.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(false);
    }

    private void ablumAdepterInit() {

        photoMoreAdepter = new PhotoMoreAdepter(this, AlbumList);
        // Three-column picker grid; its tiles come from PhotoMoreAdepter over AlbumList.
        blumRecycle.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        blumRecycle.setHasFixedSize(true);
        blumRecycle.setAdapter(photoMoreAdepter);

        blumRecycle.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

                // Multi mode and the limit are set again on every tap because the picker singleton
                // may have been changed since the last launch.
                imagePicker.setSelectLimit(albumMax);
                imagePicker.setMultiMode(true);

                // View type 1 marks the add tile and opens the camera or album choice. Any other
                // tile is removed on tap, and pos is used directly as the AlbumList index.
                int type = photoMoreAdepter.getItemViewType(pos);

                // 类型 1 为添加图片项，其余点击则删除该图片
                if (type == 1) {
                    List<String> albumData = new ArrayList<>();
                    // The dialog positions map to the switch below: 0 opens the camera, 1 opens
                    // the album.
                    albumData.add("拍照");
                    albumData.add("相册");


                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0:
                                    // The limit is the remaining slots, so the total picked never
                                    // goes past albumMax.
                                    ImagePicker.getInstance().setSelectLimit(albumMax - AlbumList.size());
                                    Intent intent = new Intent(TeacherTaskDetialActivity.this, ImageGridActivity.class);
                                    // With this extra set to true the picker opens the camera
                                    // directly instead of the image grid.
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_ALMUM_SELECT);
                                    break;
                                case 1:
                                    ImagePicker.getInstance().setSelectLimit(albumMax - AlbumList.size());
                                    Intent intent1 = new Intent(TeacherTaskDetialActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent1, REQUEST_ALMUM_SELECT);
                                    break;
                            }
                        }
                    }, albumData);

                } else {

                    AlbumList.remove(pos);
                    photoMoreAdepter.notifyDataSetChanged();
                }
            }
        }));
    }


    /**
     * The dialog is shown only while the activity is not finishing, avoiding a show on a closing
     * window; it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(TeacherTaskDetialActivity.this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!TeacherTaskDetialActivity.this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void initRvImageAdepter() {
        rv_list.setLayoutManager(new GridLayoutManager(TeacherTaskDetialActivity.this, 3, GridLayoutManager.VERTICAL, false));
        // The adapter starts empty and is filled later by setDatas from the detail reply.
        feedBackImageAdapter = new FacultyImageAdapter(this, new ArrayList<String>(), R.layout.feed_back_image_item);

        rv_list.setAdapter(feedBackImageAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's item result code is handled; other results, such as a cancel, are
        // ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images == null || images.size() <= 0) {
                    return;
                }
                if (requestCode == REQUEST_ALMUM_SELECT) {
                    ArrayList<ImageItem> imageArrayList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                    if (imageArrayList != null) {
                        for (ImageItem item : imageArrayList) {
                            // Each returned image path is appended in order, after the ones
                            // already picked.
                            AlbumList.add(item.path);
                        }
                    }
                    photoMoreAdepter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Copies AlbumList into a separate list, so the upload thread walks a snapshot that later grid
     * edits do not change.
     */
    private void uploadImageList() {
        imgArray = "";
        List<String> path = new ArrayList<>();
        for (int i = 0; i < AlbumList.size(); i++) {
            path.add(AlbumList.get(i));
        }
        upLoadImage(path);
    }


    public void upLoadImage(List<String> picList) {
        final List<String> strings = new ArrayList<>();
        // Compression and network uploads run off the main thread; each image is uploaded one
        // after another in list order.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int checkNum = 0;

                for (int i = 0; i < picList.size(); i++) {
                    Map<String, String> params = new HashMap<>();
                    checkNum++;
                    // Every upload sends the stored user id as the "uid" form field.
                    params.put("uid", PrefsUtil.getUserId(TeacherTaskDetialActivity.this));
                    // Asks for a new output file path, then compresses the picked image into it;
                    // compressImage returns the path of the compressed file that is uploaded.
                    String path = CameraPhotoUtil.getOutputMediaFileUri(TeacherTaskDetialActivity.this).getPath();

                    String compressImage = ImageUtils.compressImage(picList.get(i), path);
                    File file = new File(compressImage);//放在自己返回的路径后面

                    Uri contentUri = Uri.fromFile(file);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            contentUri);
                    // Broadcasts a media scan so the compressed file becomes visible to the system
                    // media store.
                    sendBroadcast(mediaScanIntent);

                    // Posts the file to the upload endpoint; the reply's "data" string is taken as
                    // the image URL.
                    final String responseInfo = UploadUtil.uploadFile(TeacherTaskDetialActivity.this, file, Global.HeaderHOST +
                            "/api/index/upload", params);
                    try {
                        JSONObject obj = new JSONObject(responseInfo);
                        String url = obj.getString("data");

                        /**
                         * 将返回的地址加到list中
                         */
                        strings.add(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed upload undoes its own count and adds no URL, so checkNum ends
                        // up equal to the list size only if every upload succeeded.
                        checkNum--;
                        hideProgressDialog();
                    }
                }

                // Each failed upload undoes its own count and adds no URL, so the task is
                // committed only when every image uploaded; otherwise the user is told and the
                // picked images stay for another try.
                if (checkNum == picList.size()) {
                    imgArray = "";
                    // A single URL is used as is. Several are joined with a trailing comma that is
                    // then cut off, e.g. URLs a and b give "a,b," and then "a,b".
                    if (strings.size() == 1) {
                        imgArray = strings.get(0);
                    } else {
                        for (String imgInfo : strings) {
                            imgArray = imgArray + imgInfo + ",";
                        }
                        if (imgArray.length() > 0) {
                            imgArray = imgArray.substring(0, imgArray.length() - 1);
                        }
                    }

                    commit();
                } else {
                    ToastUtil.getInstance()._short(TeacherTaskDetialActivity.this, "图片上传失败");
                }
            }
        });
        thread.start();
    }

    /**
     * Binds each image URL string into the ivPicture view of a feed_back_image_item row through
     * ImageUtils.setHeaderImage.
     */
    public class FacultyImageAdapter extends CommonAdapter<String> {

        public FacultyImageAdapter(Context context, List<String> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, String s) {
            RoundAngleImageView ivPicture = (RoundAngleImageView) holder.getView(R.id.ivPicture);
            ImageUtils.setHeaderImage(TeacherTaskDetialActivity.this, ivPicture, s);
        }
    }


    /**
     * 打开对话框
     */
    private void showView() {
        // The delay dialog is created once and reused; its callback forwards the chosen time and
        // reason to teacherSetDelay.
        if (teacherApplyDealyView == null) {
            teacherApplyDealyView = new TeacherApplyDealyView(this);
            teacherApplyDealyView.setCallBack(new TeacherApplyDealyView.CallBack() {
                @Override
                public void callTimeBack(String time, String leave_reason) {
                    teacherSetDelay(time, leave_reason);

                }
            });
        }
        teacherApplyDealyView.show();
    }

    /**
     * Id of the first teacher entry, set by getDetialData and sent as the id of the delay request;
     * it stays 0 until a detail with a teacher entry has loaded.
     */
    private int stateId;
    private TeacherApplyDealyView teacherApplyDealyView;

    /**
     * Sends stateId, the chosen time and the reason. On success it refreshes the detail so the
     * layout reflects the new status.
     */
    private void teacherSetDelay(String time, String leave_reason) {
        showBlackLoading();

        APIManager.getInstance().commitTeacherTaskSetdela(this, stateId + "", time, leave_reason
                , new APIManager.APIManagerInterface.common_object<String>() {
                    @Override
                    public void Success(Context mContext, String json) {
                        hideProgressDialog();
                        try {
                            // The dialog is dismissed only on success, so after a failure it stays
                            // open with its input for another try.
                            teacherApplyDealyView.dismiss();

                            RequestBean requestBean = new Gson().fromJson(json, RequestBean.class);
                            ToastUtil.getInstance()._short(TeacherTaskDetialActivity.this, requestBean.getMsg());
                            // Subscribers are notified before the reload, so other screens can
                            // refresh while this one fetches the new detail.
                            EventBus.getDefault().post(new TeacherTaskBean());
                            getDetialData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void Failure(Context mContext, JSONObject object) {
                        hideProgressDialog();
                        try {
                            RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                            ToastUtil.getInstance()._short(TeacherTaskDetialActivity.this, requestBean.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
