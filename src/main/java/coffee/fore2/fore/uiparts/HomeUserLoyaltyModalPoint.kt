/*
 * Holds the points variant of the loyalty modal: a voucher view plus text views for current
 * points, earned points and a subtitle, all looked up once from the inflated layout. It does no
 * formatting itself. Callers pass ready-made strings to setPoin and setSubtitleText, and pass the
 * model to setVoucherData.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.HomeUserLoyaltyModel
import coffee.fore2.fore.databinding.ViewHomeLoyaltyModalPointBinding

class HomeUserLoyaltyModalPoint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val voucherView: HomeUserLoyaltyModalVoucher

    private val currentPointView: TextView

    private val rewardPointView: TextView

    private val subtitleView: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_home_loyalty_modal_point, this, false)
        addView(view)
        val binding = ViewHomeLoyaltyModalPointBinding.bind(view)
        currentPointView = binding.currentHomePointTextView
        rewardPointView = binding.rewardHomePointTextView
        subtitleView = binding.subtitleHomePointTextView
        voucherView = binding.homeUserLoyaltyModalVoucher
    }

    /**
     * Both texts are shown exactly as given; template substitution happens in the caller.
     */
    fun setPoin(currentPointText: String, rewardPointText: String) {
        currentPointView.text = currentPointText
        rewardPointView.text = rewardPointText
    }

    fun setSubtitleText(subtitle: String) {
        subtitleView.text = subtitle
    }

    fun setVoucherData(userLoyalty: HomeUserLoyaltyModel) {
        voucherView.setData(userLoyalty)
    }
}
