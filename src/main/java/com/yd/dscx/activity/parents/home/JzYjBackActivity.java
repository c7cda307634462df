/*
 * Lets a parent send feedback with a title, content and up to three images to a principal chosen
 * from a list loaded on start. getXzList fills XzList with principal names in the same order as
 * xzListBean's data, so the picker index also selects the principal id stored in xzId. Images are
 * picked through the shared ImagePicker into AlbumList, which PhotoMoreAdepter displays in a
 * three-column grid where tapping a thumbnail removes it. Commit needs a chosen principal; with
 * images it uploads each one on a background thread, joins the returned paths into imgArray and
 * then calls goCommit, otherwise it commits directly with an empty imgArray. A successful commit
 * posts JzAddEvent and finishes.
 */
package com.yd.dscx.activity.parents.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.CameraPhotoUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.UploadUtil;
import com.yd.dscx.R;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.bean.JzAddEvent;
import com.yd.dscx.bean.RequestBean;
import com.yd.dscx.bean.XzListBean;
import com.yd.dscx.picadepter.GlideImageLoader;
import com.yd.dscx.picadepter.PhotoMoreAdepter;
import com.yd.dscx.picadepter.RecyclerItemClickListener;
import com.yd.dscx.picadepter.SelectDialog;
import com.yd.dscx.utils.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JzYjBackActivity extends BaseActivity implements View.OnClickListener{

    private EditText title_input_et;
    private EditText content_input_et;
    private RecyclerView blumRecycle;
    /**
     * Request code for both the camera and album launches; onActivityResult only takes images
     * returned under it.
     */
    public static final int REQUEST_ALMUM_SELECT = 101;
    /**
     * Principal names parallel to xzListBean.getData() by index, which showXzList relies on to map
     * a picker position back to a principal.
     */
    private List<String> XzList = new ArrayList<>();
    private XzListBean xzListBean;
    private PhotoMoreAdepter photoMoreAdepter;
    private ImagePicker imagePicker;
    /**
     * Empty means no principal chosen yet; commit refuses to start while it is empty.
     */
    private String xzId = "";
    private TextView name_tv;
    /**
     * Comma-joined server paths of uploaded images, e.g. "a,b", or empty when no image is sent.
     */
    private String imgArray = "";//上传图片返回路径
    /**
     * Local paths of chosen images; the same list instance is handed to PhotoMoreAdepter, so any
     * change must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> AlbumList = new ArrayList<>();
    /**
     * Total cap across picks: each launch allows albumMax minus the images already chosen, e.g. 1
     * chosen leaves 2.
     */
    private int albumMax = 3;//图片选择框最多展示的个数

    @Override
    protected int getContentLayout() {
        return R.layout.activity_jz_yj_back;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        initV_();
        ablumAdepterInit();
        click();
        initPickView();
        // Until this request answers, XzList is empty and tapping the principal row only shows a
        // toast.
        getXzList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initV_(){
        ((TextView)findViewById(R.id.tv_title)).setText("意见反馈");
        ((TextView)findViewById(R.id.tv_right)).setVisibility(View.GONE);
        title_input_et = (EditText)findViewById(R.id.title_input_et);
        content_input_et = (EditText)findViewById(R.id.content_input_et);
        blumRecycle = (RecyclerView)findViewById(R.id.blumRecycle);
        name_tv = (TextView)findViewById(R.id.name_tv);
    }

    private void click(){
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.choice_xz_rela).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }
    @Override
    public  void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back: finish();break;
            case R.id.choice_xz_rela:
                if(XzList.size()>0){
                    showXzList();
                }else {
                    ToastUtil.getInstance()._short(JzYjBackActivity.this, "暂无数据");
                }
                break;
            case R.id.tv_commit:
                // The loading overlay starts here and is hidden by the commit or upload callbacks
                // on both branches.
                if(!TextUtils.isEmpty(xzId)){
                    showBlackLoading();
                    if(AlbumList.size()>0){
                        uploadImageList();
                    }else {
                        // Cleared so paths from an earlier upload are not sent with a text-only
                        // commit.
                        imgArray = "";
                        goCommit(title_input_et.getText().toString().trim(), content_input_et.getText().toString().trim());
                    }
                }else {
                    ToastUtil.getInstance()._short(JzYjBackActivity.this, "请选择你要反馈的校长");
                }
                break;
            default:break;
        }
    }

    /**
     * 获取校长数据
     */
    private void getXzList(){
        APIManager.getInstance().getXzList(this,
                PrefsUtil.getString(JzYjBackActivity.this, "st_id"),
                new APIManager.APIManagerInterface.common_object<String>() {
                    @Override
                    public void Success(Context context, String data) {
                        hideProgressDialog();
                        Gson gson = new Gson();
                        xzListBean = gson.fromJson(data, XzListBean.class);
                        // Names are appended without clearing XzList, keeping index alignment with
                        // getData() as long as the list is loaded once.
                        if(xzListBean.getData()!=null && xzListBean.getData().size()>0){
                            for(XzListBean.DataBean principal : xzListBean.getData()){
                                XzList.add(principal.getUsername());
                            }
                        }
                    }
                    @Override
                    public void Failure(Context context, JSONObject data) {
                        hideProgressDialog();

                    }
                });
    }

    /**
     * 提交意见反馈
     */
    private void goCommit(String title, String content){
        // Sends the preference st_id, the chosen xzId, the trimmed text and imgArray, which is
        // either empty or the comma-joined upload paths.
        APIManager.getInstance().setAddAdvertiseBackack(this,
                PrefsUtil.getString(JzYjBackActivity.this, "st_id"),
                xzId,title,content,imgArray,
                new APIManager.APIManagerInterface.common_object<String>() {
                    @Override
                    public void Success(Context context, String data) {
                        hideProgressDialog();
                        Gson gson = new Gson();
                        RequestBean model = gson.fromJson(data.toString(), RequestBean.class);
                        ToastUtil.getInstance()._short(JzYjBackActivity.this,model.getMsg());
                        // Subscribers to JzAddEvent are notified before the screen closes.
                        EventBus.getDefault().post(new JzAddEvent());
                        finish();
                    }
                    @Override
                    public void Failure(Context context, JSONObject data) {
                        // Failure only hides the overlay and shows no message, leaving the form
                        // open for another attempt.
                        hideProgressDialog();

                    }
                });
    }
    void showXzList(){
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                xzId = xzListBean.getData().get(options1).getId()+"";
                name_tv.setText(xzListBean.getData().get(options1).getUsername());

            }
        }).setSubCalSize(15)
                .setTitleText("请选择校长")
                .setContentTextSize(18)
                .setTextColorCenter(Color.parseColor("#FFF36A1E"))//设置选中项文字颜色
                .setCancelColor(Color.parseColor("#FF666666"))
                .setSubmitColor(Color.parseColor("#FFF36A1E"))
                .build();
        pvOptions.setPicker(XzList);
        pvOptions.show();
    }

    private void initPickView(){
        // Configures the shared ImagePicker singleton; these settings stay on it for later
        // launches.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setCrop(false);        //不裁剪
    }


    /**
     * 图片选择框
     */
    private void ablumAdepterInit(){
        photoMoreAdepter = new PhotoMoreAdepter(this, AlbumList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        blumRecycle.setLayoutManager(gridLayoutManager);
        blumRecycle.setHasFixedSize(true);
        blumRecycle.setAdapter(photoMoreAdepter);
        blumRecycle.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Set on every tap because the branches below overwrite the singleton's
                        // limit with the remaining count.
                        imagePicker.setSelectLimit(albumMax);  //选中数量限制
                        imagePicker.setMultiMode(true);
                        // 类型1为添加按钮
                        if (photoMoreAdepter.getItemViewType(position) == 1) {
                            List<String> dialogList = new ArrayList<>();
                            dialogList.add("拍照");
                            dialogList.add("相册");
                            showDialog(new SelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int Position, long id) {
                                    // Positions follow dialogList: 0 opens the camera, 1 opens the
                                    // album grid.
                                    switch (Position) {
                                        case 0: // 直接调起相机
                                            //打开选择,本次允许选择的数量
                                            ImagePicker.getInstance().setSelectLimit(albumMax - AlbumList.size());
                                            Intent cameraIntent = new Intent(JzYjBackActivity.this, ImageGridActivity.class);
                                            // Asks ImageGridActivity to go straight to the camera
                                            // instead of showing the grid.
                                            cameraIntent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                            startActivityForResult(cameraIntent, REQUEST_ALMUM_SELECT);
                                            break;
                                        case 1:
                                            //打开选择,本次允许选择的数量
                                            ImagePicker.getInstance().setSelectLimit(albumMax - AlbumList.size());
                                            Intent albumIntent = new Intent(JzYjBackActivity.this, ImageGridActivity.class);
                                            startActivityForResult(albumIntent, REQUEST_ALMUM_SELECT);
                                            break;
                                    }
                                }
                            }, dialogList);
                        } else {
                            // position is used directly as the AlbumList index, so tapping a
                            // thumbnail drops that path and refreshes the grid.
                            AlbumList.remove(position);
                            photoMoreAdepter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R
                .style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is only shown while the activity is not finishing, but it is returned either
        // way.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ImagePicker's own result code is handled; cancelling or other codes leave AlbumList
        // unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null ) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                // A missing or empty selection ends here without refreshing the grid.
                if(images==null || images.size()<=0)
                    return;

                if (requestCode == REQUEST_ALMUM_SELECT) {
                    ArrayList<ImageItem> mSelectImagesPaths = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                    if(mSelectImagesPaths!=null){
                        for(ImageItem img : mSelectImagesPaths){
                            // New paths are appended after existing ones, so the grid order
                            // follows the picking order.
                            AlbumList.add(img.path);
                        }
                    }
                    photoMoreAdepter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * For each path, compresses the image into a fresh output file, broadcasts a media scan for
     * it, uploads it with the user's uid and collects the "data" field of each response. After the
     * loop it either joins the collected paths and commits, or shows an upload-failure toast.
     */
    public void upLoadImage(final List<String> nameList) {
        final List<String> value = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // uploadedCount is the number of attempts minus the responses that failed to parse.
                int uploadedCount=0;
                for (int i = 0; i < nameList.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    uploadedCount++;
                    map.put("uid", PrefsUtil.getUserId(JzYjBackActivity.this));

                    // Each image gets its own output location, and compressImage returns the path
                    // of the file that is uploaded.
                    String desPath = CameraPhotoUtil.getOutputMediaFileUri(JzYjBackActivity.this) .getPath();
                    String filePath = ImageUtils.compressImage(
                            nameList.get(i), desPath);
                    File file = new File(filePath);
                    Uri fileUri = Uri.fromFile(file);
                    Intent scanIntent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            fileUri);
                    sendBroadcast(scanIntent);
                    file.length();
                    // Every image goes to the upload endpoint under Global.HeaderHOST, one request
                    // per file.
                    String res = UploadUtil.uploadFile(JzYjBackActivity.this, file, Global.HeaderHOST + "/api/index/upload", map);
                    try{
                        JSONObject object = new JSONObject(res);
                        // A response that is not JSON or lacks "data" lands in the catch, so that
                        // image adds nothing to value.
                        String data = object.getString("data");
                        value.add(data);
                    }catch (Exception e){
                        e.printStackTrace();
                        uploadedCount--;
                        hideProgressDialog();

                    }
                }
                // Commits only when every response parsed: with 3 images and one bad response,
                // uploadedCount is 2, which differs from 3, so the failure toast is shown.
                if(uploadedCount == nameList.size()){
                    imgArray = "";
                    // One path is used as is; several are joined, e.g. ["a","b"] builds "a,b," and
                    // the trailing comma is cut to give "a,b".
                    if(value.size() == 1){
                        imgArray = value.get(0);
                    }else {
                        for(String s: value){
                            imgArray = imgArray+s+",";
                        }
                        imgArray = imgArray.substring(0, imgArray.length()-1);
                    }
                    goCommit(title_input_et.getText().toString().trim(), content_input_et.getText().toString().trim());
                }else {
                    ToastUtil.getInstance()._short(JzYjBackActivity.this, "图片上传失败");
                }
            }
        }).start();
    }
    private void uploadImageList() {
        imgArray = "";
        List<String> imglist = new ArrayList<>();
        // Copies AlbumList so the background upload iterates a separate list that later edits to
        // AlbumList do not change.
        for (int i = 0; i < AlbumList.size(); i++) {
            imglist.add(AlbumList.get(i));
        }
        upLoadImage(imglist);
    }
}
