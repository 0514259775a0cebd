/*
 * Holds a row's image view, looked up once by id, and the category bound to it. category reads and
 * writes the same field as pendingItem.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.model.ProductCategoryModel
import coffee.fore2.fore.R

class ImageItemViewHolder(
    val rootView: View,
) : RecyclerView.ViewHolder(rootView) {

    val imageView: ImageView = rootView.findViewById(R.id.image_view)

    var pendingItem: ProductCategoryModel? = null
    var category: ProductCategoryModel?
        get() = pendingItem
        set(value) { pendingItem = value }
}
