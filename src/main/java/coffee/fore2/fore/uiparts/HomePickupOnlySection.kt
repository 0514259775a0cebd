/*
 * Shows a pickup section with two card buttons, inflated from layout_home_pickup_only_section.
 * Only btnPreference gets a listener, and on each tap it calls the pickup callback stored in
 * onCLickPickupButton.
 */
package coffee.fore2.fore.uiparts

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.binding.CoachMarkInfoBinding
import coffee.fore2.fore.R
import views.ViewFinder

class HomePickupOnlySection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Backing field for the pickup callback. onClickPickupButton reads and writes this same field,
     * so assigning either name replaces the value seen through both.
     */
    var onCLickPickupButton: (() -> Unit)? = null
    /** The same listener, by the name the click dispatcher uses. */
    var onClickPickupButton: (() -> Unit)?
        get() = onCLickPickupButton
        set(value) { onCLickPickupButton = value }

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_home_pickup_only_section, this, false)
        addView(view)
        bindViews(view)
    }

    @SuppressLint("NonConstantResourceId")
    private fun bindViews(view: View) {
        view.apply {
            val btnPreference = findRequired(R.id.btnPreference) as CardView
            // Looked up only to confirm that the view exists and is a CardView. No listener is
            // attached to it here.
            findRequired(R.id.btnRunner) as CardView

            // The binding is built with the root and btnPreference, and its result is not kept.
            CoachMarkInfoBinding(this as LinearLayout, btnPreference, 17)

            btnPreference.setOnClickListener {
                onCLickPickupButton?.invoke()
            }
        }
    }

    // Looks up a required child view and fails the way generated view binding code does.
    private fun View.findRequired(id: Int): View =
        ViewFinder.find(id, this)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

}
