/*
 * A header bar view that inflates its layout into itself and shows a title plus a left and a right
 * icon button, each inside its own frame. XML attributes read in init set the title, icons and
 * tints, and the same setters are public for code to call. Each icon button is created by the
 * first left or right setter that needs it and is then added to its frame. A side with no icon,
 * tint or click listener set therefore holds no button.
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
import coffee.fore2.fore.databinding.LoginHeaderBarBinding
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.utils.pxToDp

class LoginHeaderBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = defaultValue) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this bar. The public
     * view fields below read from this binding, so it must be declared before them.
     */
    private val binding: LoginHeaderBarBinding = LoginHeaderBarBinding.inflate(LayoutInflater.from(context), this, true)
    val titleComponent: TextView = binding.title
    val leftLayout: FrameLayout = binding.leftLayout
    val rightLayout: FrameLayout = binding.rightLayout
    val leftCard: CardView = binding.leftCard
    /**
     * Stays uninitialized until a left setter creates it, and reading it earlier throws. This is
     * why setButtonsClickable checks isInitialized before touching either icon.
     */
    lateinit var leftIcon: ButtonIcon
    lateinit var rightIcon: ButtonIcon

    companion object {
        /**
         * Used as the default style attribute, as the default style resource and as the fallback
         * value for the resource and color reads in init.
         */
        const val defaultValue = 0
    }

    var title: String
        get() = titleComponent.text.toString()
        set(value) { titleComponent.text = value }

    init {
        // A null marks an attribute that was not given, so only the icons and tints that were
        // supplied are applied after the typed array is recycled.
        var leftIconResId: Int? = null
        var rightIconResId: Int? = null
        var leftTintColor: Int? = null
        var rightTintColor: Int? = null

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, ThemeAttrIds.loginHeaderBar, defaultValue, defaultValue).apply {
                if (hasValue(1)) leftIconResId = getResourceId(1, defaultValue)
                if (hasValue(3)) rightIconResId = getResourceId(3, defaultValue)
                if (hasValue(2)) leftTintColor = getColor(2, defaultValue)
                if (hasValue(4)) { rightTintColor = getColor(4, defaultValue) }
                // A missing title attribute sets the title to an empty string, but only when an
                // attribute set was passed at all.
                title = getString(0) ?: ""
                recycle()
            }
        }

        // Each of these calls creates its side's button on first use. Any icon or tint attribute
        // that is present therefore makes that side's button exist.
        leftIconResId?.let { setLeftDrawable(context.getDrawable(it)) }
        leftTintColor?.let { setLeftTint(leftTintColor!!) }
        rightIconResId?.let { setRightDrawable(context.getDrawable(it)) }
        rightTintColor?.let { setRightTint(rightTintColor!!) }
        // An elevation of 0 goes through pxToDp before it reaches the card. This runs whether or
        // not attributes were given.
        setLeftCardElevation(defaultValue)
    }

    /**
     * Repeated calls replace the earlier listener rather than adding another one, since a View
     * keeps a single click listener.
     */
    fun setRightOnClickListener(onClickListener: () -> Unit) {
        if (!this::rightIcon.isInitialized) {
            rightIcon = ButtonIcon(context)
            rightLayout.addView(rightIcon)
        }
        rightIcon.setOnClickListener(OnClickListener { onClickListener() })
    }

    fun setLeftOnClickListener(onClickListener: () -> Unit) {
        if (!this::leftIcon.isInitialized) {
            leftIcon = ButtonIcon(context)
            leftLayout.addView(leftIcon)
        }
        leftIcon.setOnClickListener (OnClickListener { onClickListener() })
    }

    fun setLeftDrawable(drawable: Drawable?) {
        if (!this::leftIcon.isInitialized) {
            leftIcon = ButtonIcon(context)
            leftLayout.addView(leftIcon)
        }
        leftIcon.setButtonBackground(drawable)
    }

    fun setLeftTint(tintColor: Int) {
        if (!this::leftIcon.isInitialized) {
            leftIcon = ButtonIcon(context)
            leftLayout.addView(leftIcon)
        }
        leftIcon.backgroundTintList = ColorStateList.valueOf(tintColor)
    }

    fun setLeftCardElevation(elevation: Int) {
        val elevationDp = pxToDp(elevation)
        leftCard.cardElevation = elevationDp
    }

    /**
     * Hides or shows the whole left frame, including any icon button inside it. The button keeps
     * its own state.
     */
    fun setLeftVisibility(visibility: Int) {
        leftLayout.visibility = visibility
    }

    fun setRightDrawable(drawable: Drawable?) {
        if (!this::rightIcon.isInitialized) {
            rightIcon = ButtonIcon(context)
            rightLayout.addView(rightIcon)
        }
        rightIcon.setButtonBackground(drawable)
    }

    fun setRightTint(tintColor: Int) {
        if (!this::rightIcon.isInitialized) {
            rightIcon = ButtonIcon(context)
            rightLayout.addView(rightIcon)
        }
        rightIcon.backgroundTintList = ColorStateList.valueOf(tintColor)
    }

    /**
     * Only buttons that already exist are changed. A button created after this call starts with
     * its default enabled state.
     */
    fun setButtonsClickable(clickable: Boolean) {
        if (this::leftIcon.isInitialized) leftIcon.isEnabled = clickable
        if (this::rightIcon.isInitialized) rightIcon.isEnabled = clickable
    }
}
