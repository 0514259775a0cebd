package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * itemBarcodeText is the only child kept. layoutType comes from the caller.
 */
public final class LinearItemBinding implements ViewBinding {
    // Identifies which of the layouts sharing this class was bound.
    public final int layoutType;
    public final TextView itemBarcodeText;
    public final LinearLayout rootView;

    public LinearItemBinding(LinearLayout linearLayout, TextView textView, int i) {
        this.layoutType = i;
        this.rootView = linearLayout;
        this.itemBarcodeText = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /** The row's text, under the name the deeplink list uses. */
    public final TextView getLabel() {
        return this.itemBarcodeText;
    }
}
