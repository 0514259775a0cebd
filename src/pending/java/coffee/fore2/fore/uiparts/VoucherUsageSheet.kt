package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import coffee.fore2.fore.databinding.OrderVoucherUsageDialogBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.WrapListView

class VoucherUsageSheet (context: Context) : BaseBottomSheetDialog(context, false, true) {

  val voucherList: WrapListView

  init {
    // Inflated with no parent because the dialog attaches the view in setContentView.
    val view = LayoutInflater.from(context).inflate(R.layout.order_voucher_usage_dialog, null, false)
    val binding = OrderVoucherUsageDialogBinding.bind(view)
    voucherList = binding.conditionList
    setContentView(view)

    binding.closeButton.setOnClickListener {
      dismiss()
    }
  }

  /**
   * Fixed label string identifying this sheet for the base dialog.
   */
  override fun getAuthToken(): String
    = "Order Voucher Usage"
}
