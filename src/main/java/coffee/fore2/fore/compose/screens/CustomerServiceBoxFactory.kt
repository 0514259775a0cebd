/*
 * Builds a CustomerServiceBox for the given Context and attaches the stored click callback before
 * returning it.
 */
package coffee.fore2.fore.compose.screens

import android.content.Context
import coffee.fore2.fore.uiparts.CustomerServiceBox

internal class CustomerServiceBoxFactory(
    private val onClickCS: () -> Unit,
) : (Context) -> CustomerServiceBox {
    override fun invoke(context: Context) =
        CustomerServiceBox(context).apply { this.onClickCs = onClickCS }
}
