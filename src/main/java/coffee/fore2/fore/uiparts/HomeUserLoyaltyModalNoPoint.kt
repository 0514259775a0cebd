/*
 * Wraps the no-points variant of the loyalty modal. It inflates its own layout, keeps the voucher
 * view found there, and passes any model given to setVoucherData straight to that view's setData,
 * which chooses the voucher state.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.HomeUserLoyaltyModel
import coffee.fore2.fore.databinding.ViewHomeLoyaltyModalNoPointBinding

class HomeUserLoyaltyModalNoPoint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val voucherView: HomeUserLoyaltyModalVoucher

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_home_loyalty_modal_no_point, this, false)
        addView(view)
        val binding = ViewHomeLoyaltyModalNoPointBinding.bind(view)
        voucherView = binding.homeUserLoyaltyModalVoucher
    }

    fun setVoucherData(userLoyalty: HomeUserLoyaltyModel) {
        voucherView.setData(userLoyalty)
    }
}
