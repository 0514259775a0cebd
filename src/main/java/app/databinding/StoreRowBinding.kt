/*
 * Builds a store list row entirely in code, with no layout file. Construction creates every view
 * from the given context, and the init block nests them into one vertical column with an info area
 * over a schedule area. The exposed fields let the list code fill texts, icons and visibility
 * after creation. inflate is the only way to get an instance; it picks the context and optionally
 * attaches the root.
 */
package app.databinding

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import coffee.fore2.fore.R

/**
 * One row of the store list, built in code: the info area (the "nearest" label, the store's name,
 * address and distance, the busy notice, and the check of the selected store) and the schedule
 * area (open state, opening hours, the pickup and in-store order-method marks with their icons, and
 * the delivery badge).
 */
class StoreRowBinding private constructor(context: Context) : ViewBinding {
    /**
     * Every view is created when the binding is, from the same context, before init arranges them.
     */
    val rootLayout: ConstraintLayout = ConstraintLayout(context)
    val storeInfoLayout: ConstraintLayout = ConstraintLayout(context)
    val storeScheduleLayout: ConstraintLayout = ConstraintLayout(context)
    val terdekatText: TextView = TextView(context)
    val textTitle: TextView = TextView(context)
    val addressText: TextView = TextView(context)
    val distanceText: TextView = TextView(context)
    val busyNoticeView: CardView = CardView(context)
    val checkImage: ImageView = ImageView(context)
    val openText: TextView = TextView(context)
    val clockText: TextView = TextView(context)
    val pickupInfo: LinearLayout = LinearLayout(context)
    val pickupIcon: ImageView = ImageView(context)
    val deliveryInfo: LinearLayout = LinearLayout(context)
    val deliveryIcon: ImageView = ImageView(context)
    val foreDeliImage: ImageView = ImageView(context)

    init {
        // Sizes are given in dp and converted to pixels with toInt, which truncates: at density
        // 2.0 pad is 32 px and iconSize is 40 px, and at 1.5 they are 24 and 30.
        val density = context.resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val iconSize = (20 * density).toInt()
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT

        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        // Horizontal padding is the full pad and vertical padding is half of it, so 32 and 16 px
        // at density 2.0.
        column.setPadding(pad, pad / 2, pad, pad / 2)
        column.layoutParams = ViewGroup.LayoutParams(match, wrap)

        // Info area: texts on the left, the selected check on the right.
        val infoRow = LinearLayout(context)
        infoRow.orientation = LinearLayout.HORIZONTAL
        infoRow.gravity = Gravity.CENTER_VERTICAL
        val infoTexts = LinearLayout(context)
        infoTexts.orientation = LinearLayout.VERTICAL
        // Passing the current typeface keeps its family and only adds bold.
        textTitle.setTypeface(textTitle.typeface, Typeface.BOLD)
        infoTexts.addView(terdekatText)
        infoTexts.addView(textTitle)
        infoTexts.addView(addressText)
        infoTexts.addView(distanceText)
        // busyText is local, so its R.string.busy_title text is fixed and only the surrounding
        // card is reachable through a field.
        val busyText = TextView(context)
        busyText.setText(R.string.busy_title)
        busyText.setPadding(pad / 4, 0, pad / 4, 0)
        busyNoticeView.addView(busyText)
        infoTexts.addView(busyNoticeView)
        // Width 0 with weight 1 gives the texts all the width left after the check icon's fixed
        // iconSize.
        infoRow.addView(infoTexts, LinearLayout.LayoutParams(0, wrap, 1f))
        checkImage.setImageResource(R.drawable.ic_check_circle)
        infoRow.addView(checkImage, LinearLayout.LayoutParams(iconSize, iconSize))
        storeInfoLayout.addView(infoRow, ConstraintLayout.LayoutParams(match, wrap))
        column.addView(storeInfoLayout, LinearLayout.LayoutParams(match, wrap))

        // Schedule area: open state and hours, then the order-method marks.
        val scheduleRow = LinearLayout(context)
        scheduleRow.orientation = LinearLayout.HORIZONTAL
        scheduleRow.gravity = Gravity.CENTER_VERTICAL
        scheduleRow.addView(openText)
        clockText.setPadding(pad / 2, 0, pad / 2, 0)
        scheduleRow.addView(clockText, LinearLayout.LayoutParams(0, wrap, 1f))
        // No image is set on pickupIcon or deliveryIcon here; they stay empty until code using the
        // binding sets one.
        pickupInfo.addView(pickupIcon, LinearLayout.LayoutParams(iconSize, iconSize))
        deliveryInfo.addView(deliveryIcon, LinearLayout.LayoutParams(iconSize, iconSize))
        scheduleRow.addView(pickupInfo)
        scheduleRow.addView(deliveryInfo)
        foreDeliImage.setImageResource(R.drawable.color188ge_deliver_fast)
        scheduleRow.addView(foreDeliImage, LinearLayout.LayoutParams(iconSize, iconSize))
        storeScheduleLayout.addView(scheduleRow, ConstraintLayout.LayoutParams(match, wrap))
        column.addView(storeScheduleLayout, LinearLayout.LayoutParams(match, wrap))

        rootLayout.addView(column, ConstraintLayout.LayoutParams(match, wrap))
        rootLayout.layoutParams = ViewGroup.LayoutParams(match, wrap)

        // The nearest label and the busy notice start hidden; the other views start visible.
        terdekatText.visibility = View.GONE
        busyNoticeView.visibility = View.GONE
    }

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StoreRowBinding {
            // No layout is inflated, so the inflater serves only as a context source when parent
            // is null; otherwise the parent's context is used.
            val binding = StoreRowBinding(parent?.context ?: inflater.context)
            // The root carries its own params from init; with a null parent the flag does nothing.
            if (attachToParent) parent?.addView(binding.rootLayout)
            return binding
        }
    }
}
