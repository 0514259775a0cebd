package coffee.fore2.fore.uiparts.coachmark.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import coachmark.CoachMarkItem
import util.DimensionUtil

@SuppressLint("ViewConstructor")
class CoachMarkInfoToolTip(
    context: Context
):View(context) {

    private lateinit var mBuilder: CoachMarkItem

    /**
     * Draws a filled triangle pointing left, coloured like the info background; nothing is drawn
     * while the item is unset, and info must be non-null or this throws.
     */
    override fun onDraw(canvas: Canvas) {
        if (!::mBuilder.isInitialized) return
        val bgColor = mBuilder.info!!.background.color

        // step for building tooltip at left side
        val triangleWidth = DimensionUtil.toPx(context, 30)
        val triangleHeight = DimensionUtil.toPx(context, 18)
        val triangleWidthLeft = DimensionUtil.toDp(context, 0)
        val triangleHeightLeft = DimensionUtil.toDp(context, 275).toFloat()

        val path = Path()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        path.setLastPoint(triangleWidthLeft, triangleHeightLeft)
        // The base is triangleWidth to the left of the tip, spanning triangleHeight centred
        // vertically on it.
        path.lineTo((triangleWidthLeft - triangleWidth).toFloat(), (triangleHeightLeft - triangleHeight / 2f))
        path.lineTo((triangleWidthLeft - triangleWidth).toFloat(), (triangleHeightLeft + triangleHeight / 2f))

        path.close()

        paint.color = bgColor
        canvas.drawPath(path, paint)
    }

}
