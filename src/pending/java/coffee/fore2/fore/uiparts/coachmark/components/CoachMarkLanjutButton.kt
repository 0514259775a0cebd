/*
 * Button whose drawing depends on a CoachMarkItem held in mBuilder: until that field is
 * initialized it draws as a plain AppCompatButton. Once it is set, the button paints a rounded
 * rectangle in the item's info background colour and, when a drawable id is given, that drawable
 * on top.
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
import androidx.core.content.ContextCompat
import coachmark.CoachMarkItem
import util.DimensionUtil

@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class CoachMarkLanjutButton(
    mContext: Context
): AppCompatButton(mContext), Cloneable {

    private lateinit var mBuilder: CoachMarkItem

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        // Object.clone succeeds because the class implements Cloneable and copies fields
        // shallowly, so a clone shares mBuilder.
        return super.clone()
    }

    override fun onDraw(canvas: Canvas) {
        if (!::mBuilder.isInitialized) {
            super.onDraw(canvas)
            return
        }
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val round = DimensionUtil.toPx(context, mBuilder.round).toFloat()
        canvas.drawRoundRect(rectF, round, round, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = mBuilder.info!!.background.color
            // With SRC_OUT the fill keeps the source colour only where the destination is
            // transparent, scaled by one minus the destination alpha.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        })

        // A drawableId of 0 means no drawable. The drawable is drawn with whatever bounds it
        // already has, since none are set here.
        if (mBuilder.info!!.background.drawableId != 0) {
            ContextCompat.getDrawable(context, mBuilder.info!!.background.drawableId)?.draw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
