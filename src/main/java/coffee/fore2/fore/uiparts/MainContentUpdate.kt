/*
 * Captures the address lists, search state and callbacks of the address screen and, each time it
 * is invoked with a composer, calls MainContent with exactly those stored values. Because the
 * arguments are fixed at construction, a change in any list, flag or search text needs a new
 * instance before the drawn content can show it.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.runtime.Composer
import coffee.fore2.fore.data.model.AddressType
import uimodel.AddressItemState
import coffee.fore2.fore.utils.runComposable

internal class MainContentUpdate(
    private val currentLocationAddress: AddressItemState,
    private val savedAddress: List<AddressItemState>,
    private val recommendedAddress: List<AddressItemState>,
    private val predictedAddress: List<AddressItemState>,
    private val isSearchError: Boolean,
    private val isLoading: Boolean,
    private val updatedSearchText: String,
    private val onClickAddAddress: (() -> Unit),
    private val onClickAddressItem: ((AddressType, String, Int) -> Unit),
    private val onClickMapSelect: (() -> Unit),
    private val onSearchTextChange: ((String) -> Unit),
    private val onCloseSearch: (() -> Unit),
    private val changed: Int,
    private val changed1: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Each field maps one to one onto the MainContent parameter of the same name, so adding a
        // parameter there means adding a field here.
        p1.runComposable { MainContent(
            currentLocationAddress = currentLocationAddress,
            savedAddress = savedAddress,
            recommendedAddress = recommendedAddress,
            predictedAddress = predictedAddress,
            isSearchError = isSearchError,
            isLoading = isLoading,
            updatedSearchText = updatedSearchText,
            onClickAddAddress = onClickAddAddress,
            onClickAddressItem = onClickAddressItem,
            onClickMapSelect = onClickMapSelect,
            onSearchTextChange = onSearchTextChange,
            onCloseSearch = onCloseSearch
        ) }
    }
}
