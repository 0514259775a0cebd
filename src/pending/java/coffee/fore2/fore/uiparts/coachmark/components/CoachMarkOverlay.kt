/*
 * Full-screen dimming layer for one coach mark step: it paints a tinted backdrop, cuts a
 * transparent hole over the highlighted target and hosts the info card next to it. Each onDraw
 * renders into a fresh offscreen bitmap, so the clearing shape erases only the backdrop, then
 * copies that bitmap onto the real canvas. The target is targetView's global visible rect when a
 * view is set, otherwise targetBounds. Taps on the overlay go to OverlayTapListener, while the
 * card's button and label go to OverlayClickListener.
 */
package coffee.fore2.fore.uiparts.coachmark.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.widget.FrameLayout
import coffee.fore2.fore.uiparts.coachmark.utility.Gravity
import coffee.fore2.fore.uiparts.coachmark.utility.Position
import coffee.fore2.fore.uiparts.coachmark.utility.Shape
import coffee.fore2.fore.uiparts.coachmark.utility.ShapeType
import coachmark.CoachMarkBuilder
import coachmark.OverlayClickListener
import coachmark.OverlayTapListener
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class CoachMarkOverlay(
    context: Context,
    builder: CoachMarkBuilder
) : FrameLayout(context) {

    /**
     * Set from the constructor argument in init, before onDraw can run.
     */
    lateinit var mBuilder: CoachMarkBuilder
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint: Paint = Paint()
    private var bitmapCanvas: Canvas? = null
    private var bitmap: Bitmap? = null
    private val targetRect = Rect()
    private var info: CoachMarkInfo? = null

    init {
        // A ViewGroup skips onDraw by default; clearing this flag is what makes the overlay paint
        // at all.
        setWillNotDraw(false)
        mBuilder = builder
        // Colour 0 is fully transparent, and with SRC_OUT a transparent source always yields
        // transparent pixels, so every shape drawn with this paint erases the backdrop.
        clearPaint.color = DEFAULT_ZERO
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        setOnClickListener(
            OverlayTapListener(
                this,
            )
        )
        // The builder is told it is displayed as soon as the overlay is constructed, before it is
        // attached or drawn.
        mBuilder.onDisplay()
    }

    override fun onDraw(canvas: Canvas) {
        // The bitmap matches the view's current size, and createBitmap throws on a width or height
        // of 0, so drawing relies on the view having been laid out.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmapCanvas = Canvas(bitmap!!)

        mBuilder.backgroundColor.also { backgroundPaint.color = it }
        mBuilder.backgroundAlpha.also { backgroundPaint.alpha = it }

        bitmapCanvas?.drawRect(Rect(0, 0, width, height), backgroundPaint)

        // Padding grows the rect outward on every side, while margin is added to each edge and so
        // shifts it: with top 100, padding top 8 and margin top 4, the top edge lands at 96.
        val targetRect = Rect().apply {
            if (mBuilder.targetView != null) {
                mBuilder.targetView?.getGlobalVisibleRect(this)
            } else {
                set(mBuilder.targetBounds)
            }

            left -= mBuilder.highlightPadding.left
            top -= mBuilder.highlightPadding.top
            right += mBuilder.highlightPadding.right
            bottom += mBuilder.highlightPadding.bottom

            left += mBuilder.highlightMargin.left
            top += mBuilder.highlightMargin.top
            right += mBuilder.highlightMargin.right
            bottom += mBuilder.highlightMargin.bottom
        }

        when (mBuilder.shape) {
            Shape.RECTANGLE ->
                bitmapCanvas?.drawRoundRect(
                    RectF(targetRect),
                    mBuilder.cornerRadius,
                    mBuilder.cornerRadius,
                    clearPaint
                )

            Shape.CIRCLE -> {
                when (mBuilder.shapeType) {
                    ShapeType.INSIDE, ShapeType.OUTSIDE -> {
                        // For a 120 by 80 target the radius is 60, so the circle overhangs the
                        // shorter sides.
                        val radius = maxOf(targetRect.width(), targetRect.height()) / 2f
                        when (mBuilder.gravity){
                            // These circles take half the larger side of the target rect as their
                            // radius.
                            Gravity.CENTER ->
                                bitmapCanvas?.drawCircle(targetRect.exactCenterX(),targetRect.exactCenterY(), radius, clearPaint)
                            // START and END centre the circle on the left or right edge, so half
                            // of it falls outside the target rect.
                            Gravity.START ->
                                bitmapCanvas?.drawCircle(targetRect.left.toFloat(),targetRect.exactCenterY(), radius, clearPaint)
                            Gravity.END ->
                                bitmapCanvas?.drawCircle(targetRect.right.toFloat(),targetRect.exactCenterY(), radius, clearPaint)
                        }
                    }
                }
            }
        }

        bitmap?.also { canvas.drawBitmap(bitmap!!, 0f, 0f, null) }

        // This refills the targetRect field with the raw target bounds, without padding or margin,
        // and the card placement below starts from it.
        val targetRects = this.targetRect.apply {
            if (mBuilder.targetView != null) {
                mBuilder.targetView?.getGlobalVisibleRect(this)
            } else {
                set(mBuilder.targetBounds)
            }
        }

        val item = mBuilder.item
        if (item != null && info == null) {
            val width = item.width
            val height = item.height

            // The info view is built and added on the first draw only.
            info = CoachMarkInfo(item.context, item)
            info?.setText(item.title)
            info?.setTextLength(item.counterText)
            info?.setLastCoachMark(item.isLastCoachMark)

            // These listeners replace the one CoachMarkInfo sets on its button. A new
            // OverlayClickListener is made on each tap, so nothing it keeps carries over between
            // taps.
            info?.actionButton?.setOnClickListener {
                OverlayClickListener(this).btnNextClick()
            }

            info?.actionLabel?.setOnClickListener {
                OverlayClickListener(this).labelNextClick()
            }

            //setting dimensional layout
            FrameLayout.LayoutParams(width, height).apply {
                val margin = item.margin
                val padding = item.padding

                when (item.position) {
                    Position.TOP -> {
                        // Above the target, the bottom margin is the target's top minus an 8dp gap
                        // and the top highlight padding: with top 500, 8dp as 24px on a 3x screen
                        // and padding 10, it is 466.
                        bottomMargin =
                            targetRects.top - 
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics)
                            .roundToInt() - mBuilder.highlightPadding.top
                    }

                    Position.BOTTOM -> {
                        // Below the target, the top margin is the target's bottom plus the 8dp gap
                        // and the bottom highlight padding, so the card starts under the padded
                        // highlight.
                        topMargin =
                            targetRects.bottom + 
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics)
                            .roundToInt() + mBuilder.highlightPadding.bottom
                    }
                }

                //setting margin left and right layout
                leftMargin = margin.left
                // Once start and end are set they take precedence over left and right, so in
                // right-to-left layouts margin.left ends up on the right side.
                marginStart = margin.left

                rightMargin = margin.right
                marginEnd = margin.right

                info?.also { infoView ->
                    // Set layout
                    infoView.layoutParams = this

                    // Set padding
                    infoView.setPadding(padding.left, padding.top, padding.right, padding.bottom)

                    //Adding view to main container layout
                    addView(infoView)
                }
            }
        }

        // The info card is a child and is drawn after this in dispatchDraw, so it appears above
        // the dimmed bitmap.
        super.onDraw(canvas)
    }

    fun setSkipButton() {

    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
