/*
 * Produces the final audio file and shows its name, duration and size, with a share button.
 * initData picks one of three editor jobs from the static inputs: mixing two tracks, joining them,
 * or extracting the track of a single video. Each job writes a fresh file under "/soundBank". On
 * success it shows a save dialog, fills the info views and broadcasts resultSuccess; on failure it
 * deletes the partial file and closes the screen. onDestroy closes the dialog and resets the
 * static inputs.
 */
package flc.ast.activity;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.databinding.ActivityResultBinding;
import flc.ast.util.MediaFormatUtil;

import java.io.File;
import java.util.Arrays;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.IntentUtil;

import xun.xxdd.espct.R;

public class ResultActivity extends BaseNoModelActivity<ActivityResultBinding> implements View.OnClickListener {

    /**
     * Output of the current job, and also the file the share button sends.
     */
    private String audioPath;

    /**
     * Inputs written by the screen that starts this one. An empty tmpTwoVideoUrl means a
     * single-video extraction. All of them are reset in onDestroy.
     */
    public static String tmpVideoUrl;
    public static String tmpTwoVideoUrl;

    /**
     * 2 selects mixing; any other value with two inputs selects joining.
     */
    public static int tmpSelectType;

    /**
     * Action of the broadcast sent after a successful job. EditAudioActivity also sends it when it
     * closes.
     */
    public static final String resultSuccess = "jason.broadcast.resultSuccess";

    private Dialog mDialogSave;

    private void audioSplice() {
        showDialog(getString(R.string.audio_split_loading));
        // audioPath is set before the job runs, so sharing can see the path while the job is still
        // working.
        audioPath = FileUtil.generateFilePath("/soundBank", ".mp4");

        // Inputs are passed in list order: tmpVideoUrl first, then tmpTwoVideoUrl.
        EpEditor.audioConcat(Arrays.asList(new EpAudio(tmpVideoUrl), new EpAudio(tmpTwoVideoUrl)), audioPath, new OnEditorListener() {
            @Override
            public void onSuccess() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress dialog closes before the save dialog opens, so the two
                        // never show together.
                        dismissDialog();
                        showSaveDialog();

                        File file = FileUtils.getFileByPath(audioPath);
                        mDataBinding.tvResultName.setText(file.getName());
                        // Duration and size are read from the finished file after the job ends, so
                        // they describe the actual output.
                        mDataBinding.tvResultTime.setText(getString(R.string.video_time) + MediaFormatUtil.formatDuration(MediaFormatUtil.getDuration(audioPath)));
                        mDataBinding.tvResultSize.setText(getString(R.string.video_size) + MediaFormatUtil.formatFileSize(file));
                        Intent intent = new Intent(resultSuccess);
                        intent.putExtra("resultSuccess", "1");
                        sendBroadcast(intent);
                    }
                });
            }

            @Override
            public void onFailure() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.showShort(R.string.audio_split_fail);
                        // The partial output is removed before finish(), since no other code here
                        // deletes audioPath.
                        FileUtil.removeFile(audioPath);
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    private void composeMixProduction() {
        showDialog(getString(R.string.mix_production_loading));
        audioPath = FileUtil.generateFilePath("/soundBank", ".mp4");

        // Same flow as audioSplice but with audioMix. Only the editor call, the loading text and
        // the failure message differ.
        EpEditor.audioMix(Arrays.asList(new EpAudio(tmpVideoUrl), new EpAudio(tmpTwoVideoUrl)), audioPath, new OnEditorListener() {
            @Override
            public void onSuccess() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showSaveDialog();
                        File file = FileUtils.getFileByPath(audioPath);
                        mDataBinding.tvResultName.setText(file.getName());
                        mDataBinding.tvResultTime.setText(getString(R.string.video_time) + MediaFormatUtil.formatDuration(MediaFormatUtil.getDuration(audioPath)));
                        mDataBinding.tvResultSize.setText(getString(R.string.video_size) + MediaFormatUtil.formatFileSize(file));
                        Intent intent = new Intent(resultSuccess);
                        intent.putExtra("resultSuccess", "1");
                        sendBroadcast(intent);

                    }
                });
            }

            @Override
            public void onFailure() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.showShort(R.string.mix_production_fail);
                        FileUtil.removeFile(audioPath);
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    private void extractAudio() {
        showDialog(getString(R.string.sound_extraction_loading));
        audioPath = FileUtil.generateFilePath("/soundBank", ".mp4");

        // Single input: only tmpVideoUrl is read and demuxed to MP3.
        EpEditor.demuxer(tmpVideoUrl, audioPath, EpEditor.Format.MP3, new OnEditorListener() {
            @Override
            public void onSuccess() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        showSaveDialog();
                        File file = FileUtils.getFileByPath(audioPath);
                        mDataBinding.tvResultName.setText(file.getName());
                        mDataBinding.tvResultTime.setText(getString(R.string.video_time) + MediaFormatUtil.formatDuration(MediaFormatUtil.getDuration(audioPath)));
                        mDataBinding.tvResultSize.setText(getString(R.string.video_size) + MediaFormatUtil.formatFileSize(file));
                        Intent intent = new Intent(resultSuccess);
                        intent.putExtra("resultSuccess", "1");
                        sendBroadcast(intent);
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
                        FileUtil.removeFile(audioPath);
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    @Override
    public void initData() {
        // TextUtils.isEmpty treats null and "" alike, so both take the extraction branch. For
        // example, coming from AlbumImportActivity with tmpFlag 1 sets only tmpVideoUrl, so
        // extractAudio runs. Coming from EditAudioActivity in mode 2 sets both, so
        // composeMixProduction runs.
        if (!TextUtils.isEmpty(tmpTwoVideoUrl)) {
            if (tmpSelectType == 2) {//混合制作
                composeMixProduction();
            } else {//音频拆分
                audioSplice();

            }
        } else {//音频提取
            extractAudio();
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivResultBack.setOnClickListener(this);//返回
        mDataBinding.ivResultShare.setOnClickListener(this);//分享
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.ivResultBack:
                finish();
                break;
            case R.id.ivResultShare:
                IntentUtil.shareAudio(mContext, audioPath);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The save dialog is dismissed here because a dialog still showing when its activity is
        // destroyed leaks its window.
        if (null != mDialogSave) {
            mDialogSave.dismiss();
        }
        // Clearing the statics stops a later opening from reusing these inputs. Without it, a
        // single extraction after a mix would find the old tmpTwoVideoUrl and take a two-input
        // branch.
        tmpVideoUrl = "";
        tmpSelectType = 0;
        tmpTwoVideoUrl = "";
    }

    @Override
    public int onCreate() {
        return R.layout.activity_result;
    }

    private void showSaveDialog() {
        // A job that ends after the screen is destroyed shows no dialog.
        if (isDestroyed()) {
            return;
        }
        // Centred dialog built from the dialog_save layout, created anew by each successful job.
        mDialogSave = new Dialog(mContext, R.style.DialogRemoveStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_save, null);
        mDialogSave.setContentView(inflate);

        Window window = mDialogSave.getWindow();
        window.setGravity(Gravity.CENTER);
        mDialogSave.show();
    }
}
