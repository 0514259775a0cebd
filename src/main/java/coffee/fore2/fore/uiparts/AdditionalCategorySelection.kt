/*
 * A selectable category tile that shows a label, a background and an icon for one of four known
 * item names, in a normal, selected or disabled look. setItem chooses the background, text colour
 * and icon resource ids, then applies all four view updates together. setOnClickListener routes
 * taps on the tile's root to a Kotlin lambda. The public icon fields are fixed drawable ids that
 * only setItem reads.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.databinding.ItemAdditional2Binding
import coffee.fore2.fore.R

class AdditionalCategorySelection @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE_ATTR
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val layoutId: Int = R.layout.item_additional2
    val croissantDefaultIcon: Int = R.drawable.ic_croissant
    val croissantSelectedIcon: Int = R.drawable.ic_croissant_selected
    val croissantDisabledIcon: Int = R.drawable.ic_croissant_disabled
    val paniniDefaultIcon: Int = R.drawable.ic_additional_panini
    val paniniSelectedIcon: Int = R.drawable.ic_additional_panini_selected
    val paniniDisabledIcon: Int = R.drawable.ic_additional_panini_disabled
    val icedDefaultIcon: Int = R.drawable.ic_drink_iced
    val icedSelectedIcon: Int = R.drawable.ic_drink_iced_selected
    val icedDisabledIcon: Int = R.drawable.ic_drink_iced_disabled
    val hotDefaultIcon: Int = R.drawable.ic_drink_hot
    val hotSelectedIcon: Int = R.drawable.ic_drink_hot_selected
    val hotDisabledIcon: Int = R.drawable.ic_drink_hot

    private val bindingsView = LayoutInflater.from(context).inflate(layoutId, this, false)
    private var bindings: ItemAdditional2Binding

    init {
        addView(bindingsView)
        bindings = ItemAdditional2Binding.bind(bindingsView)
    }

    private val rootLayout by lazy { bindings.root }
    private val iconView by lazy { bindings.recyclerView }
    private val labelView by lazy { bindings.webView }


    fun setItem(itemName: String, isSelected: Boolean, isDisabled: Boolean) {
        // The starting value is also the fallback. In the disabled branch an unrecognised name
        // matches no case, so the tile keeps the default croissant icon rather than a disabled
        // one.
        var icon = croissantDefaultIcon

        val backgroundInt: Int
        val colorInt: Int

        // Disabled takes priority over selected: when isDisabled is true, isSelected is never
        // read.
        if (!isDisabled) {
            backgroundInt = if (isSelected) R.drawable.category_white_roundedrect_selected else R.drawable.category_white_roundedrect
            colorInt = if (isSelected) R.color.textHeading else R.color.textPlaceholder

            // Matching is case-insensitive, so "Iced" and "ICED" both pick the iced icons. The
            // label below keeps the caller's spelling except for its first letter.
            when(itemName.lowercase()) {
                "croissant" -> {
                    icon = if (isSelected) croissantSelectedIcon else croissantDefaultIcon
                }
                "panini" -> {
                    icon = if (isSelected) paniniSelectedIcon else paniniDefaultIcon
                }
                "iced" -> {
                    icon = if (isSelected) icedSelectedIcon else icedDefaultIcon
                }
                "hot" -> {
                    icon = if (isSelected) hotSelectedIcon else hotDefaultIcon
                }
                else -> {
                    // Any other enabled name gets the plain croissant drawable whether or not it
                    // is selected, so no selected icon appears for unknown names.
                    icon = R.drawable.ic_croissant
                }
            }
        } else {
            backgroundInt = R.drawable.category_white_roundedrect_disabled
            colorInt = R.color.colorTextDisabled

            when(itemName.lowercase()) {
                "croissant" -> {
                    icon = croissantDisabledIcon
                }
                "panini" -> {
                    icon = paniniDisabledIcon
                }
                "iced" -> {
                    icon = icedDisabledIcon
                }
                "hot" -> {
                    icon = hotDisabledIcon
                }
            }

        }

        // Only the first character is uppercased, so "iced" shows as "Iced" and "hot drink" as
        // "Hot drink".
        labelView.text = itemName.replaceFirstChar { it.uppercase() }
        labelView.setTextColor(ResourcesCompat.getColor(context.resources, colorInt, null))
        rootLayout.setBackgroundResource(backgroundInt)
        // colorInt and icon hold resource ids, and they are resolved here with a null theme.
        iconView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, icon, null))
    }

    /**
     * Replaces any listener the root already had. The View passed to l is the root layout, not
     * this wrapper.
     */
    fun setOnClickListener(l: (View) -> Unit) {
        rootLayout.setOnClickListener {
            l.invoke(it)
        }
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}
