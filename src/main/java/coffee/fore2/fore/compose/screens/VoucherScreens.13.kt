package coffee.fore2.fore.compose.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.OptionChip
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.utils.FontFamilies
import model.ItemState
import widgets.StyledButton

/**
 * Voucher screen components: list content, option selection, action sheet,
 * confirmation dialog and native view host.
 */
object VoucherScreens {

    /**
     * Shows a loading indicator, an error message, an empty state or the item list,
     * depending on [state].
     */
    @Composable
    fun ContentScreen(state: SubHistoryListState, itemState: ItemState,
                      onSelect: () -> Unit, onRetry: () -> Unit) {
        // Order matters: the spinner shows only while loading with nothing to display, so a
        // refresh over existing histories keeps the list visible instead of blanking it.
        when {
            state.isLoading && state.histories.isEmpty() -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(64.dp),
                        color = colorResource(2131099759),
                    )
                }
            }

            // An error is checked before emptiness, so a failed load with no histories shows the
            // retry message rather than the empty state.
            state.isError -> PrimaryButtonMessage(onRetry)
            // Reached only when not loading-with-empty and not in error, so an empty list here
            // means a finished load that returned nothing.
            state.histories.isEmpty() -> EmptyState()
            else -> ItemList(state, itemState, onSelect)
        }
    }

    /**
     * Horizontally scrolling option row above a scrolling column with the ticket card
     * and the action card.
     * @param optionsState Options shown in the row
     * @param voucher Voucher model shown in the cards
     * @param selectedIndex Index of the selected option
     * @param scannedTitle Title passed to the action card
     * @param onOptionClick Called with the clicked option and its index
     */
    @Composable
    fun OptionsColumn(
        optionsState: VoucherOptionsState,
        voucher: ScreenActions,
        selectedIndex: Int,
        scannedTitle: String,
        onOptionClick: (VoucherOption, Int) -> Unit,
        onSearchClick: () -> Unit,
        onCancelClick: () -> Unit,
        onItemClick: () -> Unit,
        onNumbersClick: () -> Unit,
        onWebcopyClick: () -> Unit,
        onTextcopyClick: () -> Unit,
        onSpeakClick: () -> Unit,
        onPageClick: () -> Unit,
        onShareClick: () -> Unit,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Option chips
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .padding(bottom = dimensionResource(2131165357)),
            ) {
                // An empty options list draws no chips and no spacers, leaving only the row's
                // bottom padding.
                optionsState.options.forEachIndexed { index, option ->
                    if (index == 0) {
                        // Leading spacer uses the wider dimension so the first chip lines up with
                        // the edge padding; with a single option both this and the trailing wide
                        // spacer apply.
                        Spacer(modifier = Modifier.size(dimensionResource(2131165358)))
                    }
                    val title = option.title
                    // Selection is by position, so a selectedIndex outside 0..lastIndex (for
                    // example -1) leaves every chip unselected.
                    val selected = index == selectedIndex
                    // Chips without showLabel get an empty subtitle rather than none, so
                    // OptionChip always receives a string.
                    val label = if (option.showLabel) stringResource(2132017561) else ""
                    OptionChip(
                        title = title,
                        subtitle = label,
                        selected = selected,
                        onClick = { onOptionClick(option, index) },
                    )
                    // Wider gap after the last chip
                    if (index == optionsState.options.lastIndex) {
                        // The last chip gets the wider gap to match the leading spacer, keeping
                        // symmetric edge padding when scrolled to the end.
                        Spacer(modifier = Modifier.size(dimensionResource(2131165358)))
                    } else {
                        Spacer(modifier = Modifier.size(dimensionResource(2131165357)))
                    }
                }
            }

            // verticalScroll after wrapContentHeight lets the cards scroll when taller than the
            // space left under the chip row; animateContentSize last animates height changes as
            // the action card content changes.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .verticalScroll(rememberScrollState())
                    .background(colorResource(2131099834), RectangleShape)
                    .padding(top = dimensionResource(2131165357))
                    .animateContentSize(),
            ) {
                // Voucher ticket card
                TicketCard(
                    voucher = voucher,
                    onSelect = onSearchClick,
                    onDismiss = onCancelClick,
                )

                // Action card
                drawActionCard(
                    voucher,
                    scannedTitle,
                    onTextcopyClick,
                    onSpeakClick,
                    onItemClick,
                    onWebcopyClick,
                    onNumbersClick,
                    onPageClick,
                    onShareClick,
                )
            }
        }
    }

    /**
     * Scaffold with a closing top bar and a list of selectable items.
     * @param items Items shown in the list
     * @param scannedTitle Title shown above the list
     * @param onCopyClick Callback for the copy entry
     * @param onItemClick Called with the clicked item
     * @param onConfirmClick Callback for confirm button
     * @param onItemRemove Called with the item to remove
     * @param onCloseClick Callback for close button
     */
    @Composable
    fun ActionSheet(
        items: List<String>,
        scannedTitle: String,
        onCopyClick: () -> Unit,
        onItemClick: (String) -> Unit,
        onConfirmClick: () -> Unit,
        onItemRemove: (String) -> Unit,
        onCloseClick: () -> Unit,
    ) {
        // The close button in the navigation slot is the only way out shown here besides the
        // confirm button; both just invoke callbacks, and dismissal is left to the caller.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    elevation = 0.dp,
                    navigationIcon = {
                        IconButton(onClick = onCloseClick) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "Close",
                                modifier = Modifier.size(24.dp),
                            )
                        }
                    },
                )
            },
            content = { padding ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(padding)
                        .padding(24.dp),
                ) {
                    Text(
                        text = scannedTitle,
                        fontFamily = FontFamilies.fontFamily,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(0.dp, 8.dp, 0.dp, 16.dp),
                    )

                    // weight(1f) gives the list all space left between the title and the button,
                    // keeping the confirm button pinned at the bottom even with many items.
                    LazyColumn(
                        contentPadding = PaddingValues(0.dp, 8.dp, 0.dp, 16.dp),
                        modifier = Modifier.weight(1f),
                    ) {
                        // The copy entry is a fixed first row, shown even when items is empty.
                        item {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(12.dp))
                                    .clickable(onClick = onCopyClick)
                                    .padding(12.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = stringResource(R.string.copy_timestamp),
                                    fontFamily = FontFamilies.fontFamily,
                                    fontWeight = FontWeight.Medium,
                                    fontSize = 14.sp,
                                    modifier = Modifier.fillMaxWidth(),
                                )
                            }
                        }
                        // Items are keyed by position only; duplicate strings each get a row, and
                        // onItemRemove receives the string value, so removing one duplicate may
                        // affect whichever match the caller picks.
                        items(items) { item ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onItemClick(item) }
                                    .padding(12.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // weight(1f) lets long text wrap within the row instead of pushing
                                // the remove icon off screen.
                                Text(
                                    text = item,
                                    fontFamily = FontFamilies.fontFamily,
                                    fontSize = 14.sp,
                                    modifier = Modifier.weight(1f),
                                )
                                IconButton(onClick = { onItemRemove(item) }) {
                                    Icon(
                                        imageVector = Icons.Default.Close,
                                        contentDescription = "Close",
                                        modifier = Modifier.size(20.dp),
                                    )
                                }
                            }
                        }
                    }

                    // Labelled as add but wired to onConfirmClick; it takes no argument, so the
                    // caller decides what is added.
                    StyledButton(
                        style = ButtonStyle.PRIMARY,
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.add),
                        onClick = onConfirmClick,
                    )
                }
            },
        )
    }

    /**
     * Confirmation dialog content for voucher actions.
     * @param onConfirm Callback when confirmed
     * @param onDismiss Callback when dismissed
     */
    @Composable
    fun ConfirmDialogContent(
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // No bottom padding is set; the last button sits at the dialog's bottom edge unless the
        // host adds spacing.
        Column(
            modifier = Modifier
                .padding(
                    start = dimensionResource(2131165358),
                    top = dimensionResource(2131165362),
                    end = dimensionResource(2131165358),
                ),
        ) {
            // Title
            Text(
                text = stringResource(R.string.confirm_transaction),
                fontSize = 16.sp,
                fontFamily = FontFamilies.fontFamily,
                fontWeight = FontWeight.Bold,
                color = colorResource(2131099759),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )

            // Message
            Text(
                text = stringResource(R.string.confirm_transaction_message),
                fontSize = 14.sp,
                fontFamily = FontFamilies.fontFamily,
                fontWeight = FontWeight.Normal,
                color = colorResource(2131099726),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(2131165355)),
            )

            // Larger gap separates the message from the buttons than the gap between the two
            // buttons below.
            Spacer(modifier = Modifier.height(dimensionResource(2131165359)))

            // Action buttons
            StyledButton(
                style = ButtonStyle.PRIMARY,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.ok),
                onClick = onConfirm,
            )

            Spacer(modifier = Modifier.height(dimensionResource(2131165358)))

            // Cancel comes after OK, so the primary action is the first reachable button.
            StyledButton(
                style = ButtonStyle.SECONDARY,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.cancel),
                onClick = onDismiss,
            )
        }
    }

    /**
     * AndroidView wrapper for native Views inside Compose.
     * @param onInit Initialization callback
     */
    @Composable
    fun NativeViewHost(onInit: () -> Unit) {
        // The factory runs once per time the view enters composition, so onInit fires on first
        // creation and again only if the host leaves and re-enters composition, not on each
        // recomposition.
        AndroidView(
            modifier = Modifier
                .padding(horizontal = dimensionResource(2131165358))
                .fillMaxWidth(),
            factory = { context ->
                android.view.LayoutInflater.from(context)
                    .inflate(R.layout.activity_main, null)
                    .also { onInit() }
            },
        )
    }

    // ==================== Utility Functions ====================


    /**
     * Reads the current value of a float state.
     * @param state State holding the value
     */
    fun currentFloat(state: State<Float>): Float {
        // Reading value here registers a dependency on the state when called during composition,
        // so callers recompose on change.
        return state.value
    }
}
