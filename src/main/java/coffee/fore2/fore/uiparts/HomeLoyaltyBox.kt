/*
 * Displays a loyalty name and a points count, and animates the count upward when the points
 * change. Init inflates a fixed layout, checks each expected child, keeps six of them in fields
 * and sets their starting visibility. setLoyalty compares the new points with a value shared by
 * every instance through the companion object. That comparison decides between an animated count
 * and a direct text update, and the name is set either way.
 */
package coffee.fore2.fore.uiparts

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import coffee.fore2.fore.R
import app.databinding.ScreenLayoutBinding
import views.ViewFinder

class HomeLoyaltyBox @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Because the stored value is shared across instances, a box created later that receives the
     * same points shows them without animation. Since the value starts at 0, a first call with 0
     * never animates.
     */
    companion object {
        // Shared by all instances so the count only animates when the points change
        @JvmField
        var loyaltyPoints = 0
    }

    @JvmField
    val entryPointsCard: CardView
    @JvmField
    val loyaltyShine: ImageFilterView
    @JvmField
    val loyaltyName: TextView
    @JvmField
    val loyaltyAnimationOverlay: LottieAnimationView
    @JvmField
    val loyaltyLayout: ConstraintLayout
    @JvmField
    val loyaltyAmmount: TextView

    /** The box's views under the names the loyalty-banner state binding uses. */
    val pointsText: TextView get() = loyaltyAmmount
    val pointsCard: CardView get() = entryPointsCard
    val animationView: LottieAnimationView get() = loyaltyAnimationOverlay
    val containerLayout: ConstraintLayout get() = loyaltyLayout

    init {
        val view = LayoutInflater.from(context).inflate(2131558679, this, false)
        addView(view)
        val nameText = ViewFinder.findChild(2131362808, view) as TextView?
                ?: throw missingView(view, 2131362808)
        ViewFinder.findChild(2131363457, view) as ImageView? ?: throw missingView(view, 2131363457)
        ViewFinder.findChild(2131363458, view) as ImageView? ?: throw missingView(view, 2131363458)
        val pointsLayout = ViewFinder.findChild(2131363463, view) as LinearLayout?
                ?: throw missingView(view, 2131363463)
        val tierLayout = ViewFinder.findChild(2131363464, view) as LinearLayout?
                ?: throw missingView(view, 2131363464)
        ViewFinder.findChild(2131363465, view) as LinearLayout? ?: throw missingView(view, 2131363465)
        val amountText = ViewFinder.findChild(2131363466, view) as TextView?
                ?: throw missingView(view, 2131363466)
        val tierText = ViewFinder.findChild(2131363467, view) as TextView?
                ?: throw missingView(view, 2131363467)
        val contentLayout = ViewFinder.findChild(2131364000, view) as ConstraintLayout?
                ?: throw missingView(view, 2131364000)
        val animationView = ViewFinder.findChild(2131364017, view) as LottieAnimationView?
                ?: throw missingView(view, 2131364017)
        val shineView = ViewFinder.findChild(2131364655, view) as ImageFilterView?
                ?: throw missingView(view, 2131364655)
        ViewFinder.findChild(2131364656, view) as LinearLayout? ?: throw missingView(view, 2131364656)
        val separator = ViewFinder.findChild(2131365197, view)
                ?: throw missingView(view, 2131365197)
        val pointsCard = ViewFinder.findChild(2131365748, view) as CardView?
                ?: throw missingView(view, 2131365748)
        ViewFinder.findChild(2131365749, view) as TextView? ?: throw missingView(view, 2131365749)
        ScreenLayoutBinding(view as LinearLayout, nameText, pointsLayout, tierLayout, amountText, tierText,
                contentLayout, animationView, shineView, separator, pointsCard)
        entryPointsCard = pointsCard
        loyaltyShine = shineView
        loyaltyName = nameText
        loyaltyAnimationOverlay = animationView
        loyaltyLayout = contentLayout
        // The overlay animation and the points card start hidden and the shine starts visible.
        // setLoyalty never changes these, so any later toggling happens outside this class.
        loyaltyAnimationOverlay.visibility = View.GONE
        entryPointsCard.visibility = View.GONE
        loyaltyShine.visibility = View.VISIBLE
        loyaltyAmmount = amountText
    }

    /**
     * Reads the shared last value before overwriting it. Example: with 0 stored, a call with 150
     * animates from 0 to 150 over 1500 ms, and a repeat call with 150 writes the final text at
     * once. Both branches format by replacing {point} in the loyalty_points string.
     */
    fun setLoyalty(points: Int, loyaltyText: String) {
        val incremental = points != loyaltyPoints
        loyaltyPoints = points
        if (incremental) {
            val pointText = context.resources.getString(R.string.loyalty_points)
            // Cleared before the animator starts, so the old number is not shown before the first
            // animation frame.
            loyaltyAmmount.text = ""

            // The count always starts at 0, not at the previous value, so a change from 150 to 160
            // counts up from 0 again. A negative value would count down from 0.
            ValueAnimator.ofInt(0, loyaltyPoints).apply {
                duration = 1500
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    val pts = animator.animatedValue  as Int
                    // Replaces every occurrence of {point} in the template; for pts 75 each
                    // placeholder becomes 75.
                    val text = pointText.replace("{point}", pts.toString())
                    loyaltyAmmount.text = text
                }

            }.start()

        } else {
            val pointText = context.resources.getString(R.string.loyalty_points)
            loyaltyAmmount.text = pointText.replace("{point}", loyaltyPoints.toString())
        }
        loyaltyName.text = loyaltyText
    }

    private fun missingView(root: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
