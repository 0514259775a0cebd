package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.adapters.SelectCourierRecyclerAdapter
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.screens.giftvoucher.DispatchCallback
import coffee.fore2.fore.viewmodel.CourierListViewModel
import coffee.fore2.fore.viewmodel.VoucherListViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Sheet listing the couriers offered for the delivery cart ([viewModel].courierState). A tap on a
 * courier goes to DispatchCallback kind 13, which sends the cart with it and drops the selected
 * delivery vouchers of [checkoutViewModel] when the courier has no delivery promo.
 */
class CourierSelectionSheet(
    context: Context,
    val viewModel: CourierListViewModel,
    val checkoutViewModel: VoucherListViewModel,
) : BottomSheetDialog(context) {

    val courierAdapter = SelectCourierRecyclerAdapter()

    /**
     * The sheet of the checkout screen (CheckoutCallbacks 8): its view models are
     * the activity's ([context] is the checkout's activity); [defaultsMask] is the mask of the
     * arguments left at their defaults.
     */
    constructor(context: Context, defaultsMask: Int) : this(
        context,
        ViewModelProvider(context as ViewModelStoreOwner)[CourierListViewModel::class.java],
        ViewModelProvider(context as ViewModelStoreOwner)[VoucherListViewModel::class.java],
    )

    /** The courier rows (under the checkout's name for them). */
    val adapter: SelectCourierRecyclerAdapter get() = courierAdapter

    /** The code of the courier the cart uses, which the list marks as chosen. */
    val selectedTag: Any get() = CartRepository.getCourierCode()

    /** Asks for the couriers again; shown when the last request failed. */
    val confirmButton: View

    private val progressBar: ProgressBar
    private val disposables = CompositeDisposable()

    /** Loading rows while the couriers load, then one row for each courier. */
    private val stateObserver = Observer<CourierListState> { state ->
        confirmButton.visibility = if (state.error) View.VISIBLE else View.GONE
        courierAdapter.dataList = if (state.loading) {
            listOf(
                SelectCourierRecyclerAdapter.Component(SelectCourierRecyclerAdapter.ViewType.LOADING),
                SelectCourierRecyclerAdapter.Component(SelectCourierRecyclerAdapter.ViewType.LOADING)
            )
        } else {
            state.couriers.map {
                SelectCourierRecyclerAdapter.Component(SelectCourierRecyclerAdapter.ViewType.COURIER, it)
            }
        }
        courierAdapter.notifyDataSetChanged()
    }

    private val loadingObserver = Observer<Boolean> {
        progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.select_courier_screen, null, false)
        setContentView(view)
        view.findViewById<HeaderBar>(R.id.select_courier_header).setLeftOnClickListener { dismiss() }
        progressBar = view.findViewById(R.id.select_courier_progress_bar)
        confirmButton = view.findViewById(R.id.select_courier_retry_button)
        val recyclerView = view.findViewById<RecyclerView>(R.id.select_courier_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = courierAdapter

        setOnShowListener {
            courierAdapter.selectedTag = CartRepository.getCourierCode()
            disposables.add(courierAdapter.courierSelectSubject.subscribe(DispatchCallback(this, 13)))
            viewModel.courierState.observeForever(stateObserver)
            viewModel.isBusy.observeForever(loadingObserver)
        }
        setOnDismissListener {
            disposables.clear()
            viewModel.courierState.removeObserver(stateObserver)
            viewModel.isBusy.removeObserver(loadingObserver)
        }
    }
}
