/*
 * Shows the couriers for a store and delivery address and lets the user pick one. onCreate reads
 * the store id, address id and per-courier discount bundle from the arguments and puts the
 * discounts on an activity-scoped view model. onViewCreated binds the views, seeds couriersList
 * from getCouriers, observes loadedCouriers and loading, subscribes to the view model's error and
 * selection streams, and only then calls fetchCourierFares. Tapping a row confirms that courier's
 * code and navigates back. Back presses from the system or the header are ignored while loading is
 * true.
 */
package coffee.fore2.fore.screens

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.screens.BaseFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import coffee.fore2.fore.R
import coffee.fore2.fore.adapters.SelectCourierRecyclerAdapter
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.viewmodel.SelectCourierViewModel
import coffee.fore2.fore.uiparts.CartItemDividerDecoration
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import app.model.CourierModel
import toasts.createWarningToast
import ui.createSuccessToast
import coffee.fore2.fore.utils.NavigationHelper

class SelectCourierFragment : BaseFragment() {

    //region variables
    private lateinit var header: HeaderBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar

    private lateinit var recyclerAdapter: SelectCourierRecyclerAdapter

    private lateinit var backPressedCallback: OnBackPressedCallback
    private val compositeDisposable = CompositeDisposable()
    private val viewModel by activityViewModels<SelectCourierViewModel>()
    /**
     * Observed with viewLifecycleOwner, so it only runs while the view exists; it uses
     * recyclerAdapter and progressBar, which onViewCreated assigns.
     */
    private val dataObserver = Observer<List<CourierModel>> {
        // Rows are replaced, not appended, so the cached list and each fetch's list never pile up.
        recyclerAdapter.dataList = listOf()
        recyclerAdapter.appendData(it)
        recyclerAdapter.notifyDataSetChanged()
        progressBar.visibility = View.GONE
    }
    private val loadingObserver = Observer<Boolean> {
        // Reads the current value of loading instead of the delivered argument; both come from the
        // same LiveData.
        if (viewModel.loading.value!!) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }
    /**
     * Both ids stay 0 when the arguments lack them, and 0 is then passed to getCouriers and
     * fetchCourierFares.
     */
    private var storeId = 0
    private var addressId = 0
    //endregion variables

    override fun getScreenNameRes(): Int {
        return R.string.selectCourierFragment
    }

    //region override functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var priceMap = mutableMapOf<String, Double>()

        arguments?.let {
            storeId = it.getInt("storeId", storeId)
            addressId = it.getInt("addressId", addressId)
            val bundle = it.getBundle("discount") ?: Bundle.EMPTY

            // Each key of the "discount" bundle becomes a map entry, e.g. {"A": 5000.0} gives
            // priceMap A=5000.0; with no bundle, Bundle.EMPTY leaves the map empty.
            for (key in bundle.keySet()) {
                priceMap[key] = bundle.getDouble(key)
            }
        }

        // The discounts by courier are kept on the activity-scoped view model.
        viewModel.courierFares = priceMap

        // Enabled from the start, so every system back press goes through onBackRequested;
        // registering it with this fragment as owner removes it when the fragment is destroyed.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackRequested()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        // dispose ends the container for good, whereas onDestroyView only clears it so a recreated
        // view can add new subscriptions.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.select_courier_screen, container, false)
    }

    override fun onDestroyView() {
        // Drops the subscriptions tied to the current view's adapter and toasts without disposing
        // the container.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each required view is checked and a missing one throws with its resource name.
        val headerBar = view.findViewById<HeaderBar?>(R.id.select_courier_header)
        if (headerBar == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.select_courier_header))
        }

        val progress_bar = view.findViewById<ProgressBar?>(R.id.select_courier_progress_bar)
        if (progress_bar == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.select_courier_progress_bar))
        }

        val recyclerView = view.findViewById<RecyclerView?>(R.id.select_courier_recycler_view)
        if (recyclerView == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.select_courier_recycler_view)
            )
        }

        // The views are bound and the adapter is built only when the fragment has a context.
        val context = this.context
        if (context != null) {
            header = headerBar
            this.recyclerView = recyclerView
            progressBar = progress_bar
            header.setLeftOnClickListener({ onBackRequested() })

            val recyclerLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = recyclerLayoutManager
            val spaceHorizontal = resources.getDimension(R.dimen.dp4x).toInt()
            val spaceVertical = resources.getDimension(R.dimen.dp2x).toInt()
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    topSpacing = spaceVertical,
                    bottomSpacing = spaceVertical,
                    startSpacing = spaceHorizontal,
                    endSpacing = spaceHorizontal
                )
            )
            recyclerView.addItemDecoration(CartItemDividerDecoration(context))
            recyclerAdapter = SelectCourierRecyclerAdapter()
            // A row selection confirms the courier by its code and then leaves the screen; the
            // empty error handler ignores errors from the subject.
            compositeDisposable.add(recyclerAdapter.courierSelectSubject.subscribe({
                viewModel.confirmSelectCourier(it.data.code)
                NavigationHelper.navigateBack(this@SelectCourierFragment)
            }, {}))
            recyclerView.adapter = recyclerAdapter
            progressBar.visibility = View.GONE
        }

        // couriersList gets the list from getCouriers synchronously before the observers are
        // attached.
        viewModel.couriersList.setValue(viewModel.getCouriers(storeId, addressId))
        viewModel.loadedCouriers.observe(viewLifecycleOwner, dataObserver)
        viewModel.loading.observe(viewLifecycleOwner, loadingObserver)

        // An error hides the progress bar and shows a warning toast; a confirmed selection shows
        // the progress bar and a success toast with the emitted message.
        compositeDisposable.addAll(
            viewModel.errorSubject.subscribe({
                progressBar.visibility = View.GONE
                context?.createWarningToast()?.showError(it)
            }, {}),
            viewModel.courierSelectedSubject.subscribe({
                progressBar.visibility = View.VISIBLE
                context?.createSuccessToast()?.showShort(it)
            }, {})
        )
        // The fare fetch runs last, after the observers and subscriptions are in place.
        viewModel.fetchCourierFares(storeId)
    }
    //endregion override functions


    override fun getScreenParams(): HashMap<String, Any?> {
        // Maps "<vendor>_price" to estimatePrice for each courier, e.g. vendor X with
        // estimatePrice 12000 gives X_price=12000; couriers sharing a vendor keep the last value.
        val item = hashMapOf<String, Any?>()

        viewModel.getCouriers(storeId, addressId).forEach {
            item["${it.vendor}_price"] = it.estimatePrice
        }

        return item
    }

    //region other
    private fun onBackRequested() {
        // A null loading value counts as not loading, so back navigation is allowed then.
        if (viewModel.loading.value != true) {
            NavigationHelper.navigateBack(this)
        }
    }
    //endregion other
}
