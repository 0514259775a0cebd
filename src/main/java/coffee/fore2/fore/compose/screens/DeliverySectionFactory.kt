/*
 * Creates a HomeDeliverySection for a Context and wires its pickup and delivery click callbacks.
 */
package coffee.fore2.fore.compose.screens

import android.content.Context
import coffee.fore2.fore.uiparts.HomeDeliverySection

internal class DeliverySectionFactory(
    private val onClickPickup: () -> Unit,
    private val onClickDelivery: () -> Unit,
) : (Context) -> HomeDeliverySection {
    override fun invoke(context: Context) =
        HomeDeliverySection(context).apply {
            this.onClickPickUp = onClickPickup
            // The qualified this is required because inside apply a bare onClickDelivery resolves
            // to the section's own property, which would assign it to itself.
            this.onClickDelivery = this@DeliverySectionFactory.onClickDelivery
        }
}
