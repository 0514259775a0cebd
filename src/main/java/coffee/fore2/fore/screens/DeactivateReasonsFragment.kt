/*
 * Shows a list of account deactivation reasons with confirm and cancel buttons. When the view is
 * created, it fetches the reasons with a GET to "user/deactivate", and the response goes through
 * ApiResponseHandler2 into the activity-scoped list view model. The fragment observes that model's
 * visibleItems with stateObserver and subscribes to its searchSubject. Adapter callbacks store the
 * picked row index and the typed text in fields that the button listeners read. Views and the
 * adapter must be bound before any listener or subscription is attached, because every later step
 * in onViewCreated uses them.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import app.adapter.ChangeObserver
import app.adapter.DeactivateReasonsAdapter
import app.fore.callbacks.EndpointResultHandler
import coffee.fore2.fore.databinding.DeactivateReasonsFragmentBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.viewmodel.DeactivateReasonListViewModel
import coffee.fore2.fore.viewmodel.MultiActionCallback
import coffee.fore2.fore.screens.purchasable.StateMapperLambda
import io.reactivex.rxjava3.disposables.CompositeDisposable
import api.ApiRequest

class DeactivateReasonsFragment : BaseFragment(false) {
    override fun getScreenNameRes(): Int = R.string.af_select_reason

    lateinit var headerBar: HeaderBar
    lateinit var listView: ListView
    lateinit var confirmButton: Button
    lateinit var cancelButton: Button

    lateinit var adapter: DeactivateReasonsAdapter
    /**
     * Holds the list index of the last radio row picked; it stays -1 (no reason) until the user taps a row.
     */
    var selectedPosition = -1
    /** The picked reason's rId, under the name the selection callback sets it by. */
    var selectedReasonId: Int
        get() = selectedPosition
        set(value) { selectedPosition = value }
    /**
     * Holds the subscriptions made for each view. onDestroyView calls clear rather than dispose,
     * so the same container can take new subscriptions when the view is recreated.
     */
    val disposable = CompositeDisposable()
    /**
     * Scoped to the activity, so this fragment and others in the same activity share the list
     * state, and it outlives this fragment's view.
     */
    val listStateViewModel by activityViewModels<DeactivateReasonListViewModel>()
    /**
     * Starts empty and keeps only the latest text from the adapter's input row, because each
     * callback overwrites it.
     */
    var reasonText = ""
    val stateObserver = ChangeObserver(this, 4)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.deactivate_reasons_fragment, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DeactivateReasonsFragmentBinding.bind(view)
        // A new adapter is made on every view creation, replacing the one from any earlier view.
        adapter = DeactivateReasonsAdapter(requireContext())

        /* Initialize views */
        this.headerBar = binding.headerBar
        this.listView = binding.listView
        this.confirmButton = binding.confirmButton
        this.cancelButton = binding.cancelButton

        // Row clicks report an item; its list index is kept, which the confirm button reads the
        // reason by.
        adapter.radioListener = { position ->
            this.selectedPosition = adapter.selectedIndex
        }
        adapter.deactivateInputListener = { text ->
            this.reasonText = text
        }

        listView.adapter = adapter

        headerBar.setLeftOnClickListener { requireActivity().onBackPressed() }
        // Both buttons use the same listener class, told apart by mode: 0 for cancel and 1 for
        // confirm.
        cancelButton.setOnClickListener(
            DeactivateReasonClickListener(
                this, 0
            )
        )
        confirmButton.setOnClickListener(DeactivateReasonClickListener(this, 1))

        // Errors from the subject go to a fixed logging consumer, and the subscription is kept in
        // disposable so it ends with the view.
        disposable.add(listStateViewModel.searchSubject.subscribe(
            FragmentEventConsumer(this, 12), ErrorLogConsumer.FETCH_REASONS_ERROR))

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, even
        // though the view model lives on.
        listStateViewModel.visibleItems.observe(viewLifecycleOwner, stateObserver)

        // Load the deactivation reasons from the server
        val responseHandler = ApiResponseHandler2(
            MultiActionCallback(listStateViewModel, 1),
            StateMapperLambda(16)
        )
        val request = ApiRequest(RequestMethod.GET, "user/deactivate")
        request.addListener(app.network.handlers.ResponseListener(responseHandler))
        // apiClient is nullable, so if it is null the request is never enqueued and the list stays
        // as it was.
        coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the base class tears down the view.
        disposable.clear()
        super.onDestroyView()
    }
}
