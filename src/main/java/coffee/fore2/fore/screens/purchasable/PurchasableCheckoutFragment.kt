/*
 * Runs the checkout for buying a package. onCreate leaves the screen when a feature flag disables
 * package purchase. onViewCreated binds the views, sets up the payment holder and the price list,
 * observes the shared CartViewModel's LiveData, and then resets and checks out the cart. Pay
 * button clicks go through PurchasableCheckoutCallback, and the view model's resultSubject and
 * errorSubject report the outcome. A successful result is pushed 500 ms later into a local subject
 * observed on the main scheduler, and all subscriptions live in a CompositeDisposable cleared with
 * the view.
 */
package coffee.fore2.fore.screens.purchasable

import app.adapter.InfoListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.purchasable.PurchasableCartItemModel
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.HeaderBarV2
import coffee.fore2.fore.uiparts.PurchasableSelectedPackage
import coffee.fore2.fore.uiparts.RoundedButtonText
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import app.databinding.PagerBinding
import app.format.CurrencyConfig
import app.purchase.CartViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import schedulers.UiSchedulers
import views.ViewFinder
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.subjects.PublishSubject
import coffee.fore2.fore.data.model.PaymentResultModel

class PurchasableCheckoutFragment : ScreenTrackingFragment(false) {

    /**
     * The order's payment result, handed on the main scheduler to the payment status screen
     * (CallbackDispatcher kind 7), as subscribed in onViewCreated.
     */
    private val subject = PublishSubject.create<Any>()
    /**
     * Cleared in both onDestroyView and onDestroy but never disposed, so each new view can add its
     * subscriptions again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Activity-scoped, so the cart and its payment state are shared with other screens of the same
     * activity.
     */
    val viewModel: CartViewModel by activityViewModels()

    /** The checkout's view model, under the name the payment-result callback reads it by. */
    fun getCheckoutViewModel(): CartViewModel = viewModel

    /**
     * Returns the string resource used as this screen's name.
     */
    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() {
            return R.string.screen_purchasable_checkout
        }

    /**
     * Builds a fresh map on each call; package_name falls back to an empty value while no cart
     * item or package name is loaded.
     */
    override fun getScreenParams(): HashMap<String, String> = screenParamsMap
    private val screenParamsMap: HashMap<String, String>
        get() {
            val hashMap = hashMapOf<String, String>()
            hashMap["package_name"] =
                viewModel.cartItemData.value?.packageName.orEmpty()
            return hashMap
        }

    /**
     * These fields are assigned only in onViewCreated after all lookups succeed.
     */
    lateinit var header: HeaderBarV2
    lateinit var selectedPackage: PurchasableSelectedPackage
    lateinit var checkoutPaymentHolder: CheckoutPaymentHolder
    lateinit var priceRecyclerView: RecyclerView
    lateinit var payButton: RoundedButtonText

    lateinit var priceDetailAdapter: InfoListAdapter

    /**
     * requireNotNull throws IllegalArgumentException if the LiveData ever holds null; otherwise
     * the package name, price and duration go to the selected-package view.
     */
    private val cartObserver = Observer<PurchasableCartItemModel> { item ->
        val cartItemModel = requireNotNull(item)
        selectedPackage.let { selectedPackage ->
            selectedPackage.setData(cartItemModel.packageName, cartItemModel.packagePrice, cartItemModel.packageDuration)
        }
    }

    fun updateTotal(total: Double) {
        context?.getString(R.string.purchasable_what_about)
        if (total > 0) {
            CurrencyConfig.formatPrice(null, total)
        }
        // The pay button's enabled state follows isPaymentRequired from the view model, whatever
        // total is passed in.
        payButton.setButtonEnabled(viewModel.isPaymentRequired())
    }

    /**
     * true shows the progress indicator and false hides it.
     */
    private val stateObserver = Observer<Boolean> {
        if (it) displayProgress() else hideProgress()
    }

    /**
     * Hands LiveData errors to the base fragment's handleApiError.
     */
    private val errorObserver = Observer<Throwable> {
        handleApiError(it)
    }

    private val checkoutObserver = Observer<Boolean> {
    }

    /**
     * Replaces the rows of the price detail list with each new summary.
     */
    private val paymentObserver = Observer<List<Any>> {
        priceDetailAdapter.updateItems(it)
    }

    /**
     * Each new amount updates the total and the pay button.
     */
    private val uiObserver = Observer<Double> { amount ->
        updateTotal(amount)
    }

    /**
     * Created once per fragment and reused by every view's orderStateData observation.
     */
    private val loadingObserver = PurchasableCheckoutObserver(this, 5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked only at creation; when the flag is on, navigateUp is requested before
        // onCreateView has run.
        if (FeatureFlags.isFlagEnabled("disable_package_purchase")) {
            navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_purchasable_checkout, container, false)
    }

