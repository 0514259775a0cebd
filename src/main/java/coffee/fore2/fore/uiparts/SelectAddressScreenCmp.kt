/*
 * Renders a stateless address-picker screen in Jetpack Compose: every list, flag and search string
 * comes in as a parameter, and every user action goes out through a callback, so the caller owns
 * all state. SelectAddressScreenCmp wraps TopBar and MainContent in a Scaffold and, while
 * isLoadingBeforeApply is true, dims both and shows a spinner. MainContent treats any non-empty
 * search text as search mode. From that and isLoading it picks between skeleton placeholders, the
 * saved-address strip, AddressList and the map button. AddressList chooses its rows from the
 * search flag, the error flag and which address lists are empty.
 */
package coffee.fore2.fore.uiparts

import address.AddressState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.AddressType

/**
 * Entry composable for the screen; all parameters have defaults, so it can be called with none and
 * shows empty lists and no search. addressIndex in onClickAddressItem is passed straight through
 * to AddressItemCmp and SavedAddressListCmp, which fill it in.
 */
@Composable
fun SelectAddressScreenCmp(
    currentLocationAddress: AddressState = AddressState(),
    savedAddress: List<AddressState> = listOf(),
    recommendedAddress: List<AddressState> = listOf(),
    predictedAddress: List<AddressState> = listOf(),
    updatedSearchText: String = "",
    isSearchError: Boolean = false,
    isLoading: Boolean = false,
    isLoadingBeforeApply: Boolean = false,
    onClickBackButton: () -> Unit = {},
    onClickAddAddress: () -> Unit = {},
    onClickAddressItem: (type: AddressType, addressId: String, addressIndex: Int) -> Unit = { _, _, _ -> },
    onClickMapSelect: () -> Unit = {},
    onSearchTextChange: (text: String) -> Unit = {},
    onCloseSearch: () -> Unit = {}
) {
    // The Scaffold's content padding is received as padding but not applied to MainContent; layout
    // relies on the top bar slot being measured separately.
    Scaffold(
        topBar = {
            TopBar(
                predictedAddress = predictedAddress,
                onClickBackButton = onClickBackButton,
                onCloseSearch = onCloseSearch
            )
            if (isLoadingBeforeApply) {
                // Emitted after TopBar in the same slot, so it is drawn over the bar and matches
                // the dimmed content below; without it the back button would stay bright and look
                // tappable while applying.
                Box(
                    modifier = Modifier
                        .background(colorResource(id = R.color.colorDarkSemiTransCS), RectangleShape)
                        .fillMaxWidth()
                        .height(64.dp)
                )
            }
        },
        content = { padding ->
            MainContent(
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
            )
            // Dims the whole content and shows a spinner while the selection is being applied
            if (isLoadingBeforeApply) {
                // Placed after MainContent inside the content lambda so it draws on top of it and
                // covers the full area through fillMaxSize.
                Box(
                    modifier = Modifier
                        .background(colorResource(id = R.color.colorDarkSemiTransCS), RectangleShape)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Fixed 64.dp width keeps the spinner the same size regardless of the
                    // overlay's size.
                    CircularProgressIndicator(
                        modifier = Modifier.width(64.dp),
                        color = colorResource(id = R.color.colorGreen41)
                    )
                }
            }
        }
    )
}

/**
 * Body of the screen: a vertical stack of search bar, optional saved-address section, the address
 * list and an optional map button, with visibility driven only by isLoading and the search text.
 */
