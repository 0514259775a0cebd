/*
 * Shows the usage history of a purchased package. onCreate asks the activity-scoped
 * PurchaseViewModel to load history, either for the order id passed in the arguments or for the
 * active package. onViewCreated then binds the views, sets up the list adapter and observes
 * lastDateData, which both fills the list and updates the summary views. The Use button goes
 * through PaymentActionHandler, and its outcome comes back through the view model's actionSubject
 * and errorSubject. Because the load starts in onCreate, before any view exists, the LiveData
 * observers receive the latest value once the view lifecycle becomes active.
 */
package coffee.fore2.fore.screens.purchasable

import app.adapter.MultiTypeListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.CartItemDividerDecoration
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.utils.navigateUp
import app.databinding.PagerBinding
import app.purchase.PurchaseViewModel
import androidx.core.content.res.ResourcesCompat
import io.reactivex.rxjava3.disposables.CompositeDisposable
import views.ViewFinder

class PurchasableActiveHistoryFragment : ScreenTrackingFragment(false) {

    /**
     * Holds the view-model subject subscriptions made in onViewCreated, so that they end together
     * with the view that made them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Scoped to the activity, so another screen's activeOrder and the loaded history are visible
     * here and outlive this fragment.
     */
    val viewModel: PurchaseViewModel by activityViewModels()

    /**
     * Replaces the whole list with each new history value. It is registered with
     * viewLifecycleOwner only after actHistAdapter is assigned, so the lateinit adapter is always
     * set when this runs.
     */
    private val historyObserver = Observer<purchasable.PackageTransactionHistory> {
        actHistAdapter.submitList(it.data)
    }

    /**
     * Returns the string resource used as this screen's name.
     */
    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = R.string.screen_purchasable_active_history

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The local copy of the property lets the null check below smart-cast it.
        val arguments = arguments
        if (arguments != null) {
            // Bundle.getInt yields 0 when the "orderId" key is absent, so a bundle without that
            // key loads history for id 0.
            viewModel.loadUsageHistory(arguments.getInt("orderId"))
        } else {
            // Without arguments the active order comes from the shared view model, or, when no
            // list screen loaded it yet, the active package fetched last.
            val order = viewModel.activeOrder.value
            viewModel.loadUsageHistory((order ?: coffee.fore2.fore.data.repository.PurchasableRepository.activeModel).packageId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_purchasable_active_history, container, false)
    }

    /**
     * These fields are assigned only in onViewCreated, after every lookup has succeeded; reading
     * one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var headerBar: HeaderBar
    lateinit var dateText: TextView
    lateinit var priceText: TextView
    lateinit var statusText: TextView
    lateinit var nameText: TextView
    lateinit var historyRecView: RecyclerView
    lateinit var contentLayout: LinearLayout
    lateinit var buttonText: ButtonText

    /**
     * Created anew for each view in onViewCreated.
     */
    lateinit var actHistAdapter: MultiTypeListAdapter

    /** The views under the names the shared summary observer (ChangeObserver kind 14) uses. */
    val pkgName: TextView get() = nameText
    val moneySaved: TextView get() = priceText
    val voucherUsed: TextView get() = statusText
    val voucherTotal: TextView get() = dateText
    val emptyPlaceHolder: View get() = contentLayout

