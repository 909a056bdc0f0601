/*
 * Lists the sound-bank entries that SoundBankLoader reads from "/soundBank" and lets the user
 * play, rename, share or delete each one. soundBankItems is the same list the adapter shows, so it
 * is changed in place and then followed by a notify call. Tapping a row opens a bottom playback
 * dialog. Tapping its more icon saves the position in tmpPosition and opens a popup, and the
 * popup's actions and the rename dialog's buttons all go through onClick and act on that saved
 * position. A broadcast for ResultActivity.resultSuccess whose "resultSuccess" extra is "1"
 * reloads the list; the receiver is registered in initView and unregistered in onDestroy.
 */
package flc.ast.fragment;

import Jni.SoundBankLoader;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.ResultActivity;
import flc.ast.adapter.SoundBankAdapter;
import flc.ast.bean.SoundBankItem;
import flc.ast.databinding.FragmentSoundBankBinding;
import flc.ast.view.VoisePlayingIcon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.view.DrawableCenterTextView;

import xun.xxdd.espct.R;

public class SoundBankFragment extends BaseNoModelFragment<FragmentSoundBankBinding> implements View.OnClickListener {

    private SoundBankAdapter soundBankAdapter;
    /**
     * This list instance goes to the adapter in initData, so the adapter sees later changes here
     * once a notify call is made.
     */
    private final List<SoundBankItem> soundBankItems = new ArrayList<>();
    // 重命名
    private Dialog mDialogRename;
    // 播放
    private Dialog mDialogSoundPlay;

