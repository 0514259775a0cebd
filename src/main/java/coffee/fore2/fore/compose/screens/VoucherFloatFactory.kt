/*
 * Builds a new HomeVoucherFloat for the given context and sets a VoucherClickListener wrapping
 * onClickVoucherFloat as its click listener before returning it as a plain View.
 */
package coffee.fore2.fore.compose.screens

import android.content.Context
import android.view.View
import coffee.fore2.fore.uiparts.HomeVoucherFloat

internal class VoucherFloatFactory(private val onClickVoucherFloat: () -> Unit) :
    (Context) -> View {
    override fun invoke(context: Context): View =
        HomeVoucherFloat(context).apply { setOnClickListener(VoucherClickListener(onClickVoucherFloat)) }
}
