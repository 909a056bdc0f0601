/*
 * Holds the sound bank screen's views, found by id: the list of rows, and the icon that shows when
 * the bank has no files.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xun.xxdd.espct.R;

/**
 * Binding of fragment_sound_bank.
 */
public class FragmentSoundBankBinding extends ViewDataBinding {

    public final FrameLayout rootLayout;
    public final RecyclerView soundBankList;
    /**
     * Visible when the bank is empty, GONE once rows exist.
     */
    public final View noDataIcon;

    public FragmentSoundBankBinding(View root) {
        super(null, root, 0);
        rootLayout = root.findViewById(R.id.rootLayout);
        soundBankList = root.findViewById(R.id.soundBankList);
        noDataIcon = root.findViewById(R.id.noDataIcon);
    }
}
