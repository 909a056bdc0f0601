/*
 * Abstract row binding for the sound bank. It keeps the row's root and more icon, which a subclass
 * finds and passes in, and a field for the SoundBankItem shown.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.bean.SoundBankItem;

/**
 * Binding of item_sound_bank: the row's root and more icon, and the SoundBankItem it shows.
 */
public abstract class ItemSoundBankBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView ivSoundBankMore;

    @Nullable
    protected SoundBankItem mSoundBank;

    protected ItemSoundBankBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout rootLayout, ImageView ivSoundBankMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivSoundBankMore = ivSoundBankMore;
    }
}
