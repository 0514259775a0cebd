/*
 * Shows cart items as rows and reports button taps through four subjects that carry the tapped
 * item. Every row binds from cartItems. setCartData swaps that list and redraws all rows, while
 * positions follows it only when buildMapPositions runs. Buttons are wired once per holder and
 * read the holder's cartItem at tap time, so a recycled row emits the item it shows now.
 * selectionLocked and dirtyCartIds decide, per row, whether selecting is allowed and which icon
 * shows, and a change takes effect at the row's next bind.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CartItemBinding
import app.format.CurrencyConfig
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.ProductTypeEnum
import io.reactivex.rxjava3.subjects.PublishSubject

class CartAdapter(
    containerWidth: Int,
    cartData: List<CartItemModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copied from the given list, so later changes to that list do not reach the adapter.
     */
    var cartItems: MutableList<CartItemModel> = cartData.toMutableList()

    private val controlsVisible: Boolean = true
    var selectionLocked = false
    /**
     * Filled by addDirtyItem. As a linked set it ignores repeats and keeps insertion order. A row
     * listed here gets a disabled select button and the done icon.
     */
    val dirtyCartIds = linkedSetOf<String>()

    val itemClicks: PublishSubject<CartItemModel> = PublishSubject.create()
    val deleteClicks: PublishSubject<CartItemModel> = PublishSubject.create()
    val addClicks: PublishSubject<CartItemModel> = PublishSubject.create()
    val removeClicks: PublishSubject<CartItemModel> = PublishSubject.create()

    fun setCartData(cartData: List<CartItemModel>) {
        // Leaves positions alone, so positions can point at old rows until buildMapPositions runs.
        cartItems = cartData.toMutableList()
        notifyDataSetChanged()
    }

    /** The cart with only its first items: [initCartItems]. */
    constructor(initCartItems: List<CartItemModel>) : this(0, initCartItems)

    /** The row of each cart item by its cart identifier, rebuilt by [buildMapPositions]. */
    val positions = HashMap<String, Int>()

    fun buildMapPositions() {
        positions.clear()
        // If two items share a cart identifier, the later index wins.
        cartItems.forEachIndexed { index, item -> positions[item.cartIdentifier] = index }
    }

    fun addDirtyItem(cartItem: CartItemModel) {
        dirtyCartIds += cartItem.cartIdentifier
    }

    override fun getItemCount(): Int = cartItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CartItemViewHolder
        val data = cartItems[position]
        viewHolder.cartItem = data

        val filteredAdditionals = data.selectedAdditionalList.filter { it.additionalQty > 0 }
        // The undiscounted price is priceDifference plus totalAddiPrice of each additional with
        // quantity above zero, times quantity. For example, 20000 plus one 5000 additional at
        // quantity 2 gives 50000.
        var singleTotalPrice = data.priceDifference
        filteredAdditionals.forEach { singleTotalPrice += it.totalAddiPrice }
        val overallPrice = singleTotalPrice * data.quantity
        val totalCalculatedPrice = data.calculateTotalPrice()

        // The struck-out original price shows only when calculateTotalPrice comes out lower than
        // that figure, for example 45000 against 50000.
        viewHolder.originalPriceText.visibility =
            if (totalCalculatedPrice < overallPrice) View.VISIBLE else View.GONE
        viewHolder.productNameText.text = data.productName
        viewHolder.originalPriceText.text = CurrencyConfig.formatPrice(null, overallPrice)
        viewHolder.totalPriceText.text = CurrencyConfig.formatPrice(null, totalCalculatedPrice)
        viewHolder.quantityText.text = data.quantity.toString()

        ImageRequestBuilder().apply {
            with(viewHolder.binding.root.context)
            url(data.productImagePath)
            placeholder(R.drawable.no_image_link)
            radius(20)
            into(viewHolder.productImage)
            ImageLoader.load(this)
        }

        viewHolder.apply {
            // This list is not filtered, unlike the one above, and may be empty.
            val filteredAdditionals = data.selectedAdditionalList

            // Every branch hides additionalLayout. BUNDLE shows its combined title; the others
            // show the first additional's combined names, or null when there is none.
            when (data.productTypeEnum) {
                ProductTypeEnum.MAIN -> {
                    additionalLayout.visibility = View.GONE
                    bundleText.visibility = View.VISIBLE
                    bundleText.text = filteredAdditionals.firstOrNull()?.combinedAddiNames
                }

                ProductTypeEnum.BUNDLE -> {
                    additionalLayout.visibility = View.GONE
                    bundleText.visibility = View.VISIBLE
                    bundleText.text = data.combinedBundleTitle
                }

                else -> {
                    additionalLayout.visibility = View.GONE
                    bundleText.visibility = View.VISIBLE
                    bundleText.text = filteredAdditionals.firstOrNull()?.combinedAddiNames
                }
            }

            // Quantity 1 or less shows the trash button, which feeds deleteClicks, in place of
            // remove. Quantity 3 shows remove, which feeds removeClicks.
            val isQuantityMoreThanOne = data.quantity > 1

            viewHolder.trashButton.isVisible = isQuantityMoreThanOne.not()
            viewHolder.removeButton.isVisible = isQuantityMoreThanOne
            // controlsVisible is fixed at true, so this always shows the controls.
            viewHolder.controlsLayout.visibility = if (controlsVisible) View.VISIBLE else View.GONE

            // Enabled only when selection is not locked and the item is not dirty. Changing either
            // field redraws nothing until the row binds again.
            selectButton.isEnabled = selectionLocked.not() && data.cartIdentifier !in dirtyCartIds

            if (data.cartIdentifier in dirtyCartIds) {
                pendingIcon.visibility = View.INVISIBLE
                doneIcon.visibility = View.VISIBLE
            } else {
                pendingIcon.visibility = View.VISIBLE
                doneIcon.visibility = View.INVISIBLE

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = CartItemViewHolder(binding)

        viewHolder.selectButton.setOnClickListener {
            // Before the first bind cartItem is null, and a tap emits nothing.
            viewHolder.cartItem?.let { itemClicks.onNext(it) }
        }

        viewHolder.addButton.setOnClickListener {
            viewHolder.cartItem?.let { addClicks.onNext(it) }
        }

        viewHolder.removeButton.setOnClickListener {
            viewHolder.cartItem?.let { removeClicks.onNext(it) }
        }

        viewHolder.trashButton.setOnClickListener {
            viewHolder.cartItem?.let { deleteClicks.onNext(it) }
        }

        return viewHolder
    }
}
