/*
 * Stores the view it receives in a Compose MutableState, replacing any earlier view so readers of
 * that state see the new one.
 */
package coffee.fore2.fore.compose.screens

import android.view.View

internal class LoyaltyBoxSetter(private val loyaltyBox: androidx.compose.runtime.MutableState<View?>) : (View) -> Unit {
    override fun invoke(instance: View) {
        loyaltyBox.value = instance
    }
}
