/*
 * Builds the order history filter sheet from two radio lists, order method and day range, each
 * shown by a MultiTypeListAdapter and tied to the activity-scoped OrderHistoryViewModel. Row taps
 * arrive on each adapter's itemStream and are handed to a fresh OrderFilterObserver for every
 * event, kind 0 for method and kind 1 for days. The same two observer kinds set the starting
 * checks from the view model's current values. Both subscriptions live in compositeDisposable,
 * which is cleared with the view and disposed with the fragment. onCreate must obtain the view
 * model before onViewCreated reads it.
 */
package coffee.fore2.fore.screens

import app.adapter.MultiTypeListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderType
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.viewmodel.OrderHistoryViewModel
import databinding.FilterOrderHistoryBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.model.RadioItemModel

/**
 * Filter sheet for order history; choices are checked as they are tapped, and apply filters the
 * shared view model's history with them and closes the sheet.
 */
class OrderHistoryFilterFragment : BaseFragment(false) {

    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = 2132019135

    private lateinit var orderMethodFilterRecyclerView: RecyclerView
    private lateinit var dayRangeFilterRecyclerView: RecyclerView
    private lateinit var applyButton: ButtonText

    /**
     * The rows depend on CountryRepository.isSingapore() and are built once per view in
     * onViewCreated; every row starts unchecked until the starting selection is applied.
     */
    lateinit var orderMethodItemsData: List<RadioItemModel>
    lateinit var orderMethodRecyclerAdapter: MultiTypeListAdapter

    /**
     * Each tag is a day count written as a string and parsed with toInt on every tap, so every tag
     * must stay a valid integer; for example, tapping the third row hands 3 to the kind 1
     * observer, while kind 0 receives its tag string as is.
     */
    lateinit var dayRangeItemsData: List<RadioItemModel>
    lateinit var dayRangeFilterAdapter: MultiTypeListAdapter
    lateinit var viewModel: OrderHistoryViewModel

    /**
     * Holds both itemStream subscriptions. clear in onDestroyView disposes them but keeps the
     * container usable for a recreated view, while dispose in onDestroy also makes any later
     * addition be disposed at once.
     */
    private val compositeDisposable = CompositeDisposable()

    private val dayRangeObserver = Observer<Any?> {
        dayRangeFilterAdapter.notifyDataSetChanged()
    }

    private val orderMethodObserver = Observer<Any?> {
        orderMethodRecyclerAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The model is scoped to the activity, so other fragments of that activity get the same
        // instance; onViewCreated reads viewModel unconditionally, so the fragment must be
        // attached when this runs.
        activity?.let {
            viewModel = ViewModelProvider(it).get(OrderHistoryViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558940, container, false)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(FilterOrderHistoryBinding.bind(view)) {

            with(context) {

                // Set-up runs only when the fragment has a context; inside, this is that Context,
                // which is what getString and each LinearLayoutManager receive.
                this?.run {
                    this@OrderHistoryFilterFragment.orderMethodFilterRecyclerView = orderMethodRecyclerView
                    this@OrderHistoryFilterFragment.dayRangeFilterRecyclerView = dayRecyclerView
                    applyButton = appBarLayoutCtaBtn

                    // Going back this way pops the sheet without running the apply action.
                    headerBar.setLeftOnClickListener {
                        findNavController().popBackStack()
                    }

                    orderMethodFilterRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

                    // Singapore gets three flat rows. Elsewhere the online row lists pickup and
                    // delivery as its children, and those two rows name online as their parentId,
                    // giving five rows with the children placed right under their parent.
                    orderMethodItemsData = if (CountryRepository.isSingapore()) {
                        listOf(
                            RadioItemModel(
                                OrderType.NONE.valueString,
                                getString(2132019935),
                                false
                            ),
                            RadioItemModel(
                                OrderType.ONLINE.valueString,
                                getString(2132020634),
                                false
                            ),
                            RadioItemModel(
                                OrderType.OFFLINE.valueString,
                                getString(2132020632),
                                false
                            )
                        )
                    } else {
                        listOf(
                            RadioItemModel(
                                OrderType.NONE.valueString,
                                getString(2132019935),
                                false
                            ),
                            RadioItemModel(
                                OrderType.ONLINE.valueString,
                                getString(2132020634),
                                false,
                                listOf(OrderMethod.PICKUP.valueString, OrderMethod.DELIVERY.valueString)
                            ),
                            RadioItemModel(
                                OrderMethod.PICKUP.valueString,
                                getString(OrderMethod.PICKUP.stringResId),
                                false,
                                parentId = OrderType.ONLINE.valueString
                            ),
                            RadioItemModel(
                                OrderMethod.DELIVERY.valueString,
                                getString(OrderMethod.DELIVERY.stringResId),
                                false,
                                parentId = OrderType.ONLINE.valueString
                            ),
                            RadioItemModel(
                                OrderType.OFFLINE.valueString,
                                getString(2132020632),
                                false
                            )
                        )
                    }
                    orderMethodRecyclerAdapter = MultiTypeListAdapter(7, orderMethodItemsData)
                    orderMethodFilterRecyclerView.adapter = orderMethodRecyclerAdapter

                    dayRangeFilterRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

                    dayRangeItemsData = listOf(
                        RadioItemModel("0", getString(2132020524), false),
                        RadioItemModel("1", getString(2132018436), false),
                        RadioItemModel("3", getString(2132018437), false),
                        RadioItemModel("7", getString(2132018959), false),
                        RadioItemModel("30", getString(2132017650), false)
                    )

                    dayRangeFilterAdapter =
                        MultiTypeListAdapter(7, dayRangeItemsData)
                    dayRangeFilterRecyclerView.adapter = dayRangeFilterAdapter

                    // A tap checks its row (and an online row's pickup and delivery); apply
                    // (UiActionHandler kind 9) sets the checked filters, clears the history and
                    // loads it again. Errors are only printed and end that subscription.
                    compositeDisposable.addAll(
                        orderMethodRecyclerAdapter.itemStream.subscribe(
                            { OrderFilterObserver(this@OrderHistoryFilterFragment, 0).onChanged(it.tag) },
                            { it.printStackTrace() }
                        ),
                        dayRangeFilterAdapter.itemStream.subscribe(
                            { OrderFilterObserver(this@OrderHistoryFilterFragment, 1).onChanged(it.tag.toInt()) },
                            { it.printStackTrace() }
                        )
                    )
                    applyButton.setOnClickListener {
                        coffee.fore2.fore.compose.screens.UiActionHandler(this@OrderHistoryFilterFragment, 9).invoke(null)
                    }
                }
            }
            // The rows start checked as the history is filtered now.
            val method = viewModel.orderMethod.value ?: OrderMethod.NONE
            // Pickup and delivery are sub-choices of online, so a specific method wins; otherwise
            // the order type's row is checked, falling back to NONE when a value is null. For
            // example, orderMethod PICKUP checks the pickup row, while orderMethod NONE with
            // orderType OFFLINE checks the offline row.
            OrderFilterObserver(this@OrderHistoryFilterFragment, 0).onChanged(
                if (method == OrderMethod.PICKUP || method == OrderMethod.DELIVERY) method.valueString
                else (viewModel.orderType.value ?: OrderType.NONE).valueString)
            // Unlike the method list, the day range is observed, so its checked row follows every
            // later change to viewModel.dayRange while the view lives.
            viewModel.dayRange.observe(viewLifecycleOwner, OrderFilterObserver(this@OrderHistoryFilterFragment, 1))
        }
    }
}
