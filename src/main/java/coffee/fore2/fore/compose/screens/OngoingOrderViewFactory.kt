/*
 * Creates a new, unconfigured OngoingOrderTemplateView for each context; its adapter and orders
 * are set afterwards by OngoingOrderBinder.
 */
package coffee.fore2.fore.compose.screens

import android.content.Context
import coffee.fore2.fore.uiparts.hometemplates.OngoingOrderTemplateView

internal object OngoingOrderViewFactory : (Context) -> OngoingOrderTemplateView {
    override fun invoke(context: Context): OngoingOrderTemplateView =
        OngoingOrderTemplateView(context)
}
