/*
 * Builds a transparent card that shows a points label and can switch between a spacer and a
 * notification marker. The init block inflates a fixed layout, looks up four required children and
 * stores them in fields. Construction throws if any of those children is absent. After that,
 * callers drive the card only through hasNotif and the two setPointText overloads, which touch
 * only the stored views.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import coffee.fore2.fore.utils.FormatUtils
import databinding.CardItemBinding
import views.ViewFinder

class HomeCardPoint @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    @JvmField
    val pointText: TextView
    @JvmField
    val spacer: Space
    @JvmField
    val pointsNotif: View
    @JvmField
    val pointsNotifLayout: FrameLayout

    /**
     * The setter changes three views together, so the spacer shows exactly when the marker and its
     * layout are hidden. The initial false does not go through the setter, so until the first
     * assignment the visibility is whatever the inflated layout declares.
     */
    var hasNotif: Boolean = false
        set(value) {
            field = value
            if (value) {
                spacer.visibility = View.GONE
                pointsNotif.visibility = View.VISIBLE
                pointsNotifLayout.visibility = View.VISIBLE
            } else {
                spacer.visibility = View.VISIBLE
                pointsNotif.visibility = View.GONE
                pointsNotifLayout.visibility = View.GONE
            }
        }

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so the
        // inflated root becomes a child of this card.
        val view = LayoutInflater.from(context).inflate(2131558668, this, false)
        addView(view)
        val card = view as CardView
        // Each lookup uses a nullable cast. A missing view turns into the exception built by
        // missingView, while a view of the wrong type throws ClassCastException.
        val notifLayout = ViewFinder.findChild(2131363687, view) as FrameLayout?
                ?: throw missingView(view, 2131363687)
        val space = ViewFinder.findChild(2131363688, view) as Space?
                ?: throw missingView(view, 2131363688)
        val notif = ViewFinder.findChild(2131363689, view)
                ?: throw missingView(view, 2131363689)
        val text = ViewFinder.findChild(2131363690, view) as TextView?
                ?: throw missingView(view, 2131363690)
        CardItemBinding(card, card, notifLayout, space, notif, text, 0)
        pointText = text
        spacer = space
        pointsNotif = notif
        pointsNotifLayout = notifLayout
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun setPointText(points: Int) {
        // Formats the number into a string and passes it to the String overload, so both overloads
        // end in the same TextView write.
        setPointText(FormatUtils.formatPoints(context, points, ""))
    }

    fun setPointText(value: String) {
        pointText.text = value
    }

    /**
     * The message uses the resource entry name of the id, so a layout mismatch shows a readable
     * name rather than a raw number.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
