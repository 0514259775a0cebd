/*
 * Composable content for two voucher screen slots, chosen by kind. Kind 0 fills a column with
 * VoucherScreens.ContentScreen, and any other kind fills a lazy item with VoucherSelectionList.
 * The untyped state and data and the two ResponseCallback actions are cast on each call to the
 * types each screen needs, so the constructor arguments must match the kind. Both branches skip
 * the group when the flags masked with 17 equal 16 and the composer is skipping.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.Composer
import callbacks.ResponseCallback
import callbacks.AddressSelectionHandler
import model.ItemState
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.uiparts.VoucherListItemState
import coffee.fore2.fore.utils.runComposable

class ScreenSectionLambda(
    val state: Any,
    val data: Any,
    val leftAction: ResponseCallback,
    val rightAction: ResponseCallback,
    val kind: Int
) : AddressSelectionHandler {

    override fun invoke(receiver: Any?, recomposer: Any?, isContinued: Any?) {
        when (kind) {
            // Kind 0 needs a SubHistoryListState, an ItemState, and two actions that are also
            // no-argument functions; otherwise a ClassCastException is thrown.
            0 -> {
                val pad = receiver as androidx.compose.foundation.layout.ColumnScope
                val recomposer = recomposer as androidx.compose.runtime.Composer
                if (((isContinued as Number).toInt() and 17) == 16 && recomposer.skipping) {
                    recomposer.skipToGroupEnd()
                } else {
                    (state as SubHistoryListState).let { state ->
                        (data as ItemState).let { data ->
                            (leftAction as Function0<Unit>).let { leftAction ->
                                (rightAction as Function0<Unit>).let { rightAction ->
                                    recomposer.runComposable { VoucherScreens.ContentScreen(state, data, leftAction, rightAction) }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Other kinds read recommendedVoucherList from a VoucherListScreenState and use
                // data as the voucher models. Both actions must accept one argument.
                val pad = receiver as androidx.compose.foundation.lazy.LazyItemScope
                val recomposer = recomposer as androidx.compose.runtime.Composer
                if (((isContinued as Number).toInt() and 17) == 16 && recomposer.skipping) {
                    recomposer.skipToGroupEnd()
                } else {
                    ((state as VoucherListScreenState).recommendedVoucherList).let { state ->
                        (data as List<Any?>).let { data ->
                            (leftAction as Function1<Any?, Unit>).let { leftAction ->
                                val rightAction2 = rightAction as Function1<Any?, Unit>
                                // The true flag is fixed; the list is composed with this composer.
                                recomposer.runComposable { VoucherSelectionList(
                                    state as List<VoucherListItemState>,
                                    data as List<VoucherModel>,
                                    true,
                                    leftAction,
                                    rightAction2,
                                ) }
                            }
                        }
                    }
                }
            }
        }
    }
}
