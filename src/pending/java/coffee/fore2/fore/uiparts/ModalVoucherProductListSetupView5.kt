/*
 * Turns any view click into a Unit emission on the owner's clickSubject.
 */
package coffee.fore2.fore.uiparts

import android.view.View

internal class ModalVoucherProductListSetupView5(private val owner: ModalVoucherProductList) : (View) -> Unit {
    override fun invoke(it: View) {
        owner.clickSubject.onNext(Unit)
    }
}
