/*
 * An open header bar with a title and optional icon buttons in a left and a right slot. Its fields
 * are public, so callers and subclasses can reach the inflated views directly. The init block
 * inflates the header layout into this view and then applies the title, icons and tints from XML
 * attributes through the public setters. Each side's ButtonIcon is lateinit and is created on
 * demand by whichever drawable, tint or click setter reaches that side first; the later setters
 * reuse it.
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
import coffee.fore2.fore.databinding.HeaderBarV2Binding
open class HeaderBarV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Public but lateinit, so reading one before any setter has created it throws; the class's own
     * methods check isInitialized first.
     */
    lateinit var leftIcon: ButtonIcon
    lateinit var rightIcon: ButtonIcon

    val titleComponent: TextView
    val leftLayout: FrameLayout
    val rightLayout: FrameLayout
    val leftCard: CardView

    /**
     * The init block here inflates through HeaderBarV2Binding and does not call this.
     */
    open fun getLayout(): Int = R.layout.header_bar_v2

    init {
        val binding = HeaderBarV2Binding.inflate(LayoutInflater.from(context), this, true)
        titleComponent = binding.bToolbarTitle
        leftLayout = binding.bToolbarLeft
        rightLayout = binding.bToolbarRight
        leftCard = binding.cLeftCard
        attrs?.let {
            // Indices: 0 title, 1 left drawable, 2 left tint, 3 right drawable, 4 right tint
            val styledAttributes = context.obtainStyledAttributes(attrs, ThemeAttrIds.headerBarAttrs, 0, 0)
            // hasValue separates an unset attribute from one set to a value, so no icon is created
            // for a side the XML leaves out.
            val leftIconAttr = if (styledAttributes.hasValue(1))
                styledAttributes.getResourceId(1, 0) else null
            val rightIconAttr = if (styledAttributes.hasValue(3))
                styledAttributes.getResourceId(3, 0) else null
            val leftTintDrawable = if (styledAttributes.hasValue(2))
                styledAttributes.getColor(2, 0) else null
            val rightTintDrawable = if (styledAttributes.hasValue(4))
                styledAttributes.getColor(4, 0) else null

            // Read before recycle, because the TypedArray must not be used after it; the icon ids
            // and tints are already held in locals.
            setTitle(styledAttributes.getString(0) ?: "")
            styledAttributes.recycle()

            // The drawable is applied before the tint, so both act on the same icon, which
            // setLeftDrawable created.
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
     * Only icons that exist now are enabled or disabled; an icon created later is not affected by
     * this call.
     */
    fun setButtonsClickable(isClickable: Boolean) {
        if (::leftIcon.isInitialized) leftIcon.isEnabled = isClickable
        if (::rightIcon.isInitialized) rightIcon.isEnabled = isClickable
    }

    fun setLeftOnClickListener(listener: () -> Unit) {
        // The icon is created here if no other left setter has done so; setOnClickListener
        // replaces any listener set before.
        if (!::leftIcon.isInitialized) {
            leftIcon = ButtonIcon(context)
            leftLayout.addView(leftIcon)
        }
        leftIcon.setOnClickListener { listener() }
    }

    fun setRightOnClickListener(listener: () -> Unit) {
        if (!::rightIcon.isInitialized) {
            rightIcon = ButtonIcon(context)
            rightLayout.addView(rightIcon)
        }
        rightIcon.setOnClickListener { listener() }
    }

    fun setTitle(title: String) = with(titleComponent) {
        this.text = title
    }

    /**
     * The value goes through pxToDp before it is set on the card; init passes 0.
     */
    fun setLeftCardElevation(elevation: Int) {
        leftCard.cardElevation = elevation.pxToDp
    }

    fun setLeftDrawable(drawable: Drawable?) {
        if (!::leftIcon.isInitialized) {
            leftIcon = ButtonIcon(context)
            leftLayout.addView(leftIcon)
        }
        leftIcon.setButtonBackground(drawable)
    }

    fun setLeftTint(tint: Int) {
        if (!::leftIcon.isInitialized) {
            leftIcon = ButtonIcon(context)
            leftLayout.addView(leftIcon)
        }
        leftIcon.backgroundTintList = ColorStateList.valueOf(tint)
    }

    /**
     * Acts on the whole slot, so the icon, if any, is hidden with it but stays attached.
     */
    fun setLeftVisibility(visibility: Int) {
        leftLayout.visibility = visibility
    }

    fun setRightVisibility(visibility: Int) {
        rightLayout.visibility = visibility
    }

    fun setRightDrawable(drawable: Drawable?) {
        if (!::rightIcon.isInitialized) {
            rightIcon = ButtonIcon(context)
            rightLayout.addView(rightIcon)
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
