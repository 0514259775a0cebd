/*
 * Shows a courier's status, contact details and tracking history. onCreate reads the order id,
 * track list and courier from the arguments, keeping the defaults when they are absent, and
 * obtains a CourierViewModel scoped to the activity. onViewCreated binds the views, wires the
 * click handlers and an empty history adapter, seeds the view model with the tracks and courier,
 * and then observes its itemsView and courierView through two TrackCourierObserver instances.
 * Seeding comes before observing, so the observers receive those values once the view lifecycle is
 * active.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.ParcelableExtras
import app.adapter.ClickDispatcher
import app.adapter.MultiViewAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.viewmodel.CourierViewModel
import androidx.core.os.BundleCompat
import coffee.fore2.fore.screens.TrackCourierAction
import coffee.fore2.fore.screens.TrackCourierCallback
import databinding.TrackCourierBinding

class TrackCourierFragment : ScreenTrackingFragment(false) {

    lateinit var headerBar: HeaderBar
    lateinit var statusText: TextView
    lateinit var profileNameText: TextView
    lateinit var profileLabelText: TextView
    lateinit var profilePhoneText: TextView
    lateinit var callButton: CardView
    lateinit var historyRecyclerView: RecyclerView
    lateinit var liveTrackButton: ButtonText
    lateinit var progressBar: ProgressBar

    override fun getScreenNameRes(): Int = 2132020630

    lateinit var historyAdapter: MultiViewAdapter

    /** The history list adapter, under the name the observer uses. */
    val historyRecyclerAdapter: MultiViewAdapter
        get() = historyAdapter
    /**
     * Assigned in onCreate only when an activity is present. Being activity-scoped, it is the same
     * instance that other fragments of that activity get.
     */
    lateinit var viewModel: CourierViewModel

    /**
     * These defaults stay in place when the arguments lack the matching key.
     */
    var orderId: Int = 0
    var trackList: List<OrderModel.Track> = emptyList()
    var courier: OrderModel.Courier = OrderModel.Courier()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderId = it.getInt("orderId", orderId)

            // From SDK 34 the typed BundleCompat getter is used; earlier versions use the untyped
            // getter.
            val list: List<OrderModel.Track>? = if (Build.VERSION.SDK_INT >= 34) {
                BundleCompat.getParcelableArrayList(it, "trackList", OrderModel.Track::class.java)
            } else {
                it.getParcelableArrayList("trackList")
            }
            // A missing or null list keeps the current list, which starts empty.
            trackList = list ?: trackList
            courier = ParcelableExtras.getParcelableCompat(it, "courier", OrderModel.Courier::class.java)
                ?: courier
        }
        activity?.let { act ->
            viewModel = ViewModelProviders.of(act).get(CourierViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(2131559198, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = TrackCourierBinding.bind(view)
        // Views and the adapter are assigned only inside this check, while the view model is
        // seeded and observed in either case.
        if (context != null) {

            headerBar = b.headerBar
            statusText = b.statusText
            profileNameText = b.profileNameText
            profileLabelText = b.profileLabelText
            profilePhoneText = b.profilePhoneText
            callButton = b.callButton
            historyRecyclerView = b.historyRecycler
            liveTrackButton = b.btnLiveTrack
            progressBar = b.progressBar

            // The texts are cleared and the progress bar hidden until the observers deliver data.
            statusText.text = ""
            profileNameText.text = ""
            profilePhoneText.text = ""
            progressBar.visibility = View.GONE

            headerBar.setLeftOnClickListener(TrackCourierAction(this, 0))
            headerBar.setRightOnClickListener(TrackCourierAction(this, 1))

            callButton.setOnClickListener(ClickDispatcher(this, 21))

            historyRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            // The dimension is truncated to whole pixels and used for both spacing arguments.
            val spacing = resources.getDimension(2131165359).toInt()
            historyRecyclerView.addItemDecoration(SpacingItemDecoration(spacing, spacing))
            // The adapter starts with an empty list; the track observer is expected to fill it
            // later.
            historyAdapter = MultiViewAdapter(MultiViewAdapter.TYPE_COURIER_HISTORY).apply { dataList = emptyList() }

            historyRecyclerView.adapter = historyAdapter

            liveTrackButton.setOnClickListener(TrackCourierCallback(this, 0) as View.OnClickListener)
        }
        viewModel.setItems(trackList)
        viewModel.setCourier(courier)

        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed,
        // and the same instances are added again when the view is recreated.
        viewModel.itemsView.observe(viewLifecycleOwner, trackObserver)
        viewModel.courierView.observe(viewLifecycleOwner, courierObserver)
    }

    /**
     * Created once with the fragment as a property initializer: mode 0 serves the track list and
     * mode 1 the courier.
     */
    val trackObserver = TrackCourierObserver(this, 0)

    val courierObserver = TrackCourierObserver(this, 1)
}
