/*
 * Binds one SoundBankItem to a list row, copying its name, time and detail into three text views.
 * Setting variable id 6 stores the item and raises a dirty bit, and executeBindings later reads
 * and clears the bits and writes the texts. The dirty bits live in mDirtyFlags and are guarded by
 * synchronizing on the instance: 0x1 marks a new item and 0x2 marks a full refresh from
 * invalidateAll.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import flc.ast.bean.SoundBankItem;

import xun.xxdd.espct.R;

public class ItemSoundBankBindingImpl extends ItemSoundBankBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The more icon is found by its view id and put in slot 4 of the bindings array, next to
        // the four tagged views in slots 0 to 3.
        sViewsWithIds.put(R.id.ivSoundBankMore, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ItemSoundBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the row's views, which the private constructor
        // then casts to their widget types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemSoundBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            );
        // The binding tags are cleared once each view has been captured in a field.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Raising the refresh bit here makes the first pass write all three texts, even before any
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 is enough for a full pass, because executeBindings tests the mask
                // 0x3 and either bit passes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted; any other id returns false, so the caller learns that the
        // variable is not part of this layout.
        if (6 == variableId) {
            this.mSoundBank = (SoundBankItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item's fields are plain strings with no observers, so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared inside the lock, so a setVariable that arrives during
            // binding raises a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        flc.ast.bean.SoundBankItem soundBank = mSoundBank;
        java.lang.String soundBankDetail = null;
        java.lang.String soundBankTime = null;
        java.lang.String soundBankName = null;

        // After setVariable the flags are 0x1, and 0x1 & 0x3 = 1, so the item is read; after
        // invalidateAll, 0x2 & 0x3 = 2 also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three strings null, so the texts are cleared rather than
                // left showing the previous item.
                if (soundBank != null) {
                    // read soundBank.detail
                    soundBankDetail = soundBank.detail;
                    // read soundBank.time
                    soundBankTime = soundBank.time;
                    // read soundBank.name
                    soundBankName = soundBank.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, soundBankName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, soundBankTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, soundBankDetail);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SoundBank
        flag 1 (0x2L): null
    flag mapping end*/
}
