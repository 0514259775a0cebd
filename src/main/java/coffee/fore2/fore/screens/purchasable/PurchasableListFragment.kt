/*
 * Lists the purchasable packages as horizontally paged cards with a dot indicator, and starts a
 * purchase from the selected one. onViewCreated wires the pager, adapter and indicator, then
 * observes three LiveData of the activity-scoped PurchaseViewModel and subscribes to the adapter's
 * item click and action subjects. Last, it asks the model to load packages and start an order. The
 * adapter, observers and disposable container are fields that outlive each view: onDestroyView
 * undoes the per-view wiring and onDestroy tears down the rest. addToCart moves the selected
 * package into PurchasableRepository's cart and checks it out.
 */
package coffee.fore2.fore.screens.purchasable

import app.adapter.ItemAdapter
import coffee.fore2.fore.databinding.PurchasableListScreenBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.purchase.PurchaseViewModel
import app.ui.PageChangeDispatcher
import coffee.fore2.fore.data.model.purchasable.PurchasableCartItemModel
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.screens.loginV2.CallbackDispatcher
import coffee.fore2.fore.screens.payments.PaymentCallback
import coffee.fore2.fore.screens.payments.PaymentClickListener
import coffee.fore2.fore.uiparts.HeaderBarV2
import coffee.fore2.fore.uiparts.TransparentDialog
import kotlin.collections.emptyList
import me.relex.circleindicator.CircleIndicator3
import functions.DefaultCallbacks
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PurchasableListFragment : BaseFragment(false) {
    /** Reads the package texts that hold HTML (the promo card body). */
    val htmlHelper: html.HtmlUtils
        get() = html.HtmlUtils

    lateinit var headerBar: HeaderBarV2
    lateinit var buyPackageButtonText: CardView
    lateinit var packageViewPager: ViewPager2
    lateinit var tabDot: CircleIndicator3
    lateinit var pkgBenefit: ConstraintLayout
    lateinit var pkgImage: ImageView
    lateinit var pkgTitle: TextView
    lateinit var pkgPrice: TextView
    lateinit var pkgName: TextView

    /** The names the package observers use for the same views. */
    val pkgDesc: TextView get() = pkgName
    val pkgBenefitIcon: ImageView get() = pkgImage
    val pkgBenefitText: TextView get() = pkgTitle
    /**
     * This holds the notice dialog. Both destroy callbacks dismiss it behind a null check, so a
     * null value is skipped.
     */
    var loadingDialog: TransparentDialog? = null
    var isDialogShown = false

    /** The package notice dialog and whether it was shown, by the names the observers use. */
    var dialog: TransparentDialog?
        get() = loadingDialog
        set(value) { loadingDialog = value }
    /**
     * The setter of isDialogShown already compiles to setDialogShown, so this setter gets another
     * JVM name to avoid a platform declaration clash.
     */
    @set:JvmName("setDialogShownValue")
    var dialogShown: Boolean
        get() = isDialogShown
        set(value) { isDialogShown = value }
    val viewModel by activityViewModels<PurchaseViewModel>()
    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = 2132019712

    /**
     * The adapter starts empty and lives as long as the fragment, so it outlives each view.
     * onViewCreated and onDestroyView register and unregister the indicator's observer on it in
     * pairs.
     */
    val packageAdapter = ItemAdapter(emptyList())
    // (R8 residue: the view model producer lambda of the delegates below, LazyViewModel(19), made by activityViewModels itself)

    val disposables = CompositeDisposable()
    /**
     * The three observers are built once per fragment and reused for every new view. They are
     * observed with viewLifecycleOwner, so LiveData drops them when the view is destroyed.
     */
    val cartObserver = PurchasableListObserver(this, 0)

    val loadingObserver = PurchasableListObserver(this, 1)

    val packagesObserver = PurchasableListObserver(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This resets the selection in the shared view model each time the fragment is created,
        // since the activity-scoped model keeps values from earlier screens.
        viewModel.selectedIndex = -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131559054, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike clear in onDestroyView, dispose leaves the container disposing any subscription
        // added later at once. That is harmless here, because no view follows onDestroy.
        disposables.dispose()
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // tabDot still points at the view being torn down. Removing its observer keeps the
        // long-lived adapter from notifying a dead indicator. clear disposes the item
        // subscriptions but lets the container take new ones on the next onViewCreated.
        packageAdapter.unregisterAdapterDataObserver(tabDot.adapterDataObserver)
        disposables.clear()
        loadingDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PurchasableListScreenBinding.bind(view).apply {
            headerBar = header
            buyPackageButtonText = buttonBuyPackage
            packageViewPager = pager
            tabDot = tabDots
            pkgBenefit = layoutPackageBenefit
            pkgImage = packageImage
            pkgTitle = packageTitle
            pkgPrice = txtPrice
            pkgName = txtPackage
        }

        // Keeps up to three pages on each side of the current one laid out.
        packageViewPager.offscreenPageLimit = 3

        // set peeking
        val r = packageViewPager.getChildAt(0) as RecyclerView
        val px: Int = r.resources.getDimension(2131165359).toInt()
        r.setPadding(px, 0, px, 0)
        r.clipToPadding = false

        packageViewPager.adapter = packageAdapter
        packageViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        tabDot.setViewPager(packageViewPager)
        // This lets the dot indicator follow changes in the adapter's item count.
        packageAdapter.registerAdapterDataObserver(tabDot.adapterDataObserver)

        // if disabling package purchase is on, hide layout
        if (FeatureFlags.isFlagEnabled("disable_package_purchase")) {
            pkgBenefit.visibility = View.GONE
        }

        viewModel.usageHistoryData.observe(viewLifecycleOwner, packagesObserver)
        viewModel.activeOrderData.observe(viewLifecycleOwner, loadingObserver)
        viewModel.resultMediator.observe(viewLifecycleOwner, cartObserver)

        // Each subscription gets DefaultCallbacks.ON_ERROR as its error handler, so an error in
        // either subject reaches that handler.
        disposables.addAll(
                packageAdapter.itemClickSubject.subscribe(PaymentClickListener(this, 2), DefaultCallbacks.ON_ERROR),
                packageAdapter.itemActionSubject.subscribe(CallbackDispatcher(this, 8), DefaultCallbacks.ON_ERROR)
        )

        headerBar.setLeftOnClickListener(PurchasableListCallback(this, 0))
        headerBar.setRightOnClickListener(PurchasableListCallback(this, 1))
        buyPackageButtonText.setOnClickListener(PurchasableListClickListener(this, 2))
        pkgBenefit.setOnClickListener(PurchasableListClickListener(this, 3))

        packageViewPager.registerOnPageChangeCallback(PageChangeDispatcher(this, 3))

        // Packages are requested before the order is started, and reload repeats the same pair.
        viewModel.loadPackages()
        viewModel.startOrder()
    }

    /** Loads the packages and the active order again. */
    fun reload() {
        viewModel.loadPackages()
        viewModel.startOrder()
    }

    /**
     * Does nothing when no package is selected. Otherwise it copies the selected package's id,
     * name, price and duration into a new cart item and replaces the repository cart's item with
     * it. Then it checks that cart out with a PaymentCallback. The item must be set first, because
     * checkoutCart receives the cart model itself.
     */
    fun addToCart() {
        val pay = PaymentCallback(this, 1)
        val pkg = viewModel.selectedModelData.value
        pkg?.apply {
            val item = PurchasableCartItemModel(
                    this.id, this.name, this.price, this.duration)

            // carts
            PurchasableRepository.cartModel.cartItem = item

            PurchasableRepository.checkoutCart(PurchasableRepository.cartModel,
                    pay)
        }
    }
}
