/*
 * A small voucher badge. set writes the given string into its text view, replacing any earlier
 * text. The label view is public so an owner can change or hide it, as HomeUserLoyaltyModalVoucher
 * does when it is built.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.ViewHomeVoucherFloatBinding

class HomeVoucherFloat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val voucherText: TextView
    val voucherLabel: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_home_voucher_float, this, false)
        addView(view)
        val binding = ViewHomeVoucherFloatBinding.bind(view)
        voucherText = binding.homeVoucherFloatVoucherTextView
        voucherLabel = binding.homeVoucherFloatVoucherLabel
    }

    fun set(voucher: String) {
        voucherText.text = voucher
    }
}
