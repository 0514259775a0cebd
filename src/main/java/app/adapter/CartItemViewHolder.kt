/*
 * Holds one cart row's views, each read once from the CartItemBinding, plus the cart item last
 * bound to the row. A second set of read-only properties returns the same view objects under the
 * names the cart list adapter uses, so either name reaches one view. Construction also adds a
 * paint flag to the original-price text.
 */
package app.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.utils.WrapListView
import com.facebook.shimmer.ShimmerFrameLayout
import app.databinding.CartItemBinding

class CartItemViewHolder(val binding: CartItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val cartPhoto: ImageView =
        binding.cartPhoto

    val cartProductNameText: TextView =
        binding.cartProductName

    val cartProductAddiText: TextView =
        binding.cartProductAddiText

    val cartProductAddiList: WrapListView =
        binding.cartProductAddiList

    val cartItemPriceLayout: LinearLayout =
        binding.cartItemPriceLayout

    val cartItemPriceLoadLayout: ShimmerFrameLayout =
        binding.cartItemPriceLoadLayout

    val cartItemRealPriceText: TextView =
        binding.cartItemTextRealPrice

    val cartItemPriceText: TextView =
        binding.cartItemTextPrice

    val cartItemEditLayout: ConstraintLayout =
        binding.cartItemEditLayout

    val cartItemQtyText: TextView =
        binding.cartItemQtyText

    val cartItemEditButton: TextView =
        binding.cartItemEditButton

    val cartItemPlusQtyButton: CardView =
        binding.cartItemPlusQtyButton

    val cartItemMinusQtyButton: CardView =
        binding.cartItemMinusQtyButton

    val cartDeleteButton: CardView =
        binding.cartDeleteButton

    /**
     * Stays null until a bind sets it; currentCartItem turns a read before then into a
     * NullPointerException through the !! operator.
     */
    var cartItem: CartItemModel? = null

    // The names the cart list adapter uses for the same views: the price row shows once the item
    // is settled (pending), the shimmer while its change is being processed (done).
    // A row takes clicks only once it is bound, so the item is there by then.
    val currentCartItem: CartItemModel get() = cartItem!!
    /**
     * Each alias is a getter over its field, so it returns the very same view object, e.g.
     * productImage === cartPhoto.
     */
    val productImage: ImageView get() = cartPhoto
    val productNameText: TextView get() = cartProductNameText
    val originalPriceText: TextView get() = cartItemRealPriceText
    val totalPriceText: TextView get() = cartItemPriceText
    val quantityText: TextView get() = cartItemQtyText
    val additionalLayout: WrapListView get() = cartProductAddiList
    val bundleText: TextView get() = cartProductAddiText
    val controlsLayout: ConstraintLayout get() = cartItemEditLayout
    val selectButton: TextView get() = cartItemEditButton
    val addButton: CardView get() = cartItemPlusQtyButton
    val removeButton: CardView get() = cartItemMinusQtyButton
    val trashButton: CardView get() = cartDeleteButton
    val pendingIcon: LinearLayout get() = cartItemPriceLayout
    val doneIcon: ShimmerFrameLayout get() = cartItemPriceLoadLayout


    init {
        // ORs the value 16 into the current flags rather than replacing them, so flags the
        // TextView already has stay set; it runs once per holder, not on each bind.
        this.cartItemRealPriceText.setPaintFlags(
            this.cartItemRealPriceText.getPaintFlags() or 16
        )
    }
}
