/*
 * Builds a bottom sheet from one of two generated layouts, chosen by the constructor, and binds
 * its title, close text and two action views to shared fields. The Context-only constructor
 * inflates the report layout and leaves the sheet cancelable. The Context-plus-Resources
 * constructor inflates the update layout, makes the sheet non-cancelable and keeps the Resources
 * in content. The trailing getters rename the same fields for the redeem confirmation, so they
 * point at the intended views only after the second constructor.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import coffee.fore2.fore.databinding.OptionDialogUpdateBinding
import coffee.fore2.fore.databinding.OptionDialogReportBinding
class OptionDialog: BaseBottomSheetDialog {

    val titleText : TextView
    val closeText : TextView
    val content : Any
    val primaryButton : View
    val secondaryButton : View

    constructor(context: Context) : super(context, cancelable = true){
        val binding = OptionDialogReportBinding.inflate(LayoutInflater.from(context), null, false)
        content = binding.tvOrderIssue
        titleText = binding.tvScreenTitle
        closeText = binding.tvClose
        primaryButton = binding.btnReport
        secondaryButton = binding.btnReject
        setContentView(binding.root)
    }

    constructor(context: Context, resources: Resources) : super(context, cancelable = false){
        content = resources

        val binding = OptionDialogUpdateBinding.inflate(LayoutInflater.from(context), null, false)
        titleText = binding.tvTitleUpdate
        primaryButton = binding.loyaltyVoucherFloat
        secondaryButton = binding.cardCancel
        closeText = binding.tvCloseIcon
        setContentView(binding.root)
    }

    /**
     * The reward redeem confirmation (second constructor): its points title, the voucher preview,
     * the validity text, the redeem card, and the Resources it was built with.
     */
    val pointText: TextView get() = titleText
    val voucherFloat: View get() = primaryButton
    val dateText: TextView get() = closeText
    val redeemCard: View get() = secondaryButton
    /**
     * The cast throws ClassCastException after the Context-only constructor, because content then
     * holds a TextView.
     */
    val resources: android.content.res.Resources get() = content as android.content.res.Resources
}
