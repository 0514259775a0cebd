package coffee.fore2.fore.uiparts

import address.AddressState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coffee.fore2.fore.data.model.AddressType

/** RoundedButtonCmp as the select-address screen calls it: style, label and click by their screen names. */
@Composable
fun RoundedButtonCmp(
    modifier: Modifier = Modifier,
    buttonType: ButtonStyle,
    btnText: String,
    onClickButton: () -> Unit = {},
) {
    RoundedButtonCmp(style = buttonType, modifier = modifier, text = btnText, onClick = onClickButton)
}

/**
 * The saved-address chips for address rows: a tapped chip reports its row's type, id and lookup
 * number, as an address row tap does.
 */
@JvmName("SavedAddressStateListCmp")
@Composable
fun SavedAddressListCmp(
    savedAddressList: List<AddressState>,
    onClickAddAddress: () -> Unit = {},
    onClickAddressItem: (type: AddressType, addressId: String, addressIndex: Int) -> Unit = { _, _, _ -> },
    modifier: Modifier = Modifier,
) {
    SavedAddressListCmp(
        addresses = savedAddressList.mapIndexed { index, state ->
            AddressItemState(index, state.id, state.title, state.address, state.detail, state.type)
        },
        onClickPlusButton = onClickAddAddress,
        onClickAddressItem = { _, _, index ->
            savedAddressList.getOrNull(index)?.let { onClickAddressItem(it.type, it.id, it.latestUpdateTime) }
        },
        modifier = modifier,
    )
}
