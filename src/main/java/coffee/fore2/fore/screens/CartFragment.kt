/*
 * Shows the cart held by an activity-scoped CartItemsViewModel in a RecyclerView and turns taps
 * into calls on that view model. onCreateView gets the shared view model and observes its cart
 * list and loading flag. onViewCreated binds the views, builds the CartAdapter from the current
 * cart, wires the buttons and subscribes to the adapter's click streams, and only then asks the
 * view model to load the cart. Each non-empty list update replaces the adapter's contents, and an
 * empty list leaves the screen. All Rx subscriptions share one CompositeDisposable, which is
 * cleared with the view and disposed with the fragment.
 */
package coffee.fore2.fore.screens

import app.adapter.CartAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.databinding.FragmentCartBinding
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.CartItemDividerDecoration
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.viewmodel.CartItemsViewModel
import io.reactivex.rxjava3.subjects.PublishSubject
import coffee.fore2.fore.screens.SentryErrorReporter

class CartFragment : BaseFragment(false) {

    override fun getScreenNameRes(): Int = R.string.screen_cart

    /**
     * Clearing in onDestroyView lets this bag take new subscriptions when the view is recreated,
     * while dispose in onDestroy makes RxJava dispose at once anything added later.
     */
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Each emission, whatever its payload, is moved to the main thread and triggers
     * submitOrderLocal.
     */
    val requestSubject = PublishSubject.create<Any>()

    /** A removed cart line asks for the local cart to be submitted again (requestSubject). */
    val itemRemovedSubject: PublishSubject<Any> get() = requestSubject

    lateinit var deleteAllText: TextView
    lateinit var orderButton: ButtonText
    lateinit var addMoreButton: ButtonText

    lateinit var headerBar: HeaderBar
    lateinit var cartAdapter: CartAdapter
    lateinit var cartViewModel: CartItemsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        activity?.let {
            // ViewModelProviders.of(activity) scopes the view model to the activity, so any
            // fragment that asks the same activity gets this same instance.
            cartViewModel = ViewModelProviders.of(it).get(CartItemsViewModel::class.java)
            cartViewModel.cartItemsLiveData.observe(viewLifecycleOwner,cartListObserver)
            cartViewModel.isCartLoading.observe(viewLifecycleOwner,stateObserver)
        }
        return inflater.inflate(R.layout.fragment_cart, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCartBinding.bind(view)

        headerBar = binding.headerBar
        deleteAllText = binding.title
        orderButton = binding.okButton
        addMoreButton = binding.cancelButton

        val cartRecycler = binding.dataRecycler

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Seeds the adapter with the cart the view model already holds, or an empty list if none
        // is set yet; this relies on cartViewModel having been set in onCreateView, which only
        // happens when an activity is attached.
        cartAdapter = CartAdapter(initCartItems = cartViewModel.cartItemsLiveData.value ?: emptyList())

        val cartEditRightMargin = resources.getDimension(R.dimen.cart_modifier_horizontal_margin).toInt()
        val cartEditBottomMargin = resources.getDimension(R.dimen.cart_modifier_vertical_margin).toInt()

        cartRecycler.apply {
            this.layoutManager = layoutManager
            this.adapter = cartAdapter
            // End spacing uses the horizontal margin, while top, bottom and start all use the
            // vertical margin.
            addItemDecoration(SpacingItemDecoration(endSpacing = cartEditRightMargin, topSpacing = cartEditBottomMargin, bottomSpacing = cartEditBottomMargin, startSpacing = cartEditBottomMargin))
            addItemDecoration(CartItemDividerDecoration(context = context))
        }

        orderButton.setOnClickListener {
            // The local order is submitted before CartActionHandler runs with the clicked view.
            this.cartViewModel.submitOrderLocal()
            CartActionHandler(this, 0)(it)
        }
        addMoreButton.setOnClickListener {
            this.cartViewModel.longPressAdd()
        }
        headerBar.setLeftOnClickListener{
            // Back in the header goes through the activity's back press, the same path an empty
            // cart takes.
            dispatch.onBackPressed()
        }
        deleteAllText.setOnClickListener{
            cartViewModel.deleteAll()
        }
        // Each adapter stream passes the tapped item to the matching view model call, and stream
        // errors go to the given SentryErrorReporter handler; errorSubject messages are shown as a
        // toast only while the fragment has a context.
        disposables.addAll(
            cartAdapter.itemClicks.subscribe({
            },SentryErrorReporter.cartEditError),
            cartAdapter.addClicks.subscribe({
                cartViewModel.increase(it)
            },SentryErrorReporter.cartPlusQtyError),
            cartAdapter.removeClicks.subscribe({
                cartViewModel.decrease(it)
            },SentryErrorReporter.cartMinusQtyError),
            cartAdapter.deleteClicks.subscribe({
                cartViewModel.delete(it)
            },SentryErrorReporter.cartDeleteError),
            requestSubject.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                cartViewModel.submitOrderLocal()
            },SentryErrorReporter.cartSubmitLocalError),
            cartViewModel.errorSubject.subscribe({ error ->
                context?.let { coffee.fore2.fore.uiparts.ForeToast.get(it).showError(error) }
            },SentryErrorReporter.cartSubmitLocalError)
        )
        // Called after the adapter and all subscriptions exist, so the results of this load reach
        // them.
        cartViewModel.loadCartItems()
    }

    val stateObserver = Observer<Boolean> {
    }

    val cartListObserver = Observer<List<CartItemModel>>{
        // A non-empty list replaces the adapter's items wholesale, and buildMapPositions runs
        // after notifyDataSetChanged. An empty cart, for example after deleteAll or after deleting
        // the last line, pops the screen through the activity.
        if(it.isNotEmpty()){
            cartAdapter.cartItems.clear()
            cartAdapter.cartItems.addAll(it)
            cartAdapter.notifyDataSetChanged()
            cartAdapter.buildMapPositions()
        }else{
            dispatch.onBackPressed()
        }
    }

    /** The activity, whose back press leaves the cart. */
    val dispatch get() = requireActivity()
}
