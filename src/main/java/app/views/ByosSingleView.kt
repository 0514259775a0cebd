package app.views

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.selection.SelectableItem
import coffee.fore2.fore.data.model.BYOSAdditionalModel

/**
 * A single-choice BYOS additional: a card with the photo, the name, the extra price and a radio
 * button. Built in code; the caller's RecyclerView attaches cardView.
 */
class ByosSingleView(parent: ViewGroup) : SelectableItem {
    val cardView: CardView = CardView(parent.context)
    val photo: ImageView = ImageView(parent.context)
    val nameText: TextView = TextView(parent.context)
    val priceLayout: LinearLayout = LinearLayout(parent.context)
    val priceText: TextView = TextView(parent.context)
    val radioButton: RadioButton = RadioButton(parent.context)

    /** The additional bound last; the radio's click listener reads it. */
    var additionalModel: BYOSAdditionalModel? = null

    override val item: Any?
        get() = additionalModel

    init {
        cardView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val column = LinearLayout(parent.context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        photo.scaleType = ImageView.ScaleType.CENTER_CROP
        val size = (parent.resources.displayMetrics.density * 96).toInt()
        column.addView(photo, LinearLayout.LayoutParams(size, size))
        column.addView(nameText)
        priceLayout.addView(priceText)
        column.addView(priceLayout)
        column.addView(radioButton)
        cardView.addView(column)
    }
}
