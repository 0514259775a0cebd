/*
 * Wraps the CustomerService call as a function of a Composer and an Int. Invoking it runs
 * CustomerService inside runComposable on that composer, passing the state and click callback
 * captured at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.utils.runComposable
import androidx.compose.runtime.Composer
import homestate.CustomerServiceState

internal class CustomerServiceContent(
    private val state: CustomerServiceState,
    private val onClickCS: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        composer.runComposable { CustomerService(state, onClickCS) }
    }
}
