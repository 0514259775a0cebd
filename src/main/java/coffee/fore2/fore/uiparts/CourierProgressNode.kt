package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import coffee.fore2.fore.R

/**
 * The round node of one step on the courier's progress line: filled in the theme colour once the
 * step is reached (activated), in the line colour before; with the icon shown, a check mark sits
 * in the middle of the node.
 */
class CourierProgressNode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var showIcon = false

    private val nodePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = ContextCompat.getColor(context, android.R.color.white)
    }

    private val checkPath = Path()

    fun setIsShowIcon(show: Boolean) {
        showIcon = show
        invalidate()
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= 0f) return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val radius = size / 2f
        nodePaint.color = ContextCompat.getColor(context, if (isActivated) R.color.theme else R.color.colorUILine)
        canvas.drawCircle(cx, cy, radius, nodePaint)
        if (showIcon) {
            iconPaint.strokeWidth = radius / 4f
            checkPath.reset()
            checkPath.moveTo(cx - radius * 0.45f, cy)
            checkPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f)
            checkPath.lineTo(cx + radius * 0.45f, cy - radius * 0.3f)
            canvas.drawPath(checkPath, iconPaint)
        }
    }
}
