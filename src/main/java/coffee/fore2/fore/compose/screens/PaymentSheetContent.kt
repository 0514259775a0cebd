/*
 * Function-object content for a payment method sheet. Each time it composes, it reads the selected
 * payment id and the method list from the fragment's cart view model, then draws one row per
 * method. A tap on a row first hands the method's id to the fragment, then runs CheckoutAction
 * kind 11 on it. The isOpen check comes after the skip check, so a skipped call keeps whatever was
 * drawn before.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.CheckoutAction
import coffee.fore2.fore.screens.CheckoutFragment
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.runComposable

/**
 * Body of the checkout's payment method sheet: [title], then the payment methods of the checkout
 * view model; a tap uses the method for the order and closes the sheet. Nothing is drawn while
 * [isOpen] is false.
 */
class PaymentSheetContent(
    val fragment: CheckoutFragment,
    val title: String,
    val isOpen: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Composition is skipped only when the low two change bits equal 0b10 and the composer
        // allows skipping. For example, changed 6 gives 6 and 3 = 2, so it may skip; changed 1
        // always composes.
        if ((changed and 0b11) == 0b10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A closed sheet emits nothing at all, not even the title.
        if (!isOpen) return
        // A null selection falls back to 0, so no row is marked unless some method has id 0.
        val selectedId = fragment.cartViewModel.selectedPaymentId.value ?: 0
        val methods = fragment.cartViewModel.paymentItems.value
        composer.runComposable {
            Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = colorResource(R.color.colorPrimaryDark),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamilies.fontFamily,
                )
                // With an empty method list, only the title is drawn.
                methods.forEach { method ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The selection is stored on the fragment before action 11 runs,
                                // so the action sees the new method.
                                fragment.selectPaymentMethod(method.paymentId)
                                CheckoutAction(fragment, 11).invoke()
                            }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    ) {
                        // weight(1f) pushes the check mark to the row's end. The selected method's
                        // name is also drawn semibold.
                        Text(
                            text = method.paymentName,
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.colorPrimaryDark),
                            fontSize = 14.sp,
                            fontWeight = if (method.paymentId == selectedId) FontWeight.SemiBold else FontWeight.Normal,
                            fontFamily = FontFamilies.fontFamily,
                        )
                        // Only the row whose id matches the selection gets the check mark.
                        if (method.paymentId == selectedId) {
                            Text(text = "✓", color = colorResource(R.color.colorGreen41), fontSize = 14.sp)
                        }
                    }
                }
            }
        }
    }
}
