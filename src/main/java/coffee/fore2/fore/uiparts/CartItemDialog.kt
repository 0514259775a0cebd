/*
 * Bottom sheet that shows the cart line just built by the product detail screen, along with a
 * cross-selling card list, suggested additional chips, and add and checkout buttons. The whole
 * view tree is inflated and bound in the constructor, so every lateinit field is usable as soon as
 * the dialog exists, before it is shown. While a request runs, updateButtons swaps the product
 * card for a shimmer placeholder, and bindCartItem fills the card once a result arrives;
 * CartResultHandler calls both. Subscriptions collected in disposable are cleared on dismiss, so
 * the same sheet can be shown again.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardListAdapter
import app.adapter.FilterAdapter
import app.databinding.CardRootBinding
import app.databinding.ConstraintScreenBinding
import app.parcel.ImageLoader
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.CrossSellingGroupModel
import coffee.fore2.fore.data.model.ProductTypeEnum
import coffee.fore2.fore.viewmodel.CartViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import coffee.fore2.fore.imageloader.ImageRequestBuilder
class CartItemDialog(context: Context, val viewModel: coffee.fore2.fore.viewmodel.ProductDetailViewModel) : BaseBottomSheetDialog(context, false, true, 2) {

    lateinit var headerLayout: LinearLayout
    lateinit var recyclerView: RecyclerView
    lateinit var addButton: MaterialButton
    lateinit var checkoutButton: MaterialButton
    lateinit var subtitleView: TextView
    lateinit var contentLayout: LinearLayout
    lateinit var shimmerLayout: ShimmerFrameLayout
    lateinit var productLayout: ConstraintLayout
    lateinit var productImage: ImageView
    lateinit var nameText: TextView
    lateinit var priceText: TextView
    lateinit var quantityText: TextView
    lateinit var descriptionText: TextView
    /** The sheet's title. */
    lateinit var titleText: TextView

    /** The header over the suggested additionals, the label over cross-selling items, and the list's frame. */
    val additionalHeader: View get() = headerLayout
    val crossSellingLabel: TextView get() = subtitleView
    val listContainer: View get() = contentLayout

    /** The subscriptions that end with the sheet (see dismiss). */
    val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable get() = disposable

    /** The cross-selling products' list and the suggested additionals' chips. */
    val crossSellingAdapter: CardListAdapter get() = adapter
    val additionalAdapter: FilterAdapter get() = selectionAdapter

    /** Shows [item], the cart line the product detail is about to add. */
    fun bindProduct(item: CartItemModel) = bindCartItem(item)

    /**
     * CartResultHandler replaces this adapter's selectedIds and then refreshes it with
     * notifyDataSetChanged.
     */
    val adapter: CardListAdapter = CardListAdapter(0)
    val selectionAdapter: FilterAdapter = FilterAdapter()
    val selectionSubject: io.reactivex.rxjava3.subjects.PublishSubject<CrossSellingGroupModel> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    val disposable: io.reactivex.rxjava3.disposables.CompositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Mirrors the last value passed to updateButtons, so other code can tell whether the buttons
     * are currently off.
     */
    var buttonsDisabled: Boolean = false

    /**
     * Binding in the constructor rather than in onCreate makes the view fields usable before show,
     * because onCreate only runs when the dialog is first shown.
     */
    init {
        CrossSellingGroupModel()
        bindViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tap outside the sheet does not dismiss it.
        setCanceledOnTouchOutside(false)
    }

    override fun dismiss() {
        // Subscriptions are disposed before dismissing so no result arrives after the dialog is
        // gone; cleared, not disposed, since the reused sheet adds new ones on its next showing.
        disposable.clear()
        super.dismiss()
    }

    private fun bindViews() {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root's own layout params are not applied until
        // setContentView attaches it.
        val view = inflater.inflate(R.layout.dialoge_cart_item, null, false)
        val descriptionView = findView(2131363871, view) as LinearLayout?
            ?: throw missingView(view, 2131363871)
        val addToCartBtn = findView(2131364708, view) as MaterialButton?
            ?: throw missingView(view, 2131364708)
        // Kept as a plain View because the product card's children are looked up under it rather
        // than under the whole sheet.
        val productView = findView(2131364716, view)
            ?: throw missingView(view, 2131364716)

        findView(2131362861, productView) as CardView?
            ?: throw missingView(productView, 2131362861)
        // The product card's root must itself be a CardView; otherwise this cast throws
        // ClassCastException.
        val productCard = productView as CardView
        findView(2131363770, productView) as CardView?
            ?: throw missingView(productView, 2131363770)
        val productLayoutView = findView(2131364042, productView) as ConstraintLayout?
            ?: throw missingView(productView, 2131364042)
        val addons = findView(2131364742, productView) as TextView?
            ?: throw missingView(productView, 2131364742)
        val storeLogo = findView(2131364787, productView) as ImageView?
            ?: throw missingView(productView, 2131364787)
        val productPrice = findView(2131364789, productView) as TextView?
            ?: throw missingView(productView, 2131364789)
        val createdAt = findView(2131364792, productView) as TextView?
            ?: throw missingView(productView, 2131364792)
        findView(2131364839, productView) as MaterialCardView?
            ?: throw missingView(productView, 2131364839)
        val productName = findView(2131364840, productView) as TextView?
            ?: throw missingView(productView, 2131364840)
        val productShimmer = findView(2131365222, productView) as ShimmerFrameLayout?
            ?: throw missingView(productView, 2131365222)
        findView(2131365604, productView) as CardView?
            ?: throw missingView(productView, 2131365604)
        findView(2131365605, productView) as CardView?
            ?: throw missingView(productView, 2131365605)
        findView(2131365606, productView) as CardView?
            ?: throw missingView(productView, 2131365606)
        val productBinding = CardRootBinding(
            productCard, productLayoutView, addons, storeLogo, productPrice, createdAt, productName, productShimmer
        )

        val contentHeader = findView(2131364728, view) as LinearLayout?
            ?: throw missingView(view, 2131364728)
        val screenTitle = findView(2131364732, view) as TextView?
            ?: throw missingView(view, 2131364732)
        val addonCartListView = findView(2131364918, view) as RecyclerView?
            ?: throw missingView(view, 2131364918)
        val checkoutBtn = findView(2131365151, view) as MaterialButton?
            ?: throw missingView(view, 2131365151)
        val separator = findView(2131365195, view)
            ?: throw missingView(view, 2131365195)
        // titleText is assigned directly here, while the other fields are assigned in the block
        // below.
        titleText = findView(2131365662, view) as TextView?
            ?: throw missingView(view, 2131365662)
        findView(2131365704, view) as CardView?
            ?: throw missingView(view, 2131365704)
        val root = view as ConstraintLayout
        ConstraintScreenBinding(
            root, descriptionView, addToCartBtn, productBinding, contentHeader, screenTitle,
            addonCartListView, checkoutBtn, separator, 14
        )

        // Some fields take views whose local names differ: nameText is the view found as createdAt
        // and quantityText the one found as productName, so follow these assignments when changing
        // the layout.
        headerLayout = contentHeader
        recyclerView = addonCartListView
        addButton = addToCartBtn
        checkoutButton = checkoutBtn
        subtitleView = screenTitle
        contentLayout = descriptionView
        shimmerLayout = productShimmer
        productLayout = productLayoutView
        descriptionText = addons
        nameText = createdAt
        priceText = productPrice
        quantityText = productName
        productImage = storeLogo

        // Called last, so content is set only after every required view was found.
        setContentView(root)
    }

    /** The view with [id] under [parent] (itself included), or null. */
    private fun findView(id: Int, parent: View): View? = androidx.viewbinding.ViewBindings.findChildViewById(parent, id)

    // Error raised when a required child view is absent from the inflated layout.
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Example states: (true, false) shows the shimmer, hides the card and turns both buttons off.
     * (true, true) hides the shimmer and keeps the card shown, with the buttons off. (false,
     * either) hides the shimmer, shows the card and turns the buttons on.
     */
    fun updateButtons(disabled: Boolean, isSelectedView: Boolean) {
        buttonsDisabled = disabled
        shimmerLayout.setVisibility(if (disabled && !isSelectedView) View.VISIBLE else View.GONE)
        productLayout.setVisibility(if (!disabled || isSelectedView) View.VISIBLE else View.GONE)

        val notDisabled = !disabled
        // Both enabled and clickable are set, so the buttons neither appear active nor take taps
        // while disabled.
        addButton.setEnabled(notDisabled)
        checkoutButton.setEnabled(notDisabled)
        addButton.setClickable(notDisabled)
        checkoutButton.setClickable(notDisabled)
    }

    /**
     * Bundles show their combined bundle title, and any other product type shows the names from
     * its first selected additional. A non-bundle item therefore needs at least one entry in
     * selectedAdditionalList, or the [0] index throws.
     */
    fun bindCartItem(cartItem: CartItemModel) {
        nameText.text = cartItem.productName
        descriptionText.text = if (cartItem.productTypeEnum == ProductTypeEnum.BUNDLE)
            cartItem.combinedBundleTitle
        else
            cartItem.selectedAdditionalList[0].combinedAddiNames
        quantityText.text = cartItem.quantity.toString()

        val imageOptions = ImageRequestBuilder().apply {
            setContext(context)
            setImageUrl(cartItem.productImagePath)
            setPlaceholder(R.drawable.product_empty_state)
            cornerRadius = 20
            setTarget(productImage)
        }
        ImageLoader.submit(imageOptions)
    }
}
