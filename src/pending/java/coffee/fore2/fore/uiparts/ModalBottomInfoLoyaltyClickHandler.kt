/*
 * Dismisses the owning ModalBottomInfoLoyalty on any click and ignores the clicked view.
 */
package coffee.fore2.fore.uiparts

import android.view.View

import kotlin.jvm.internal.Lambda

internal class ModalBottomInfoLoyaltyClickHandler(
    private val owner: ModalBottomInfoLoyalty
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        owner.dismiss()
    }
}