    /**
     * Usually a no-op, since onDestroyView has already cleared the same composite.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * The dialog is reached through a safe call, so it is dismissed only if the holder has one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        checkoutPaymentHolder.dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up every view of the layout; the id last tried names the missing one
        var id = 2131362831
        // Each lookup depends on the previous one succeeding; the first null ends the chain and
        // falls through to the throw.
        val recyclerView = ViewFinder.findChildViewById(2131362831, view) as RecyclerView?
        if (recyclerView != null) {
            id = 2131362841
            val packageView = ViewFinder.findChildViewById(2131362841, view) as PurchasableSelectedPackage?
            if (packageView != null) {
                id = 2131362844
                val holder = ViewFinder.findChildViewById(2131362844, view) as CheckoutPaymentHolder?
                if (holder != null) {
                    id = 2131363634
                    val headerView = ViewFinder.findChildViewById(2131363634, view) as HeaderBarV2?
                    if (headerView != null) {
                        id = 2131363912
                        // This LinearLayout is only checked for presence and is not kept.
                        if ((ViewFinder.findChildViewById(2131363912, view) as LinearLayout?) != null) {
                            id = 2131364835
                            val button = ViewFinder.findChildViewById(2131364835, view) as RoundedButtonText?
                            if (button != null) {
                                // The binding is built but not stored; the views are kept in the
                                // fields below.
                                PagerBinding(
                                    view as ConstraintLayout, recyclerView, packageView, holder, headerView,
                                    button, 20,
                                )
                                header = headerView
                                selectedPackage = packageView
                                checkoutPaymentHolder = holder
                                priceRecyclerView = recyclerView
                                payButton = button

                                // Passes the holder this fragment, this screen's id and the
                                // PURCHASABLE_CHECKOUT type.
                                holder.initialize(
                                    this, R.id.purchasableCheckoutFragment,
                                    PaymentListViewModel.CheckoutType.PURCHASABLE_CHECKOUT,
                                )

                                // Created before the observers are registered, because
                                // paymentObserver writes into it.
                                priceDetailAdapter = InfoListAdapter(1)
                                val priceRecyclerView = this.priceRecyclerView
                                // A vertical list that is not reversed.
                                priceRecyclerView.layoutManager =
                                    LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
                                priceRecyclerView.adapter = priceDetailAdapter

                                FeatureFlags.isFlagEnabled("fore_loyalty")

                                // Every observer is tied to viewLifecycleOwner, so each is removed
                                // when the view is destroyed and added again for a new view.
                                viewModel.loadingData.observe(viewLifecycleOwner, stateObserver)
                                viewModel.errorData.observe(viewLifecycleOwner, errorObserver)
                                viewModel.cartItemData.observe(viewLifecycleOwner, cartObserver)
                                viewModel.paymentMethodId.observe(viewLifecycleOwner, PurchasableCheckoutObserver(this, 2))
                                viewModel.checkedData.observe(viewLifecycleOwner, checkoutObserver)
                                viewModel.orderStateData.observe(viewLifecycleOwner, loadingObserver)
                                viewModel.amountResult.observe(viewLifecycleOwner, uiObserver)
                                viewModel.summaryItems.observe(viewLifecycleOwner, paymentObserver)

                                // Successful order results go to paymentSuccess; the disposable is
                                // stored below, so it is cleared with the view.
                                val resultSubscription = viewModel.resultSubject.subscribe(
                                    ::paymentSuccess, PurchasableErrorLogger.checkoutPaymentSuccess
                                )
                                val errorSubscription = viewModel.errorSubject.subscribe(
                                    ::paymentFailure, PurchasableErrorLogger.checkoutPaymentFailure
                                )
                                val unit = TimeUnit.MILLISECONDS
                                val scheduler = UiSchedulers.main()
                                // All three subscriptions are added to the composite, so
                                // onDestroyView ends them together.
                                disposables.addAll(
                                    resultSubscription,
                                    errorSubscription,
                                    subject.observeOn(scheduler).subscribe(
                                        coffee.fore2.fore.screens.loginV2.CallbackDispatcher(this, 7), PurchasableErrorLogger.submitLocalCart
                                    ),
                                )

                                header.setLeftOnClickListener {
                                    navigateUp()
                                }

                                // Every tap on the pay button goes through
                                // PurchasableCheckoutCallback.
                                payButton.setOnClickListener {
                                    PurchasableCheckoutCallback(this, 1).invoke(it)
                                }

                                // Runs on every view creation, after all observers and subjects
                                // are wired, so values the calls post can reach this view; reset
                                // comes before checkout.
                                viewModel.apply {
                                    resetCart()
                                    checkoutCart()
                                }
                                // Leaves before the throw, which only the failed-lookup paths
                                // reach.
                                return
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id last stored into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The order is made: its payment result goes on to the payment status screen, or a blu error
     * is reported.
     */
    private fun paymentSuccess(resultTable: PaymentResultModel) {
        if (!resultTable.hasBluError
        ) {
            // The result is emitted on the subject 500 ms later, through the view's handler; the
            // main-scheduler subscription then hands it on.
            requireView().postDelayed(
                { subject.onNext(resultTable) }, 500
            )
        } else {
            // The result's bluError goes to handleApiError, and nothing is emitted on the subject.
            handleApiError(
                resultTable.bluError
            )
        }
    }

    private fun paymentFailure(throwable: Any?) {
        // Errors from errorSubject go to the base fragment's handleApiError.
        handleApiError(throwable)
    }
}
