/*
 * Renders a subscription list body: while state.isLoading it shows the skeleton, and otherwise it
 * shows the options column. That column receives both state objects, the selected index, the
 * title, the content callback and every action callback. Each branch runs inside its own replace
 * group with a distinct key, so switching between loading and loaded replaces one group with the
 * other.
 */
package coffee.fore2.fore.compose.screens

import callbacks.AddressSelectionHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class SubscriptionListInfoContent(
    val state: SubscriptionListInfoScreenState,
    val actions: SubscriptionListScreenState,
    val selectedIndex: Int,
    val title: String,
    val content: Function2<SubscriptionCategoryState, Int, Unit>,
    val onRetry: Function0<Unit>,
    val onSubscribe: Function0<Unit>,
    val onBack: Function0<Unit>,
    val onPlanSelected: Function0<Unit>,
    val onDismiss: Function0<Unit>,
    val onCancel: Function0<Unit>,
    val onContactSupport: Function0<Unit>,
    val onExtraA: Function0<Unit>,
    val onExtraB: Function0<Unit>
) : AddressSelectionHandler {
    override fun invoke(
        items: Any?,
        showAddressInfo: Any?,
        primaryAction: Any?
    ): Any? {
        val composeUi = showAddressInfo as androidx.compose.runtime.Composer
        val pad = (primaryAction as Number).toInt()
        // The body runs when bit 0 of the flags is set, when bit 4 is clear, or when the composer
        // is not skipping; flags 16 on a skipping composer give 16 and skip to the group end.
        // items is never read.
        when {
            (pad and 17) != 16
                || !composeUi.skipping -> if (state.isLoading) {
                val composer = composeUi
                composer.startReplaceGroup(178466054)
                val skeleton: @Composable () -> Unit = { VoucherScreens.showSkeleton() }
                // The composable lambda is run as a function of the composer and a flags value,
                // here 0, so its content is composed in place inside the group.
                @Suppress("UNCHECKED_CAST") (skeleton as Function2<Composer, Int, Unit>).invoke(composer, 0)
                composer.endReplaceGroup()
            } else {
                val composer = composeUi
                composer.startReplaceGroup(178532115)
                val options: @Composable () -> Unit = { VoucherScreens.OptionsColumn(
                    actions,
                    state,
                    selectedIndex,
                    title,
                    content,
                    onRetry,
                    onSubscribe,
                    onBack,
                    onPlanSelected,
                    onDismiss,
                    onCancel,
                    onContactSupport,
                    onExtraA,
                    onExtraB,
                ) }
                @Suppress("UNCHECKED_CAST") (options as Function2<Composer, Int, Unit>).invoke(composer, 0)
                composer.endReplaceGroup()
            }
            else -> composeUi.skipToGroupEnd()
        }
        return Unit
    }
}
