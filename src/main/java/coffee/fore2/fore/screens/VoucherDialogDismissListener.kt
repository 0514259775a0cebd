package coffee.fore2.fore.screens

import android.content.DialogInterface
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.HomeNewUserVoucherModel

/**
 * Shows a result message when the voucher dialog closes, built from the total of all vouchers
 * claimed, and tells the server the popup was seen (user/notif).
 */
class VoucherDialogDismissListener(private val voucherModel: HomeNewUserVoucherModel, private val fragment: HomeNewFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        val voucherCount = voucherModel.voucherList.sumOf { it.totalVoucher }
        // A zero or empty total means nothing was claimed, so the error text is shown instead of
        // the success count.
        val message = if (voucherCount > 0) {
            fragment.resources.getString(R.string.toast_success_claim).replace("{voucher_count}", "$voucherCount")
        } else {
            fragment.resources.getString(R.string.err_cant_claim).replace("{voucher_name}", "")
        }
        fragment.homeViewModel.showMessage(message, true)
        fragment.homeViewModel.loadNotifications()
    }
}
