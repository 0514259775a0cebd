@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.Composer
import composeutil.ChangedFlags

/**
 * Restart lambda for Delivery; the "or 1" below forces the re-run call to count as changed.
 */
internal class DeliveryContent(
    private val onClickPickup: () -> Unit,
    private val onClickDelivery: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        Delivery(onClickPickup, onClickDelivery, composer, androidx.compose.runtime.updateChangedFlags(changed or 1))
    }
}