    /**
     * Subscriptions made for a view are cleared when that view is destroyed; the bag itself is
     * disposed only when the fragment itself is destroyed.
     */
    override fun onDestroyView() {
        // clear, unlike dispose, leaves the composite usable, so the next onViewCreated can add
        // new subscriptions to it.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Once disposed, the composite disposes anything added to it at once, so this must come
        // after the last view is gone.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up every view of the layout; the id last tried names the missing one
        var id = 2131363240
        // Each lookup runs only if the one before it found its view, so the first missing view
        // ends the chain and control falls through to the throw at the end.
        val layout = ViewFinder.findChildViewById(2131363240, view) as LinearLayout?
        if (layout != null) {
            id = 2131363636
            val bar = ViewFinder.findChildViewById(2131363636, view) as HeaderBar?
            if (bar != null) {
                id = 2131363660
                // This TextView and the ConstraintLayout below are only checked for presence;
                // neither is kept.
                if ((ViewFinder.findChildViewById(2131363660, view) as TextView?) != null) {
                    id = 2131364464
                    val text = ViewFinder.findChildViewById(2131364464, view) as ButtonText?
                    if (text != null) {
                        id = 2131364465
                        if ((ViewFinder.findChildViewById(2131364465, view) as ConstraintLayout?) != null) {
                            id = 2131364466
                            val recyclerView = ViewFinder.findChildViewById(2131364466, view) as RecyclerView?
                            if (recyclerView != null) {
                                id = 2131364467
                                val dateView = ViewFinder.findChildViewById(2131364467, view) as TextView?
                                if (dateView != null) {
                                    id = 2131364468
                                    val priceView = ViewFinder.findChildViewById(2131364468, view) as TextView?
                                    if (priceView != null) {
                                        id = 2131365961
                                        val nameView = ViewFinder.findChildViewById(2131365961, view) as TextView?
                                        if (nameView != null) {
                                            id = 2131365969
                                            val statusView = ViewFinder.findChildViewById(2131365969, view) as TextView?
                                            if (statusView != null) {
                                                // The binding object is built but not stored; the
                                                // views are kept in this fragment's own fields
                                                // instead.
                                                PagerBinding(
                                                    view as ConstraintLayout, layout, bar, text, recyclerView,
                                                    dateView, priceView, nameView, statusView, 17,
                                                )
                                                // Reached only when all lookups succeed, so the
                                                // fields are never partly set from a view that
                                                // failed to bind.
                                                headerBar = bar
                                                dateText = dateView
                                                priceText = priceView
                                                statusText = statusView
                                                nameText = nameView
                                                historyRecView = recyclerView
                                                contentLayout = layout
                                                buttonText = text

                                                actHistAdapter = MultiTypeListAdapter(6)
                                                val itemDecoration = CartItemDividerDecoration(requireContext())
                                                val drawable = ResourcesCompat.getDrawable(
                                                    resources, R.drawable.purch_history_divider, null,
                                                )
                                                // If the drawable resolves to null, the decoration
                                                // is still added, just without a drawable set here.
                                                if (drawable != null) {
                                                    CartItemDividerDecoration.setDividerDrawable(itemDecoration, drawable)
                                                }

                                                historyRecView.apply {
                                                    layoutManager = LinearLayoutManager(requireContext())
                                                    adapter = actHistAdapter
                                                    addItemDecoration(itemDecoration)
                                                }

                                                // Registered after the adapter is attached, because
                                                // historyObserver submits to actHistAdapter.
                                                viewModel.lastDateData.observe(viewLifecycleOwner, historyObserver)
                                                // The package's name, money saved, vouchers used and the Use button's state.
                                                viewModel.lastDateData.observe(viewLifecycleOwner, app.adapter.ChangeObserver(this, 14))

                                                // Item clicks emitted by the adapter's subject go to
                                                // onClickDetail, and errors go to the logger.
                                                actHistAdapter.subject.subscribe(
                                                    ::onClickDetail,
                                                    PurchasableErrorLogger.detailClickedHistory,
                                                )
                                                // Back arrow pops this screen.
                                                headerBar.setLeftOnClickListener { navigateUp() }
                                                // The Use button starts the voucher action; its
                                                // result comes back through actionSubject.
                                                buttonText.setOnClickListener { onClickAction() }

                                                // Added to the bag cleared in onDestroyView, so
                                                // each view recreation holds one pair of live
                                                // subscriptions.
                                                disposables.addAll(
                                                    viewModel.actionSubject.subscribe(
                                                        ::handleAction, PurchasableErrorLogger.commitVoucherSuccess,
                                                    ),
                                                    viewModel.errorSubject.subscribe(
                                                        ::handleError, PurchasableErrorLogger.commitVoucherFailure,
                                                    ),
                                                )
                                                // Leaves before the throw below, which only the
                                                // failed-lookup paths reach.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id last stored into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /** The package voucher is in the cart (CompleteCallback kind 25): on to the menu, to order with it. */
    private fun handleAction(action: Any) = PurchasableCallbackDispatcher(this, 0).accept(action)

    /**
     * Hands any error from errorSubject to the base fragment's handleApiError.
     */
    private fun handleError(throwable: Any) {
        handleApiError(throwable)
    }

    private fun onClickDetail(item: Any) {
    }

    /** Puts the package's voucher in the cart (PaymentActionHandler kind 11), which reports to handleAction. */
    private fun onClickAction() = PaymentActionHandler(this, 11).invoke(buttonText)
}
