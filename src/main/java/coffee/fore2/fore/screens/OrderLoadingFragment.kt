/*
 * Decides where the order flow goes next, using the store held by the activity-scoped
 * OrderMethodViewModel. With no valid store id, it fetches stores near the last known map
 * location, or opens the map picker when there is no location. An open store leads to the
 * submitting screen, and a closed one shows a warning toast and navigates up. Between attach and
 * detach the fragment is registered for component callbacks, and it installs an enabled back-press
 * callback.
 */
package coffee.fore2.fore.screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.OrderMethodViewModel
import coffee.fore2.fore.viewmodel.MultiActionCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable

class OrderLoadingFragment : BaseFragment(false) {

    val viewModel by activityViewModels<OrderMethodViewModel>()
    override fun getScreenNameRes(): Int = R.string.af_do_start_take_away

    lateinit var backCallback: BackPressedCallback

    val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the unregister call in onDetach, so the context keeps no reference to this
        // fragment after detach.
        context.registerComponentCallbacks(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            this.getBoolean("submit_on_create", false)
        }
        backCallback = BackPressedCallback(true)
        // Registered with this fragment as the lifecycle owner, so the dispatcher removes it when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_order_loading, container, false)

    /**
     * Empty override, so this screen logs no screen view.
     */
    override fun logScreenView() = Unit

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDetach() {
        requireContext().unregisterComponentCallbacks(this)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing store falls back to a default StoreModel, which then goes through the same
        // isIdInvalid check.
        val storeModel = viewModel.storeModelView.value ?: StoreModel()
        if (storeModel.isIdInvalid()) {
            val location = MapRepository.lastLocation
            if (location != null) {
                StoreRepository
                        .fetchStores(null, location, false, callback = { MultiActionCallback(UiActionHandler(this@OrderLoadingFragment, 10), 4).invoke(it) })
            } else {
                navigateSafe(
                        R.id.orderLoadingFragment,
                        R.id.action_orderLoadingFragment_to_mapPickerFragment2,
                        bundleOf("is_from_orderLoading" to true)
                )
            }
        } else if (storeModel.isOpen) {
            navigateSafe(
                    R.id.orderLoadingFragment,
                    R.id.action_orderLoadingFragment_to_OrderSubmittingFragment
            )
        } else {
            context?.run {
                ForeToast.createWarningToast(this)
                        .show(getString(R.string.store_closed))
            }
            navigateUp()
        }
    }
}
