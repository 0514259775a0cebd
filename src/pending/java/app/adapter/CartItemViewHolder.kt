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

/**
 * Child views are taken from the binding once so binding code reads plain fields.
 */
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
     * Null until a cart item is bound.
     */
    var cartItem: CartItemModel? = null


    init {
        // OR keeps the existing paint flags and adds bit 16, Paint.STRIKE_THRU_TEXT_FLAG, so the
        // real price shows struck through.
        this.cartItemRealPriceText.setPaintFlags(
            this.cartItemRealPriceText.getPaintFlags() or 16
        )
    }
}
