/*
 * Composable column content that shows VoucherScreens.PaymentScreen with the texts, count, two
 * item lists and three callbacks stored at construction. The receiver is the ColumnScope and the
 * second argument is the Composer. When the changed flags masked with 17 equal 16 and the composer
 * is skipping, the group is skipped instead.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.Composer
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.utils.runComposable

class PaymentScreenSlot(
    val title: String,
    val subtitle: String,
    val count: Int,
    val items: List<Any?>,
    val filters: List<Any?>,
    val onBack: () -> Unit,
    val onRetry: () -> Unit,
    val onAction: () -> Unit
) : AddressSelectionHandler {

    override fun invoke(receiver: Any?, recomposer: Any?, isContinued: Any?) {
        val innerPadding = receiver as androidx.compose.foundation.layout.ColumnScope
        val composer = recomposer as androidx.compose.runtime.Composer
        // Compose only when the composer cannot skip this group
        if (((isContinued as Number).toInt() and 17) != 16 || !composer.skipping) {
            // items and filters are cast to List<CodeHistory> unchecked, so a wrong element type
            // only surfaces when PaymentScreen reads it.
            title.let { title ->
                subtitle.let { subtitle ->
                    count.let { count ->
                        items.let { items ->
                            filters.let { filters ->
                                composer.runComposable { VoucherScreens.PaymentScreen(
                                    title,
                                    subtitle,
                                    count,
                                    items as List<CodeHistory>,
                                    filters as List<CodeHistory>,
                                    onBack,
                                    onRetry,
                                    onAction
                                ) }
                            }
                        }
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
