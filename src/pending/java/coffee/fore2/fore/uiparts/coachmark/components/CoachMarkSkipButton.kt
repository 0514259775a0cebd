/*
 * Button that replaces the normal button look with a rounded rectangle in the item's info
 * background colour, but only once its CoachMarkItem field is initialized; until then it draws as
 * a plain AppCompatButton.
 */
package coffee.fore2.fore.uiparts.coachmark.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.appcompat.widget.AppCompatButton
import coachmark.CoachMarkItem
import util.DimensionUtil

@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class CoachMarkSkipButton(
    mContext: Context
): AppCompatButton(mContext), Cloneable {

    private lateinit var mBuilder: CoachMarkItem

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone works because of Cloneable and copies fields shallowly, so a clone shares
        // mBuilder.
        return super.clone()
    }

    public override fun onDraw(canvas: Canvas) {
        if (!::mBuilder.isInitialized) {
            super.onDraw(canvas)
            return
        }
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val round = DimensionUtil.toPx(context, mBuilder.round).toFloat()

        canvas.drawRoundRect(
            rectF, round, round, Paint().apply {
                // info must be non-null here or the !! throws. Unlike the Lanjut button, this
                // Paint has no anti-aliasing and no drawable is drawn on top.
                color = mBuilder.info!!.background.color
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            }
        )

    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
