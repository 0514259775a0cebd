/*
 * A composable lambda that holds its captured values and forwards them to
 * CartOrderPaymentParser.Content. The untyped invoke casts its three arguments and calls the typed
 * overload. That overload skips recomposition when the change flags allow it.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import composables.CartOrderPaymentParser
import handlers.AddressSelectionHandler

class PaddedContentLambda(
    val modifier: AddressItemState,
    val countries: List<String>,
    val options: List<String>,
    val selections: List<String>,
    val showHeader: Boolean,
    val showFooter: Boolean,
    val enabled: Boolean,
    val title: String,
    val dismissible: Boolean,
    val onDismiss: Function0<Unit>,
    val nestedContent: AddressSelectionHandler,
    val onConfirm: Function0<Unit>,
    val onValueChanged: Function1<String, Unit>,
    val onCancel: Function0<Unit>,
    val onClose: Function0<Unit>
) : AddressSelectionHandler {

    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        // A non-PaddingValues padding, a non-Composer composer or a non-number change flag throws
        // ClassCastException.
        invoke(padding as PaddingValues, composer as Composer, (changed as Number).toInt())
        return Unit
    }

    fun invoke(padding: PaddingValues, composer: Composer, dirty: Int) {
        // The group is skipped only when bit 16 is set, bit 1 is clear and the composer is
        // skipping. For example, dirty 16 gives 16 and 17 = 16, so it can skip, while dirty 17
        // gives 17 and always runs Content.
        if (((dirty and 17) == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CartOrderPaymentParser.Content(this.modifier, this.countries, this.options, this.selections, this.showHeader, this.showFooter, this.enabled, this.title, this.dismissible, this.onDismiss, this.nestedContent, this.onConfirm, this.onValueChanged, this.onCancel, this.onClose, composer, 0)
        }
    }
}
