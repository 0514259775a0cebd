/*
 * A constraint layout whose init inflates the thankyou layout and attaches it as a child. It then
 * checks that three required text views exist and throws at once with the missing view's resource
 * name if one is absent.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import androidx.viewbinding.ViewBindings

class AnnuallyRecapThankyou @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Inflated with attachToRoot false and then added by hand, so the layout's root becomes a
     * single child of this view.
     */
    init { val view = LayoutInflater.from(context).inflate(R.layout.annually_recap_thankyou, this, false)
        addView(view)
        // The first required child that is missing from the inflated layout, if any
        val missingId = when {
            ViewBindings.findChildViewById<TextView>(view, R.id.content_1) == null -> R.id.content_1
            ViewBindings.findChildViewById<TextView>(view, R.id.content_2) == null -> R.id.content_2
            ViewBindings.findChildViewById<TextView>(view, R.id.title) == null -> R.id.title
            else -> null
        }
        if (missingId != null) {
            // Thrown during construction, so a layout lacking content_1, content_2 or title never
            // yields a half-built view. The checks run in that order, and only the first missing
            // id is named.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        view as ConstraintLayout } }
