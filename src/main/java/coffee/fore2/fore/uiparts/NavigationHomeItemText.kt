/*
 * Builds a home-menu item: a text row that inflates one of three child layouts, chosen by an item
 * type read from XML attributes. The init block reads text, color, type and separator flag from
 * the ComponentNavigationHomeReferal styleable. If there are no attributes, it falls back to
 * defaults. It then inflates the layout and applies those values through the public setters. The
 * inflated layout, text and separator views are fixed at construction, so later calls only change
 * their text, color, visibility or click listener.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds
import databinding.ComponentNavigationHomeItemDefaultChildBinding
import databinding.ComponentNavigationHomeItemHorizontalChildBinding
import databinding.ComponentNavigationHomeItemVerticalChildBinding
import colors.ColorResources

open class NavigationHomeItemText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Returns the view itself; subclasses may override it to expose a different root.
     */
    open val menuRootView: View get() = this

    val textColor: Int
    val layoutComponent: ViewGroup
    val textComponent: TextView
    val separator: View

    /**
     * Used as the item type when attributes are absent or item2Type is unset; 0 selects
     * TYPE_VERTICAL.
     */
    open val defaultItemType: Int get() = 0

    companion object {
        private const val defaultSeparatorEnabled = true

        /**
         * Any type other than TYPE_VERTICAL or TYPE_HORIZONTAL falls back to the default child
         * layout in inflateItem.
         */
        const val TYPE_VERTICAL = 0
        const val TYPE_HORIZONTAL = 1
    }

    ////////////////////////////////////////////////////////////////////////////////

    init {
        // A null text means the inflated layout keeps whatever text it declares.
        var text: String? = null
        var itemType = defaultItemType
        var isSeparatorEnabled = defaultSeparatorEnabled

        // Without attributes, only textColor needs a value here; type and separator keep their
        // defaults.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                attrs, ThemeAttrIds.ComponentNavigationHomeReferal, 0, 0
            )
            // The current itemType is passed as the fallback, so an unset attribute keeps
            // defaultItemType.
            itemType = array.getInt(R.styleable.ComponentNavigationHomeReferal_item2Type, itemType)
            text = array.getString(R.styleable.ComponentNavigationHomeReferal_item2Text)
            // Read only when attributes exist; with no attributes the default text color is
            // used instead.
            textColor = array.getColor(
                R.styleable.ComponentNavigationHomeReferal_item2TextColor,
                ColorResources.getColor(resources, R.color.text_500_color)
            )
            isSeparatorEnabled = array.getBoolean(
                R.styleable.ComponentNavigationHomeReferal_separator2Enabled, isSeparatorEnabled
            )
            // The TypedArray must be recycled after the last read, and no reads may follow.
            array.recycle()
        } else {
            textColor = ColorResources.getColor(resources, R.color.text_500_color)
        }

        // Inflation must come before the setters below, because they write into these child views.
        val components = inflateItem(context, itemType)
        layoutComponent = components.first
        textComponent = components.second
        separator = components.third

        // Text is applied only when the attribute supplied it.
        text?.let { setItemText(it) }
        setItemTextColor(textColor)
        setSeparatorEnabled(isSeparatorEnabled)
    }

    ////////////////////////////////////////////////////////////////////////////////

    private fun inflateItem(context: Context, itemType: Int): Triple<FrameLayout, TextView, View> {
        val inflater = LayoutInflater.from(context)
        // For example, itemType 2 matches neither constant and inflates the default child binding.
        return when (itemType) {
            // attachToRoot is true, so the child layout becomes a child of this FrameLayout.
            TYPE_VERTICAL -> ComponentNavigationHomeItemVerticalChildBinding.inflate(inflater, this, true).let {
                Triple(it.layoutComponent, it.textComponent, it.separator)
            }
            TYPE_HORIZONTAL -> ComponentNavigationHomeItemHorizontalChildBinding.inflate(inflater, this, true).let {
                Triple(it.layoutComponent, it.textComponent, it.separator)
            }
            else -> ComponentNavigationHomeItemDefaultChildBinding.inflate(inflater, this, true).let {
                Triple(it.layoutComponent, it.textComponent, it.separator)
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////

    fun setItemText(text: String) {
        textComponent.text = text
    }

    fun setItemTextColor(color: Int) {
        textComponent.setTextColor(color)
    }

    /**
     * The listener is attached to the inner layout, not to this FrameLayout, so clicks are handled
     * by the inflated row.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        layoutComponent.setOnClickListener(listener)
    }

    fun setSeparatorEnabled(isEnabled: Boolean) {
        // GONE also removes the separator's space from the layout, not just its drawing.
        separator.visibility = if (isEnabled) VISIBLE else GONE
    }
}
