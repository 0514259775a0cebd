/*
 * Offers two tappable cards, one for delivery and one for pick-up, and forwards taps to callbacks
 * supplied by the caller. Init inflates a fixed layout and checks six children. It then attaches
 * click listeners that read onClickDelivery and onClickPickUp at tap time rather than at
 * construction.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import app.databinding.ToolbarBinding
import views.ViewFinder

class HomeDeliverySection @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both callbacks are nullable, so a tap while one is unset does nothing. Because the listeners
     * read these properties on each tap, reassigning a callback later takes effect without
     * rewiring any listener.
     */
    var onClickDelivery: (() -> Unit)? = null
    var onClickPickUp: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(2131558673, this, false)
        addView(view)
        // The value is cast to MaterialCardView to check its type, then held as a plain View
        // because only click handling is needed.
        val deliveryButton: View = ViewFinder.findChild(2131363103, view) as MaterialCardView?
                ?: throw missingView(view, 2131363103)
        ViewFinder.findChild(2131363102, view) as TextView? ?: throw missingView(view, 2131363102)
        ViewFinder.findChild(2131363755, view) as ImageView? ?: throw missingView(view, 2131363755)
        ViewFinder.findChild(2131363756, view) as ImageView? ?: throw missingView(view, 2131363756)
        val pickUpButton: View = ViewFinder.findChild(2131364591, view) as MaterialCardView?
                ?: throw missingView(view, 2131364591)
        ViewFinder.findChild(2131364592, view) as TextView? ?: throw missingView(view, 2131364592)
        ToolbarBinding(view as ConstraintLayout, deliveryButton, pickUpButton, 13)
        deliveryButton.setOnClickListener { onClickDelivery?.invoke() }
        pickUpButton.setOnClickListener { onClickPickUp?.invoke() }
    }

    private fun missingView(root: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