    private PopupWindow popupWindow;
    /**
     * Holds the row whose more icon was tapped last; the popup and rename handlers receive no
     * position of their own and read it from here.
     */
    private int tmpPosition;//临时位置
    /**
     * Replaced each time the rename dialog is built, and read by the confirm handler.
     */
    private EditText etFolderName;

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String resultSuccess = intent.getExtras().getString("resultSuccess");
            if ("1".equals(resultSuccess)) {
                // The list is cleared before the reload so that the old entries are not added
                // twice.
                soundBankItems.clear();
                List<SoundBankItem> soundBanks = SoundBankLoader.loadSoundBanks("/soundBank");
                soundBankItems.addAll(soundBanks);
                // 按重新加载的结果显示列表或无数据图标
                mDataBinding.noDataIcon.setVisibility(soundBanks.size() == 0 ? View.VISIBLE : View.GONE);
                mDataBinding.soundBankList.setVisibility(soundBanks.size() == 0 ? View.GONE : View.VISIBLE);
                soundBankAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public int onCreate() {
        return R.layout.fragment_sound_bank;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rootLayout);
        // reverseLayout is true, so the first item in the list is drawn at the bottom and later
        // items stack upward.
        mDataBinding.soundBankList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true));
        soundBankAdapter = new SoundBankAdapter();
        mDataBinding.soundBankList.setAdapter(soundBankAdapter);
        // Only taps on these two child ids reach onItemClickCallback.
        soundBankAdapter.addChildClickViewIds(R.id.flSoundBank, R.id.ivSoundBankMore);
        soundBankAdapter.setOnItemChildClickListener(this);
        //广播接收者，通过action标志区分不同的广播
        IntentFilter intentFilter = new IntentFilter(ResultActivity.resultSuccess);
        // Registered on mContext; onDestroy must unregister it on the same context.
        mContext.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void initData() {
        List<SoundBankItem> soundBanks = SoundBankLoader.loadSoundBanks("/soundBank");
        // When the list is empty, the no-data icon is shown and the list is hidden, but the empty
        // list is still handed to the adapter so that a later reload can fill it.
        if (soundBanks.size() == 0) {
            mDataBinding.noDataIcon.setVisibility(View.VISIBLE);
            mDataBinding.soundBankList.setVisibility(View.GONE);
        }else{
            mDataBinding.noDataIcon.setVisibility(View.GONE);
            mDataBinding.soundBankList.setVisibility(View.VISIBLE);
            soundBankItems.addAll(soundBanks);
        }
        // setNewInstance keeps this list object itself, which is why the clear, add and remove
        // calls elsewhere only need a notify call afterward.
        soundBankAdapter.setNewInstance(soundBankItems);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.flSoundBank://整体
                showSoundPlayDialog(soundBankAdapter.getItem(position).path, soundBankAdapter.getItem(position).name, soundBankAdapter.getItem(position).time);
                break;
            case R.id.ivSoundBankMore://更多
                // The position is saved before the popup opens, because the popup's click handlers
                // cannot tell which row they belong to.
                tmpPosition = position;
                showMoreDialog(view);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMoreRename:// 更多弹窗: 重命名
                showReNameDialog();
                break;
            case R.id.tvMoreShare:// 更多弹窗: 分享
                IntentUtil.shareAudio(mContext, soundBankItems.get(tmpPosition).path);
                break;
            case R.id.tvMoreDelete:// 更多弹窗: 删除
                FileUtil.removeFile(soundBankItems.get(tmpPosition).path);// 删除文件
                // Removes by index, since tmpPosition is an int; the file is removed first, while
                // the item's path can still be read.
                soundBankItems.remove(tmpPosition);// 从集合中删除
                // Only the empty case swaps the list for the no-data icon; the notify call redraws
                // the list in every case.
                if (soundBankItems.size() == 0) {
                    mDataBinding.noDataIcon.setVisibility(View.VISIBLE);
                    mDataBinding.soundBankList.setVisibility(View.GONE);
                }
                soundBankAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                break;
            case R.id.tvFolderConfirm:// 修改名称: 确认按钮
                // The trimmed text is checked, so a name of spaces is refused like an empty one.
                if (TextUtils.isEmpty(etFolderName.getText().toString().trim())) {
                    ToastUtils.showShort(R.string.folder_tips);
                    return;
                }
                String oldPath = soundBankItems.get(tmpPosition).path;
                String newName = etFolderName.getText().toString();
                // 重命名文件，失败或文件不存在时保留原路径
                File oldFile = new File(oldPath);
                String newPath = oldPath;
                if (oldFile.exists()) {
                    newName = newName.trim();
                    if (!"".equals(newName)) {
                        // The directory is everything before the last "/"; for example,
                        // "/a/b/x.mp3" gives "/a/b".
                        String dir = oldPath.substring(0, oldPath.lastIndexOf("/"));
                        String targetPath;
                        if (oldFile.isDirectory()) {
                            targetPath = dir + "/" + newName;
                        } else {
                            // The suffix runs from the last "." to the end, so renaming
                            // "/a/b/x.mp3" to "song" targets "/a/b/song.mp3"; a directory gets no
                            // suffix.
                            String suffix = oldPath.substring(oldPath.lastIndexOf("."));
                            targetPath = dir + "/" + newName + suffix;
                        }
                        File newFile = new File(targetPath);
                        try {
                            //修改文件路径
                            // A taken name is refused, since renameTo would replace that file.
                            if (!newFile.exists() && oldFile.renameTo(newFile)) {
                                newPath = targetPath;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // newPath stays the old path when the rename fails or the old file is missing.
                soundBankItems.get(tmpPosition).path = newPath;
                // The shown name is the file's, for example " song " makes "song.mp4".
                soundBankItems.get(tmpPosition).name = new File(newPath).getName();
                // Only the edited row is redrawn, with the new path and name.
                soundBankAdapter.notifyItemChanged(tmpPosition);
                mDialogRename.dismiss();
                // Both the rename dialog and the more popup are closed, so the user returns
                // straight to the list.
                popupWindow.dismiss();
                break;
            case R.id.tvFolderCancel:// 修改名称: 关闭按钮
                mDialogRename.dismiss();
                break;
        }
    }

    /**
     * 显示更多弹窗
     *
     * @param anchor
     */
    private void showMoreDialog(View anchor) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.popupwindow_more, null, false);
        // The popup is focusable, so it takes key and touch input while it is open.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        DrawableCenterTextView tvMoreRename = contentView.findViewById(R.id.tvMoreRename);
        DrawableCenterTextView tvMoreShare = contentView.findViewById(R.id.tvMoreShare);
        DrawableCenterTextView tvMoreDelete = contentView.findViewById(R.id.tvMoreDelete);
        tvMoreRename.setOnClickListener(this);
        tvMoreShare.setOnClickListener(this);
        tvMoreDelete.setOnClickListener(this);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                // Restores the full opacity that showMoreDialog lowered to 0.7 when the popup
                // opened.
                setBackgroundAlpha(getActivity(), 1.0f);
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The content is measured with UNSPECIFIED so that getMeasuredWidth gives its natural
        // width before the popup is placed.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);//计算contentView的高宽
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // x centres the popup under the anchor and then shifts it 135 px left; for example, an
        // anchor at 900 that is 60 wide with a popup 300 wide gives 900 + 30 - 150 - 135 = 645. y
        // is the anchor's bottom edge.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0] + anchor.getWidth() / 2 - contentView.getMeasuredWidth() / 2 - 135, location[1] + anchor.getHeight());
        // Dims the whole activity window while the popup is open.
        setBackgroundAlpha(getActivity(), 0.7f);
    }

    /**
     * 显示重命名弹窗
     */
    private void showReNameDialog() {
        // A new dialog is built on each request, which also replaces etFolderName with this
        // dialog's field.
        mDialogRename = new Dialog(mContext, R.style.DialogRemoveStyle);// 获得dialog
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);// 得到加载view
        etFolderName = view.findViewById(R.id.etFolderName);
        TextView tvFolderCancel = view.findViewById(R.id.tvFolderCancel);
        TextView tvFolderConfirm = view.findViewById(R.id.tvFolderConfirm);
        tvFolderCancel.setOnClickListener(this);
        tvFolderConfirm.setOnClickListener(this);

        mDialogRename.setContentView(view);
        Window window = mDialogRename.getWindow();// 获得window
        window.setGravity(Gravity.CENTER);// 设置位置
        // 获得屏幕的宽高
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕分辨率
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // The dialog is three quarters of the screen width; for example, a 1080 px screen gives
        // 810 px.
        p.width = (int) (d.widthPixels * 0.75);
        window.setAttributes(p); // 设置生效
        mDialogRename.show();// 显示
    }

    /**
     * 显示播放弹窗
     *
     * @param path
     * @param name
     * @param time
     */
    private void showSoundPlayDialog(String path, String name, String time) {
        // A new dialog and player are built on each row tap.
        mDialogSoundPlay = new Dialog(mContext, R.style.DialogRemoveStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sound_play, null);
        TextView tvSoundPlayName = view.findViewById(R.id.tvSoundPlayName);
        ImageView ivSoundPlayClose = view.findViewById(R.id.ivSoundPlayClose);
        TextView tvSoundPlayTime = view.findViewById(R.id.tvSoundPlayTime);
        VideoView videoView = view.findViewById(R.id.videoView);
        VoisePlayingIcon vpi = view.findViewById(R.id.vpi);
        tvSoundPlayName.setText(name);
        tvSoundPlayTime.setText(time);
        // VideoView plays the audio file at path, and playback starts at once together with the
        // playing-icon animation.
        videoView.setVideoPath(path);
        videoView.start();
        vpi.start();
        // When playback completes, only the icon stops and a toast is shown; the dialog stays open
        // until the user closes it.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                vpi.stop();
                ToastUtils.showShort(R.string.play_conplete);
            }
        });
        ivSoundPlayClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.stopPlayback();
                vpi.stop();
                mDialogSoundPlay.dismiss();
            }
        });
        // A cancel (back press or outside tap) runs the same cleanup as the close icon, so that
        // playback does not continue after the dialog is gone.
        mDialogSoundPlay.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                videoView.stopPlayback();
                vpi.stop();
                mDialogSoundPlay.dismiss();
            }
        });

        mDialogSoundPlay.setContentView(view);
        Window window = mDialogSoundPlay.getWindow();
        window.setGravity(Gravity.BOTTOM);// 设置位置
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Sets the dialog to the full display width.
        p.width = getActivity().getWindowManager().getDefaultDisplay().getWidth(); // 全屏
        window.setAttributes(p); // 设置生效
        mDialogSoundPlay.show();// 显示
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each window is created only on first use, so each is null-checked and then dismissed, so
        // that none outlives the fragment.
        if (mDialogSoundPlay != null) {
            mDialogSoundPlay.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (mDialogRename != null) {
            mDialogRename.dismiss();
        }
        // Pairs with the registerReceiver call in initView.
        mContext.unregisterReceiver(broadcastReceiver);
    }

    /**
     * 设置窗口透明
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
