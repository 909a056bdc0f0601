/*
 * Grid adapter for the video picker: each bind draws the item's video thumbnail, and shows the
 * check mark only when isChecked is true.
 */
package flc.ast.adapter;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.utils.a;

import xun.xxdd.espct.R;

/**
 * The picker's grid: each cell shows its video's thumbnail, and a mark while it is the checked one.
 */
public class AlbumImportAdapter extends BaseQuickAdapter<a.Media, BaseViewHolder> {

    public AlbumImportAdapter() {
        super(R.layout.item_album_import);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, a.Media item) {
        ImageView image = holder.getView(R.id.ivAlbumImportImg);
        // The thumbnail is decoded from the file on every bind. A null bitmap, returned when the
        // video can't be decoded, leaves the cell blank.
        image.setImageBitmap(ThumbnailUtils.createVideoThumbnail(item.getPath(), MediaStore.Images.Thumbnails.MINI_KIND));
        holder.getView(R.id.ivAlbumImportCheck).setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
    }
}
