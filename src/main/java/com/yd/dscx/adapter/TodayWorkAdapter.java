/*
 * Shows one summary card per subject, with its name and three editable fields (merit, promote,
 * proposal) whose text is copied back into that subject's bean as it is typed. Each card nests a
 * list of homework entries. Each entry shows its content, its comment as progress, a three-column
 * grid of images and a voice button. The voice button plays the entry's audio through the
 * AudioPlayManager singleton. The outer adapter's isPlay flag is shared by every nested row; the
 * playback callbacks keep it in step and start or reset the button's frame animation.
 */
package com.yd.dscx.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.yd.dscx.utils.audio.AudioPlayManager;
import com.yd.dscx.utils.audio.IAudioPlayListener;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.yd.common.utils.ImageUtils;
import com.yd.dscx.R;
import com.yd.dscx.app.MyApp;
import com.yd.dscx.model.TodySummaryDetailsModel;
import com.yd.dscx.picadepter.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日作业适配器
 */
public class TodayWorkAdapter extends CommonAdapter<TodySummaryDetailsModel.SubjectBean> {
    /**
     * Shared by all voice buttons in every nested list. It is set true in onStart and false in
     * onStop or onComplete, and play() reads it to choose between stopping and starting.
     */
    private boolean isPlay = false;

    public TodayWorkAdapter(Context context, List<TodySummaryDetailsModel.SubjectBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(final ViewHolder viewHolder, TodySummaryDetailsModel.SubjectBean subjectBean) {
        viewHolder.setText(R.id.tv_name, subjectBean.getName());
        viewHolder.setText(R.id.et_youdian, subjectBean.getMerit());
        viewHolder.setText(R.id.et_dts, subjectBean.getPromote());
        viewHolder.setText(R.id.et_jy, subjectBean.getProposal());

        // The three fields are filled from the bean above before the watchers below are attached
        // in this call.
        final EditText et_youdian = (EditText) viewHolder.getView(R.id.et_youdian);
        final EditText et_dts = (EditText) viewHolder.getView(R.id.et_dts);
        final EditText et_jy = (EditText) viewHolder.getView(R.id.et_jy);
        RecyclerView rv_list = (RecyclerView) viewHolder.getView(R.id.rv_list);

        // Each text change copies the whole field text into the bean at the holder's current
        // layout position, so mDatas holds the edited merit text.
        et_youdian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                mDatas.get(viewHolder.getLayoutPosition()).setMerit(et_youdian.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same copy-back pattern for the promote field.
        et_dts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                mDatas.get(viewHolder.getLayoutPosition()).setPromote(et_dts.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same copy-back pattern for the proposal field.
        et_jy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                mDatas.get(viewHolder.getLayoutPosition()).setProposal(et_jy.getText().toString());


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Each bind creates a new nested adapter and linear layout manager with the application
        // context. The adapter starts empty and is filled with the subject's homework entries
        // through setDatas.
        SubjectAdepter subjectAdepter = new SubjectAdepter(MyApp.getContext(), new ArrayList<TodySummaryDetailsModel.SubjectBean.DataBean>(), R.layout.child_new_item);
        rv_list.setLayoutManager(new LinearLayoutManager(MyApp.getContext()));
        rv_list.setAdapter(subjectAdepter);
        subjectAdepter.setDatas(subjectBean.getList());
    }



    /**
     * Toggles playback for one homework voice. If isPlay is set, it stops the current playback.
     * Otherwise it parses getVoice() as a Uri and starts playback, with callbacks that drive the
     * button's background animation. Exceptions from either call are caught and printed, so a
     * failing start does not escape the click handler.
     */
    private void play(TodySummaryDetailsModel.SubjectBean.DataBean homework, final ImageView view) {
        try {

            if (isPlay) {
                AudioPlayManager.getInstance().stopPlay();
            } else {

                AudioPlayManager.getInstance().startPlay(mContext, Uri.parse(homework.getVoice()), new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri uri) {
                        //开始播放的回调，处理自己的逻辑
                        isPlay = true;
                        if (view != null) {
                            // The animation only runs when the button background is an
                            // AnimationDrawable; otherwise the callbacks only update isPlay.
                            if (view.getBackground() instanceof AnimationDrawable) {
                                AnimationDrawable frameAnim = (AnimationDrawable) view.getBackground();//开始播放语音的动画
                                frameAnim.start();
                            }
                        }


                    }

                    @Override
                    public void onStop(Uri uri) {//播放停止或出现异常结束的回调，处理自己的逻辑
                        isPlay = false;
                        if (view != null) {
                            if (view.getBackground() instanceof AnimationDrawable) {
                                AnimationDrawable frameAnim = (AnimationDrawable) view.getBackground();
                                frameAnim.stop();
                                // Selecting frame 0 returns the stopped animation to its first
                                // frame, so the button shows its idle image.
                                frameAnim.selectDrawable(0);
                            }
                        }

                    }


                    /**
                     * 播放完成结束的回调，处理自己的逻辑
                     */
                    @Override
                    public void onComplete(Uri uri) {
                        // Completion resets the same state as onStop: flag cleared, animation
                        // stopped at frame 0.
                        isPlay = false;
                        if (view != null) {
                            if (view.getBackground() instanceof AnimationDrawable) {
                                AnimationDrawable frameAnim = (AnimationDrawable) view.getBackground();
                                frameAnim.stop();
                                frameAnim.selectDrawable(0);
                            }
                        }

                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 作业
     */
    public class SubjectAdepter extends CommonAdapter<TodySummaryDetailsModel.SubjectBean.DataBean> {

        public SubjectAdepter(Context context, List<TodySummaryDetailsModel.SubjectBean.DataBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final TodySummaryDetailsModel.SubjectBean.DataBean homework) {

            holder.setText(R.id.work_content_tv, "作业内容: "+homework.getContent());
            holder.setText(R.id.finish_progress_tv, "完成进度: "+homework.getComment());
            final RecyclerView rv_list = (RecyclerView) holder.getView(R.id.rv_list);

            // Three columns, laid out vertically and not reversed.
            rv_list.setLayoutManager(new GridLayoutManager(mContext,3, OrientationHelper.VERTICAL, false));

            FacultyImageAdapter imageAdapter = new FacultyImageAdapter(mContext, new ArrayList<String>(), R.layout.feed_back_image_item);
            rv_list.setAdapter(imageAdapter);

            // getImage() must be non-null, since its size is read right after it is handed to the
            // grid adapter.
            imageAdapter.setDatas(homework.getImage());
            if (homework.getImage().size() > 0) {
                rv_list.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so an entry with no images takes no space for the
                // grid.
                rv_list.setVisibility(View.GONE);
            }


            final ImageView iv_luyin = (ImageView) holder.getView(R.id.iv_luyin);
            iv_luyin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isPlay is cleared before each call, so play() takes its start branch on
                    // every click.
                    isPlay = false;
                    play(homework, iv_luyin);
                }
            });
            // TextUtils.isEmpty treats both null and "" as empty, so the button appears only when
            // there is a voice value.
            if (!TextUtils.isEmpty(homework.getVoice())) {
                iv_luyin.setVisibility(View.VISIBLE);
            } else {
                iv_luyin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills each grid cell by passing the string to ImageUtils.loadImage as the image path for a
     * rounded image view.
     */
    public class FacultyImageAdapter extends CommonAdapter<String> {

        public FacultyImageAdapter(Context context, List<String> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final String imagePath) {
            RoundAngleImageView imageView = (RoundAngleImageView) holder.getView(R.id.ivPicture);
            ImageUtils.loadImage(mContext,imagePath,imageView);
        }
    }


}
