/*
 * Shows the FAQ groups that apply to one order, with a summary header for that order above the
 * list. onCreate reads the order from the arguments, takes the activity-scoped LiveDataViewModel
 * and asks OrderFaqRepository for the order's details, passing a ViewCallbacks built on that view
 * model. onViewCreated observes the view model's stateView and feeds each non-null value into
 * FaqListAdapter. A tap on a list item navigates to the FAQ list screen, passing the tapped FAQ
 * and the same order. onViewCreated relies on viewModel having been set in onCreate.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.ParcelableExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ChangeObserver
import app.adapter.FaqListAdapter
import coffee.fore2.fore.databinding.FragmentFaqOrderBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.repository.OrderFaqRepository
import coffee.fore2.fore.uiparts.OrderFaqItem
import coffee.fore2.fore.utils.AppConst
import coffee.fore2.fore.utils.navigateSafeWithDefaults2
import coffee.fore2.fore.viewmodel.LiveDataViewModel
import coffee.fore2.fore.viewmodel.ViewCallbacks
import disposables.DisposableGroup

class FaqOrderFragment : BaseFragment(false) {
    lateinit var orderFaqItem: OrderFaqItem
    lateinit var faqGroupRecyclerView: RecyclerView
    lateinit var faqGroupRecyclerAdapter: FaqListAdapter
    lateinit var viewModel: LiveDataViewModel
    val disposables: DisposableGroup = DisposableGroup()

    var order = OrderModel()

    override fun getScreenNameRes(): Int
        = R.string.faqorder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing "order" argument leaves the default OrderModel, so order.id and the draft
            // and pickup checks then read that default's values.
            order = ParcelableExtras.getParcelableCompat(it, "order", OrderModel::class.java) ?: order
        }

        activity?.let {
            // Scoped to the activity, so this LiveDataViewModel instance is shared with other
            // fragments of the same activity and outlives this fragment's views.
            viewModel = ViewModelProviders.of(it)
                .get(LiveDataViewModel::class.java)

            OrderFaqRepository.getOrderDetails(
                    orderId = order.id,
                    callback = ViewCallbacks(viewModel, 3)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_faq_order, container, false)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Subscriptions are made per view in onViewCreated, so they are cleared with the view, and
        // a recreated view adds a fresh click subscription.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: FragmentFaqOrderBinding = FragmentFaqOrderBinding.bind(view)
        orderFaqItem = binding.listItem
        faqGroupRecyclerView = binding.recyclerView
        binding.headerview.setLeftOnClickListener(listener = ScreenActionFunction(this@FaqOrderFragment, 2))

        orderFaqItem.setDetailClickListener { UiActionHandler(this@FaqOrderFragment, 6).invoke(it) }
        orderFaqItem.setSelectTextVisibility(View.GONE)
        // hide the order header for draft orders
        if (order.isDraft) {
            orderFaqItem.visibility = View.GONE
        } else {
            orderFaqItem.visibility = View.VISIBLE
            orderFaqItem.bindOrder(order = order)
            // Pickup orders hide the address line, and all other non-draft orders show it.
            orderFaqItem.setAddressTextVisibility(
                    if (order.isPickup) View.GONE else View.VISIBLE)
        }

        //initialize list
        faqGroupRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        faqGroupRecyclerAdapter = FaqListAdapter()
        // The tapped question opens its detail with this order.
        val disposable = faqGroupRecyclerAdapter.clickSubject.subscribe({
            //header clicked
            findNavController().navigateSafeWithDefaults2(direction = R.id.action_faq_group_to_faq_list,
                    argument = Bundle().apply {
                        putParcelable("faq", it as coffee.fore2.fore.data.model.FaqModel)
                        putParcelable("order", order)
                    }
            )
        }, ErrorLogConsumer.FAQ_CLICK_ALT
                )

        disposables.add(disposable)
        faqGroupRecyclerView.adapter = faqGroupRecyclerAdapter

        // Bound to the view lifecycle, so updates stop when the view is destroyed, and the same
        // viewModelObserver is registered again for each new view.
        viewModel.stateView.observe(viewLifecycleOwner, viewModelObserver)
    }

    /**
     * Ignores null values and hands any other value to the adapter, cast unchecked to a list of
     * FaqGroupModel.
     */
    val viewModelObserver = ChangeObserver(this) {
        it ?: return@ChangeObserver

        // update list
        faqGroupRecyclerAdapter.submitList(it as List<app.model.FaqGroupModel>)
    }
}
