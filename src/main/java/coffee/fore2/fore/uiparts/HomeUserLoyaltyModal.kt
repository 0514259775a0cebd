/*
 * Shows the home-screen loyalty modal and picks one of two child layouts based on the reward that
 * HomeUserLoyaltyModel reports as selected. Construction inflates the layout, keeps the point and
 * no-point child views, and wires the close button to a nullable callback. setData hides one child
 * and fills the other, and both children pass the model on to a HomeUserLoyaltyModalVoucher.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.HomeUserLoyaltyModel
import coffee.fore2.fore.databinding.ViewHomeLoyaltyModalBinding

class HomeUserLoyaltyModal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var closeButtonAction: (() -> Unit)? = null
    private val pointModal: HomeUserLoyaltyModalPoint
    private val noPointModal: HomeUserLoyaltyModalNoPoint

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_home_loyalty_modal, this, false)
        addView(view)
        val binding = ViewHomeLoyaltyModalBinding.bind(view)
        pointModal = binding.homeUserLoyaltyModalPoint
        noPointModal = binding.homeUserLoyaltyModalNoPoint
        // The callback is read at click time, so it can be assigned later through the property or
        // setOnClickCloseButton; while it is null a click does nothing.
        binding.homeUserLoyaltyModalCloseButton.setOnClickListener {
            closeButtonAction?.invoke()
        }
    }

    fun setData(userLoyalty: HomeUserLoyaltyModel) {
        // With no selected reward the method returns before touching any view, so the previous
        // layout stays as it was.
        val selected = userLoyalty.findSelectedReward() ?: return
        val point = selected.poinEarned

        // The point layout is only shown when the selected reward earns points
        with(noPointModal) {
            // Inside with(noPointModal), a bare visibility or setVoucherData refers to the
            // no-point layout, not this modal. Example: balance 120 and poinEarned 10 fill
            // {number} with 120 and {point} with 10.
            if (point > 0) {
                visibility = View.GONE
                pointModal.visibility = View.VISIBLE
                pointModal.setVoucherData(userLoyalty)
                pointModal.setPoin(
                    currentPointText = context.getString(R.string.home_loyalty_point_text_template).replace(
                        oldValue = "{number}",
                        newValue = "${userLoyalty.poinBalance}",
                    ),
                    rewardPointText = context.getString(R.string.loyalty_point_increase_text_template).replace(
                        oldValue = "{point}",
                        newValue = point.toString(),
                    )
                )
                pointModal.setSubtitleText(selected.bodyText)
            } else {
                visibility = View.VISIBLE
                pointModal.visibility = View.GONE
                setVoucherData(userLoyalty)
            }
        }
    }

    fun setOnClickCloseButton(onClickCloseButton: () -> Unit) {
        closeButtonAction = onClickCloseButton
    }
}
