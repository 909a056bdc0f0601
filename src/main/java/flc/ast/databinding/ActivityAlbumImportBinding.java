/*
 * Holds the picker screen's views, found by id in the inflated root: a back button, the Import
 * text and the list of video cells.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import xun.xxdd.espct.R;

/**
 * Binding of activity_album_import.
 */
public class ActivityAlbumImportBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageView ivAlbumImportBack;
    public final TextView tvAlbumImportImport;
    public final RecyclerView rvAlbumImportList;

    public ActivityAlbumImportBinding(View root) {
        // There is no binding component and no observed field. Any id missing from the layout
        // leaves its field null.
        super(null, root, 0);
        container = root.findViewById(R.id.container);
        ivAlbumImportBack = root.findViewById(R.id.ivAlbumImportBack);
        tvAlbumImportImport = root.findViewById(R.id.tvAlbumImportImport);
        rvAlbumImportList = root.findViewById(R.id.rvAlbumImportList);
    }
}
