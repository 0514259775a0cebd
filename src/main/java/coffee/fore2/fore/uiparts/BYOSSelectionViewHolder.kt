/*
 * Builds one selectable ingredient tile for a BYOS selection, adds it to parentView during
 * construction and starts loading the category image. showLabel picks one of two item layouts and
 * decides how the tile is sized within its row. The drawables, colors and fade-in animation are
 * loaded up front and kept as fields; nothing in the constructor applies them.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import app.parcel.ImageLoader
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.BYOSSelectionModel
import coffee.fore2.fore.imageloader.ImageRequestBuilder

class BYOSSelectionViewHolder(selection: BYOSSelectionModel, val position: Int, showLabel: Boolean, parentView: ViewGroup) {

    private val context: Context = parentView.context
    val fadeInAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    val selectedIcon: Drawable? = context.getDrawable(R.drawable.ingredient_select_state)
    val unselectedIcon: Drawable? = context.getDrawable(R.drawable.ingredient_not_selected_state)
    val selectedColor: Int = androidx.core.content.ContextCompat.getColor(context, R.color.design_default_color_primary)
    val unselectedColor: Int = androidx.core.content.ContextCompat.getColor(context, R.color.colorNotSelected)

    /**
     * Inflated with parentView only for its layout params; it is attached by the explicit addView
     * in init.
     */
    val itemView: View = LayoutInflater.from(context).inflate(
        if (showLabel) R.layout.inventory_02_selection_item else R.layout.inventory_04_selection_item,
        parentView, false
    )

    val checkIcon: ImageView?
    val productImage: ImageView?
    val lockIcon: ImageView?

    init {
        // Added before its layout params are replaced below, so the params set next are the ones
        // the parent lays out with.
        parentView.addView(itemView)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // -2 and -1 are the LayoutParams values WRAP_CONTENT and MATCH_PARENT. Labelled tiles keep
        // their own width, while unlabelled ones fill the row and share it by weight 1, which only
        // a LinearLayout parent honours.
        if (showLabel) {
            params.width = -2
        } else {
            params.width = -1
            params.weight = 1.0f
        }
        itemView.layoutParams = params

        // findViewById returns null when the chosen layout lacks the id, which is why these fields
        // are nullable.
        checkIcon = itemView.findViewById(R.id.check_image)
        productImage = itemView.findViewById(R.id.product_image)
        lockIcon = itemView.findViewById(R.id.product_locked)

        // Load image
        val placeholder = R.drawable.tabtab_default_logo
        val imageOptions = ImageRequestBuilder().apply {
            setContext(context)
            setPlaceholder(placeholder)
            setImageUrl(selection.category.categoryLabelImagePath)
            // productImage may be null here; the request is submitted with it as the target either
            // way.
            setTarget(productImage)
        }
        ImageLoader.submit(imageOptions)
    }
}
