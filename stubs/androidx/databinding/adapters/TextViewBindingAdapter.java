package androidx.databinding.adapters;

import android.widget.TextView;

/** Stand-in for androidx data binding's TextViewBindingAdapter. */
public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