@Composable
fun MainContent(
    currentLocationAddress: AddressState,
    savedAddress: List<AddressState>,
    recommendedAddress: List<AddressState>,
    predictedAddress: List<AddressState>,
    isSearchError: Boolean,
    isLoading: Boolean,
    updatedSearchText: String,
    onClickAddAddress: () -> Unit,
    onClickAddressItem: (type: AddressType, addressId: String, addressIndex: Int) -> Unit,
    onClickMapSelect: () -> Unit,
    onSearchTextChange: (text: String) -> Unit,
    onCloseSearch: () -> Unit,
) {
    // Search mode is decided purely by the text, not by predictedAddress; typing "a" switches to
    // search mode even before any predictions arrive.
    val isSearch = updatedSearchText.isNotEmpty()
    Column {
        SearchBarCmp(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.dp2x)),
            updatedText = updatedSearchText,
            placeholderText = stringResource(id = R.string.cari_lokasi),
            onTextChange = onSearchTextChange,
            onClickCloseButton = onCloseSearch
        )
        // Loading takes priority over search mode, so skeleton chips show even while a search is
        // typed. Otherwise the section appears only outside search and when at least one of saved
        // or recommended has entries; e.g. saved empty and recommended with 2 entries still shows
        // the section, as AddAddressCmp.
        if (isLoading) LoadingSavedAddress()
        else if (!isSearch && (savedAddress.isNotEmpty() || recommendedAddress.isNotEmpty())) {
            SavedAddressList(
                savedAddress = savedAddress,
                onClickAddAddress = onClickAddAddress,
                onClickAddressItem = onClickAddressItem
            )
        }
        // The same isLoading flag swaps the list for five block placeholders, so both skeletons
        // appear and disappear together.
        if (isLoading) LoadingAddressList()
        else {
            // weight(1f) gives the list all height left after the search bar, saved section and
            // button, which keeps BottomButton pinned at the bottom instead of pushed off screen.
            AddressList(
                isSearch = isSearch,
                isSearchError = isSearchError,
                currentLocationAddress = currentLocationAddress,
                savedAddress = savedAddress,
                recommendedAddress = recommendedAddress,
                predictedAddress = predictedAddress,
                onClickAddAddress = onClickAddAddress,
                onClickAddressItem = onClickAddressItem,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = dimensionResource(id = R.dimen.dp3x))
            )
        }
        // Hidden during search so the predictions list gets the full remaining height.
        if (!isSearch) BottomButton(onClickMapSelect = onClickMapSelect)
    }
}

/**
 * White, flat app bar whose only control is a back arrow with two meanings.
 */
@Composable
fun TopBar(
    predictedAddress: List<AddressState>,
    onClickBackButton: () -> Unit = {},
    onCloseSearch: () -> Unit = {},
) {
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(id = R.dimen.dp1x)),
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        // The choice rests on predictedAddress, not on the search text: with text typed but zero
        // predictions, the arrow calls onClickBackButton; with one or more predictions, it calls
        // onCloseSearch.
        IconButton(onClick = if (predictedAddress.isEmpty()) onClickBackButton else onCloseSearch) {
            // contentDescription is null, so accessibility services get no label for this button.
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
    }
}

/**
 * Shows the saved-address component with a gray divider when saved has entries. Otherwise it shows
 * the add-address prompt, which MainContent reaches only when recommendedAddress is non-empty.
 */
@Composable
fun SavedAddressList(
    savedAddress: List<AddressState> = listOf(),
    onClickAddAddress: () -> Unit = {},
    onClickAddressItem: (type: AddressType, addressId: String, addressIndex: Int) -> Unit = { _, _, _ -> }
) {
    if (savedAddress.isNotEmpty()) {
        // The whole list goes to SavedAddressListCmp, which owns item layout and the callbacks'
        // arguments.
        SavedAddressListCmp(
            savedAddressList = savedAddress,
            onClickAddAddress = onClickAddAddress,
            onClickAddressItem = onClickAddressItem,
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.dp2x),
                vertical = dimensionResource(id = R.dimen.dp3x)
            )
        )
        // 8.dp gray band separating this section from the address list below.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(colorResource(id = R.color.colorGray))
        )
    } else AddAddressCmp(onClickAddAddress)
}

/**
 * Skeleton for AddressList: 1 until 6 yields i = 1..5, so five gray 120.dp rounded blocks.
 */
@Composable
fun LoadingAddressList() {
    Column(
        modifier = Modifier.padding(dimensionResource(id = R.dimen.dp3x))
    ) {
        for (i in 1 until 6) {
            Spacer(
                modifier = Modifier
                    .background(
                        color = colorResource(id = R.color.colorGray),
                        shape = RoundedCornerShape(24.dp)
                    )
                    .height(120.dp)
                    .fillMaxWidth()
            )
            // A gap follows every block, including the fifth, so the column ends with trailing
            // space.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp3x)))
        }
    }
}

/**
 * Secondary-style full-width button. It has larger bottom padding (dp4x) than the other sides
 * (dp2x) to keep it clear of the screen edge.
 */
@Composable
fun BottomButton(onClickMapSelect: () -> Unit) {
    RoundedButtonCmp(
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.dp2x),
                top = dimensionResource(id = R.dimen.dp2x),
                end = dimensionResource(id = R.dimen.dp2x),
                bottom = dimensionResource(id = R.dimen.dp4x)
            )
            .fillMaxWidth(),
        buttonType = ButtonStyle.SECONDARY,
        btnText = stringResource(id = R.string.select_on_map),
        onClickButton = onClickMapSelect
    )
}

/**
 * Skeleton for the saved-address strip: five 76×32.dp pill shapes in a Row with no scrolling, so
 * on narrow screens later pills are cut off.
 */
