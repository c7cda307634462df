/*
 * Shows one home–school communication record, fetched by the id in the launching intent, and lets
 * a teacher either accept it or submit a handling result with up to three pictures. initView sets
 * up two image grids (server images and locally picked paths) and the picker, then getData loads
 * the record and uses its operation_type to decide which controls are visible and what the save
 * button says. The save click branches on that label. Accepting calls one endpoint directly.
 * Handling first uploads any picked images on a background thread, joins the returned names into
 * imgArray, then posts the text with imgArray. Both successful submits post an AddActionBean event
 * and close the screen.
 */
package com.yd.dscx.activity.teacher.home;

import android.app.Activity;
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

import butterknife.BindView;
import butterknife.OnClick;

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
import com.yd.dscx.bean.AddActionBean;
import com.yd.dscx.bean.JXDetialBean;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.picadepter.GlideImageLoader;
import com.yd.dscx.picadepter.PhotoMoreAdepter;
import com.yd.dscx.picadepter.RecyclerItemClickListener;
import com.yd.dscx.picadepter.RoundAngleImageView;
import com.yd.dscx.picadepter.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FacultyDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_gtsj)
    TextView tvGtsj;
    @BindView(R.id.tv_gttype)
    TextView tv_gttype;
    @BindView(R.id.tv_gtlr)
    TextView tvGtlr;
    @BindView(R.id.tv_gtlx)
    TextView tvGtlx;
    @BindView(R.id.tv_gtly)
    TextView tvGtly;
    @BindView(R.id.tv_gtdx)
    TextView tv_gtdx;
    @BindView(R.id.tv_lrsj)
    TextView tvLrsj;
    @BindView(R.id.tv_clsj)
    TextView tvClsj;
    @BindView(R.id.tv_clr)
    TextView tv_clr;
    @BindView(R.id.tv_txsj)
    TextView tv_txsj;

    @BindView(R.id.resolve_result_et)
    EditText resolve_result_et;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.blumRecycle)
    RecyclerView blumRecycle;
    @BindView(R.id.cl_ll)
    LinearLayout cl_ll;
    @BindView(R.id.clr_ll)
    LinearLayout clr_ll;
    @BindView(R.id.tx_ll)
    LinearLayout tx_ll;
    @BindView(R.id.teacher_resolve_ll)
    LinearLayout teacher_resolve_ll;
    @BindView(R.id.time_tv)
    TextView time_tv;
    /**
     * Adapter for the images already attached to the record; it is filled only from getData and is
     * display-only.
     */
    private FacultyImageAdapter feedBackImageAdapter;

    /**
     * Adapter over AlbumList itself, so additions and removals on that list appear once
     * notifyDataSetChanged is called.
     */
    private PhotoMoreAdepter photoMoreAdepter;
    /**
     * The ImagePicker singleton, whose select limit and multi mode are set again before each
     * picker launch.
     */
    private ImagePicker imagePicker;
    /**
     * Request code matched in onActivityResult for both the camera and the album launches.
     */
    public static final int REQUEST_ALMUM_SELECT = 101;

    /**
     * Record id sent with the detail, accept and handle requests.
     */
    private String detail_id;
    /**
     * Comma-separated uploaded image names sent with the handle request; it is reset before every
     * submit so names from an earlier attempt are not reused.
     */
    private String imgArray = "";
    /**
     * Local file paths picked for upload, in pick order; onActivityResult grows it and tapping a
     * picked image shrinks it.
     */
    private ArrayList<String> AlbumList = new ArrayList<>();
    /**
     * Maximum number of pictures for a handling result; the remaining pick quota is this minus
     * AlbumList.size().
     */
    private int albumMax = 3;
    /**
     * Last parsed detail response, set in getData's success callback.
     */
    private JXDetialBean jxDetialBean;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_faculty_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("家校沟通详情");
        // Read before getData, which sends it as the record id; it is null if the activity was
        // started without the "detail_id" extra.
        detail_id = getIntent().getStringExtra("detail_id");
        // Both adapters are created before getData runs, so the asynchronous success callback can
        // fill feedBackImageAdapter without a null check.
        ablumAdepterInit();
        initPickView();
        initRvImageAdepter();
        getData();

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 初始化选择图片
     */
    private void initPickView() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());        //设置图片加载器
        imagePicker.setCrop(false);    //不裁剪
    }

    /**
     * 选中图片适配器
     */
    private void ablumAdepterInit() {
        photoMoreAdepter = new PhotoMoreAdepter(FacultyDetailsActivity.this, AlbumList);
        // Three-column vertical grid for the picked images.
        blumRecycle.setLayoutManager(new GridLayoutManager(FacultyDetailsActivity.this, 3, GridLayoutManager.VERTICAL, false));
        blumRecycle.setHasFixedSize(true);
        blumRecycle.setAdapter(photoMoreAdepter);
        blumRecycle.addOnItemTouchListener(new RecyclerItemClickListener(FacultyDetailsActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // These settings are applied on every tap, but the limit set here is replaced by
                // the remaining quota below before the picker actually opens.
                imagePicker.setSelectLimit(albumMax);//选中数量限制
                imagePicker.setMultiMode(true);//多选
                // 类型 1：添加图片的条目，其余点击即删除该图片
                if (photoMoreAdepter.getItemViewType(position) == 1) {
                    List<String> types = new ArrayList<>();
                    types.add("拍照");
                    types.add("相册");
                    showDialog(new SelectDialog.SelectDialogListener() {
                                   @Override
                                   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                       Intent intent;
                                       switch (position) {
                                           case 0:
                                               // Limits this pick to the remaining quota. For
                                               // example, with 1 image already picked and albumMax
                                               // 3, at most 2 more can be chosen.
                                               ImagePicker.getInstance().setSelectLimit(albumMax - AlbumList.size());
                                               intent = new Intent(FacultyDetailsActivity.this, ImageGridActivity.class);
                                               // The take-pickers extra is the only difference from
                                               // the album branch below; it requests the picker's
                                               // take-photo mode.
                                               intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                                               startActivityForResult(intent, REQUEST_ALMUM_SELECT);
                                               break;
                                           case 1:
                                               ImagePicker.getInstance().setSelectLimit(albumMax - AlbumList.size());
                                               intent = new Intent(FacultyDetailsActivity.this, ImageGridActivity.class);
                                               startActivityForResult(intent, REQUEST_ALMUM_SELECT);
                                               break;
                                       }
                                   }
                               }
                            , types);
                } else {
                    // Removes the tapped picked image at that adapter position, which frees one
                    // slot of the quota.
                    AlbumList.remove(position);
                    photoMoreAdepter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * Builds the option dialog from the given labels and listener. It is shown only while the
     * activity is not finishing, yet it is always returned, so callers cannot assume it is
     * visible.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;

    }

    /**
     * Puts the record id under "detail_id", the same key initView reads back.
     */
    public static void newInstance(Activity context, String detail_id) {
        Intent intent = new Intent(context, FacultyDetailsActivity.class);
        intent.putExtra("detail_id", detail_id);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // The action follows the label that getData set from operation_type. "确认接受" leads
                // to the accept request, and any other label leads to the handling submit.
                if ("确认接受".equals(tv_save.getText().toString().trim())) {
                    teacherSureReceiver();
                } else {
                    // This loading indicator is hidden by teacherSureChuli's callbacks or, when an
                    // upload response fails to parse, inside upLoadImage.
                    showBlackLoading();
                    if (AlbumList.size() > 0) {
                        uploadImageList();
                    } else {
                        // With no pictures, the handle request is sent with an empty image string.
                        imgArray = "";
                        teacherSureChuli();
                    }
                }
                break;
        }
    }

    private void getData() {
        // Loading is hidden in both callbacks. A parse error after success only prints the stack
        // trace, which can leave the screen partly filled.
        showBlackLoading();
        APIManager.getInstance().getJXDetail(this, detail_id, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String returnData) {
                hideProgressDialog();
                try {
                    jxDetialBean = new Gson().fromJson(returnData, JXDetialBean.class);
                    // operation_type drives the layout. Value 1 shows the accept button, a
                    // read-only result field and no result section. Value 2 shows an editable
                    // result, the picker grid and a "确认处理" button. Value 0 is view-only with the
                    // server images. Any other value changes nothing here.
                    switch (jxDetialBean.getData().getOperation_type()) {
                        case 1:
                            resolve_result_et.setInputType(InputType.TYPE_NULL);
                            tv_save.setVisibility(View.VISIBLE);
                            time_tv.setVisibility(View.VISIBLE);
                            tv_save.setText("确认接受");
                            teacher_resolve_ll.setVisibility(View.GONE);

                            break;
                        case 2:
                            tv_save.setVisibility(View.VISIBLE);
                            time_tv.setVisibility(View.GONE);
                            teacher_resolve_ll.setVisibility(View.VISIBLE);
                            tv_save.setText("确认处理");
                            rv_list.setVisibility(View.GONE);
                            blumRecycle.setVisibility(View.VISIBLE);
                            break;
                        case 0:
                            resolve_result_et.setInputType(InputType.TYPE_NULL);
                            tv_save.setVisibility(View.GONE);
                            time_tv.setVisibility(View.GONE);
                            teacher_resolve_ll.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.VISIBLE);
                            blumRecycle.setVisibility(View.GONE);
                            // In view-only mode the result section is hidden when it has neither
                            // text nor images; otherwise only the empty part is hidden.
                            if (TextUtils.isEmpty(jxDetialBean.getData().getResult()) && jxDetialBean.getData().getImages().size() <= 0) {
                                teacher_resolve_ll.setVisibility(View.GONE);
                            } else if (TextUtils.isEmpty(jxDetialBean.getData().getResult())) {
                                resolve_result_et.setVisibility(View.GONE);
                            } else if (jxDetialBean.getData().getImages().size() <= 0) {
                                rv_list.setVisibility(View.GONE);
                            }

                            break;
                    }

                    // A stored "type" preference of "1" makes the result field non-editable,
                    // whatever operation_type allowed.
                    if ("1".equals(PrefsUtil.getString(FacultyDetailsActivity.this, "type")) || "1".equals(PrefsUtil.getString(FacultyDetailsActivity.this, "type"))) {
                        resolve_result_et.setInputType(InputType.TYPE_NULL);
                    }

                    // Event type 2 is labelled "特殊事件" and reveals tx_ll; every other value is
                    // labelled "普通事件" and hides it.
                    if (jxDetialBean.getData().getEvent_type() == 2) {
                        tv_gttype.setText("特殊事件");
                        tx_ll.setVisibility(View.VISIBLE);
                    } else {
                        tv_gttype.setText("普通事件");
                        tx_ll.setVisibility(View.GONE);
                    }

                    // Status 1 reveals cl_ll and clr_ll; any other status hides both.
                    if (jxDetialBean.getData().getStatus() == 1) {
                        cl_ll.setVisibility(View.VISIBLE);
                        clr_ll.setVisibility(View.VISIBLE);
                    } else {
                        cl_ll.setVisibility(View.GONE);
                        clr_ll.setVisibility(View.GONE);
                    }

                    tvGtsj.setText(jxDetialBean.getData().getTitle());
                    tvGtlr.setText(jxDetialBean.getData().getContent());
                    tvGtly.setText(jxDetialBean.getData().getSource_name());
                    tvLrsj.setText(jxDetialBean.getData().getCreate_time());
                    tvClsj.setText(jxDetialBean.getData().getHandle_time());
                    tv_txsj.setText(jxDetialBean.getData().getEvent_time());
                    tv_gtdx.setText(jxDetialBean.getData().getObject_name());
                    tv_clr.setText(jxDetialBean.getData().getHandle_name());
                    // Pre-fills the result field with the saved result, which is the starting text
                    // the teacher edits in mode 2.
                    resolve_result_et.setText(jxDetialBean.getData().getResult());

                    // A null image list throws here and lands in the catch below, leaving the
                    // server-image grid empty.
                    if (jxDetialBean.getData().getImages().size() > 0) {
                        feedBackImageAdapter.setDatas(jxDetialBean.getData().getImages());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject returnData) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Accept path: sends only the record id. On success it shows the server message, posts
     * AddActionBean on the default EventBus and closes the screen.
     */
    private void teacherSureReceiver() {
        showBlackLoading();
        APIManager.getInstance().goJXSureReceiver(this, detail_id, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String returnData) {
                hideProgressDialog();
                try {
                    RequestBean bean = new Gson().fromJson(returnData, RequestBean.class);
                    ToastUtil.getInstance()._short(FacultyDetailsActivity.this, bean.getMsg());
                    EventBus.getDefault().post(new AddActionBean());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject returnData) {
                hideProgressDialog();
                try {
                    // Error bodies are parsed into the same RequestBean shape so their message can
                    // be toasted; if parsing fails, the exception is only printed.
                    RequestBean bean = new Gson().fromJson(returnData.toString(), RequestBean.class);
                    ToastUtil.getInstance()._short(FacultyDetailsActivity.this, bean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handle path: sends the trimmed result text and imgArray. Unlike teacherSureReceiver it shows
     * no loading itself and relies on the caller having done so. It is called both from the click
     * handler and from the upload thread.
     */
    private void teacherSureChuli() {
        APIManager.getInstance().goJXSureChuLi(this, detail_id, resolve_result_et.getText().toString().trim(), imgArray, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String returnData) {
                hideProgressDialog();
                try {
                    RequestBean bean = new Gson().fromJson(returnData, RequestBean.class);
                    ToastUtil.getInstance()._short(FacultyDetailsActivity.this, bean.getMsg());
                    // Uses the same success handling as the accept path, so listeners receive one
                    // event type for either action.
                    EventBus.getDefault().post(new AddActionBean());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(Context context, JSONObject returnData) {
                hideProgressDialog();
                try {
                    RequestBean bean = new Gson().fromJson(returnData.toString(), RequestBean.class);
                    ToastUtil.getInstance()._short(FacultyDetailsActivity.this, bean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's RESULT_CODE_ITEMS result is handled; a missing intent or an empty
        // selection returns without touching AlbumList.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images == null || images.size() <= 0) {
                    return;
                }
            } else {
                return;
            }
            switch (requestCode) {
                case REQUEST_ALMUM_SELECT:
                    ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if(items!=null) {
                        for (ImageItem temp : items) {
                            // Appends the picked paths after the existing ones, so repeated picks
                            // accumulate within the quota set before each launch.
                            AlbumList.add(temp.path);
                        }
                    }
                    photoMoreAdepter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Grid adapter that binds each server image path to the ivPicture view of feed_back_image_item
     * through ImageUtils.setHeaderImage.
     */
    public class FacultyImageAdapter extends CommonAdapter<String> {

        public FacultyImageAdapter(Context mContext, List<String> mDatas,
                                   int mItemLayoutId) {
            super(mContext, mDatas, mItemLayoutId);
        }

        @Override
        public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, final String path) {

            RoundAngleImageView image = holder.getView(R.id.ivPicture);
            ImageUtils.setHeaderImage(FacultyDetailsActivity.this, image, path);
        }
    }

    private void initRvImageAdepter() {
        rv_list.setLayoutManager(new GridLayoutManager(FacultyDetailsActivity.this, 3, GridLayoutManager.VERTICAL, false));
        // Starts with an empty list; getData replaces it through setDatas when the record has
        // images.
        feedBackImageAdapter = new FacultyImageAdapter(FacultyDetailsActivity.this, new ArrayList<String>(), R.layout.feed_back_image_item);
        rv_list.setAdapter(feedBackImageAdapter);
    }

    /**
     * Copies AlbumList into a separate list, so the upload thread iterates a snapshot even if
     * AlbumList changes meanwhile.
     */
    private void uploadImageList() {
        imgArray = "";
        List<String> paths = new ArrayList<>();

        for (int i = 0; i < AlbumList.size(); i++) {
            paths.add(AlbumList.get(i));
        }
        upLoadImage(paths);
    }

    //上传
    public void upLoadImage(final List<String> picList) {
        // 上传的回调图片数组
        final List<String> dataList = new ArrayList<>();
        // Runs on a worker thread because compression and UploadUtil.uploadFile block; the failure
        // toast goes through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts successful uploads. It is incremented for each image and decremented when
                // that response cannot be parsed, so it ends equal to dataList.size().
                int UploadSucCount = 0;
                for (int i = 0; i < picList.size(); i++) {
                    Map<String, String> values = new HashMap();
                    UploadSucCount++;
                    values.put("uid", PrefsUtil.getUserId(FacultyDetailsActivity.this));
                    //-------------压缩
                    String file_path = CameraPhotoUtil.getOutputMediaFileUri(FacultyDetailsActivity.this).getPath();
                    String filePath = ImageUtils.compressImage(picList.get(i), file_path);
                    File file = new File(filePath);
                    Uri data = Uri.fromFile(file);
                    FacultyDetailsActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
                    // Uploads with the user id as a form field; the response's "data" field is
                    // taken as the stored file name.
                    String response = UploadUtil.uploadFile(FacultyDetailsActivity.this, file, Global.HeaderHOST + "/api/index/upload", values);
                    try {
                        JSONObject jb = new JSONObject(response);
                        String filename = jb.getString("data");
                        dataList.add(filename);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UploadSucCount--;
                        hideProgressDialog();
                    }
                }
                // The handle request is sent only when every picked image was uploaded.
                if (UploadSucCount == picList.size()) {
                    imgArray = "";
                    // Joins the names with commas. For example, ["a.jpg","b.jpg"] becomes
                    // "a.jpg,b.jpg," and the trailing comma is cut to give "a.jpg,b.jpg". dataList
                    // is not empty here because uploadImageList only runs with at least one picked
                    // path.
                    if (dataList.size() == 1) {
                        imgArray = dataList.get(0);
                    } else {
                        for (String s : dataList) {
                            imgArray = imgArray + s + ",";
                        }
                        imgArray = imgArray.substring(0, imgArray.length() - 1);
                    }

                    teacherSureChuli();
                } else {
                    // Any failed upload cancels the whole submit. Pressing save again re-uploads
                    // every picked image, because uploadImageList copies all of AlbumList.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.getInstance()._short(FacultyDetailsActivity.this, "图片上传失败");
                        }
                    });
                }

            }
        }).start();
    }
}
