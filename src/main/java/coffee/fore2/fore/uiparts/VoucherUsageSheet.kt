/*
 * A bottom sheet that lists an order's voucher usages, with a close button. Call
 * withVoucherUseList before showing it; it returns the same sheet so the calls can be chained.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import coffee.fore2.fore.databinding.OrderVoucherUsageDialogBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.WrapListView

class VoucherUsageSheet (context: Context) : BaseBottomSheetDialog(context, false, true) {

  val voucherList: WrapListView

  init {
    // Inflated with no parent, so layout parameters on the layout's root are not applied before
    // setContentView.
    val view = LayoutInflater.from(context).inflate(R.layout.order_voucher_usage_dialog, null, false)
    val binding = OrderVoucherUsageDialogBinding.bind(view)
    voucherList = binding.conditionList
    setContentView(view)

    binding.closeButton.setOnClickListener {
      dismiss()
    }
  }

  /** Lists [usages] (the order's vouchers with their counts) in the sheet; returns the sheet to show. */
  fun withVoucherUseList(usages: List<coffee.fore2.fore.data.model.OrderModel.VoucherUsage>): VoucherUsageSheet {
    // toMutableList hands the adapter its own copy, so later changes to the caller's list do not
    // reach it.
    voucherList.adapter = app.adapter.VoucherUsageAdapter(context, usages.toMutableList())
    return this
  }

  override fun getAuthToken(): String
    = "Order Voucher Usage"
}
