/*
 * Lists the gifts the user has sent, with pull-to-refresh and an empty state offering to send one.
 * onViewCreated sets up the list and subscribes to adapter taps, then asks the activity-scoped
 * GiftSentViewModel to load. The model's events drive the refresh spinner, the list contents and
 * error toasts. Taps open the store list or a gift's detail. Subscriptions live in one
 * CompositeDisposable that is cleared with the view and disposed with the fragment.
 */
package coffee.fore2.fore.screens.giftvoucher

import app.adapter.MultiTypeListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.LinearScreenBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.CartItemDividerDecoration
import coffee.fore2.fore.uiparts.HeaderBar
import app.dravotia.GiftSentViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class GiftVoucherHistoryFragment : ScreenTrackingFragment(false) {

    lateinit var headerBar: HeaderBar
    lateinit var historyRecyclerView: RecyclerView
    lateinit var historyNotFoundLayout: LinearLayout
    lateinit var sendGiftText: TextView
    lateinit var historyAdapter: MultiTypeListAdapter
    lateinit var refreshLayout: SwipeRefreshLayout

    val viewModel by activityViewModels<GiftSentViewModel>()

    override fun getScreenNameRes(): Int {
        return R.string.screen_giftHistory
    }

    val disposables = CompositeDisposable()

    /**
     * Exactly one of the two views is visible: the not-found layout for an empty list, the list
     * otherwise.
     */
    fun updateEmptyState(getSentGiftModelEpoxyModels: List<SentGiftModelEpoxyModel>) {
        historyNotFoundLayout.isVisible = getSentGiftModelEpoxyModels.isEmpty()
        historyRecyclerView.isVisible = getSentGiftModelEpoxyModels.isNotEmpty()
    }

    /** The same for a list of another row type (the observer's gift list). */
    @JvmName("updateEmptyStateOfRows")
    fun updateEmptyState(rows: List<*>) = onHistoryLoaded(rows)

    /** The same for a loaded history list of any row type. */
    fun onHistoryLoaded(items: List<*>) {
        historyNotFoundLayout.isVisible = items.isEmpty()
        historyRecyclerView.isVisible = items.isNotEmpty()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
            ): View {
        return inflater.inflate(R.layout.linear_screen, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * clear drops this view's subscriptions but leaves the container usable for the next
     * onViewCreated. dispose in onDestroy also disposes anything added later at once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = LinearScreenBinding.bind(view)
        refreshLayout = binding.refreshLayout
        headerBar = binding.headerBar
        historyRecyclerView = binding.historyRecyclerView
        historyNotFoundLayout = binding.historyNotFoundLayout
        sendGiftText = binding.sendGiftText

        historyAdapter = MultiTypeListAdapter(1)

        val cartItemDividerDecoration = CartItemDividerDecoration(requireContext())
        val dividerDrawable = ResourcesCompat.getDrawable(resources, R.drawable.divider_common, null)
        // With a null drawable the decoration is still added, just without setDividerDrawable.
        dividerDrawable?.let {
            cartItemDividerDecoration.setDividerDrawable(it)
        }

        historyRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        historyRecyclerView.adapter = historyAdapter
        historyRecyclerView.addItemDecoration(cartItemDividerDecoration)

        // The error callback ignores errors: an error still ends the stream, and later taps go
        // unhandled, but nothing is rethrown.
        disposables.addAll(
                historyAdapter.observeEvents().subscribe({ event ->
                    when (event) {
                        is SentGiftModelEpoxyModel.UIEvent.OnStoreClick -> {
                            activity?.run {
                                // Opens the store list with the navigation bar hidden and delivery
                                // mode off.
                                navigator.navigate(Screen.Main.StoreList(), animated = true,
                                        data = bundleOf(ParcelExtraKey.TOOGLE_NAV_BAR to false,
                                                ParcelExtraKey.IS_DELIVERYMODE to false))
                            }
                        }
                        is SentGiftModelEpoxyModel.UIEvent.OnItemClick -> {
                            activity?.run {
                                // Opens the gift detail in view mode, carrying the tapped gift's
                                // data.
                                navigator.navigate(Screen.Misc.GiftVoucherDetail, animated = true,
                                        data = bundleOf(ParcelExtraKey.SCREEN_MODE to GiftRecieveOptions.VIEW,
                                                ParcelExtraKey.GIFT_DATA to event.paymentMetaDataResponse))
                            }
                        }
                    }
                }, {
                }))
        refreshLayout.setOnRefreshListener {
            viewModel.forceReloadSentGifts {}
        }
        headerBar.setLeftOnClickListener {
            activity?.onBackPressed()
        }
        sendGiftText.setOnClickListener {
            activity?.run {
                navigator.navigate(Screen.Misc.GiftVoucherSend,
                        data = bundleOf())
            }
        }
        // ShowLoader and HideLoader drive the swipe spinner. SetAdapter replaces the list and
        // updates the empty state. An error with a null errorRes shows nothing.
        viewModel.loadSentGifts {
            when (it) {
                GiftSentViewModel.UIEvent.HideLoader -> {
                    refreshLayout.isRefreshing = false
                }
                GiftSentViewModel.UIEvent.ShowLoader -> {
                    refreshLayout.isRefreshing = true
                }
                is GiftSentViewModel.UIEvent.SetAdapter -> {
                    historyAdapter.submitList(it.list)
                    updateEmptyState(it.list)
                }
                is GiftSentViewModel.UIEvent.ShowLoadingError -> {
                    it.errorRes?.let { it1 -> showApiErrorToast(it1) }
                }
            }
        }

    }
}

/**
 * The taps on the sent-gift rows as the history screen handles them: a tapped gift order opens its
 * detail, which reads the gift it carries.
 */
fun MultiTypeListAdapter.observeEvents(): io.reactivex.rxjava3.core.Observable<SentGiftModelEpoxyModel.UIEvent> =
    subject.ofType(coffee.fore2.fore.data.model.giftvoucher.GiftOrderHistoryModel::class.java)
        .map { SentGiftModelEpoxyModel.UIEvent.OnItemClick(it.gift) }
