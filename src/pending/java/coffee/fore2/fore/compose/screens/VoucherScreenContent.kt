package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coffee.fore2.fore.R
import colors.ColorResources
import nodes.ComposeNodes
import resources.DimensionResources
import resources.PainterResources
import strings.StringResources

/**
 * Scaffold body for the voucher screen: a column holding spacing, a search field, and then either
 * search results or the voucher list, with an optional bottom button.
 */
class VoucherScreenContent(
    val isLoading: Boolean,
    val state: VoucherListScreenState,
    val onPick: (Any) -> kotlin.Unit,
    val actions: SearchVoucherState,
    val onClose: (Any) -> kotlin.Unit,
    val onSubmit: (Any) -> kotlin.Unit,
    val items: List<Any>,
    val listState: LazyListState,
    val onSelect: (Any) -> kotlin.Unit,
    val onDelete: (Any) -> kotlin.Unit,
    val onRetry: () -> kotlin.Unit,
    val footer: BottomVoucherButtonState,
    val onFooterClick: () -> kotlin.Unit,
) : (PaddingValues, Composer, Int) -> kotlin.Unit {

    override fun invoke(p1: PaddingValues, p2: Composer, p3: Int) {
        val safeArea = p1
        val composer1 = p2
        val composerImpl = composer1 as androidx.compose.runtime.m_2
        // Adds the "padding changed" bits when the caller left them unset.
        val dirty = if ((p3 and 6) == 0) p3 or (if (composerImpl.f(safeArea)) 4 else 2) else p3
        // With 0x13 masked, 18 means no parameter changed, so an idle recomposition skips this
        // body.
        if ((dirty and 0x13) == 18 && composerImpl.E()) {
            composerImpl.S()
        } else {
            val modifier = Modifier
            val shape = androidx.compose.ui.graphics.G_2.a
            val outer: Modifier
            // While loading, the full padding applies. Otherwise only the top inset applies (mask
            // 13 keeps start, end and bottom at their defaults).
            if (isLoading) {
                // Each branch opens and closes its own replaceable group so both paths keep
                // matching group structure.
                composerImpl.Y(1800929876)
                outer = androidx.compose.foundation.layout.b_2.q(
                    androidx.compose.foundation.d_2.e(
                        androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f),
                        ColorResources.colorResource(composer1, R.color.white_bg),
                        shape,
                    ),
                    safeArea,
                )
                composerImpl.q(false)
            } else {
                composerImpl.Y(1801119224)
                outer = androidx.compose.foundation.layout.b_2.v(
                    androidx.compose.foundation.d_2.e(
                        androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f),
                        ColorResources.colorResource(composer1, R.color.white_bg),
                        shape,
                    ),
                    0.0f,
                    safeArea.d(),
                    0.0f,
                    0.0f,
                    13,
                )
                composerImpl.q(false)
            }

            // Column node: measure policy, locals, modifier and key hash are applied to the emitted node.
            val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.g_2.c,
                androidx.compose.ui.b_2.w,
                composer1,
                0,
            )
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = androidx.compose.ui.a_2.c(composer1, outer)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            composerImpl.c0()
            // O is true while inserting: a new node is created then, otherwise the existing node
            // is reused.
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composer1, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.W(composer1, localMap, androidx.compose.ui.node.g_2.e)
            val setKeyHash = androidx.compose.ui.node.g_2.i
            // The key hash is written on insert or when the stored value differs, which avoids
            // redundant updates.
            if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                ComposeNodes.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composer1, materialized, androidx.compose.ui.node.g_2.c)

            androidx.compose.foundation.layout.b_2.d(
                composer1,
                androidx.compose.foundation.layout.Z_2.e(
                    androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f),
                    DimensionResources.dimensionResource(composer1, R.dimen.input_layout_spacing),
                ),
            )
            val fieldModifier = androidx.compose.foundation.layout.b_2.t(
                androidx.compose.foundation.layout.Z_2.q(
                    androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f),
                ),
                DimensionResources.dimensionResource(composer1, R.dimen.input_layout_space),
                0.0f,
                2,
            )
            val searchIcon = PainterResources.painterResource(R.drawable.ic_info_search, composer1, 6)
            val hintText = StringResources.stringResource(composer1, R.string.search_your_voucher)
            InputTextCard(
                fieldModifier,
                searchIcon,
                hintText,
                state.searchText,
                onPick,
                R.color.mdtp_red,
                R.color.gray_transparent,
                composer1,
                1769472,
            )
            androidx.compose.foundation.layout.b_2.d(
                composer1,
                androidx.compose.foundation.layout.Z_2.e(
                    androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f),
                    DimensionResources.dimensionResource(composer1, R.dimen.input_layout_space),
                ),
            )
            // Search mode replaces the voucher list entirely, so only one of the two renders at a
            // time.
            if (state.isSearching) {
                composerImpl.Y(-476733422)
                androidx.compose.foundation.layout.b_2.d(
                    composer1,
                    androidx.compose.foundation.d_2.e(
                        androidx.compose.foundation.layout.Z_2.e(
                            androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f),
                            DimensionResources.dimensionResource(composer1, R.dimen.input_layout_spacing),
                        ),
                        ColorResources.colorResource(composer1, 2131099747),
                        shape,
                    ),
                )
                showSearchableList(
                    actions,
                    onClose,
                    onSubmit,
                    items,
                    composer1,
                    0,
                )
                androidx.compose.foundation.layout.b_2.d(
                    composer1,
                    androidx.compose.animation.s_2.E(modifier),
                )
                composerImpl.q(false)
            } else {
                composerImpl.Y(-476025940)
                val listModifier = androidx.compose.animation.s_2.E(
                    androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f),
                )
                composerImpl.Y(1647219327)
                // The list content lambda is rebuilt only when one of its captured inputs changes.
                // Otherwise the remembered instance is reused.
                val changed = composerImpl.g(isLoading) or composerImpl.h(state) or composerImpl.h(items) or
                    composerImpl.f(onSelect) or composerImpl.f(onDelete) or composerImpl.f(onRetry)
                var content = composerImpl.N()
                // The sentinel marks an empty slot, which happens on first composition.
                if (changed || content == androidx.compose.runtime.h_2.a) {
                    content = VoucherLazyListContent(
                        isLoading,
                        state,
                        items,
                        onSelect,
                        onDelete,
                        onRetry,
                    )
                    composerImpl.i0(content)
                }
                @Suppress("UNCHECKED_CAST")
                val listContent = content as (LazyListScope) -> kotlin.Unit
                composerImpl.q(false)
                androidx.compose.foundation.lazy.a_2.a(
                    listModifier,
                    listState,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    listContent,
                    composer1,
                    0,
                    252,
                )
                composerImpl.q(false)
            }
            composerImpl.Y(1647426351)
            // The footer group is always opened and closed, even when the button is hidden, so
            // group positions stay stable.
            if (state.showBottomButton) {
                showSurface(
                    footer,
                    onFooterClick,
                    composer1,
                    0,
                )
            }
            composerImpl.q(false)
            // Closes the column node that was opened above.
            composerImpl.q(true)
        }
    }
}
