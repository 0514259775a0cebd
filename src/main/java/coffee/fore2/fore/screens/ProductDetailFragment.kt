/*
 * Runs the product detail screen. onCreate copies the navigation arguments into the
 * activity-scoped ProductDetailViewModel. onViewCreated then finds and stores the views, wires
 * click listeners, adapters and Rx subscriptions, and starts exactly one of four product load
 * routes. While a route runs, the lazy-load layout covers the content and the buttons are locked
 * until hideLoading unlocks them. Cart, loyalty, refresh and favourite state lives in activity
 * view models that outlive this fragment, so onCreate and onDestroyView reset the per-product
 * parts. Helpers compute loyalty points, report add-to-cart errors, write selections into the cart
 * for the prd007 error, and navigate to bag, delivery or purchase screens.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.ParcelableExtras
import app.adapter.AdditionalAdapter
import app.adapter.ChoiceRecyclerAdapter
import app.adapter.MultiTypeListAdapter
import app.adapter.OptionAdapter
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.BundleTypeEnum
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.data.model.ProductDetailRelatedBundleModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.ProductTypeEnum
import coffee.fore2.fore.data.model.createCartItem
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.ProductRepository
import coffee.fore2.fore.data.repository.RequestOrigin
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ButtonIcon
import coffee.fore2.fore.uiparts.ButtonLoading
import coffee.fore2.fore.uiparts.HeaderBarTransparent
import coffee.fore2.fore.uiparts.CartItemDialog
import coffee.fore2.fore.uiparts.PointPotentialInfo
import coffee.fore2.fore.uiparts.ProductDetailPhoto
import coffee.fore2.fore.uiparts.SelectableModal
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.utils.isInBackStack
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.viewmodel.CartUpdateCallback
import coffee.fore2.fore.viewmodel.CartViewModel
import coffee.fore2.fore.viewmodel.InitialProductCallback
import coffee.fore2.fore.viewmodel.ProductDetailViewModel
import coffee.fore2.fore.viewmodel.ProductLoadCallback
import coffee.fore2.fore.viewmodel.ProductResultCallback
import coffee.fore2.fore.viewmodel.RefreshViewModel
import coffee.fore2.fore.viewmodel.additional
import coffee.fore2.fore.viewmodel.bundleItems
import coffee.fore2.fore.viewmodel.bundleType
import coffee.fore2.fore.viewmodel.code
import coffee.fore2.fore.viewmodel.id
import coffee.fore2.fore.viewmodel.parentProductId
import coffee.fore2.fore.viewmodel.products
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import databinding.FragmentProductDetailBinding
import databinding.ProductDetailLazyLoadBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import loyalty.LoyaltyViewModel
import logging.AppLog
import toasts.ToastFactory
import kotlin.math.roundToInt
import io.reactivex.rxjava3.subjects.PublishSubject

class ProductDetailFragment : BaseFragment(false) {
    /**
     * This is the activity-scoped ProductDetailViewModel despite its name. detailViewModel,
     * detailViewModel() and viewModel all return this same instance, and its state outlives this
     * fragment.
     */
    val cartViewModel by activityViewModels<ProductDetailViewModel>()
    /**
     * The activity-scoped CartViewModel, also returned by sharedViewModel(), productViewModel()
     * and productViewModel; its events are subscribed in onViewCreated.
     */
    private val cartViewModel2 by activityViewModels<CartViewModel>()
    private val refreshViewModel by activityViewModels<RefreshViewModel>()
    /**
     * Read by updatePointPotential for the jackpot flag; loyaltyLazy below resolves to the same
     * activity-scoped instance.
     */
    private val loyaltyViewModel by activityViewModels<LoyaltyViewModel>()
    /** The favourites; the heart on the detail (favourite_image, ProductDetailClickListener 5) toggles the product there. */
    val favouriteViewModel by activityViewModels<coffee.fore2.fore.viewmodel.FavouriteViewModel>()

    /**
     * Holds every Rx subscription made in onViewCreated and is handed to the SelectableModal.
     */
    val disposables = CompositeDisposable()
    /**
     * These lateinit views are assigned in onViewCreated; reading one earlier, for example through
     * hideLoading before the view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var mainLayout: CoordinatorLayout
    lateinit var minusBtn: ButtonIcon
    lateinit var plusBtn: ButtonIcon
    lateinit var quantityText: TextView
    lateinit var headerBar: HeaderBarTransparent
    lateinit var lazyLoad: ConstraintLayout
    lateinit var lazyLoadPlaceholder: ComposeView
    lateinit var presetComposeView: ComposeView
    lateinit var lazyLoadCloseButton: ButtonIcon
    var cartItemDialog: CartItemDialog? = null
    lateinit var appBar: AppBarLayout
    lateinit var collapsingToolbar: CollapsingToolbarLayout
    lateinit var imageView: ImageView
    lateinit var headerTitle: TextView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var trashBtn: ButtonIcon
    lateinit var trashPriceText: TextView
    lateinit var priceText: TextView
    lateinit var productUrlText: TextView
    lateinit var productCategoryText: TextView
    lateinit var cartButton: ButtonLoading
    lateinit var relatedBundleLayout: LinearLayout
    lateinit var relatedBundleTitle: TextView
    lateinit var relatedBundleRecyclerView: RecyclerView
    lateinit var relatedBundleAdapter: MultiTypeListAdapter
    lateinit var categoryToggleSection: View
    lateinit var footerView: View
    lateinit var backgroundView: View
    lateinit var favouriteImage: ImageView
    lateinit var productCategoryRecView: RecyclerView
    lateinit var productCategoryAdapter: ChoiceRecyclerAdapter
    lateinit var additionalRecyclerView: RecyclerView
    lateinit var additionalAdapter: AdditionalAdapter
    lateinit var presetAdditionalRecyclerView: RecyclerView
    lateinit var productPhoto: ProductDetailPhoto
    lateinit var selectableModal: SelectableModal
    lateinit var extraInfoLayout: LinearLayout
    lateinit var presetAdditionalAdapter: OptionAdapter
    lateinit var presetAdditionalLayout: LinearLayout
    lateinit var presetAdditionalDivider: View
    /**
     * Inputs to updatePointPotential; while either keeps its zero start value, the point info is
     * hidden.
     */
    var pointRatio = 0.0
    var pointsPerRupiah = 0L
    var lastOffset = 0f
    lateinit var pointPotentialInfo: PointPotentialInfo
    /**
     * Both flags are read from the arguments in onCreate and stay false when the fragment has no
     * arguments.
     */
    var backToCatalog = false
    var continueToCheckout = false

    val elevationThreshold = 0.75f
    /**
     * Registered on appBar in onViewCreated, once for each view that is created.
     */
    val appBarListener = AppBarOffsetListener(this)
    /**
     * The observers are built once per fragment instance, not per view, so the same objects serve
     * every view this fragment creates.
     */
    val observer14 = ProductDetailObserver(this, 14)
    val observer0 = ProductDetailObserver(this, 0)
    val observer1 = ProductDetailObserver(this, 1)
    val observer2 = ProductDetailObserver(this, 2)
    val observer3 = ProductDetailObserver(this, 3)
    val observer4 = ProductDetailObserver(this, 4)
    val observer5 = ProductDetailObserver(this, 5)
    val observer6 = ProductDetailObserver(this, 6)
    val observer7 = ProductDetailObserver(this, 7)
    val observer8 = ProductDetailObserver(this, 8)
    val observer9 = ProductDetailObserver(this, 9)
    val observer10 = ProductDetailObserver(this, 10)
    val observer11 = ProductDetailObserver(this, 11)
    val observer12 = ProductDetailObserver(this, 12)
    val observer13 = ProductDetailObserver(this, 13)
    /**
     * Named aliases for the numbered observers, for example messageObserver is observer14, so
     * callers can use names instead of numbers.
     */
    val productListObserver get() = observer0
    val categoryNameObserver get() = observer1
    val quantityObserver get() = observer2
    val selectedProductObserver get() = observer3
    val priceObserver get() = observer4
    val isCartVisibleObserver get() = observer5
    val isEnabledObserver get() = observer6
    val priceSourceObserver get() = observer7
    val bundleObserver get() = observer8
    val additionsObserver get() = observer9
    val selectedOptionObserver get() = observer10
    val selectedPresetObserver get() = observer11
    val loyaltyInfoObserver get() = observer12
    val dataObserver get() = observer13
    val messageObserver get() = observer14

    /** The view models under the names the setup and click handlers use (same activity instances). */
    val detailViewModel get() = cartViewModel
    /**
     * A Lazy for the same activity-scoped LoyaltyViewModel as loyaltyViewModel; reading its value
     * gives that instance.
     */
    val loyaltyLazy = activityViewModels<LoyaltyViewModel>()
    val refreshLazy = activityViewModels<RefreshViewModel>()
    /**
     * Returns refreshLazy itself, a Lazy and not the RefreshViewModel, so callers must read
     * .value.
     */
    val refreshViewModelLazy get() = refreshLazy

    /** The views the setup fills with the product's texts. */
    val categoryText get() = productCategoryText
    val productNameText get() = titleText
    val productDescText get() = subtitleText

    /** Set once a load route has finished and the content is shown. */
    var loaded = false

    /** A cart update or product load is running. */
    val isLoading: Boolean
        get() = cartViewModel.isLoadingData.value == true

    /** Times the product's load, from attach until the content shows. */
    fun trackScreenView() = startExtraLoadTrace()

    /** The product has loaded: the load trace stops and the buttons act again. */
    fun hideLoading() {
        // Stops the trace that trackScreenView started in onAttach.
        stopExtraLoadTrace()
        // Lifts the lock that onViewCreated set before starting the load route.
        setButtonsClickable(true)
    }

    /** While adding to the cart the button shows its spinner and the buttons don't act. */
    fun setSubmitting(submitting: Boolean) {
        // Both calls follow one flag: true locks the cart, plus and minus buttons, and false
        // unlocks all three.
        cartButton.setButtonEnabled(!submitting, submitting)
        setButtonsClickable(!submitting)
    }

    /** Leaves the product detail screen. */
    fun finishFlow() {
        // close and onLoadError both end here, so a failed load leaves the screen the same way a
        // user close does.
        coffee.fore2.fore.utils.navigateBackOrHome(this)
    }

    fun close() = finishFlow()

    /** No load route could show the product: the screen is left. */
    fun onLoadError() = finishFlow()

    /**
     * The only entry has a string-resource key, and its value is the Boolean from
     * UserRepository.isLoggedIn().
     */
    override fun getScreenParams(): HashMap<String, Any?> {
        return hashMapOf(
            getString(R.string.web_view_query_params_user_id) to UserRepository.isLoggedIn()
        )
    }

    fun navigateToDeliveryOptions() {
        val arg = bundleOf("no_delivery_checking" to true)
        // With self pickup in the back stack, the non-delivery alert opens with
        // no_delivery_checking true; otherwise the delivery preview opens with no arguments.
        if (isInBackStack(R.id.selfPickupFragment)) {
            navigateSafe(R.id.productDetailFragment, R.id.action_global_nonDeliveryProductAlert, arg)
        } else {
            navigateSafe(R.id.productDetailFragment, R.id.action_global_deliveryPreviewFragment)
        }
    }

    fun navigateToBag() {
        navigateSafe(R.id.productDetailFragment, R.id.action_global_bagFragment)
    }

    // if user has jackpot, point is doubled
    fun updatePointPotential() {
        // When the fore_loyalty flag is off or there is no context, nothing is done and the info's
        // visibility is left as it was.
        if (!FeatureFlags.isEnabled("fore_loyalty")) return
        val ctx = context ?: return
        // A zero in either value hides the info before the division below. A zero divisor would
        // give NaN or Infinity, and roundToInt throws on NaN.
        if (pointsPerRupiah == 0L || pointRatio == 0.0) {
            pointPotentialInfo.visibility = View.GONE
            return
        }
        pointPotentialInfo.visibility = View.VISIBLE

        // The ratio is floored, then rounded. For example, 5050.0 over 100 gives 50.5, floored to
        // 50, and a jackpot makes it 100.
        var point = Math.floor(pointRatio / pointsPerRupiah).roundToInt()
        if (loyaltyViewModel.loyaltyInfo.value?.hasJackpot ?: false) {
            point *= 2
        }

        val info = pointPotentialInfo
        // The jackpot flag is read again to pick the icon; a null loyaltyInfo counts as no jackpot
        // and gives ic_points.
        val hasJackpot = loyaltyViewModel.loyaltyInfo.value?.hasJackpot ?: false
        info.setImageDrawable(
            ResourcesCompat.getDrawable(
                info.resources,
                if (hasJackpot) R.drawable.ic_jackpot
                else R.drawable.ic_points, null
            )
        )
        // The {point} placeholder in cart_point_label is replaced by the number, e.g. 50.
        pointPotentialInfo.setPoint(
            ctx.getString(R.string.cart_point_label)
                .replace("{point}", point.toString())
        )
    }

    /**
     * Only isClickable changes, and only on plus, minus and the cart button; the trash, favourite
     * and link listeners stay active.
     */
    fun setButtonsClickable(active: Boolean) {
        plusBtn.isClickable = active
        minusBtn.isClickable = active
        cartButton.isClickable = active
    }

    fun sharedViewModel() = cartViewModel2

    /** The cart view model, which holds the chosen upselling preset (see CartViewModel.toggleSelection). */
    fun productViewModel(): CartViewModel = cartViewModel2
    val productViewModel: CartViewModel get() = cartViewModel2

    fun detailViewModel() = cartViewModel

    /** The product view model, under the name the click and result handlers use. */
    val viewModel: ProductDetailViewModel
        get() = cartViewModel

    /**
     * no_delivery_checking is always true and to_checkout always equals handleDelivery, whichever
     * of three destinations is chosen.
     */
    fun navigateToPurchase(handleDelivery: Boolean) {
        val purchaseFlow = bundleOf(
            "no_delivery_checking" to true,
            "to_checkout" to handleDelivery
        )
        // handleDelivery takes priority. Only when it is false does a selfPickupFragment in the
        // back stack lead to the non-delivery alert; otherwise the numbered action is used.
        if (handleDelivery) {
            navigateSafe(R.id.productDetailFragment, R.id.action_global_purchaseFlowFragment, purchaseFlow)
        } else if (isInBackStack(R.id.selfPickupFragment)) {
            navigateSafe(R.id.productDetailFragment, R.id.action_global_nonDeliveryProductAlert, purchaseFlow)
        } else {
            navigateSafe(R.id.productDetailFragment, 2131362110, purchaseFlow)
        }
    }

    override fun getScreenNameRes(): Int {
        return 2132019616
    }

    /**
     * With a null context the method returns before logging; any other call logs exactly once,
     * whether or not a toast was shown.
     */
    fun showAddError(err: EndpointError?) {
        val ctx = context ?: return
        var errText: String? = ""
        var hasErrorText = false
        // A null error shows no toast but is still logged, with an empty errText and hasErrorText
        // false.
        if (err != null) {
            // product_limit gets its own message and leaves errText empty in the log.
            if (err.code == "product_limit") {
                val toast = ToastFactory.createWarningToast(ctx)
                toast.showMessage(ctx.getString(R.string.err_product_limit))
            } else {
                errText = err.text
                // Server text that is present and not blank is shown through showError. Null or
                // blank text falls back to maintenance_error, which is also what gets logged.
                if (errText != null && !errText.isBlank()) {
                    ToastFactory.createWarningToast(ctx).showError(err)
                    hasErrorText = true
                } else {
                    errText = ctx.getString(R.string.maintenance_error)
                    ToastFactory.createWarningToast(ctx).showMessage(errText)
                }
            }
        }

        // Logged as an exception, e.g. "Failed to add product: Out of stock (has error
        // text:true)".
        AppLog.log(Exception("Failed to add product: $errText (has error text:$hasErrorText)"))
    }

    fun handleAddError(err: EndpointError?) {
        // Only the prd007 code takes the direct cart path below; null and every other code go to
        // showAddError.
        if (err == null || err.code != "prd007") return showAddError(err)

        // The selected items are put into the cart directly
        val vm = detailViewModel()
        val onComplete = ItemsQueueCompletion(this, 2)
        val newCartItems = ArrayList<CartItemModel>()
        // One new cart item is made per additional selection. A null selections value adds
        // nothing, and only the edit-mode removal then changes the cart.
        for (selection in vm.additionalSelections.value ?: emptyList()) {
            newCartItems.add(createCartItem(selection, 1, 0, 0))
        }
        // Loading is raised before the cart changes and is not lowered in this method.
        vm.loading.value = true
        // In edit mode (the edit_mode argument), the item being edited is removed first, so the
        // new items replace it. A null currentCartItem yields an empty identifier.
        val replaceOldItem = vm.fromLaunchOnce
        val oldCartItemIdentifier = vm.currentCartItem?.cartIdentifier ?: ""
        val callback = CartUpdateCallback(vm, newCartItems, onComplete, 6)
        val synchronizer = vm.cartSynchronizer
        // Logged-in users work on CartRepository.getCart().snapshot(); guests edit the object that
        // getCart() returns.
        val cart = if (UserRepository.isLoggedIn()) {
            CartRepository.getCart().snapshot()
        } else {
            CartRepository.getCart()
        }
        if (replaceOldItem) {
            cart.removeItem(oldCartItemIdentifier)
        }
        for (item in newCartItems) {
            // Items with the same cartIdentifier merge: the existing entry's quantity grows by the
            // new one's, e.g. 2 plus 1 makes 3, and no second entry is added. If findItem returns
            // null despite the key, the item is dropped.
            if (cart.items.containsKey(item.cartIdentifier)) {
                val existing = cart.findItem(item.cartIdentifier)
                if (existing != null) {
                    existing.quantity += item.quantity
                }
                continue
            }
            cart.addItem(item)
        }
        // The merged cart and the callback, which carries the new items and onComplete, go to the
        // view model's cartSynchronizer.
        synchronizer.submit(cart, callback)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The load trace starts at attach, before onCreate reads the arguments, and hideLoading
        // stops it.
        trackScreenView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        val from_checkout: Boolean
        val edit_mode: Boolean
        val cartItem: CartItemModel?
        val productModel: ProductModel?
        val productId: Int
        val relatedBundle: ProductDetailRelatedBundleModel?
        val productId2: Int
        val isDeepLink: Boolean
        val fromSuggestion: Boolean
        // With no arguments, every value falls back to null, false or 0, and backToCatalog and
        // continueToCheckout keep their false defaults.
        if (bundle != null) {
            from_checkout = bundle.getBoolean("from_checkout", false)
            edit_mode = bundle.getBoolean("edit_mode", false)
            cartItem = ParcelableExtras.getParcelableCompat(bundle, "cart_item", CartItemModel::class.java)
            productModel = ParcelableExtras.getParcelableCompat(bundle, "product_data", ProductModel::class.java)
            // productId and productId2 both read product_id with a default of 0; they become
            // initialProductId and initialProductPlu.
            productId = bundle.getInt("product_id", 0)
            relatedBundle = ParcelableExtras.getParcelableCompat(
                bundle, "related_bundle", ProductDetailRelatedBundleModel::class.java
            )
            productId2 = bundle.getInt("product_id")
            // True when the navigation library placed its deep link intent in the arguments.
            isDeepLink = bundle.containsKey("android-support-nav:controller:deepLinkIntent")
            backToCatalog = bundle.getBoolean("back_to_catalog", false)
            continueToCheckout = bundle.getBoolean("continue_to_checkout", false)
            fromSuggestion = bundle.getBoolean("click_from_suggestion", false)
        } else {
            cartItem = null
            productModel = null
            relatedBundle = null
            fromSuggestion = false
            from_checkout = false
            edit_mode = false
            productId2 = 0
            productId = 0
            isDeepLink = false
        }

        // The view model is activity-scoped, so every field is overwritten here, nulls and zeros
        // included, to drop values left by an earlier product.
        val vm = detailViewModel()
        vm.fromCheckout = from_checkout
        vm.fromLaunchOnce = edit_mode
        vm.cartItem = cartItem
        vm.productData = productModel
        vm.initialProductId = productId
        vm.relatedBundle = relatedBundle
        vm.initialProductPlu = productId2
        vm.isDeepLink = isDeepLink
        // Option and sub-option start from the edited cart item, or 0 when none was passed.
        vm.initialOptionId = cartItem?.optionId ?: 0
        vm.initialSubOptionId = cartItem?.subOptionId ?: 0
        // Selections, notes and the draft item are reset so each product starts blank.
        vm.optionSelections.clear()
        vm.presetSelections.clear()
        vm.notes = ""
        vm.draftCartItem = CartItemModel()
        vm.fromSuggestion = fromSuggestion
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_product_detail_2, container, false)

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear disposes the view's subscriptions but keeps the container usable for the next
        // onViewCreated. onDestroy's dispose ends it for good, after which anything added is
        // disposed at once.
        disposables.clear()
        // These activity-scoped values would otherwise carry over to the next product detail view.
        // toastMessage uses postValue, so it is cleared on a later main-thread pass, unlike the
        // three direct sets.
        detailViewModel().let {
            it.selectedAdditional.value = null
            it.toastMessage.postValue(null)
            it.presetList.value = emptyList()
            it.cacheData.clear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns Nothing, so each `?:` below makes its lookup non-null. A layout lacking an id
        // fails at once with the resource name in the message.
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val backgroundView = ViewBindings.findChildViewById<View>(view, 2131362266)
            ?: missingView(view, 2131362266)
        val categoryToggleSection = ViewBindings.findChildViewById<View>(view, 2131363179)
            ?: missingView(view, 2131363179)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131363446) ?: missingView(view, 2131363446)
        val mainContentNestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131364264)
            ?: missingView(view, 2131364264)
        val pointPotentialInfo = ViewBindings.findChildViewById<PointPotentialInfo>(view, 2131364676)
            ?: missingView(view, 2131364676)
        val presetAdditionalRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131364693)
            ?: missingView(view, 2131364693)
        val presetAdditionalLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131364694)
            ?: missingView(view, 2131364694)
        val relatedBundleLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131364695)
            ?: missingView(view, 2131364695)
        val presetAdditionalDivider = ViewBindings.findChildViewById<View>(view, 2131364697)
            ?: missingView(view, 2131364697)
        val lazyLoadPlaceholder = ViewBindings.findChildViewById<ComposeView>(view, 2131364700)
            ?: missingView(view, 2131364700)
        val presetComposeView = ViewBindings.findChildViewById<ComposeView>(view, 2131364701)
            ?: missingView(view, 2131364701)
        val cartButton = ViewBindings.findChildViewById<ButtonLoading>(view, 2131364720)
            ?: missingView(view, 2131364720)
        val additionalRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131364723)
            ?: missingView(view, 2131364723)
        val productCategoryRecView = ViewBindings.findChildViewById<RecyclerView>(view, 2131364733)
            ?: missingView(view, 2131364733)
        val productCategoryText = ViewBindings.findChildViewById<TextView>(view, 2131364735)
            ?: missingView(view, 2131364735)
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, 2131364744)
            ?: missingView(view, 2131364744)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131364745)
            ?: missingView(view, 2131364745)
        val headerTitle = ViewBindings.findChildViewById<TextView>(view, 2131364746)
            ?: missingView(view, 2131364746)
        val collapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, 2131364747)
            ?: missingView(view, 2131364747)
        val favouriteImage = ViewBindings.findChildViewById<ImageView>(view, 2131364748)
            ?: missingView(view, 2131364748)
        val lazyLoadView = ViewBindings.findChildViewById<View>(view, 2131364749)
            ?: missingView(view, 2131364749)

        // Views of the included lazy load layout
        ViewBindings.findChildViewById<ConstraintLayout>(lazyLoadView, 2131364750)
            ?: missingView(lazyLoadView, 2131364750)
        ViewBindings.findChildViewById<ConstraintLayout>(lazyLoadView, 2131364751)
            ?: missingView(lazyLoadView, 2131364751)
        ViewBindings.findChildViewById<ConstraintLayout>(lazyLoadView, 2131364752)
            ?: missingView(lazyLoadView, 2131364752)
        ViewBindings.findChildViewById<ConstraintLayout>(lazyLoadView, 2131364753)
            ?: missingView(lazyLoadView, 2131364753)
        ViewBindings.findChildViewById<ConstraintLayout>(lazyLoadView, 2131364754)
            ?: missingView(lazyLoadView, 2131364754)
        ViewBindings.findChildViewById<ConstraintLayout>(lazyLoadView, 2131364755)
            ?: missingView(lazyLoadView, 2131364755)
        val lazyLoadCloseButton = ViewBindings.findChildViewById<ButtonIcon>(lazyLoadView, 2131364756)
            ?: missingView(lazyLoadView, 2131364756)
        ViewBindings.findChildViewById<CardView>(lazyLoadView, 2131364757) ?: missingView(lazyLoadView, 2131364757)
        ViewBindings.findChildViewById<CardView>(lazyLoadView, 2131364758) ?: missingView(lazyLoadView, 2131364758)
        ViewBindings.findChildViewById<CardView>(lazyLoadView, 2131364759) ?: missingView(lazyLoadView, 2131364759)
        ViewBindings.findChildViewById<CardView>(lazyLoadView, 2131364760) ?: missingView(lazyLoadView, 2131364760)
        ViewBindings.findChildViewById<CardView>(lazyLoadView, 2131364761) ?: missingView(lazyLoadView, 2131364761)
        ViewBindings.findChildViewById<CardView>(lazyLoadView, 2131364762) ?: missingView(lazyLoadView, 2131364762)
        ViewBindings.findChildViewById<ConstraintLayout>(lazyLoadView, 2131364763)
            ?: missingView(lazyLoadView, 2131364763)
        // Assumes the included lazy-load root is a ConstraintLayout; any other type throws
        // ClassCastException here.
        val lazyLoad = lazyLoadView as ConstraintLayout
        val productDetailLazyLoad = ProductDetailLazyLoadBinding(lazyLoad, lazyLoadCloseButton, 12)

        val mainLayout = ViewBindings.findChildViewById<CoordinatorLayout>(view, 2131364764)
            ?: missingView(view, 2131364764)
        val productPhoto = ViewBindings.findChildViewById<ProductDetailPhoto>(view, 2131364765)
            ?: missingView(view, 2131364765)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131364766) ?: missingView(view, 2131364766)
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131364767)
            ?: missingView(view, 2131364767)
        val subtitleText = ViewBindings.findChildViewById<TextView>(view, 2131364771)
            ?: missingView(view, 2131364771)
        val priceText = ViewBindings.findChildViewById<TextView>(view, 2131364772)
            ?: missingView(view, 2131364772)
        val trashPriceText = ViewBindings.findChildViewById<TextView>(view, 2131364773)
            ?: missingView(view, 2131364773)
        val productUrlText = ViewBindings.findChildViewById<TextView>(view, 2131364774)
            ?: missingView(view, 2131364774)
        val productImage = ViewBindings.findChildViewById<ImageView>(view, 2131364775)
            ?: missingView(view, 2131364775)
        val trashBtn = ViewBindings.findChildViewById<ButtonIcon>(view, 2131364776)
            ?: missingView(view, 2131364776)
        val minusBtn = ViewBindings.findChildViewById<ButtonIcon>(view, 2131364777)
            ?: missingView(view, 2131364777)
        val plusBtn = ViewBindings.findChildViewById<ButtonIcon>(view, 2131364778)
            ?: missingView(view, 2131364778)
        val quantityText = ViewBindings.findChildViewById<TextView>(view, 2131364779)
            ?: missingView(view, 2131364779)
        ViewBindings.findChildViewById<Toolbar>(view, 2131364780) ?: missingView(view, 2131364780)
        val headerBar = ViewBindings.findChildViewById<HeaderBarTransparent>(view, 2131364781)
            ?: missingView(view, 2131364781)
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364796) ?: missingView(view, 2131364796)
        val extraInfoLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131365023)
            ?: missingView(view, 2131365023)
        val relatedBundleRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131365024)
            ?: missingView(view, 2131365024)
        val relatedBundleTitle = ViewBindings.findChildViewById<TextView>(view, 2131365025)
            ?: missingView(view, 2131365025)
        val footerView = ViewBindings.findChildViewById<View>(view, 2131365306)
            ?: missingView(view, 2131365306)
        FragmentProductDetailBinding(
            view as ConstraintLayout, backgroundView, categoryToggleSection, mainContentNestedScrollView,
            pointPotentialInfo, presetAdditionalRecyclerView, presetAdditionalLayout, relatedBundleLayout,
            presetAdditionalDivider, lazyLoadPlaceholder, presetComposeView, cartButton, additionalRecyclerView,
            productCategoryRecView, productCategoryText, appBar, imageView, headerTitle, collapsingToolbar,
            favouriteImage, productDetailLazyLoad, mainLayout, productPhoto, titleText, subtitleText, priceText,
            trashPriceText, productUrlText, productImage, trashBtn, minusBtn, plusBtn, quantityText, headerBar,
            extraInfoLayout, relatedBundleRecyclerView, relatedBundleTitle, footerView
        )

        val context = requireContext()
        // The modal must exist before the subscriptions below, which subscribe to its selections;
        // it receives the fragment's disposables.
        selectableModal = SelectableModal(context, disposables)
        // The fields are assigned before listeners and adapters are set up, so their callbacks can
        // reach the views through this fragment.
        this.mainLayout = mainLayout
        this.lazyLoad = lazyLoad
        this.lazyLoadCloseButton = lazyLoadCloseButton
        this.headerBar = headerBar
        this.appBar = appBar
        this.collapsingToolbar = collapsingToolbar
        this.imageView = imageView
        this.headerTitle = headerTitle
        this.productPhoto = productPhoto
        this.favouriteImage = favouriteImage
        this.subtitleText = subtitleText
        this.titleText = titleText
        this.productUrlText = productUrlText
        this.trashPriceText = trashPriceText
        this.priceText = priceText
        this.trashBtn = trashBtn
        this.minusBtn = minusBtn
        this.plusBtn = plusBtn
        this.quantityText = quantityText
        this.cartButton = cartButton
        this.categoryToggleSection = categoryToggleSection
        this.footerView = footerView
        this.backgroundView = backgroundView
        this.extraInfoLayout = extraInfoLayout
        this.relatedBundleTitle = relatedBundleTitle
        this.relatedBundleRecyclerView = relatedBundleRecyclerView
        this.productCategoryText = productCategoryText
        this.productCategoryRecView = productCategoryRecView
        this.additionalRecyclerView = additionalRecyclerView
        this.lazyLoadPlaceholder = lazyLoadPlaceholder
        this.presetComposeView = presetComposeView
        this.presetAdditionalLayout = presetAdditionalLayout
        this.presetAdditionalRecyclerView = presetAdditionalRecyclerView
        this.presetAdditionalDivider = presetAdditionalDivider
        this.relatedBundleLayout = relatedBundleLayout
        this.pointPotentialInfo = pointPotentialInfo

        // strike through the old price, underline the product link
        trashPriceText.paintFlags = trashPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        this.productUrlText.paintFlags = this.productUrlText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        this.productUrlText.isClickable = true

        // The shared-element key is the product code, plus -fave when opened from favourites, e.g.
        // A12 becomes A12-fave; with no productData the key is empty or just -fave.
        val fromFavorite = arguments?.getBoolean("click_from_favourite") ?: false
        var key = detailViewModel().productData?.code.orEmpty()
        if (fromFavorite) key += "-fave"
        this.productPhoto.apply {
            animKey = key
            photoImage.transitionName = key
            // Only photoImage carries the key. The placeholder gets an empty name so it does not
            // match the transition, and the switcher starts on child 0.
            placeholderImage.transitionName = ""
            photoSwitcher.displayedChild = 0
            animPending = true
        }
        this.appBar.addOnOffsetChangedListener(appBarListener)
        // The second argument picks the action: 0 plus, 1 minus, 2 trash, 3 lazy-load close, 4
        // cart button, 5 favourite, 6 product link. The header's left button uses
        // ProductDetailSetup 1 instead.
        this.plusBtn.setOnClickListener(ProductDetailClickListener(this, 0))
        this.minusBtn.setOnClickListener(ProductDetailClickListener(this, 1))
        this.trashBtn.setOnClickListener(ProductDetailClickListener(this, 2))
        this.headerBar.setLeftOnClickListener(ProductDetailSetup(this, 1))
        this.lazyLoadCloseButton.setOnClickListener(ProductDetailClickListener(this, 3))
        this.cartButton.setOnClickListener(ProductDetailClickListener(this, 4))
        this.favouriteImage.setOnClickListener(ProductDetailClickListener(this, 5))
        this.productUrlText.setOnClickListener(ProductDetailClickListener(this, 6))

        // Related Bundle
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // One decoration built from the default margin is shared by the related bundle, category
        // and preset lists; the vertical additional list gets none.
        val paddingProductRecycleView = resources.getDimension(R.dimen.margin_default).toInt()
        val recyclerViewDecoration = SpacingItemDecoration(
            paddingProductRecycleView, 0, paddingProductRecycleView, 30
        )
        relatedBundleAdapter = MultiTypeListAdapter(emptyList(), 5)
        this.relatedBundleRecyclerView.run {
            setLayoutManager(layoutManager)
            setAdapter(relatedBundleAdapter)
            addItemDecoration(recyclerViewDecoration)
        }

        // Product category
        productCategoryAdapter = ChoiceRecyclerAdapter(0).apply {
            list = emptyList()
            selectedChipName = ""
            // A new PublishSubject is made for each view and subscribed below; values sent before
            // that subscription are not delivered.
            repImageUrl = PublishSubject.create<Any>()
        }
        this.productCategoryRecView.run {
            setLayoutManager(
                LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
            )
            adapter = productCategoryAdapter
            addItemDecoration(recyclerViewDecoration)
        }
        // The category list and its text start hidden in every new view.
        this.productCategoryRecView.visibility = View.GONE

        this.productCategoryText.visibility = View.GONE

        // Preset Additional
        presetAdditionalAdapter = OptionAdapter(0)
        this.presetAdditionalRecyclerView.run {
            setLayoutManager(
                LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
            )
            adapter = presetAdditionalAdapter
            addItemDecoration(recyclerViewDecoration)
        }

        // Additional
        additionalAdapter = AdditionalAdapter()
        val additionalLayoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        this.additionalRecyclerView.adapter = additionalAdapter
        this.additionalRecyclerView.layoutManager = additionalLayoutManager

        // Each subscription pairs a consumer with an error handler. The four using
        // Functions.ON_ERROR_MISSING pass errors to RxJava's global error handler. All of them end
        // in onDestroyView.
        disposables.addAll(
            detailViewModel().productEvents.subscribe(
                ProductDetailConsumer(this, 0),
                ErrorHandlers.onProductError
            ),
            sharedViewModel().events.subscribe(
                ProductDetailConsumer2(this, 0),
                ErrorHandlers.onCartError
            ),
            relatedBundleAdapter.itemClicks.subscribe(
                ProductDetailBundleConsumer(this, 1),
                ErrorHandlers.onBundleError
            ),
            additionalAdapter.selectionChanges.subscribe(
                ProductDetailSelectableObserver(this, 1),
                Functions.ON_ERROR_MISSING
            ),
            productCategoryAdapter.repImageUrl.subscribe(
                ProductDetailConsumer(this, 1),
                Functions.ON_ERROR_MISSING
            ),
            presetAdditionalAdapter.optionClicks.subscribe(
                ProductDetailConsumer2(this, 1),
                Functions.ON_ERROR_MISSING
            ),
            selectableModal.selections.subscribe(
                ProductDetailSelectableObserver(this, 0),
                Functions.ON_ERROR_MISSING
            ),
        )

        // The placeholder covers the content, which stays INVISIBLE rather than GONE so it keeps
        // its layout, and the buttons stay locked until hideLoading.
        this.lazyLoad.visibility = View.VISIBLE
        this.mainLayout.visibility = View.INVISIBLE
        setButtonsClickable(false)

        val vm = detailViewModel()
        val setUpProductLink = ProductDetailSetup(this, 0)
        val failedAction = ProductDetailCallback(this, 0)
        // The routes are checked in order: related bundle, sales PLU, edit mode, then initial
        // product id. Each returns after it starts, so exactly one route runs.
        val bundleSelectionData = vm.relatedBundle

        // Related bundle: the product is looked up in the loaded catalog
        if (bundleSelectionData != null) {
            // bundle.productId may be a product's own id or a child id of a PARENT product. The
            // first match across all loaded categories wins, and no network fetch is made.
            val prdPlu = bundleSelectionData.bundle.productId
            val bundleProduct = ProductRepository.categories
                .flatMap { it.products }
                .firstOrNull { product ->
                    product.id == prdPlu ||
                        (product.productKind == ProductTypeEnum.PARENT && product.children.any { it.id == prdPlu })
                }
            // If the loaded catalog holds no match, the screen fails here through failedAction.
            if (bundleProduct == null) {
                failedAction("Bundle not found")
                return
            }

            // product must be set before the requireProduct calls on the following lines.
            vm.product = bundleProduct
            vm.productType = vm.requireProduct().productKind
            vm.bundleType = vm.requireProduct().bundleType
            val selectionsData = vm.additionalSelections
            val currentProduct = vm.requireProduct()
            val relatedBundle = vm.relatedBundle!!
            // Selections are built with null as the second argument. Each category found in
            // selectedVariants then has that variant selected; categories without an entry keep
            // their defaults.
            val items = vm.buildSelections(currentProduct, null)
            items.forEach { item ->
                val seletedVariant = relatedBundle.selectedVariants[item.category.id]
                if (seletedVariant != null) {
                    item.select(seletedVariant)
                }
            }

            // Only the item whose category id equals the bundle additional's categoryId is
            // searched. Its groups and sub-groups are flattened, and the additional with
            // additionalId is selected on its own. No match leaves the item unchanged.
            val productDL = relatedBundle.bundle.additional
            items.firstOrNull { it.category.id == productDL.categoryId }?.let { item ->
                val allAddOns = ArrayList<ProductAdditionalModel>()
                item.groups.forEach { additionalIngredientCategory ->
                    val subAddOns = ArrayList<ProductAdditionalModel>()
                    additionalIngredientCategory.subGroups.forEach {
                        subAddOns.addAll(it.additionals)
                    }
                    allAddOns.addAll(subAddOns)
                }

                val option = allAddOns.firstOrNull { it.id == productDL.additionalId }
                option?.let { item.select(listOf(it)) }
            }

            // Published after all preselection, so observers get the finished list in one value.
            selectionsData.value = items

            val bundleItemsData = vm.bundleItems
            val selectedProduct = vm.requireProduct()
            // Only SELECTABLE_BUNDLE products publish their bundleItems; others get an empty list
            // before exclusions are applied.
            bundleItemsData.value = if (selectedProduct.bundleType == BundleTypeEnum.SELECTABLE_BUNDLE) {
                selectedProduct.bundleItems
            } else {
                emptyList()
            }
            vm.reSelectBundleItemsWithExclusion(vm.requireProduct().excludedItems)

            // The bundle route always starts at quantity 1 and then runs the setup action
            // directly.
            vm.quantity.value = 1

            setUpProductLink()
            return
        }

        val salesPlu = vm.initialProductPlu
        // A nonzero PLU takes this route; whether a store is selected decides if the product is
        // fetched at once or after stores load.
        if (salesPlu != 0) {
            if (salesPlu == 0) {
                failedAction("Product Id cannot be 0")
                return
            }
            if (StoreRepository.selectedStoreId != 0) {
                val loadCallback = ProductLoadCallback(failedAction, vm, setUpProductLink, 1)
                ProductRepository.fetchProduct(
                    StoreRepository.selectedStoreId,
                    salesPlu,
                    ProductResultCallback(loadCallback, 7)
                )
                return
            }
            // With no selected store (id 0), stores are loaded first for the DETAIL origin. The
            // callback gets the view model, the setup action and failedAction.
            StoreRepository.loadStores(
                null,
                RequestOrigin.DETAIL,
                onComplete = ProductLoadCallback(vm, setUpProductLink, failedAction)
            )
            return
        }

        // Editing an item from the cart
        if (vm.fromLaunchOnce) {
            val cartItem = vm.cartItem
            // Edit mode needs the cart_item argument; without it the screen fails.
            if (cartItem == null) {
                failedAction("Cart item not found")
                return
            }
            val parentId = cartItem.parentProductId
            // A variant's parent is fetched instead: a cart item with productId 12 and
            // parentProductId 7 loads 7, while parentProductId 0 loads 12.
            val productId = if (parentId == 0) cartItem.productId else parentId
            val loadCallback = ProductLoadCallback(failedAction, vm, setUpProductLink, 0)
            ProductRepository.fetchProduct(
                StoreRepository.selectedStoreId,
                productId,
                ProductResultCallback(loadCallback, 7)
            )
            return
        }

        // Initial product
        val initialProductId = vm.initialProductId
        // This is the last route, based on the product_id argument; a value of 0 leaves nothing to
        // load.
        if (initialProductId == 0) {
            failedAction("initial product not found")
            return
        }
        // Only this route uses InitialProductCallback; every fetch here wraps its callback in
        // ProductResultCallback with 7.
        val initialCallback = InitialProductCallback(8, vm, setUpProductLink, failedAction)
        ProductRepository.fetchProduct(
            StoreRepository.selectedStoreId,
            initialProductId,
            ProductResultCallback(initialCallback, 7)
        )
    }
}

/**
 * The content type of the preset list's rows (itemsIndexed in the preset list observer): none, so
 * every row is of one type.
 */
class PresetContentType(val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/** The preset list's content type under the compiled name of the itemsIndexed lambda (ViewActionHandler 14). */
typealias `ProductDetailFragment$presetListObserver$1$2$invoke$lambda$4$lambda$3$$inlined$itemsIndexed$default$2` = PresetContentType
