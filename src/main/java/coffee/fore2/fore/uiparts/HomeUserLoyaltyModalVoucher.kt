/*
 * Draws the voucher strip inside the loyalty modal in one of three looks, chosen by the selected
 * reward's type. setData copies the model's title, subtitle and footer into public fields before
 * calling setState, which reads them, so that order must hold. setState chooses which of the
 * default, point and promo views is visible. For the transaction types it also swaps icons and
 * left/right backgrounds, and it puts the matching text in the floating voucher. Three icons get
 * click listeners tagged 0, 1 and 2.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.HomeRewardType
import coffee.fore2.fore.data.model.HomeUserLoyaltyModel
import coffee.fore2.fore.databinding.ViewHomeLoyaltyModalVoucherBinding

class HomeUserLoyaltyModalVoucher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    @JvmField val voucherFloat: HomeVoucherFloat

    private val leftBackground: View

    private val iconImage: ImageView

    private val secondIconImage: ImageView

    private val rightBackground: View

    @JvmField val defaultView: View

    @JvmField val pointView: View

    @JvmField val promoView: View

    /**
     * Filled by setData: numberText holds rewardTitle, pointText holds rewardSubtitle, promoText
     * holds rewardFooter.
     */
    @JvmField var pointText = ""
    @JvmField var numberText = ""
    @JvmField var promoText = ""

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_home_loyalty_modal_voucher, this, false)
        addView(view)
        val binding = ViewHomeLoyaltyModalVoucherBinding.bind(view)
        iconImage = binding.homeLoyaltyModalVoucherIconImageView
        secondIconImage = binding.homeLoyaltyModalVoucherSecondIconImageView
        leftBackground = binding.leftBackground
        rightBackground = binding.rightBackground
        defaultView = binding.defaultLoyaltyModalVoucherView
        pointView = binding.pointLoyaltyModalVoucherView
        promoView = binding.promoLoyaltyModalVoucherView
        voucherFloat = binding.homeLoyaltyModalVoucherVoucherFloat

        // Each listener gets this view and a fixed index: 0 for the default icon, 1 for the first
        // icon, 2 for the second.
        binding.defaultLoyaltyModalVoucherIconImageView.setOnClickListener(HomeUserLoyaltyVoucherClickListener(this, 0))
        iconImage.setOnClickListener(HomeUserLoyaltyVoucherClickListener(this, 1))
        secondIconImage.setOnClickListener(HomeUserLoyaltyVoucherClickListener(this, 2))
        // The float's label is hidden here and this class never shows it again, so only its text
        // appears.
        voucherFloat.voucherLabel.visibility = View.GONE
    }

    fun setData(userLoyaltyModel: HomeUserLoyaltyModel) {
        numberText = userLoyaltyModel.rewardTitle
        pointText = userLoyaltyModel.rewardSubtitle
        promoText = userLoyaltyModel.rewardFooter
        // With no selected reward the texts are still updated, but the visible state is left
        // unchanged.
        userLoyaltyModel.findSelectedReward()?.let {
            setState(it.rewardType)
        }
    }

    private fun setState(type: HomeRewardType) {
        when (type) {
            // REGISTER changes only visibility and the float text; icons and backgrounds keep
            // whatever an earlier transaction state set.
            HomeRewardType.REGISTER -> {
                defaultView.visibility = View.VISIBLE
                pointView.visibility = View.GONE
                promoView.visibility = View.GONE
                voucherFloat.set(numberText)
            }

            HomeRewardType.TRANSACTIONONE -> {
                iconImage.setImageResource(R.drawable.ic_arrow_back)
                leftBackground.background = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.bg_home_loyalty_modal_voucher_number_left,
                    null
                )
                rightBackground.background = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.bg_home_loyalty_modal_voucher_number_right,
                    null
                )
                defaultView.visibility = View.GONE
                pointView.visibility = View.VISIBLE
                promoView.visibility = View.GONE
                voucherFloat.set(pointText)
            }

            // TRANSACTIONTWO swaps both icons, while TRANSACTIONONE swaps only the first, and it
            // shows the promo view with the footer text.
            HomeRewardType.TRANSACTIONTWO -> {
                iconImage.setImageResource(R.drawable.ic_arrow_back)
                secondIconImage.setImageResource(R.drawable.ic_arrow_back)
                leftBackground.background = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.bg_home_loyalty_modal_voucher_number_left,
                    null
                )
                rightBackground.background = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.bg_home_loyalty_modal_voucher_number_right,
                    null
                )
                defaultView.visibility = View.GONE
                pointView.visibility = View.GONE
                promoView.visibility = View.VISIBLE
                voucherFloat.set(promoText)
            }

            else -> Unit
        }
    }
}
