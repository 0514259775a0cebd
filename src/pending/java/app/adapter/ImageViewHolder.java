package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.K0_2;

/** View holder holding a single ImageView. */
public final class ImageViewHolder extends K0_2 {
    /**
     * Null until assigned; the constructor does not look it up.
     */
    public ImageView image;

    public ImageViewHolder(View view) { super(view); }
}
