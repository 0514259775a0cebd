/*
 * Shows one customized drink before it goes to the cart or checkout, backed by the activity-scoped
 * BYOSCartItemViewModel. onCreate reads the item and its edit flags from the arguments, hands them
 * to the view model and starts a product fetch whose ByosProductCallback updates it. onViewCreated
 * binds the views and wires each button to a view model action. Five observers then map view model
 * LiveData onto the screen: the item's price, image and add-ons, and the enabled state and opacity
 * of the buttons.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.ParcelableExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdditionalCountAdapter
import coffee.fore2.fore.utils.GridSpacingItemDecoration
import coffee.fore2.fore.databinding.FragmentByosSummaryBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.repository.FavoriteRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ButtonIcon
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.SectionDivider
import coffee.fore2.fore.utils.WrappableGridLayoutManager
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.tryNavigateTo
import coffee.fore2.fore.viewmodel.ByosProductCallback
import coffee.fore2.fore.viewmodel.BYOSCartItemViewModel

class BYOSSummaryFragment : ScreenTrackingFragment(false) {

    override fun getScreenNameRes() = R.string.customize_summary_screen_name

    lateinit var imageView: ImageView
    lateinit var subtitleText: TextView
    lateinit var priceText: TextView
    lateinit var plusButton: ButtonIcon
    lateinit var minusButton: ButtonIcon
    lateinit var trashButton: ButtonIcon
    lateinit var addToCartButton: ButtonText
    lateinit var orderButton: ButtonText

    lateinit var additionalRecyclerView: RecyclerView
    lateinit var additionalAdapter: AdditionalCountAdapter
    lateinit var header: HeaderBar
    lateinit var sectionDivider: SectionDivider

    val viewModel: BYOSCartItemViewModel by activityViewModels()

    /**
     * While the view model reports loading, the order, plus and minus buttons and the divider's
     * right text are switched off; false turns them back on and resets the order button to full
     * opacity.
     */
    val editStateObserver = object : Observer<Boolean> {
        override fun onChanged(isEnabled: Boolean) {
            sectionDivider.setRightTextEnabled(!isEnabled)
            orderButton.isEnabled = !isEnabled
            orderButton.alpha = if (!isEnabled) 1f else 0.5f
            minusButton.isEnabled = !isEnabled
            plusButton.isEnabled = !isEnabled
        }
    }

    /**
     * The order button stays enabled unless both flags are true, so hasPrice true with hasCart
     * true disables it at 0.5 alpha. Plus dims whenever a price is set, and minus is bright only
     * with a cart and no price. This observer, availabilityObserver and editStateObserver all
     * write orderButton.isEnabled, so whichever fired last decides it.
     */
    val summaryObserver = object : Observer<BYOSResultMediator> {
        override fun onChanged(resultMediator: BYOSResultMediator) {
            orderButton.isEnabled = !resultMediator.hasPrice || !resultMediator.hasCart
            orderButton.alpha = if (orderButton.isEnabled) 1f else 0.5f
            plusButton.alpha = if (resultMediator.hasPrice) 0.5f else 1f
            minusButton.alpha =
                if (resultMediator.hasCart && !resultMediator.hasPrice) 1f else 0.5f
        }

    }

    /**
     * A null item leaves the previous price, image and add-on grid on screen; the subtitle shows
     * the current store's name rather than a value from the item.
     */
    val priceObserver = object : Observer<CartItemModel?> {
        override fun onChanged(t: CartItemModel?) {
            t?.let {
                priceText.text = it.priceTotal.serverFormatWithCurrency()
                subtitleText.text = StoreRepository.getCurrentStore()?.name
                ImageUtil.decodeImage(imageView, it.imagePath)
                additionalAdapter.items = it.parseAdditionalItems()
            }
        }
    }

    /**
     * Null changes nothing; true or false enables or disables the order and add-to-cart buttons
     * together, with alpha 1 or 0.5.
     */
    val availabilityObserver = object : Observer<Boolean?> {
        override fun onChanged(t: Boolean?) {
            t?.let { ability ->
                orderButton.isEnabled = ability
                orderButton.alpha = if (ability) 1f else 0.5f
                addToCartButton.isEnabled = ability
                addToCartButton.alpha = if (ability) 1f else 0.5f
            }
        }
    }

    /**
     * Only the add-to-cart button's opacity changes here: full when the text is exactly "-", 0.5
     * for any other non-null text; its enabled state is left alone.
     */
    val cartObserver = object : Observer<String?> {
        override fun onChanged(t: String?) {
            t?.let { addToCartButton.alpha = if (it == "-") 1f else 0.5f }
        }

    }

    /**
     * Whether or not tryNavigateTo(customize_map) succeeds, the method ends with the same
     * navigation from moreDetailsFragment to checkout.
     */
    fun navigateToNextScreen() {
        if (tryNavigateTo(R.id.customize_map)) {
            navigateSafeWithDefaults(R.id.moreDetailsFragment, R.id.checkout)
            return
        }
        navigateSafeWithDefaults(R.id.moreDetailsFragment, R.id.checkout)
    }

    /**
     * The viewModel property already compiles to a JVM getter named getViewModel, so this function
     * gets the JVM name viewModelValue to avoid a clashing signature; both return the same
     * instance.
     */
    @JvmName("viewModelValue")
    fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These defaults stay for any missing argument; without a byos_item nothing is added to
        // the view model and no fetch is started.
        var product: CartItemModel? = null
        var edit = false
        var from = false
        var editCartIdentifier = ""
        arguments?.let {
            product = ParcelableExtras.getParcelableCompat(it, "byos_item", CartItemModel::class.java)
            edit = it.getBoolean("is_edit_cart")
            editCartIdentifier = it.getString("edit_cart_identifier") ?: editCartIdentifier
            from = it.getBoolean("is_from_checkout")
        }
        product?.let {
            viewModel.addItem(it, editCartIdentifier, from, edit)
            // The fetch uses the selected store with bundle 0, and the callback is tied to this
            // item's productId.
            FavoriteRepository.fetchProductsByStore(
                StoreRepository.selectedStoreId,
                0,
                ByosProductCallback(viewModel, it.productId)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_byos_summary, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentByosSummaryBinding.bind(view)
        imageView = binding.imageView
        subtitleText = binding.subtitleText
        priceText = binding.priceText
        plusButton = binding.plusButton
        minusButton = binding.minusButton
        trashButton = binding.trashButton
        addToCartButton = binding.addToCartButton
        orderButton = binding.orderButton
        additionalRecyclerView = binding.additionalRecyclerView
        header = binding.header
        sectionDivider = binding.sectionDivider
        additionalAdapter = AdditionalCountAdapter(emptyList())
        // Add-ons are laid out four per row in a grid that wraps its content height.
        val customizedLayoutManager = WrappableGridLayoutManager(requireContext(), 4)
        val margin = resources.getDimensionPixelSize(R.dimen.small_space)
        val decoration = GridSpacingItemDecoration(margin, 1)
        additionalRecyclerView.layoutManager = customizedLayoutManager
        additionalRecyclerView.adapter = additionalAdapter
        additionalRecyclerView.addItemDecoration(decoration)

        // The divider's right link starts enabled only if the view model already holds a cart item
        // state; editStateObserver may change it later.
        sectionDivider.setRightTextEnabled(viewModel.cartItemState.value != null)
        sectionDivider.setRightTextOnCLickListener {
            navigateSafeWithDefaults(R.id.customize_map, R.id.moreDetailsFragment)
        }
        // Each quantity and cart button first calls disableWithDelay, so a quick second tap within
        // BYOS_DELAY does not repeat the action.
        plusButton.setOnClickListener {
            viewModel.disableWithDelay(BYOS_DELAY)
            viewModel.increaseQty()
        }
        // Minus and trash do nothing at quantity 0 or when the quantity is still null; trash
        // passes true to decreaseQty, while minus uses the default.
        minusButton.setOnClickListener {
            viewModel.disableWithDelay(BYOS_DELAY)
            viewModel.quantity.value?.let {
                if (it > 0) viewModel.decreaseQty()
            }
        }
        trashButton.setOnClickListener {
            viewModel.disableWithDelay(BYOS_DELAY)
            viewModel.quantity.value?.let {
                if (it > 0) viewModel.decreaseQty(true)
            }
        }
        // launchedFrom is set before addToCheckout runs, so anything reading it during that call
        // sees the order button's value.
        orderButton.setOnClickListener {
            viewModel.disableWithDelay(BYOS_DELAY)
            viewModel.launchedFrom = LAUNCHED_FROM_CHECKOUT
            viewModel.addToCheckout()
        }
        addToCartButton.setOnClickListener {
            viewModel.disableWithDelay(BYOS_DELAY)
            viewModel.launchedFrom = LAUNCHED_FROM_SUMMARY
            viewModel.addToCartWithToast(requireContext()) { success ->
                if (success) {
                    // On success return to the menu the drink was started from, keeping it on the
                    // stack; on failure stay on this screen.
                    findNavController().popBackStack(R.id.catalogV2Fragment, false)
                }
            }
        }
        // Back returns to loyalty3 when the item uses credit and to the privilege picker
        // otherwise; false keeps that destination on the stack.
        header.setLeftOnClickListener {
            val backDest =
                if (viewModel.useCredit) R.id.loyalty3 else R.id.customize_privilege_picker
            findNavController().popBackStack(backDest, false)
        }

        // The order button is hidden from the start, yet the observers below still set its enabled
        // state and opacity.
        orderButton.visibility = View.GONE
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are attached
        // again on each onViewCreated; LiveData that already holds a value delivers it once the
        // view starts.
        viewModel.resultMediator.observe(viewLifecycleOwner, summaryObserver)
        viewModel.cartItemLive.observe(viewLifecycleOwner, priceObserver)
        viewModel.priceLive.observe(viewLifecycleOwner, availabilityObserver)
        viewModel.priceSource.observe(viewLifecycleOwner, cartObserver)
        viewModel.loadingState.observe(viewLifecycleOwner, editStateObserver)
    }

    companion object {
        /** How long the buttons stay blocked after a tap, in milliseconds. */
        const val BYOS_DELAY = 500L

        /** Where an add to the cart was started: the summary's own button or the order button. */
        const val LAUNCHED_FROM_SUMMARY = 0
        const val LAUNCHED_FROM_CHECKOUT = 1
    }

    /**
     * Shows the restaurant-closed warning toast carrying the endpoint error; if the fragment has
     * no context, nothing is shown.
     */
    fun showError(error: EndpointError) {
        context?.let {
            ForeToast.show(
                it,
                ForeToast.createWarningToast(it),
                it.getString(R.string.restaurant_closed),
                error
            )
        }
    }
}
