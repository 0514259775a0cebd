/*
 * Hosts a Compose-based map picker whose state sits in activity-scoped view models. onCreate reads
 * an optional starting LatLng and a from_checkout flag from the arguments. onCreateView returns a
 * ComposeView. onViewCreated, which the framework calls after onCreateView, then seeds the map
 * view model with the start point and clears its search state.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.ParcelableExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.google.android.gms.maps.model.LatLng
import coffee.fore2.fore.compose.ComposeContentLambda
import coffee.fore2.fore.viewmodel.OrderMethodViewModel
import coffee.fore2.fore.viewmodel.MapSelectViewModel

class MapSelectFragment : ScreenTrackingFragment(false) {

    override fun getScreenNameRes(): Int = 2132018883

    /**
     * The view model is scoped to the activity, so its state outlives this fragment.
     */
    val mapViewModel: MapSelectViewModel by activityViewModels()
    fun mapViewModel(): MapSelectViewModel = mapViewModel
    val checkoutViewModel: OrderMethodViewModel by activityViewModels()
    var selectedLatLng: LatLng? = null
    var fromCheckout: Boolean = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.apply {
            // If this yields null, selectedLatLng stays null and onViewCreated uses its fallback
            // position.
            selectedLatLng = ParcelableExtras.getParcelableCompat(this, "lat_long", LatLng::class.java)
            // The flag is false when the argument is absent.
            fromCheckout = getBoolean("from_checkout", false)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Fall back to a fixed map position when no location was passed in
        val selectLocation = selectedLatLng ?: LatLng(
            -6.175125729257153,
            106.82719571109959
        )

        // Because the view model is shared at activity level, these assignments clear results,
        // keyword and flag left over from an earlier visit.
        mapViewModel.apply {
            // requireContext throws when the fragment is detached, and it is attached while
            // onViewCreated runs.
            context = requireContext()
            selectedLocationState.value = selectLocation
            latitudeState.value = false
            resultsState.value = emptyList()
            keywordState.value = ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        bundle: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent(
                composableLambdaInstance(-934092601, true, ComposeContentLambda(this@MapSelectFragment, 3)) as @androidx.compose.runtime.Composable () -> Unit
            )
        }
    }
}
