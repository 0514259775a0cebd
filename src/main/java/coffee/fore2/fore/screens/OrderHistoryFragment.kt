/*
 * Shows the order history as a vertical list backed by an OrderHistoryViewModel scoped to the
 * activity. onCreate resets that shared model and asks for the first page. onViewCreated then
 * wires up the header, the list, the adapter's event streams and the scroll listener, swaps listed
 * orders for cached copies and observes three LiveData streams. Those streams drive the loading
 * overlay, the adapter data and the error toast. The adapter subscriptions are kept in
 * disposables, which are cleared along with the view and disposed along with the fragment.
 */
package coffee.fore2.fore.screens

import app.adapter.OrderStoreListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.viewmodel.OrderHistoryViewModel
import coffee.fore2.fore.databinding.FragmentOrderHistoryBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import listeners.OrderHistoryRecyclerViewScrollListener

class OrderHistoryFragment : BaseFragment(false) {
    /**
     * Cleared in onDestroyView so that a recreated view can add fresh subscriptions, and disposed
     * in onDestroy, after which RxJava disposes anything added to it straight away.
     */
    val disposables = CompositeDisposable()
    lateinit var viewModel: OrderHistoryViewModel
    /**
     * Nullable, so the observers skip the visibility change when no view is bound.
     */
    var frameLayout: FrameLayout? = null
    lateinit var orderRecyclerView: RecyclerView
    lateinit var orderRecyclerAdapter: OrderStoreListAdapter
    lateinit var header: HeaderBar

    override fun getScreenNameRes(): Int = R.string.af_to_order_history

    /**
     * True shows the loading overlay, and false hides it with GONE so it takes no layout space.
     */
    val orderListObserver: (Boolean) -> Unit = {
        if (it) {
            frameLayout?.visibility = View.VISIBLE
        } else {
            frameLayout?.visibility = View.GONE
        }
    }

    /**
     * A null error is ignored; otherwise the overlay is hidden and the error is toasted, but only
     * if the fragment still has a context.
     */
    val loadErrorObserver: (EndpointError?) -> Unit = { error ->
        if (error != null) {
            frameLayout?.visibility = View.GONE
            context?.let {
                ForeToast.createWarningToast(it).showError(error, getString(R.string.general_error_msg_hint))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Because the model outlives this fragment, the next three lines reset it to an empty
            // list, not loading and a totalCount of -1 before the first page is requested.
            viewModel = ViewModelProviders.of(it).get(OrderHistoryViewModel::class.java)
            viewModel.orders.setValue(emptyList<OrderModel>())
            viewModel.loadingState.setValue(false)
            viewModel.totalCount = -1
            viewModel.loadNextPage()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_order_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(FragmentOrderHistoryBinding.bind(view)) {
            val context = context ?: return@with
            header = this.topBar
            frameLayout = this.fLayoutLoading
            orderRecyclerView = this.recyclerView
            header.setLeftOnClickListener(OrderHistoryAction(this@OrderHistoryFragment, 0))
            header.setRightOnClickListener(OrderHistoryAction(this@OrderHistoryFragment, 1))
            header.setLeftVisibility(View.GONE)

            orderRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // getDimension returns pixels as a float, and toInt truncates them; for example 63.75
            // becomes 63 px below each item.
            val space = context.resources.getDimension(R.dimen.af_margin_24).toInt()
            orderRecyclerView.addItemDecoration(SpacingItemDecoration(bottomSpacing = space))
            orderRecyclerAdapter = OrderStoreListAdapter(0)
            disposables.addAll(
                    orderRecyclerAdapter.clickSubject.subscribe(
                            FragmentEventConsumer(this@OrderHistoryFragment, 17), { }),
                    orderRecyclerAdapter.selectSubject.subscribe(
                            app.callbacks.MultiRoleCallback(this@OrderHistoryFragment, 13), { })
            )
            orderRecyclerView.adapter = orderRecyclerAdapter
            orderRecyclerView.addOnScrollListener(
                    OrderHistoryRecyclerViewScrollListener(this@OrderHistoryFragment, 4))
        }

        val orderList = mutableListOf<OrderModel>()
        // Each order is replaced by the cached order with the same id when getCachedOrder returns
        // one, and is otherwise kept. Elements that are not OrderModel are dropped, and a null
        // list yields an empty one.
        viewModel.orders.value?.filterIsInstance<OrderModel>()?.forEach { order ->
            orderList.add(OrderRepository.getCachedOrder(order.id) ?: order)
        }
        viewModel.orders.setValue(orderList)
        //Updating order data from cache for instant viewing

        viewModel.loadingStateView.observe(viewLifecycleOwner, orderListObserver)
        viewModel.ordersView.observe(viewLifecycleOwner) { orderRecyclerAdapter.setData(it) }
        viewModel.loadError.observe(viewLifecycleOwner, loadErrorObserver)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
