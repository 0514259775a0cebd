/*
 * Lists orders from the activity-scoped PagedListViewModel and lets the user either open an
 * order's FAQ screen or pick an order for the previous screen. onCreate resets the view model and
 * requests the first page. onViewCreated builds the adapter, wires its next-page callback and
 * scroll notifications, and observes itemsLiveData through listObserver, which maps each
 * paged-list state onto the adapter. Clicks and selections arrive on two adapter subjects whose
 * subscriptions are held in disposables, cleared with the view and disposed with the fragment.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ChangeObserver
import app.adapter.OrderListAdapter
import coffee.fore2.fore.databinding.SingleLayoutBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.utils.AppConst
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateSafeWithDefaults2
import coffee.fore2.fore.viewmodel.PagedListStateDataLoaded
import coffee.fore2.fore.viewmodel.PagedListStateError
import coffee.fore2.fore.viewmodel.PagedListStateLoadingNextPage
import coffee.fore2.fore.viewmodel.PagedListStateNavigate
import coffee.fore2.fore.viewmodel.PagedListViewModel
import disposables.DisposableGroup

class FaqOrderListFragment : BaseFragment(false) {
    lateinit var recyclerView: RecyclerView
    lateinit var recyclerAdapter: OrderListAdapter
    lateinit var viewModel: PagedListViewModel
    val disposables: DisposableGroup = DisposableGroup()

    override fun getScreenNameRes(): Int
        = R.string.faq_order_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // instantiate view model
        activity?.let {
            // Activity-scoped, so items, the loading flag and totalCount can survive from an
            // earlier visit; the resets below clear them before the first page is requested, and
            // that page's state waits in the view model until onViewCreated observes it.
            viewModel =
                ViewModelProviders.of(
                    it
                ).get(PagedListViewModel::class.java)

            // reset items
            viewModel.isLoading.setValue(false)
            viewModel.items.setValue(listOf())
            viewModel.totalCount = -1

            // fetch next page
            viewModel.loadNextPage()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.single_layout, container, false)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: SingleLayoutBinding = SingleLayoutBinding.bind(view)
        recyclerView = binding.recyclerView
        binding.headerview.setLeftOnClickListener(listener = ScreenActionFunction(this@FaqOrderListFragment, 3))

        // initialize list
        context?.let { ctx ->
            recyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        }

        // add spacing in between items
        val largeSpacing = resources.getDimension(R.dimen.px15).toInt()
        val smallSpacing = resources.getDimension(R.dimen.px14).toInt()
        // px15 goes below items and below uncompleted positions, and px14 goes above uncompleted
        // positions.
        recyclerView.addItemDecoration(SpacingItemDecoration(
                bottom = largeSpacing,
                aboveUncompletedPosition = smallSpacing,
                belowUncompletedPosition = largeSpacing))

        // init recycler adapter
        recyclerAdapter = OrderListAdapter()
        // The adapter invokes this callback to request the next page; the page arrives later as a
        // state on itemsLiveData.
        recyclerAdapter.onLoadNextPage = { viewModel.loadNextPage() }

        // subscribing clicks
        disposables.addAll(
            recyclerAdapter.clickSubject
                .subscribe({
                    // Click items are cast to OrderModel and passed under "order", the key
                    // FaqOrderFragment reads.
                    val order = it as OrderModel
                    findNavController().navigateSafeWithDefaults2(direction = R.id.action_faq_order_list_to_faq_order, argument = Bundle().apply {
                        putParcelable("order", order)
                    })
                }, ErrorLogConsumer.FAQ_ORDER_LIST_DETAIL
                ),
                recyclerAdapter.selectSubject
                .subscribe({ position ->
                    // pass the selected position back to the previous screen
                    val result = Bundle().apply {
                        // The emitted value is looked up in the adapter's items, so the result is
                        // that value's index, or -1 if it is not among them.
                        putInt(AppConst.RESULT_POSITION, recyclerAdapter.items.indexOf(position))
                    }
                    setFragmentResult(AppConst.REQUEST_POSITION, result)
                    // The result is set before popping, so the listener registered for
                    // REQUEST_POSITION on the previous screen receives it once that screen is
                    // started again.
                    findNavController().popBackStack()
                }, ErrorLogConsumer.FAQ_ORDER_SELECT
                )
        )

        recyclerView.adapter = recyclerAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll event with no check of direction or distance, leaving any
                // paging decision to the adapter.
                recyclerAdapter.listScrolled()
            }
        })

        // begin subscribing to lce stream
        viewModel.itemsLiveData.observe(viewLifecycleOwner, listObserver)
    }

    /**
     * Turns each non-null paged-list state into adapter calls; error states change nothing on
     * screen.
     */
    val listObserver = ChangeObserver(this) {
        it ?: return@ChangeObserver

        when (it) {
            is PagedListStateNavigate -> {
                // A navigate state marks the list as loaded first. It then opens the order FAQ
                // screen directly for the order it carries, through navigateSafeWithDefaults
                // rather than the click path's navigateSafeWithDefaults2.
                recyclerAdapter.listLoaded()
                val order: OrderModel = it.orderModel
                val direction = R.id.action_faq_order_list_to_faq_order
                findNavController().navigateSafeWithDefaults(direction = direction, argument = Bundle().apply {
                    putParcelable("order", order)
                })
            }
            is PagedListStateLoadingNextPage -> recyclerAdapter.listLoading()
            is PagedListStateError -> Unit
            is PagedListStateDataLoaded -> {
                recyclerAdapter.listLoaded()
                // The adapter's items are replaced by the state's list rather than appended to,
                // and the whole list is redrawn.
                recyclerAdapter.items = it.items
                recyclerAdapter.notifyDataSetChanged()
            }
        }
    }
}
