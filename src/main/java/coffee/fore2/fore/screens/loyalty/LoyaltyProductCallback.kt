/*
 * Handles the outcome of a reward redemption. Case 0 receives the redeemed voucher code and shows
 * a result dialog, while any other case receives an EndpointError and shows it in a warning toast.
 * The result dialog is created once, kept in the fragment's primaryAdapter and reused, and its
 * confirm card leads through RedeemSuccessAction to the voucher's detail screen.
 */
package coffee.fore2.fore.screens.loyalty

import androidx.cardview.widget.CardView
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.loginV2.OnboardDeferredAction
import coffee.fore2.fore.screens.purchasable.PurchasableClickListener
import coffee.fore2.fore.uiparts.OnClickDispatcher
import coffee.fore2.fore.uiparts.ProgressDialog
import com.google.android.material.card.MaterialCardView
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.uiparts.ForeToast

class LoyaltyProductCallback(val fragment: LoyaltyProductFragment, val case:Int): (Any?)->Unit {
    override fun invoke(value: Any?) {
        when(case){
            0 -> {
                val self = this.fragment
                val voucherCode = value as String
                if(self.primaryAdapter == null){
                    val cont = self.requireContext()
                    val res = self.resources
                    self.primaryAdapter = ProgressDialog(cont, res, 0)
                }

                // Both card listeners are set again on every success, so the confirm card always
                // carries the latest voucher code.
                self.primaryAdapter?.apply {
                    (this.closeCard as MaterialCardView).setOnClickListener(OnClickDispatcher(OnboardDeferredAction(1, this, self), 0))
                    (this.confirmCard as CardView).setOnClickListener(PurchasableClickListener(RedeemSuccessAction(this, self, voucherCode), 29))
                    this.show()
                }
            }
            else -> {
                val self = this.fragment
                val error = value as EndpointError
                // The error is only shown, and nothing on the product screen is reset or closed
                // here.
                ForeToast.createWarningToast(self.requireContext()).showError(error)
            }
        }
    }
}

/**
 * The redeem result's confirm card: the dialog closes and the redeemed voucher opens. The detail
 * screen reads "vc_code" only from a deep link; otherwise it takes a "voucher" and loads it by code.
 */
class RedeemSuccessAction(
    val dialog: ProgressDialog,
    val fragment: LoyaltyProductFragment,
    val voucherCode: String,
) : () -> Unit {
    override fun invoke() {
        dialog.dismissSheet()
        fragment.navigateSafeWithDefaults(coffee.fore2.fore.R.id.loyaltyProductFragment, coffee.fore2.fore.R.id.to_voucherDetailFragment,
            androidx.core.os.bundleOf("voucher" to coffee.fore2.fore.data.model.VoucherModel(code = voucherCode)))
    }
}
