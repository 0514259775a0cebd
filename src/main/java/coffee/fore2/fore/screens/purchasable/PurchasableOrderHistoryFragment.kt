/*
 * Shows the user's package orders as a paged list and lets them open a receipt, a package's usage
 * history or the buy flow. onCreate resets the activity-scoped PaginatedState and requests page 1
 * from PurchasableRepository, which writes the response into historyResult. onViewCreated builds
 * the list and observes historyResult, so each new list value is handed to the adapter. The
 * adapter's two click subjects become navigation calls, and the scroll listener, given this
 * fragment, loads later pages into the same state.
 */
package coffee.fore2.fore.screens.purchasable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.OrderListAdapter
import coffee.fore2.fore.databinding.FragmentPurchasableOrderHistoryBinding
import app.purchase.PaginatedState

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.uiparts.CartItemDividerDecoration
import coffee.fore2.fore.uiparts.HeaderBar

import io.reactivex.rxjava3.disposables.CompositeDisposable

class PurchasableOrderHistoryFragment : BaseFragment(false) {
    /**
     * Scoped to the activity, so this is the same PaginatedState instance any other fragment of
     * the activity gets through activityViewModels, and it outlives this fragment.
     */
    val viewModel : PaginatedState by activityViewModels()
    private lateinit var headerBar : HeaderBar
    lateinit var historyRecycleView: RecyclerView
    private lateinit var buyPackage: TextView
    lateinit var historyAdapter: OrderListAdapter
    /**
     * Holds the adapter click subscriptions. It is cleared with the view so it can take new ones
     * when the view is rebuilt, and disposed only when the fragment itself is destroyed.
     */
    private val disposables = CompositeDisposable()
    override fun getScreenNameRes(): Int {
        return R.string.screen_Purchasable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the state outlives the fragment, the list and the last-page flag are reset on
        // each creation. Otherwise orders and an end-of-list flag from an earlier visit would
        // carry into this one.
        viewModel.historyList.value = emptyList()
        viewModel.isLastPage = false
        // The first page is requested with 1; the scroll listener asks for the pages after it.
        PurchasableRepository.fetchOrderHistory(1, viewModel.historySource) { response ->
                viewModel.historyResult.value = response
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchasable_order_history, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, anything added to the composite is disposed at once. That is why only
        // onDestroy calls it, while onDestroyView uses clear.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPurchasableOrderHistoryBinding.bind(view)
        headerBar = binding.toolbar
        historyRecycleView = binding.free1Amount
        buyPackage = binding.offerHeading
        historyAdapter = OrderListAdapter(2)
        val divider= CartItemDividerDecoration(requireContext())
        // The custom divider drawable is applied only when the resource resolves. If getDrawable
        // returns null, setDrawable is skipped and the decoration keeps whatever drawable it
        // already had.
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.list_divider_argent_14dp_margin,
            null
        )?.let {
            CartItemDividerDecoration.setDrawable(divider, it)
        }
        historyRecycleView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        historyRecycleView.adapter = historyAdapter
        historyRecycleView.addItemDecoration(divider)
        // Tied to the view's lifecycle, so the observer is dropped with the view. When the view is
        // rebuilt, LiveData hands the new observer the latest list, and the list is repainted
        // without a new request.
        viewModel.historyResult.observe(viewLifecycleOwner, stateObserver)
        // A row opens the order's receipt; a paid row's button opens the package's usage history
        // (PurchasableClickHandler: the row's order on clickSubject, the button's on selectSubject).
        disposables.addAll(
            historyAdapter.clickSubject.subscribe({ orderId ->
                findNavController().navigate(
                    R.id.purchasableReceiptFragment,
                    bundleOf(
                        "orderId" to (orderId as PurchasableOrderModel).orderId,
                        "orderData" to orderId,
                        "backToFragmentId" to R.id.purchasableOrderHistoryFragment
                    )
                )
            }, { error ->
                error.printStackTrace()
            }),
            historyAdapter.selectSubject.subscribe({ purchasableOrder ->
                findNavController().navigate(
                    R.id.purchasableActiveHistoryFragment,
                    bundleOf(
                        "orderId" to (purchasableOrder as PurchasableOrderModel).orderId,
                        "isExpired" to purchasableOrder.isExpired
                    )
                )
            }, { error ->
                error.printStackTrace()
            })
        )
        headerBar.setLeftOnClickListener {
            // Routes through the dispatcher rather than popping directly, so any back callbacks
            // registered with the activity still run.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        buyPackage.setOnClickListener {
            findNavController().navigate(R.id.action_purchasableOrderHistoryFragment_to_purchasableGetStartedFragment)
        }
        // At the list's end the next page is asked for: the page after the orders loaded so far.
        historyRecycleView.addOnScrollListener(PurchasableHistoryScrollListener(this, 0))
    }
    /**
     * Initialised when the fragment is constructed, so it already exists when onViewCreated
     * registers it, even though it is declared below. Each emission passes the whole list to the
     * adapter.
     */
    private val stateObserver = Observer<List<PurchasableOrderModel>> { result ->
        historyAdapter.updateItems(result)
    }
}
