/*
 * Lets the user pick one video from a three-column grid and passes its path on through static
 * fields rather than intent extras. initData loads the list in the background and fills the
 * adapter. Item taps keep a single checked entry and remember its path. The import button then
 * routes by the static flags isTwoClick and tmpFlag: it either broadcasts the path back to an open
 * EditAudioActivity, or opens ResultActivity or EditAudioActivity. onDestroy resets both flags, so
 * a later opening starts from the default route.
 */
package flc.ast.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.utils.a;

import flc.ast.adapter.AlbumImportAdapter;
import flc.ast.databinding.ActivityAlbumImportBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

import xun.xxdd.espct.R;

public class AlbumImportActivity extends BaseNoModelActivity<ActivityAlbumImportBinding> implements View.OnClickListener {

    /**
     * Position of the entry currently checked. It starts at 0, so the first tap unchecks item 0
     * before checking the tapped one.
     */
    private int tmpPosition = 0;

    public static final String mixProductionSuccess = "jason.broadcast.mixProductionSuccess";

    /**
     * Read only when import is tapped. A value of 1 opens ResultActivity; any other value is
     * copied to EditAudioActivity.tmpSelectFlag.
     */
    public static int tmpFlag;
    private String videoUrl;
    private AlbumImportAdapter albumImportAdapter;

    /**
     * EditAudioActivity sets this before opening this screen to add a second track. It is reset in
     * onDestroy so it does not carry over to the next opening.
     */
    public static boolean isTwoClick = false;


    @Override
    public void initData() {

        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void doBackground(ObservableEmitter<List> emitter) {
                emitter.onNext(a.a(mContext, 2));
            }

            @Override
            public void accept(List videoEntities) {
                // An empty result leaves the adapter as it was instead of replacing it with an
                // empty list.
                if (videoEntities.size() != 0) {
                    albumImportAdapter.setNewInstance(videoEntities);
                }
            }
        });

    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivAlbumImportBack.setOnClickListener(this);//返回
        mDataBinding.tvAlbumImportImport.setOnClickListener(this);//导入
        mDataBinding.rvAlbumImportList.setLayoutManager(new GridLayoutManager(mContext, 3));
        albumImportAdapter = new AlbumImportAdapter();
        mDataBinding.rvAlbumImportList.setAdapter(albumImportAdapter);
        albumImportAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.ivAlbumImportBack) {
           finish();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvAlbumImportImport) {//导入视频
            if (TextUtils.isEmpty(videoUrl)) {
                ToastUtils.showShort(R.string.video_select_tips);
            } else {
                // The path goes into EditAudioActivity.tmpVideoUrl before the broadcast because
                // the receiver there reads that static field, not the intent. The extra "1" is the
                // value that receiver checks.
                if (isTwoClick) {
                    EditAudioActivity.tmpVideoUrl = videoUrl;
                    Intent intent = new Intent(mixProductionSuccess);
                    intent.putExtra("mixProductionSuccess", "1");
                    sendBroadcast(intent);
                    finish();
                } else {
                    if (tmpFlag == 1) {
                        ResultActivity.tmpVideoUrl = videoUrl;
                        startActivity(new Intent(mContext, ResultActivity.class));
                    } else {
                        // The flag is copied before finish(), because onDestroy here then resets
                        // tmpFlag to 0.
                        EditAudioActivity.tmpVideoUrl = videoUrl;
                        EditAudioActivity.tmpSelectFlag = tmpFlag;
                        startActivity(new Intent(mContext, EditAudioActivity.class));
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tmpFlag = 0;
        isTwoClick = false;
    }

    @Override
    public int onCreate() {
        return R.layout.activity_album_import;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Single selection. Tapping item 4 after item 0 unchecks 0, checks 4 and sets tmpPosition
        // to 4. Tapping the same item twice leaves it checked.
        albumImportAdapter.getItem(tmpPosition).setChecked(false);
        albumImportAdapter.getItem(position).setChecked(true);
        tmpPosition = position;
        albumImportAdapter.notifyDataSetChanged();
        videoUrl = albumImportAdapter.getItem(position).getPath();
    }

}
