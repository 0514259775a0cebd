/*
 * Hosts the address-selection screen as Compose content, sharing SelectAddressViewModel and
 * OrderMethodViewModel with the activity. It remembers whether it was opened from checkout and
 * forwards that flag, together with the selected address's coordinates, when moving to the map
 * screen. Each time its view is created it resets the loading, recent-list and keyword state, then
 * starts a location search and an address load.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.internal.composableLambdaInstance
import coffee.fore2.fore.compose.ComposeContentLambda
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.OrderMethodViewModel
import coffee.fore2.fore.viewmodel.SelectAddressViewModel
import com.google.android.gms.maps.model.LatLng

class SelectAddressFragment : BaseFragment(false) {

    /**
     * False unless the arguments say otherwise; it is read in onCreate and passed on to the map
     * screen.
     */
    private var fromCheckout = false
    val viewModel by activityViewModels<SelectAddressViewModel>()
    val mapViewModel by activityViewModels<OrderMethodViewModel>()
    /** The address search of this screen (see SelectAddressViewModel.Search). */
    val selectViewModel get() = viewModel.search

    override fun getScreenNameRes(): Int = 2132019926

    /**
     * From the location sheet: asks for the location permission when it is missing, otherwise opens
     * the device location settings (location is off).
     */
    fun goToAddLocation() {
        if (!coffee.fore2.fore.data.repository.PermissionHelper.hasAnyLocationPermission()) {
            coffee.fore2.fore.data.repository.PermissionHelper.requestLocationPermission()
        } else {
            startActivity(android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    fun navigateToMapWithLocation() {
        // With no selected address this is null, so the bundle carries a null lat_long.
        var latLongSelectedPosition = viewModel.selectedAddress?.let { LatLng(it.latitude, it.longitude)  }
        navigateSafeWithDefaults(R.id.selectAddressFragment, R.id.action_select_address_to_map,
            bundleOf(
                Pair("lat_long", latLongSelectedPosition),
                Pair("from_checkout", fromCheckout),
            ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or a missing key both leave this false.
        fromCheckout = arguments?.getBoolean("from_checkout", false) ?: false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).also {
        it.setContent(composableLambdaInstance(-1570123498, true, ComposeContentLambda(this, 5)) as @androidx.compose.runtime.Composable () -> Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // The view model is activity-scoped and keeps the previous visit's values. They are
            // reset before the search and the load, so stale results, keyword or loading state do
            // not show first.
            loadingState.value = false
            recentState.value = emptyList()
            keywordState.value = ""
        }
        viewModel.searchLocation()
        viewModel.loadAddresses()
    }
}
