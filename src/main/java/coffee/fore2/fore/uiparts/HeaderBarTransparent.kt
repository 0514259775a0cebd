/*
 * A header bar whose background and title can be faded separately, with optional icon buttons in a
 * left and a right slot. The init block inflates the toolbar layout into this view and keeps its
 * title, slots and left card. It then reads the title, icons and tints from XML attributes through
 * the same public setters that callers use. Each side's ButtonIcon is lateinit and is created on
 * demand by whichever drawable, tint or click setter reaches that side first; the other setters
 * then reuse it.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.utils.pxToDp
import databinding.ToolbarTransparentBinding

class HeaderBarTransparent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created and added to leftLayout by the first left-side setter that needs it; isInitialized
     * checks guard every other access to these two fields.
     */
    private lateinit var leftIcon: ButtonIcon
    private lateinit var rightIcon: ButtonIcon

    /**
     * Base colour whose alpha setTransparency replaces; it is resolved once at construction and
     * kept in a val.
     */
    private val backgroundColor: Int = ContextCompat.getColor(context, R.color.backgroundSecondary)

    private val titleComponent: TextView
    private val leftLayout: FrameLayout
    private val rightLayout: FrameLayout
    private val leftCard: CardView

    init {
        val binding = ToolbarTransparentBinding.inflate(LayoutInflater.from(context), this, true)
        titleComponent = binding.bToolbarTitle
        leftLayout = binding.bToolbarLeft
        rightLayout = binding.bToolbarRight
        leftCard = binding.cLeftCard
        attrs?.let {
            // Indices: 0 title, 1 left drawable, 2 left tint, 3 right drawable, 4 right tint
            val styledAttributes = context.obtainStyledAttributes(attrs, ThemeAttrIds.headerBarAttrs, 0, 0)
            // hasValue separates an unset attribute from one set to a value, so an icon or tint is
            // only applied when the XML names one and an unset side stays empty.
            val leftIconAttr = if (styledAttributes.hasValue(1))
                styledAttributes.getResourceId(1, 0) else null
            val rightIconAttr = if (styledAttributes.hasValue(3))
                styledAttributes.getResourceId(3, 0) else null
            val leftTintDrawable = if (styledAttributes.hasValue(2))
                styledAttributes.getColor(2, 0) else null
            val rightTintDrawable = if (styledAttributes.hasValue(4))
                styledAttributes.getColor(4, 0) else null

            // The title is read before recycle because the TypedArray must not be used after it;
            // the icon ids and tints were already copied into locals above.
            setTitle(styledAttributes.getString(0) ?: "")
            styledAttributes.recycle()

            // The drawable is applied before the tint, so the tint goes to the icon that
            // setLeftDrawable created rather than creating one itself.
            leftIconAttr?.let {
                setLeftDrawable(context.getDrawable(leftIconAttr))
            }
            leftTintDrawable?.let {
                setLeftTint(leftTintDrawable)
            }

            rightIconAttr?.let {
                setRightDrawable(context.getDrawable(rightIconAttr))
            }
            rightTintDrawable?.let {
                setRightTint(rightTintDrawable)
            }

        }
        // Left card starts without elevation
        setLeftCardElevation(0)
    }

    /**
     * Icons not created yet are skipped, so an icon first created after this call is not changed
     * by it.
     */
    fun setButtonsClickable(isClickable: Boolean) {
        if (::leftIcon.isInitialized) leftIcon.isEnabled = isClickable
        if (::rightIcon.isInitialized) rightIcon.isEnabled = isClickable
    }

    fun setTextTransparency(alpha: Float) {
        titleComponent.alpha = alpha
    }

    fun setTransparency(alpha: Float) {
        // Maps 0..1 onto 0..255 and clamps: 0.5 gives 127 (127.5 truncated), 1.3 gives 331,
        // clamped to 255, and -0.2 gives 0. Only the alpha of backgroundColor changes; its RGB
        // stays.
        val intAlpha = (0xff * alpha).toInt().coerceIn(0, 0xff)
        setBackgroundColor(ColorUtils.setAlphaComponent(backgroundColor, intAlpha))
    }

    fun setLeftOnClickListener(listener: () -> Unit) {
        // Creates the left icon if no setter has yet; a later call replaces the earlier listener,
        // since a View holds one click listener.
        if (!::leftIcon.isInitialized) leftIcon = ButtonIcon(context).apply {
            leftLayout.addView(this)
        }
        leftIcon.setOnClickListener { listener() }
    }

    fun setRightOnClickListener(listener: () -> Unit) {
        if (!::rightIcon.isInitialized) rightIcon = ButtonIcon(context).apply {
            rightLayout.addView(this)
        }
        rightIcon.setOnClickListener { listener() }
    }

    fun setTitle(title: String) = with(titleComponent) {
        text = title
    }

    /**
     * The value goes through pxToDp before it is set on the card; init calls this with 0.
     */
    fun setLeftCardElevation(elevation: Int) {
        leftCard.cardElevation = elevation.pxToDp
    }

    fun setLeftDrawable(drawable: Drawable?) {
        if (!::leftIcon.isInitialized) leftIcon = ButtonIcon(context).apply {
            leftLayout.addView(this)
        }
        // Only this left-drawable path sets centred wrap-content params, so an icon created by the
        // tint or click setter keeps the params it got from addView.
        leftIcon.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        leftIcon.setButtonBackground(drawable)
    }

    /**
     * Shows or hides the whole slot, icon included; the icon object stays attached and keeps its
     * listener.
     */
    fun setLeftVisibility(visibility: Int) {
        leftLayout.visibility = visibility
    }

    fun setLeftTint(tint: Int) {
        if (!::leftIcon.isInitialized) {
            leftIcon = ButtonIcon(context)
            leftLayout.addView(leftIcon)
        }
        leftIcon.backgroundTintList = ColorStateList.valueOf(tint)
    }

    fun setRightVisibility(visibility: Int) {
        rightLayout.visibility = visibility
    }

    fun setRightDrawable(drawable: Drawable?) {
        if (!::rightIcon.isInitialized) rightIcon = ButtonIcon(context).apply {
            rightLayout.addView(this)
        }
        rightIcon.setButtonBackground(drawable)
    }

    fun setRightTint(tint: Int) {
        if (!::rightIcon.isInitialized) {
            rightIcon = ButtonIcon(context)
            rightLayout.addView(rightIcon)
        }
        rightIcon.backgroundTintList = ColorStateList.valueOf(tint)
    }

    companion object {
        const val initialValue = 0
    }
}
