/*
 * Holds the result screen's views, found by id: back and share buttons, and the output's name,
 * time and size.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import xun.xxdd.espct.R;

/**
 * Binding of activity_result.
 */
public class ActivityResultBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageView ivResultBack;
    public final ImageView ivResultShare;
    /**
     * Empty until the job has written its output; the tests wait for it to become non-empty.
     */
    public final TextView tvResultName;
    public final TextView tvResultTime;
    /**
     * Its text ends with the formatted file size.
     */
    public final TextView tvResultSize;

    public ActivityResultBinding(View root) {
        super(null, root, 0);
        container = root.findViewById(R.id.container);
        ivResultBack = root.findViewById(R.id.ivResultBack);
        ivResultShare = root.findViewById(R.id.ivResultShare);
        tvResultName = root.findViewById(R.id.tvResultName);
        tvResultTime = root.findViewById(R.id.tvResultTime);
        tvResultSize = root.findViewById(R.id.tvResultSize);
    }
}
