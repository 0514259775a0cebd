/*
 * Runs one of six SelectAddressFragment actions, chosen by caseId, when invoked as a no-argument
 * callback. The actions are going back, navigating with a null address argument, opening the map,
 * leaving search mode, prompting for location access, and setting delivery before moving on.
 * Branches that call requireContext need the fragment to be attached.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import androidx.cardview.widget.CardView
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.tryNavigateTo
import coffee.fore2.fore.viewmodel.OrderMethodViewModel
import com.google.android.material.card.MaterialCardView

class SelectAddressAction(
    @JvmField val fragment: SelectAddressFragment,
    @JvmField val caseId: Int
) : () -> Unit {

    override fun invoke() {
        when (caseId) {
            0 -> fragment.navigateUp()
            1 -> {
                fragment.navigateSafe(2131365156, 2131362172, bundleOf("address" to null))
            }
            2 -> fragment.navigateToMapWithLocation()
            3 -> {
                // Returns search to its idle state: search mode is turned off, the results are
                // emptied and the query is cleared.
                val viewModel = fragment.selectViewModel
                viewModel.isSearchMode.value = false
                viewModel.searchResults.value = emptyList()
                viewModel.searchQuery.value = ""
            }
            4 -> {
                // The sheet appears only when location permission is missing or location services
                // are off; with both present this action does nothing. Its label button just
                // dismisses the sheet, and its action button dismisses it and opens
                // goToAddLocation.
                if (!PermissionHelper.hasAnyLocationPermission() || !MapRepository.isLocationEnabled()) {
                    val sheet = MessageSheet(fragment.requireContext(), 0)
                    sheet.valueText.text = fragment.requireContext().getString(2132019930)
                    val onClickActiveButton = { sheet.dismiss() }
                    (sheet.labelView as CardView).setOnClickListener { onClickActiveButton() }
                    val onClickApplyButton = {
                        sheet.dismiss()
                        fragment.goToAddLocation()
                    }
                    (sheet.actionView as MaterialCardView).setOnClickListener { onClickApplyButton() }
                    sheet.show()
                }
            }
            else -> {
                // When tryNavigateTo returns true, the fragment also pops itself. Otherwise
                // delivery is set as the order method and confirmed only if canProceed passes, and
                // navigation continues with home_different_order_method set to false.
                if (fragment.tryNavigateTo(2131362736)) {
                    fragment.navigateUp()
                } else {
                    fragment.mapViewModel.setOrderMethod(OrderMethod.DELIVERY)
                    if (fragment.mapViewModel.canProceed()) {
                        OrderMethodViewModel.confirmOrderMethod(fragment.mapViewModel)
                    }
                    fragment.navigateSafe(2131365156, 2131362171, bundleOf("home_different_order_method" to false))
                }
            }
        }
    }
}
