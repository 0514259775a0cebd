/*
 * Wraps the Delivery call as a function of a Composer and an Int. Invoking it runs Delivery inside
 * runComposable with the pickup and delivery callbacks captured at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.utils.runComposable
import androidx.compose.runtime.Composer

internal class DeliveryContent(
    private val onClickPickup: () -> Unit,
    private val onClickDelivery: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        composer.runComposable { Delivery(onClickPickup, onClickDelivery) }
    }
}
