/*
 * Shows one assignment's details so a teacher can write a comment, attach up to three pictures and
 * a voice note, then submit. initView wires the views, the picture strip and the hold-to-record
 * button, then getData loads the assignment and fills the fields, the picture list and the saved
 * voice URL. A voice note is sent to uploadFile as soon as recording stops, and its URL becomes
 * localVoice. On submit, uploadPic keeps pictures that are already URLs, uploads local ones on a
 * worker thread, and then commit sends the comment, the comma-joined picture URLs, localVoice and
 * the content text.
 */
package com.yd.dscx.activity.teacher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.yd.common.Global;
import com.yd.common.PrefsUtil;
import com.yd.common.custom.MyScrollview;
import com.yd.common.ui.BaseActivity;
import com.yd.common.utils.CameraPhotoUtil;
import com.yd.common.utils.EventBusUtil;
import com.yd.common.utils.ImageUtils;
import com.yd.common.utils.MyToast;
import com.yd.common.utils.UploadUtil;
import com.yd.dscx.R;
import com.yd.dscx.adapter.CommentAddImgAdapter;
import com.yd.dscx.api.APIManager;
import com.yd.dscx.app.MyApp;
import com.yd.dscx.bean.TeacherTaskNewBean;
import com.yd.dscx.bean.TeacherWorkManagerBean;
import com.yd.dscx.event.CloseImageEvent;
import com.yd.dscx.utils.audio.AudioPlayManager;
import com.yd.dscx.utils.audio.AudioRecordManager;
import com.yd.dscx.utils.audio.IAudioPlayListener;
import com.yd.dscx.utils.immersionbar.ImmersionBar;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class TeacherTaskNewActivity extends BaseActivity implements View.OnClickListener , EasyPermissions.PermissionCallbacks {

    private TextView tv_name, tv_luyin, time_tv, tv_fbr, tv_commit;
    private EditText tv_zynr, tv_dp;
    private RecyclerView rv_image;
    /**
     * Marker entry in images that the adapter shows as the add-picture tile; it is never uploaded
     * and is removed once three real pictures are present.
     */
    public final static String DEFAULT_ADD = "DEFAULT_ADD";
    /**
     * Assignment id taken from the launching Intent extra "id"; both the detail request and the
     * submit request use it.
     */
    private String workId = "";
    private LinearLayout root;
    private ImageView edit_img, iv_luyin;
    private TeacherWorkManagerBean teacherWorkManagerBean;
    /**
     * Set once the teacher taps the edit icon; commit turns it into status 1 instead of 0.
     */
    private boolean isEdit = false;
    private CommentAddImgAdapter mAdapter;
    private MyScrollview myScrollview;
    /**
     * Backing list of the picture adapter, shared by the picker result, the close-picture event
     * and upload. It mixes server URLs, local file paths and the DEFAULT_ADD marker.
     */
    ArrayList<String> images = new ArrayList<>();
    private RelativeLayout release_rela;
    /**
     * Voice URL sent on submit and used for playback; set from the server detail first, then
     * replaced by each new successful recording upload.
     */
    private String localVoice = "";

    /**
     * Sets up the recorder as WAV, 8000 Hz, 16-bit PCM, then sets its output folder under external
     * storage. Each changeRecordConfig call takes the current config, changes one value and writes
     * it back, so the two calls build on each other.
     */
    private void initRecorder() { //设置音频参数
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(8000));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        recordManager.init(MyApp.getInstance(), false);
        String path = String.format(Locale.getDefault(), "%s/Record/com.yd.dscx/", Environment.getExternalStorageDirectory().getAbsolutePath());
        recordManager.changeRecordDir(path);
        // Attaches the listeners last. Its STOP/FINISH handling uses soundVolumeDialog, so
        // initView calls this only after initSoundVolumeDlg.
        initRecordEvent();
    }

    AnimationDrawable animationDrawable;
    private PopupWindow mRecordWindow;
    private ImageView mStateIV;
    private TextView mStateTV;
    private TextView mTimerTV;
    /**
     * Process-wide recorder singleton; its listeners point back at this screen until onDestroy
     * clears them.
     */
    final RecordManager recordManager = RecordManager.getInstance();
    /**
     * True while the volume dialog is shown for a press; it stops a second ACTION_DOWN from
     * showing the dialog again and is cleared when recording reaches STOP or FINISH.
     */
    private boolean isPressed = false;
    private Dialog soundVolumeDialog = null;
    private ImageView soundVolumeImg = null;
    private RelativeLayout soundVolumeLayout = null;
    private int pressedY = 0;
    private boolean isOutSize = false;

    /**
     * Builds the full-screen dialog shown while recording is held down. The cast below only works
     * when the image's background is an animation-list drawable.
     */
    private void initSoundVolumeDlg() {
        soundVolumeDialog = new Dialog(this, R.style.SoundVolumeStyle);
        soundVolumeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //如果不用下面这行，dialog会自己占位，而不是全屏覆盖。
        soundVolumeDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        soundVolumeDialog.setContentView(R.layout.tt_sound_volume_dialog);
        soundVolumeDialog.setCanceledOnTouchOutside(true);
        soundVolumeImg = soundVolumeDialog.findViewById(R.id.sound_volume_img);
        soundVolumeLayout = soundVolumeDialog.findViewById(R.id.sound_volume_bk);
        animationDrawable = (AnimationDrawable) soundVolumeImg.getBackground();
    }

    /**
     * Maps a loudness value onto seven volume images. For example, 450 falls in the 200–600 band
     * and shows sound_volume_02, and 30000 shows sound_volume_07.
     */
    public void setVolume(int progress) {
        if (progress < 200) {
            soundVolumeImg.setImageResource(R.mipmap.sound_volume_01);
        } else if (progress > 200 && progress < 600) {
            soundVolumeImg.setImageResource(R.mipmap.sound_volume_02);

        } else if (progress > 600 && progress < 1200) {
            soundVolumeImg.setImageResource(R.mipmap.sound_volume_03);

        } else if (progress > 1200 && progress < 2400) {
            soundVolumeImg.setImageResource(R.mipmap.sound_volume_04);

        } else if (progress > 2400 && progress < 10000) {
            soundVolumeImg.setImageResource(R.mipmap.sound_volume_05);

        } else if (progress > 10000 && progress < 28000) {
            soundVolumeImg.setImageResource(R.mipmap.sound_volume_06);

        } else if (progress > 28000) {
            soundVolumeImg.setImageResource(R.mipmap.sound_volume_07);

        }

    }

    /**
     * Connects recorder callbacks to this screen: state changes close the volume dialog, and a
     * finished file is uploaded.
     */
    private void initRecordEvent() {
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                switch (state) {
                    case PAUSE:
                        Log.e("sound==", "暂停中===");
                        break;
                    case IDLE:
                        Log.e("sound==", "空闲中===");
                        break;
                    case RECORDING:
                        Log.e("sound==", "录音中===");
                        break;
                    // STOP and FINISH both reset isPressed and close the dialog, so the next press
                    // can show it again.
                    case STOP:
                        Log.e("sound==", "停止===");
                        isPressed = false;
                        if (soundVolumeDialog.isShowing()) {
                            soundVolumeDialog.dismiss();
                        }
                        break;
                    case FINISH:
                        isPressed = false;
                        if (soundVolumeDialog.isShowing()) {
                            soundVolumeDialog.dismiss();
                        }
                        Log.e("sound==", "录音结束===");
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onError(String error) {

            }
        });

        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {

            }
        });

        // Receives the WAV file after a stop and passes it straight to addVoice for upload.
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                addVoice(result);
            }
        });

        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {
                Log.e("onSoundSize==", data.toString() + "");
            }
        });

    }

    /**
     * Order matters: the views must be found before listeners and the adapter use them, and the
     * volume dialog must exist before initRecorder registers the callbacks that dismiss it. The
     * detail request is only fired near the end.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        workId = getIntent().getStringExtra("id");
        EventBusUtil.register(this);
        initV_();
        click();
        initAdapter();
        init();
        setEdit(false);
        initListener();
        initSoundVolumeDlg();
        view = View.inflate(this, R.layout.popup_audio_wi_vo, null);
        getData();
        initRecorder();
    }

    /**
     * Starts the list with only the add tile, so an empty assignment shows one tile.
     */
    void initAdapter() {
        images.add(DEFAULT_ADD);
        mAdapter = new CommentAddImgAdapter(this, images, R.layout.item_add_image, 0);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_image.setLayoutManager(manager);
        rv_image.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if (images.get(position).equals(DEFAULT_ADD)) {
                    // images.size() counts the add tile, so the picker's limit keeps the total at
                    // three. With only the tile the limit is 4 - 1 = 3, and with two pictures plus
                    // the tile it is 4 - 3 = 1.
                    ImageSelector.builder()
                            .useCamera(true)
                            .setSingle(false)
                            .setMaxSelectCount(4 - images.size())
                            .canPreview(true)
                            .start(TeacherTaskNewActivity.this, REQUEST_PICK);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }


    /**
     * tv_luyin gets a click listener, but onClick has no branch for it; recording is driven by the
     * touch listener in initListener.
     */
    private void click() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        edit_img.setOnClickListener(this);
        tv_luyin.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        iv_luyin.setOnClickListener(this);
    }

    private void initV_() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        ((TextView) findViewById(R.id.tv_right)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("作业点评");
        tv_name = findViewById(R.id.tv_name);
        edit_img = findViewById(R.id.edit_img);
        tv_zynr = findViewById(R.id.tv_zynr);
        tv_dp = findViewById(R.id.tv_dp);
        rv_image = findViewById(R.id.rv_image);
        tv_luyin = findViewById(R.id.tv_luyin);
        iv_luyin = findViewById(R.id.iv_luyin);
        tv_commit = findViewById(R.id.tv_commit);
        root = findViewById(R.id.root);
        time_tv = findViewById(R.id.time_tv);
        tv_fbr = findViewById(R.id.tv_fbr);
        myScrollview = findViewById(R.id.myScrollview);
        release_rela = findViewById(R.id.release_rela);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_teacher_task_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Back closes the screen, the edit icon unlocks the content field, commit starts the submit
     * path, and the voice icon toggles playback.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.edit_img:
                setEdit(true);
                break;
            case R.id.tv_commit:
                uploadPic();
                break;
            case R.id.iv_luyin:
                playVoice();
                break;
        }
    }


    /**
     * Loads the assignment detail with a blocking loader. Any failure only hides the loader and
     * leaves the fields empty.
     */
    private void getData() {
        showBlackLoading();
        APIManager.getInstance().getTeacherWorkDetail(this, workId, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String data) {
                hideProgressDialog();
                teacherWorkManagerBean = new Gson().fromJson(data, TeacherWorkManagerBean.class);
                if (teacherWorkManagerBean == null) {
                    return;
                }
                tv_zynr.setText(teacherWorkManagerBean.getData().getContent());
                if (!TextUtils.isEmpty(teacherWorkManagerBean.getData().getComment()))
                    tv_dp.setText(teacherWorkManagerBean.getData().getComment());
                tv_name.setText("科目: " + teacherWorkManagerBean.getData().getTitle());
                tv_fbr.setVisibility(View.VISIBLE);
                time_tv.setVisibility(View.VISIBLE);
                time_tv.setText(teacherWorkManagerBean.getData().getCreate_time());
                tv_fbr.setText("发布人: " + teacherWorkManagerBean.getData().getUsername());
                // Server pictures are appended after the add tile. If the list then reaches three
                // or more entries, the tile is removed. For example, two server images plus the
                // tile make three, so the tile goes and two pictures remain.
                images.addAll(teacherWorkManagerBean.getData().getImage());
                if (images.size() >= 3) {
                    images.remove(DEFAULT_ADD);
                    mAdapter.notifyDataSetChanged();
                }
                mAdapter.notifyDataSetChanged();
                // The play icon is shown only when the voice field is neither empty nor "0".
                if (!TextUtils.isEmpty(teacherWorkManagerBean.getData().getVoice()) && !("0".equals(teacherWorkManagerBean.getData().getVoice()))) {
                    iv_luyin.setVisibility(View.VISIBLE);
                } else {
                    iv_luyin.setVisibility(View.GONE);
                }
                // Copied even when empty or "0", so submitting without recording sends the
                // server's value back.
                localVoice = teacherWorkManagerBean.getData().getVoice();
                release_rela.setVisibility(View.VISIBLE);
            }

            @Override
            public void Failure(Context context, JSONObject errBody) {
                hideProgressDialog();
            }
        });
    }

    private String voice = "";

    /**
     * The server returns the file's full URL, as for every upload. It is kept in voice and goes
     * to localVoice for playback and commit. On failure the play button is hidden, but
     * localVoice keeps its previous value.
     */
    void addVoice(File file) {
        // Called from the result listener once the recorder has written a WAV file.
        APIManager.getInstance().uploadFile(this, file, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String data) {
                voice = data;
                localVoice = voice;
                iv_luyin.setVisibility(View.VISIBLE);
            }

            @Override
            public void Failure(Context context, JSONObject errBody) {
                iv_luyin.setVisibility(View.GONE);
            }
        });
    }

    private File mAudioDir;
    private static final int REQUEST_PICK = 52;

    /**
     * Requests permissions and prepares a folder for AudioRecordManager; the hold-to-record button
     * uses RecordManager and its own directory instead.
     */
    private void init() {
        requireSomePermission();
        mAudioDir = new File(Environment.getExternalStorageDirectory(), "点石成学");
        if (!mAudioDir.exists()) mAudioDir.mkdirs();
        AudioRecordManager.getInstance(this).setAudioSavePath(mAudioDir.getAbsolutePath());
    }

    private static final int REQUEST_PERMISSIONS = 321;

    /**
     * Asks for every entry in perms only if at least one is missing. The callbacks below are
     * empty, so a denial changes nothing on this screen.
     */
    private void requireSomePermission() {
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "录音需要申请权限", REQUEST_PERMISSIONS, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Hold-to-record gesture: pressing starts recording, moving calls start or resume
        // depending on isCancelled, and lifting stops it.
        tv_luyin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressedY = (int) event.getRawY();
                        Log.e("pressedY==", "高度为" + pressedY);
                        // Only the first ACTION_DOWN of a press resets the volume image and shows
                        // the dialog; isPressed stays true until the recorder reports STOP or
                        // FINISH.
                        if (!isPressed) {
                            isPressed = true;
                            soundVolumeImg.setImageResource(R.mipmap.sound_volume_01);
                            soundVolumeImg.setVisibility(View.VISIBLE);
                            soundVolumeLayout.setBackgroundResource(R.mipmap.sound_volume_default_bk);
                            soundVolumeDialog.show();
                        }
                        animationDrawable.start();
                        // Stops the enclosing scroll view from taking over the gesture, so a
                        // finger drift does not scroll the page while recording.
                        myScrollview.requestDisallowInterceptTouchEvent(true);
                        recordManager.start();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isCancelled(v, event)) {
                            recordManager.start();
                        } else {
                            recordManager.resume();


                        }
                        break;
                    // Lifting restores scrolling and stops the recorder. The recorder then fires
                    // STOP/FINISH, which closes the dialog, and the result callback, which uploads
                    // the file.
                    case MotionEvent.ACTION_UP:
                        myScrollview.requestDisallowInterceptTouchEvent(false);
                        recordManager.stop();
                        animationDrawable.stop();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Builds a popup from the view inflated in initView, shows it centred over root and sets the
     * timer text to 10. The popup is not touchable, so touches pass through to the screen.
     */
    private void initStateView() {
        mStateIV = (ImageView) view.findViewById(R.id.rc_audio_state_image);
        mStateTV = (TextView) view.findViewById(R.id.rc_audio_state_text);
        mTimerTV = (TextView) view.findViewById(R.id.rc_audio_timer);
        mRecordWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecordWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        mRecordWindow.setFocusable(true);
        mRecordWindow.setOutsideTouchable(false);
        mRecordWindow.setTouchable(false);
        mStateIV.setVisibility(View.GONE);
        mStateTV.setVisibility(View.VISIBLE);
        mStateTV.setText(R.string.voice_rec);
        mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
        mTimerTV.setText(String.format("%s", 10));
        mTimerTV.setVisibility(View.VISIBLE);
    }

    private View view;

    /**
     * Reads the file in a single read sized by available() and encodes only the bytes actually
     * read. Any I/O error is printed and the method returns null.
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            // Base64.DEFAULT wraps the output with line breaks, so the result is multi-line for
            // all but small files.
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * Unlike fileToBase64, this sizes the buffer from file.length(), throws on any error, and
     * encodes the whole buffer.
     */
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    // 触点是否已移出按钮左右两侧或上方超过 40px
    private boolean isCancelled(View view, MotionEvent event) {
        // The touch counts as outside when it is left or right of the button or more than 40px
        // above its top edge. The bottom is not checked. For example, with a button at x=100 and
        // width 200, rawX 310 is outside, and a rawY 50px above the top is outside.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40) {
            return true;
        }

        return false;
    }

    /**
     * Set and cleared only by the player callbacks, so it reflects what the player reports rather
     * than what was requested.
     */
    boolean isPlay = false;

    /**
     * Toggles playback of localVoice, parsed as a Uri. The icon's frame animation runs while
     * playing and is reset to its first frame on stop or completion.
     */
    private void playVoice() {
        if (isPlay)
            AudioPlayManager.getInstance().stopPlay();
        else
            AudioPlayManager.getInstance().startPlay(this, Uri.parse(localVoice), new IAudioPlayListener() {
                @Override
                public void onStart(Uri uri) {
                    isPlay = true;
                    if (iv_luyin != null && iv_luyin.getBackground() instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) iv_luyin.getBackground();
                        animationDrawable.start();
                    }
                }

                @Override
                public void onStop(Uri uri) {
                    isPlay = false;
                    if (iv_luyin != null && iv_luyin.getBackground() instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) iv_luyin.getBackground();
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    }
                }

                @Override
                public void onComplete(Uri uri) {
                    isPlay = false;
                    if (iv_luyin != null && iv_luyin.getBackground() instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) iv_luyin.getBackground();
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    }
                }
            });
    }

    /**
     * Permissions requested together in requireSomePermission: recording, camera and both storage
     * permissions.
     */
    String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Unregisters from EventBus, stops any playback and clears the recorder's listeners so neither
     * the player nor the recorder keeps reporting back after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        AudioPlayManager.getInstance().stopPlay();
        recordManager.setRecordStateListener(null);
        recordManager.setRecordSoundSizeListener(null);
        recordManager.setRecordResultListener(null);
        recordManager.setRecordFftDataListener(null);
    }

    /**
     * Posted when a picture's close button is tapped. It drops that entry and re-adds the add tile
     * at the end if it was gone, so a full strip of three becomes two pictures plus the tile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseImageEvent event) {
        images.remove(event.pos);
        if (!images.contains(DEFAULT_ADD)) {
            images.add(DEFAULT_ADD);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only the request code and a non-null Intent are checked. The picker list is named images,
     * which hides the field, so the field is reached through this.images.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_PICK && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            // The tile is taken out before the new paths are appended and put back at the end only
            // while fewer than three pictures remain. For example, one existing picture plus two
            // picked makes three, so no tile is added.
            this.images.remove(DEFAULT_ADD);
            this.images.addAll(images);
            if (this.images.size() < 3) this.images.add(DEFAULT_ADD);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the content field's focusability changes; the comment field is not touched here.
     * Calling this with true also records the edit for commit's status.
     */
    private void setEdit(boolean isEdit) {
        if (isEdit) {
            this.isEdit = true;
            tv_zynr.setFocusable(true);
            tv_zynr.requestFocus();
            tv_zynr.setFocusableInTouchMode(true);
        } else {
            this.isEdit = false;
            tv_zynr.setFocusable(false);
            tv_zynr.setFocusableInTouchMode(false);
        }
    }

    /**
     * Splits the real pictures into local paths and already-uploaded URLs. With any local path,
     * the upload runs on a worker thread that then calls commit. Otherwise the URLs are joined and
     * committed at once.
     */
    private void uploadPic() {
        List<String> arrayList = new ArrayList<>();
        List<String> uploadList = new ArrayList<>(); //要上传的图片
        List<String> urlList = new ArrayList<>(); //不用上传的图片
        String path;
        for (String url : images) {
            if (!DEFAULT_ADD.equals(url))
                arrayList.add(url);
        }
        if (arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                String str = arrayList.get(i);
                if (!str.contains("http://")) {
                    uploadList.add(arrayList.get(i));
                } else {
                    urlList.add(arrayList.get(i));
                }
            }
            if (uploadList.size() > 0) {
                upload(uploadList, urlList);
            } else {
                if (urlList.size() == 1) {
                    path = urlList.get(0);
                } else {
                    String str = "";
                    for (String url : urlList) {
                        str += url + ",";
                    }
                    path = str.substring(0, str.length() - 1);
                }
                commit(tv_dp.getText().toString().trim(), path, localVoice, tv_zynr.getText().toString().trim());
            }
        } else {
            commit(tv_dp.getText().toString().trim(), "", localVoice, tv_zynr.getText().toString().trim());
        }

    }

    /**
     * Runs on a worker thread. Each local picture is compressed, announced to the media scanner,
     * and posted with the user id. The returned URL is appended after the existing URLs, so
     * existing ones come first and new ones follow in upload order.
     */
    void upload(List<String> uploadList, List<String> urlList) {
        showBlackLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int index = 0;
                for (String url : uploadList) {
                    Map<String, String> params = new HashMap<>();
                    index++;
                    params.put("uid", PrefsUtil.getUserId(TeacherTaskNewActivity.this));
                    // compressImage writes to the path from getOutputMediaFileUri, and that
                    // written file is what gets uploaded and scanned.
                    String realPath = ImageUtils.compressImage(url, CameraPhotoUtil.getOutputMediaFileUri(TeacherTaskNewActivity.this).getPath());
                    File file = new File(realPath);
                    Uri uri = Uri.fromFile(file);
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                    String json = UploadUtil.uploadFile(TeacherTaskNewActivity.this, file, Global.HeaderHOST + "/api/index/uploadAvatar", params);
                    try {
                        JSONObject object = new JSONObject(json);
                        // Only code 200 counts as success; its data field is taken as the
                        // picture's URL.
                        if (object.getInt("code") == 200) {
                            String s = object.getString("data");
                            urlList.add(s);
                        } else {
                            hideProgressDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!images.contains(DEFAULT_ADD)) {
                                        images.add(DEFAULT_ADD);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    MyToast.showToast(TeacherTaskNewActivity.this, "图片上传失败");
                                }
                            });
                            // A rejected picture ends the whole submit: nothing is committed and
                            // the pictures uploaded so far are not sent.
                            return;
                        }
                    } catch (Exception e) {
                        hideProgressDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.showToast(TeacherTaskNewActivity.this, "图片上传失败");
                            }
                        });
                        e.printStackTrace();
                        return;
                    }
                }
                hideProgressDialog();
                // index counts pictures attempted, so it equals uploadList.size() only when the
                // loop ran to the end without returning.
                if (index == uploadList.size()) {
                    String str;
                    if (urlList.size() == 1) {
                        str = urlList.get(0);
                    } else {
                        String s = "";
                        for (String url : urlList) {
                            s += url + ",";
                        }
                        str = s.substring(0, s.length() - 1);
                    }
                    Log.e("bst==", str);
                    commit(tv_dp.getText().toString().trim(), str, localVoice, tv_zynr.getText().toString().trim());
                }
            }
        }).start();
    }

    /**
     * Sends the teacher's review. Status is "1" if edit mode was entered and "0" otherwise. On
     * success it posts a TeacherTaskNewBean event for subscribers and closes the screen; on
     * failure it only hides the loader.
     */
    private void commit(String comment, String image, String voice, String content) {
        int status = 0;
        if (isEdit) {
            status = 1;
        }
        showBlackLoading();
        APIManager.getInstance().TeacherCommitWork(this, workId, status + "", comment, image, voice, content, new APIManager.APIManagerInterface.common_object<String>() {
            @Override
            public void Success(Context context, String data) {
                hideProgressDialog();
                EventBus.getDefault().post(new TeacherTaskNewBean());
                finish();
            }

            @Override
            public void Failure(Context context, JSONObject errBody) {
                hideProgressDialog();
            }
        });
    }
}
