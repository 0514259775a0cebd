/*
 * Holds one loyalty category chip and restyles it whenever the selected category id changes. The
 * active and inactive backgrounds and text colours are resolved once, when the holder is built.
 * clickListener picks between them by comparing the observed id with the bound category.
 * CategoryAdapter registers it on its selection LiveData and also calls it on every bind, so the
 * style follows the category now bound.
 */
package app.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding
import loyalty.LoyaltyCategory
import coffee.fore2.fore.R

class CategoryChipViewHolder(val binding: DetailBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    val chipLayout: ConstraintLayout = binding.chipLayout as ConstraintLayout
    val chipText: TextView= binding.chipText as TextView
    val giftIcon: ImageView = binding.loyaltyGiftIcon as ImageView

    val activeDrawable: Drawable?
    val inactiveDrawable: Drawable?
    val activeTextColor: Int
    val inactiveTextColor: Int

    var category: LoyaltyCategory? = null
    val clickListener: Observer<Any?>

    init {
        activeDrawable =
            ResourcesCompat.getDrawable(itemView.resources, R.drawable.bg_shape_item_category_active, null)
        inactiveDrawable =
            ResourcesCompat.getDrawable(itemView.resources, R.drawable.bg_shape_item_category_inactive, null)
        activeTextColor = ResourcesCompat.getColor(itemView.resources, R.color.black, null)
        inactiveTextColor = ResourcesCompat.getColor(itemView.resources, R.color.white, null)

        clickListener = Observer { selectedId: Any? ->
            var drawable = inactiveDrawable
            var textColor = inactiveTextColor
            // A chip with no category, such as the gift header, is never selected, and a null id
            // leaves every chip inactive; id 5 selects only a category whose id is 5.
            val isSelected = selectedId != null && category != null && selectedId == category!!.id

            if (isSelected) {
                drawable = activeDrawable
                textColor = activeTextColor
            }
            chipLayout.background = drawable
            chipText.setTextColor(textColor)
        }
    }
}
