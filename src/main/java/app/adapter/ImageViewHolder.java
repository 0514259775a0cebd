/*
 * Caches one image view for a RecyclerView row; the constructor leaves it null until assigned.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** View holder holding a single ImageView. */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ImageViewHolder(View view) { super(view); }
}
