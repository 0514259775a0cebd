/*
 * Builds a toolbar from ToolbarBinding with a title and two optional icon buttons held in left and
 * right FrameLayout slots. The constructor reads the title, icons and tints from XML attributes
 * and hands them to the same public setters that callers use later. Each side's ButtonIcon is
 * created and added to its slot only when a setter for that side first needs it, so a side that is
 * never touched stays an empty slot.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.utils.pxToDp
import coffee.fore2.fore.databinding.ToolbarBinding
open class HeaderBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {


    private val titleView: TextView

    /**
     * Reading this before any left-side setter has run throws
     * UninitializedPropertyAccessException, which is why the methods below check isInitialized
     * first.
     */
    lateinit var leftIcon: ButtonIcon
    lateinit var rightIcon: ButtonIcon

    val leftLayout: FrameLayout
    val rightLayout: FrameLayout
    val leftCard: CardView

    init {
        val toolbarBinding = ToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        titleView = toolbarBinding.title
        leftLayout = toolbarBinding.icFav
        rightLayout = toolbarBinding.icShare
        leftCard = toolbarBinding.leftCard

        if (attrs != null) {
            // The indexes used below are 0 for the title, 1 and 3 for the left and right icon
            // resources, and 2 and 4 for the left and right tints. Passing 0 for defStyleAttr and
            // defStyleRes applies no default style.
            val ta =
                context.obtainStyledAttributes(attrs, ThemeAttrIds.attrSet10, DEFAULT_VALUE, DEFAULT_VALUE)
            // hasValue turns an absent attribute into null, so that side is skipped rather than
            // given resource 0.
            val leftIconId =
                if (ta.hasValue(1)) ta.getResourceId(
                    1,
                    DEFAULT_VALUE
                ) else null

            val rightIconId =
                if (ta.hasValue(3)) ta.getResourceId(
                    3,
                    DEFAULT_VALUE
                ) else null

            val leftTintColor =
                if (ta.hasValue(2)) ta.getColor(
                    2,
                    DEFAULT_VALUE
                ) else null

            val rightTintColor =
                if (ta.hasValue(4)) ta.getColor(
                    4,
                    DEFAULT_VALUE
                ) else null

            val titleText = ta.getString(0) ?: ""
            setTitle(titleText)
            // Every value needed is already copied into locals, so the TypedArray is recycled
            // before the setters that use those values run.
            ta.recycle()

            // The drawable is set before the tint on each side. Whichever of the two runs first
            // creates the ButtonIcon, and the tint is applied to that same instance.
            if (leftIconId != null) setLeftDrawable(context.getDrawable(leftIconId))
            if (leftTintColor != null) setLeftTint(leftTintColor)
            if (rightIconId != null) setRightDrawable(context.getDrawable(rightIconId))
            if (rightTintColor != null) setRightTint(rightTintColor)
        }

        // This runs even when no attrs are given, so the card always starts with zero elevation.
        setLeftCardElevation(DEFAULT_VALUE)
    }

    /**
     * Sides with no icon yet are skipped. The flag is not stored, so it has no effect on an icon
     * that a later setter creates.
     */
    fun setButtonsClickable(boolean: Boolean) {
        if (this::leftIcon.isInitialized) leftIcon.isEnabled = boolean
        if (this::rightIcon.isInitialized) rightIcon.isEnabled = boolean
    }

    val titleComponent: TextView
        get() = titleView

    /**
     * The listener's return value is discarded. A later call replaces the earlier listener on the
     * same button.
     */
    fun setLeftOnClickListener(listener: () -> Any?) {
        if (this::leftIcon.isInitialized.not()) {
            leftIcon = ButtonIcon(context)
            leftLayout.addView(leftIcon)
        }
        leftIcon.setOnClickListener { listener() }
    }

    fun setRightOnClickListener(listener: () -> Any?) {
        if (this::rightIcon.isInitialized.not()) {
            rightIcon = ButtonIcon(context)
            rightLayout.addView(rightIcon)
        }
        rightIcon.setOnClickListener { listener() }
    }

    fun setLeftCardElevation(int: Int) {
        leftCard.setCardElevation(pxToDp(int))
    }

    fun setLeftTint(color: Int) {
        if (this::leftIcon.isInitialized.not()) {
            leftIcon = ButtonIcon(context)
            leftLayout.addView(leftIcon)
        }
        leftIcon.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setRightTint(color: Int) {
        if (this::rightIcon.isInitialized.not()) {
            rightIcon = ButtonIcon(context)
            rightLayout.addView(rightIcon)
        }
        rightIcon.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setLeftDrawable(icon: Drawable?) {
        if (this::leftIcon.isInitialized.not()) {
            leftIcon = ButtonIcon(context)
            leftLayout.addView(leftIcon)
        }
        leftIcon.setButtonBackground(icon)
    }

    /**
     * Takes a View visibility constant and applies it to the whole slot, including any icon
     * already in it.
     */
    fun setLeftVisibility(int: Int) {
        leftLayout.visibility = int
    }

    fun setRightVisibility(int: Int) {
        rightLayout.visibility = int
    }

    fun setRightDrawable(icon: Drawable?) {
        if (this::rightIcon.isInitialized.not()) {
            rightIcon = ButtonIcon(context)
            rightLayout.addView(rightIcon)
        }
        rightIcon.setButtonBackground(icon)
    }

    open val layout: Int
        get() = R.layout.toolbar

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
