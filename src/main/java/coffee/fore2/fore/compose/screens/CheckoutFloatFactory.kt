/*
 * Builds a new HomeCheckoutFloat for the given context and sets a CheckoutClickListener wrapping
 * onClickCheckoutFloat as its click listener before returning it.
 */
package coffee.fore2.fore.compose.screens

import android.content.Context
import android.view.View
import coffee.fore2.fore.uiparts.HomeCheckoutFloat

internal class CheckoutFloatFactory(private val onClickCheckoutFloat: () -> Unit) :
    (Context) -> View {
    override fun invoke(context: Context): View =
        HomeCheckoutFloat(context).apply { setOnClickListener(CheckoutClickListener(onClickCheckoutFloat)) }
}
