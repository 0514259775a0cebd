/*
 * Draws a toolbar inflated from ToolbarSeamlessBinding, with a title and up to two icon buttons in
 * left and right FrameLayout slots. All view references are private, so callers change the bar
 * only through its setters. Construction copies the title, icon resources and tint colours out of
 * the XML attributes, recycles the TypedArray and then applies them through those setters. It
 * finally sets the left card's elevation to zero. A side's ButtonIcon is created by the first
 * setter that touches that side and is reused afterwards.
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
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.utils.pxToDp
import databinding.ToolbarSeamlessBinding

class HeaderBarSeamless @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {


    private val titleView: TextView

    /**
     * Stays uninitialized until a left-side setter creates it, and every method that reads it
     * checks isInitialized first.
     */
    private lateinit var leftIcon: ButtonIcon
    private lateinit var rightIcon: ButtonIcon

    private val leftLayout: FrameLayout
    private val rightLayout: FrameLayout
    private val leftCard: CardView

    init {
        val toolbarBinding = ToolbarSeamlessBinding.inflate(LayoutInflater.from(context), this, true)
        titleView = toolbarBinding.title
        leftLayout = toolbarBinding.icFav
        rightLayout = toolbarBinding.icShare
        leftCard = toolbarBinding.leftCard

        if (attrs != null) {
            // Index 0 is read as the title, 1 and 3 as the left and right icon resources, and 2
            // and 4 as the left and right colours.
            val ta =
                context.obtainStyledAttributes(
                    attrs,
                    ThemeAttrIds.attrSet10,
                    DEFAULT_VALUE,
                    DEFAULT_VALUE
                )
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

            // The DEFAULT_VALUE fallback is not reached because hasValue is checked first. An
            // absent colour stays null and no tint is applied.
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
            ta.recycle()

            // Either the drawable call or the tint call may create the icon, so the order here
            // only decides which setter allocates it.
            if (leftIconId != null) setLeftDrawable(context.getDrawable(leftIconId))
            if (leftTintColor != null) setLeftTint(leftTintColor)
            if (rightIconId != null) setRightDrawable(context.getDrawable(rightIconId))
            if (rightTintColor != null) setRightTint(rightTintColor)
        }

        setLeftCardElevation(DEFAULT_VALUE)
    }

    /**
     * Only icons that already exist are enabled or disabled. The flag is not remembered for icons
     * created later.
     */
    fun setButtonsClickable(boolean: Boolean) {
        if (this::leftIcon.isInitialized) leftIcon.isEnabled = boolean
        if (this::rightIcon.isInitialized) rightIcon.isEnabled = boolean
    }

    /**
     * Each call replaces the previous click listener on the same ButtonIcon rather than adding
     * another one.
     */
    fun setLeftOnClickListener(listener: () -> Unit) {
        if (this::leftIcon.isInitialized.not()) {
            leftIcon = ButtonIcon(context)
            leftLayout.addView(leftIcon)
        }
        leftIcon.setOnClickListener { listener() }
    }

    fun setRightOnClickListener(listener: () -> Unit) {
        if (this::rightIcon.isInitialized.not()) {
            rightIcon = ButtonIcon(context)
            rightLayout.addView(rightIcon)
        }
        rightIcon.setOnClickListener { listener() }
    }

    /**
     * The value goes through pxToDp before it is set on the CardView. The constructor passes 0
     * here.
     */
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
     * Hides or shows the slot as a whole, including any icon already added to it.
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

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