@Composable
fun LoadingSavedAddress() {
    Row(
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.dp3x),
                top = dimensionResource(id = R.dimen.dp3x),
                end = dimensionResource(id = R.dimen.dp3x)
            )
    ) {
        for (i in 1 until 6) {
            Spacer(
                modifier = Modifier
                    .background(
                        color = colorResource(id = R.color.colorGray),
                        shape = CircleShape
                    )
                    .height(32.dp)
                    .width(76.dp)
            )
            // Trailing gap after each pill, including the last, mirrors the spacing in
            // LoadingAddressList.
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp3x)))
        }
    }
}

/**
 * Builds the lazy list rows. The current location row comes first when not searching and it has a
 * description. Search mode shows predictions or, only if there are none and isSearchError is set,
 * a no-address message. Outside search it shows an empty state or the recommended addresses. Saved
 * addresses never appear here; they live in SavedAddressList.
 */
@Composable
fun AddressList(
    isSearch: Boolean,
    isSearchError: Boolean,
    currentLocationAddress: AddressState,
    savedAddress: List<AddressState>,
    recommendedAddress: List<AddressState>,
    predictedAddress: List<AddressState>,
    onClickAddAddress: () -> Unit,
    onClickAddressItem: (type: AddressType, addressId: String, addressIndex: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth()
    ) {
        // True only when both lists are empty; it selects the empty state with an add-address
        // button.
        val isNoAddress = savedAddress.isEmpty() && recommendedAddress.isEmpty()
        // Despite its name, this is true whenever recommendedAddress has entries and gates listing
        // them.
        val isNoDropAddress = recommendedAddress.isNotEmpty()
        // An empty description hides the row, so a default AddressState() never produces a blank
        // current-location item.
        if (!isSearch && currentLocationAddress.description.isNotEmpty()) {
            item {
                AddressItemCmp(
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen.dp3x),
                        top = dimensionResource(id = R.dimen.dp3x),
                        end = dimensionResource(id = R.dimen.dp3x),
                        bottom = dimensionResource(id = R.dimen.dp1x)
                    ),
                    state = currentLocationAddress,
                    onClickItem = onClickAddressItem
                )
            }
        }
        if (isSearch) {
            // With predictions empty and isSearchError false, no row is added, so a pending search
            // shows a blank list.
            if (predictedAddress.isNotEmpty()) {
                items(items = predictedAddress) {
                    AddressItemCmp(
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen.dp3x),
                            top = dimensionResource(id = R.dimen.dp3x),
                            end = dimensionResource(id = R.dimen.dp3x),
                            bottom = dimensionResource(id = R.dimen.dp1x)
                        ),
                        state = it,
                        onClickItem = onClickAddressItem
                    )
                }
            } else if (isSearchError) {
                item {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(id = R.dimen.dp3x),
                                top = dimensionResource(id = R.dimen.dp8x),
                                end = dimensionResource(id = R.dimen.dp3x),
                                bottom = dimensionResource(id = R.dimen.dp2x)
                            ),
                        text = stringResource(id = R.string.no_address),
                        color = colorResource(id = R.color.colorBlack),
                        style = MaterialTheme.typography.h5,
                        textAlign = TextAlign.Center,
                        maxLines = 2
                    )
                }
            }
        } else {
            if (isNoAddress) {
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(id = R.dimen.dp3x),
                                end = dimensionResource(id = R.dimen.dp3x)
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(id = R.dimen.dp8x)),
                            text = stringResource(id = R.string.no_address_desc),
                            color = colorResource(id = R.color.colorBlack),
                            style = MaterialTheme.typography.h6,
                            textAlign = TextAlign.Center,
                            maxLines = 2
                        )
                        RoundedButtonCmp(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = dimensionResource(id = R.dimen.dp0x),
                                    end = dimensionResource(id = R.dimen.dp0x),
                                    bottom = dimensionResource(id = R.dimen.dp2x),
                                    top = dimensionResource(id = R.dimen.dp4x)
                                ),
                            buttonType = ButtonStyle.SECONDARY,
                            btnText = stringResource(id = R.string.add_address),
                            onClickButton = onClickAddAddress
                        )
                    }
                }
            } else if (isNoDropAddress) {
                // Reached only when recommended is non-empty. If saved has entries but recommended
                // is empty, only the current-location row (if any) is listed.
                items(items = recommendedAddress) {
                    AddressItemCmp(
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen.dp3x),
                            top = dimensionResource(id = R.dimen.dp3x),
                            end = dimensionResource(id = R.dimen.dp3x),
                            bottom = dimensionResource(id = R.dimen.dp1x)
                        ),
                        state = it,
                        onClickItem = onClickAddressItem
                    )
                }
            }
        }
    }
}
