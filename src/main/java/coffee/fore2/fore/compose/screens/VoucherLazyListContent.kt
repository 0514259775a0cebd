/*
 * Builds the rows of the voucher LazyColumn in a fixed order: a title, an optional recommended
 * block, an optional subscription block with a retry action, the top voucher section and the
 * bottom voucher section. Each block is added only when its condition holds, so later rows move up
 * when earlier blocks are absent. Per-voucher rows come from scope.items over the top and bottom
 * lists, while single rows go through addItem.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.utils.addItem

class VoucherLazyListContent(
    val showHeader: Boolean,
    val state: VoucherListScreenState,
    val items: List<Any>,
    val onSelect: (Any) -> kotlin.Unit,
    val onDelete: (Any) -> kotlin.Unit,
    val onRetry: () -> kotlin.Unit,
) : (LazyListScope) -> kotlin.Unit {

    override fun invoke(p1: LazyListScope) {
        val scope = p1
        val vm = state
        val showHeaderFlag = showHeader
        // The title row is added on every call, before any condition is checked.
        addItem(
            scope,
            PreviewComposables.titleComposable,
        )

        // Both the flag and a non-empty recommended list are needed; with an empty list neither
        // the recommended row nor its subtitle is added.
        if (showHeaderFlag && vm.recommendedVoucherList.isNotEmpty()) {
            val actions = ScreenSectionLambda(vm, items, onSelect, onDelete, 1)
            addItem(
                scope,
                androidx.compose.runtime.internal.composableLambdaInstance(986466093, true, actions),
            )
            addItem(
                scope,
                PreviewComposables.subtitleComposable,
            )
        }

        // This block needs both showSubscriptionInfo and CountryRepository.isIndonesia() to be
        // true; its second row wraps onRetry.
        if (vm.showSubscriptionInfo && CountryRepository.isIndonesia()) {
            addItem(
                scope,
                PreviewComposables.iconComposable,
            )
            val retryAction = ItemContentLambda(1, onRetry)
            addItem(
                scope,
                androidx.compose.runtime.internal.composableLambdaInstance(1096442303, true, retryAction),
            )
        }

        val topVouchers = vm.topVoucherList
        // An empty top list drops the whole section, including its header, its trailing row and
        // the dialog row after the items.
        if (topVouchers.isNotEmpty()) {
            // Kind 0 makes the header show the top list's size as its count.
            val headerAction = VoucherSectionItem(showHeaderFlag, vm, 0)
            addItem(
                scope,
                androidx.compose.runtime.internal.composableLambdaInstance(1512897973, true, headerAction),
            )
            addItem(
                scope,
                PreviewComposables.trailingComposable,
            )
            // Expanded form of the inline items(list) helper: count, no key, per-item content type and content.
            val defaultContentType =
                noContentType
            val contentType =
                itemsContentType(
                    defaultContentType,
                    topVouchers,
                )
            val itemContent =
                VoucherListItemContent(
                    topVouchers as List<Any>,
                    items as List<coffee.fore2.fore.data.model.VoucherModel>,
                    showHeaderFlag,
                    onSelect,
                    onDelete,
                )
            // A null key makes the list key rows by position; e.g. three top vouchers with the
            // flag set and no recommended or subscription rows give title, header, trailing row,
            // three voucher rows, then the dialog row.
            scope.items(
                topVouchers.size,
                null,
                contentType,
                androidx.compose.runtime.internal.composableLambdaInstance(-632812321, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit,
            )
            scope.item(content = PreviewComposables.dialogComposable as @Composable LazyItemScope.() -> Unit)
        }

        val bottomVouchers = vm.bottomVoucherList
        if (bottomVouchers.isNotEmpty()) {
            addItem(
                scope,
                PreviewComposables.cardComposable,
            )
            // Kind 1 switches the header to the bottom list's size and its own pair of title
            // strings.
            val secondaryHeaderAction = VoucherSectionItem(showHeaderFlag, vm, 1)
            addItem(
                scope,
                androidx.compose.runtime.internal.composableLambdaInstance(285158397, true, secondaryHeaderAction),
            )
            addItem(
                scope,
                PreviewComposables.chipComposable,
            )
            // The badge row appears only when the flag is false, between the chip and tooltip
            // rows.
            if (!showHeaderFlag) {
                addItem(
                    scope,
                    PreviewComposables.badgeComposable,
                )
            }
            addItem(
                scope,
                PreviewComposables.tooltipComposable,
            )
            val defaultContentType =
                noContentType
            val contentType =
                itemsContentType(
                    defaultContentType,
                    bottomVouchers,
                )
            // Bottom rows use VoucherListItemContentNegated instead of the top list's content
            // class, with the same arguments.
            val itemContent =
                VoucherListItemContentNegated(
                    bottomVouchers as List<Any>,
                    items as List<coffee.fore2.fore.data.model.VoucherModel>,
                    showHeaderFlag,
                    onSelect,
                    onDelete,
                )
            scope.items(
                bottomVouchers.size,
                null,
                contentType,
                androidx.compose.runtime.internal.composableLambdaInstance(-632812321, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit,
            )
        }
    }
}
