/*
 * Holds the editor screen's views, found by id. These are a title and Make button, and the first
 * track's pointer view, name, time and play button. There is also an add button, plus the second
 * track's wave and info rows with their own name, time and play button.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.PointerView;

import xun.xxdd.espct.R;

/**
 * Binding of activity_edit_audio.
 */
public class ActivityEditAudioBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageView ivEditAudioBack;
    public final TextView tvEditAudioTitle;
    public final TextView tvEditAudioMake;
    public final PointerView onePointerView;
    /**
     * Empty until the first track's audio is ready; the tests wait on it.
     */
    public final TextView tvOneAudioName;
    public final TextView tvOneAudioTime;
    public final ImageView ivOneAudioPlay;
    /**
     * Starts the picker for the second track.
     */
    public final ImageView ivEditAudioAdd;
    public final LinearLayout llTwoAudioWave;
    public final PointerView twoPointerView;
    public final LinearLayout llTwoAudioInfo;
    public final TextView tvTwoAudioName;
    public final TextView tvTwoAudioTime;
    public final ImageView ivTwoAudioPlay;
    /**
     * One VideoView plays whichever track is playing; the tests see its path change when the
     * second track's button is pressed.
     */
    public final VideoView videoView;

    public ActivityEditAudioBinding(View root) {
        // There is no binding component and no observed field. Ids absent from the layout leave
        // their fields null.
        super(null, root, 0);
        container = root.findViewById(R.id.container);
        ivEditAudioBack = root.findViewById(R.id.ivEditAudioBack);
        tvEditAudioTitle = root.findViewById(R.id.tvEditAudioTitle);
        tvEditAudioMake = root.findViewById(R.id.tvEditAudioMake);
        onePointerView = root.findViewById(R.id.onePointerView);
        tvOneAudioName = root.findViewById(R.id.tvOneAudioName);
        tvOneAudioTime = root.findViewById(R.id.tvOneAudioTime);
        ivOneAudioPlay = root.findViewById(R.id.ivOneAudioPlay);
        ivEditAudioAdd = root.findViewById(R.id.ivEditAudioAdd);
        llTwoAudioWave = root.findViewById(R.id.llTwoAudioWave);
        twoPointerView = root.findViewById(R.id.twoPointerView);
        llTwoAudioInfo = root.findViewById(R.id.llTwoAudioInfo);
        tvTwoAudioName = root.findViewById(R.id.tvTwoAudioName);
        tvTwoAudioTime = root.findViewById(R.id.tvTwoAudioTime);
        ivTwoAudioPlay = root.findViewById(R.id.ivTwoAudioPlay);
        videoView = root.findViewById(R.id.videoView);
    }
}
