/*
 * Extracts audio tracks from chosen videos and lets the user preview them before handing them to
 * ResultActivity. initData demuxes the video in tmpVideoUrl into a first MP3 track. The add button
 * reopens AlbumImportActivity with isTwoClick set, and that screen's broadcast makes the receiver
 * demux the newly chosen video into a second track. Both tracks play through one shared videoView,
 * with their flags, icons and pointer views kept in step. onDestroy unregisters the receiver,
 * deletes both track files, resets the statics and broadcasts resultSuccess.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.databinding.ActivityEditAudioBinding;
import flc.ast.util.MediaFormatUtil;

import java.io.File;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;

import xun.xxdd.espct.R;

public class EditAudioActivity extends BaseNoModelActivity<ActivityEditAudioBinding> implements View.OnClickListener {

    /**
     * Input path. AlbumImportActivity writes it before this screen starts and again before its
     * broadcast. It is reset to "" in onDestroy.
     */
    public static String tmpVideoUrl;
    /**
     * Mode copied from AlbumImportActivity.tmpFlag. A value of 2 selects the mix title and
     * colours, and other values select the split ones. It is passed on as
     * ResultActivity.tmpSelectType.
     */
    public static int tmpSelectFlag;
    /**
     * Output files in the "/soundBank" folder, created here and deleted in onDestroy.
     */
    private String oneAudioPath;
    private String twoAudioPath;
    /**
     * True while the matching track is loaded and playing in videoView. Cleared on completion or
     * when the other track is started.
     */
    private boolean isOnePlay = false;
    private boolean isTwoPlay = false;

    @Override
    public void initData() {
        showDialog(getString(R.string.sound_extraction_loading));
        // Each extraction gets a fresh path from FileUtil.generateFilePath, so the first and
        // second tracks never share a file.
        oneAudioPath = FileUtil.generateFilePath("/soundBank", ".mp4");

        // The editor reports through callbacks, and views and dialogs are only touched inside
        // runOnUiThread.
        EpEditor.demuxer(tmpVideoUrl, oneAudioPath, EpEditor.Format.MP3, new OnEditorListener() {
            @Override
            public void onSuccess() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        File file = FileUtils.getFileByPath(oneAudioPath);
                        mDataBinding.tvOneAudioName.setText(file.getName());
                        mDataBinding.tvOneAudioTime.setText(MediaFormatUtil.formatDuration(MediaFormatUtil.getDuration(oneAudioPath)));
                    }
                });
            }

            @Override
            public void onFailure() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed first extraction closes the screen, since the rest of it needs
                        // a first track.
                        dismissDialog();
                        ToastUtils.showShort(R.string.sound_extraction_fail);
                        finish();
                    }
                });

            }

            @Override
            public void onProgress(float progress) {

            }
        });

    }

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the extra "1" is acted on, and any other value is ignored. tmpVideoUrl already
            // holds the second video, set by AlbumImportActivity just before it sent this
            // broadcast.
            String action = intent.getExtras().getString("mixProductionSuccess");
            if ("1".equals(action)) {

                mDataBinding.ivEditAudioAdd.setVisibility(View.GONE);
                mDataBinding.llTwoAudioWave.setVisibility(View.VISIBLE);
                mDataBinding.llTwoAudioInfo.setVisibility(View.VISIBLE);
                // The make button checks only twoAudioPath, so it is set once the track is written.
                showDialog(getString(R.string.sound_extraction_loading));
                // Final so the callbacks can use it. On failure, this partial file is deleted
                // right here, because twoAudioPath never held it and onDestroy deletes only the
                // two fields.
                final String path = FileUtil.generateFilePath("/soundBank", ".mp4");

                EpEditor.demuxer(tmpVideoUrl, path, EpEditor.Format.MP3, new OnEditorListener() {
                    @Override
                    public void onSuccess() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                twoAudioPath = path;
                                dismissDialog();
                                File file = FileUtils.getFileByPath(twoAudioPath);
                                mDataBinding.tvTwoAudioName.setText(file.getName());
                                mDataBinding.tvTwoAudioTime.setText(MediaFormatUtil.formatDuration(MediaFormatUtil.getDuration(twoAudioPath)));
                            }
                        });
                    }

                    @Override
                    public void onFailure() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                ToastUtils.showShort(R.string.sound_extraction_fail);
                                FileUtil.removeFile(path);
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onProgress(float progress) {

                    }
                });
            }
        }
    };

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        if (tmpSelectFlag == 2) {
            mDataBinding.tvEditAudioTitle.setText(getString(R.string.mix_production_title));
            mDataBinding.onePointerView.setPointerColor(Color.parseColor("#5578F6"));
            mDataBinding.twoPointerView.setPointerColor(Color.parseColor("#5578F6"));
            mDataBinding.ivEditAudioAdd.setImageResource(R.drawable.aatianjia);
        } else {
            mDataBinding.tvEditAudioTitle.setText(getString(R.string.audio_split_title));
            mDataBinding.onePointerView.setPointerColor(Color.parseColor("#F67388"));
            mDataBinding.twoPointerView.setPointerColor(Color.parseColor("#F67388"));
            mDataBinding.ivEditAudioAdd.setImageResource(R.drawable.aatj);
        }

        mDataBinding.ivEditAudioBack.setOnClickListener(this);
        mDataBinding.tvEditAudioMake.setOnClickListener(this);
        mDataBinding.ivOneAudioPlay.setOnClickListener(this);
        mDataBinding.ivEditAudioAdd.setOnClickListener(this);//导入
        mDataBinding.ivTwoAudioPlay.setOnClickListener(this);


        // Registered for the action string AlbumImportActivity sends. The matching unregister is
        // in onDestroy.
        IntentFilter intentFilter = new IntentFilter(AlbumImportActivity.mixProductionSuccess);
        mContext.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivEditAudioBack) {
            finish();
        } else if (id == R.id.ivOneAudioPlay) {
            // Both tracks share one videoView. Stop playback and reset the other track's flag, icon
            // and pointer before toggling this one.
            isTwoPlay = false;
            mDataBinding.videoView.stopPlayback();
            mDataBinding.twoPointerView.b();
            mDataBinding.ivTwoAudioPlay.setImageResource(R.drawable.aabof);
            if (isOnePlay) {
                isOnePlay = false;
                mDataBinding.ivOneAudioPlay.setImageResource(R.drawable.aabof);
                mDataBinding.onePointerView.b();
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.videoView.pause();
                }
            } else {
                isOnePlay = true;
                mDataBinding.ivOneAudioPlay.setImageResource(R.drawable.aazant);
                mDataBinding.videoView.setVideoPath(oneAudioPath);
                mDataBinding.videoView.start();
                mDataBinding.onePointerView.a();
                // This listener replaces any earlier one on the videoView, so only the track just
                // started resets its icon and pointer when playback ends.
                mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mDataBinding.ivOneAudioPlay.setImageResource(R.drawable.aabof);
                        isOnePlay = false;
                        mDataBinding.onePointerView.b();
                    }
                });
            }
        } else if (id == R.id.ivTwoAudioPlay) {
            // Same steps as the first track with the roles swapped: stop shared playback, reset
            // track one's flag, pointer and icon, then toggle track two.
            isOnePlay = false;
            mDataBinding.videoView.stopPlayback();
            mDataBinding.onePointerView.b();
            mDataBinding.ivOneAudioPlay.setImageResource(R.drawable.aabof);
            if (isTwoPlay) {
                isTwoPlay = false;
                mDataBinding.ivTwoAudioPlay.setImageResource(R.drawable.aabof);
                mDataBinding.twoPointerView.b();
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.videoView.pause();
                }
            } else {
                isTwoPlay = true;
                mDataBinding.ivTwoAudioPlay.setImageResource(R.drawable.aazant);
                mDataBinding.videoView.setVideoPath(twoAudioPath);
                mDataBinding.videoView.start();
                mDataBinding.twoPointerView.a();
                mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mDataBinding.ivTwoAudioPlay.setImageResource(R.drawable.aabof);
                        isTwoPlay = false;
                        mDataBinding.twoPointerView.b();
                    }
                });

            }
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivEditAudioAdd) {
            // The flag makes AlbumImportActivity broadcast the chosen path back here instead of
            // opening a new screen. This activity stays open underneath.
            AlbumImportActivity.isTwoClick = true;
            startActivity(new Intent(mContext, AlbumImportActivity.class));
        } else if (v.getId() == R.id.tvEditAudioMake) {//制作精华
            if (TextUtils.isEmpty(twoAudioPath)) {
                ToastUtils.showShort(R.string.make_tips);
            } else {
                // Both paths and the mode go through ResultActivity's static fields. With
                // tmpSelectType 2 it mixes the two tracks; otherwise it joins them.
                ResultActivity.tmpVideoUrl = oneAudioPath;
                ResultActivity.tmpTwoVideoUrl = twoAudioPath;
                ResultActivity.tmpSelectType = tmpSelectFlag;
                startActivity(new Intent(mContext, ResultActivity.class));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        // Deletes the extracted tracks, so these files exist only while this screen does.
        FileUtil.removeFile(oneAudioPath);
        FileUtil.removeFile(twoAudioPath);
        tmpSelectFlag = 0;
        tmpVideoUrl = "";
        // Uses the same action and extra as ResultActivity's success broadcast, so its listeners
        // are also told when this screen closes.
        Intent intent = new Intent(ResultActivity.resultSuccess);
        intent.putExtra("resultSuccess", "1");
        sendBroadcast(intent);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_edit_audio;
    }
}
