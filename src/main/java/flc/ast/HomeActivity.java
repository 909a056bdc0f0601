/*
 * Home screen: each of its three entries sets AlbumImportActivity's static tmpFlag to choose a
 * job, then starts that picker.
 */
package flc.ast;

import android.content.Intent;
import android.view.View;

import flc.ast.activity.AlbumImportActivity;
import flc.ast.databinding.ActivityHomeBinding;

import stark.common.basic.base.BaseNoModelActivity;

import xun.xxdd.espct.R;

/**
 * The launcher: the three jobs above the sound bank. Each entry sets AlbumImportActivity.tmpFlag
 * (1 extract, 2 mix, 3 splice) and opens the picker.
 */
public class HomeActivity extends BaseNoModelActivity<ActivityHomeBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvHomeExtract.setOnClickListener(this);
        mDataBinding.tvHomeMix.setOnClickListener(this);
        mDataBinding.tvHomeSplice.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // Any view other than the extract and mix entries yields 3, so splice is the fallback. The
        // flag is set before startActivity so that it is in place when the picker starts.
        AlbumImportActivity.tmpFlag = id == R.id.tvHomeExtract ? 1 : id == R.id.tvHomeMix ? 2 : 3;
        startActivity(new Intent(mContext, AlbumImportActivity.class));
    }
}
