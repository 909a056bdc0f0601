/*
 * Holds the home screen's three job entries, found by id. They are typed as plain View, and
 * HomeActivity only sets their click listeners.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import xun.xxdd.espct.R;

/**
 * Binding of activity_home: the three job entries.
 */
public class ActivityHomeBinding extends ViewDataBinding {

    public final View tvHomeExtract;
    public final View tvHomeMix;
    public final View tvHomeSplice;

    public ActivityHomeBinding(View root) {
        super(null, root, 0);
        tvHomeExtract = root.findViewById(R.id.tvHomeExtract);
        tvHomeMix = root.findViewById(R.id.tvHomeMix);
        tvHomeSplice = root.findViewById(R.id.tvHomeSplice);
    }
}
