/*
 * A list row that shows an icon, a title and a subtitle and implements Checkable, keeping its
 * inner views in step with its own checked and enabled flags. The constructor inflates the layout,
 * applies colour state lists and then reads optional XML attributes. The setChecked and setEnabled
 * overrides push state down into the container's children, and onCreateDrawableState exposes the
 * checked flag so state-dependent colours resolve. The three set...State methods are presets that
 * each combine clickable, enabled and checked.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.utils.CheckableTextView
import databinding.VerificationItemBinding

class VerificationItem : ConstraintLayout, Checkable {
    private val container: ConstraintLayout
    private val titleView: CheckableTextView
    private val subtitleView: CheckableTextView
    private var checked = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val binding = VerificationItemBinding.inflate(LayoutInflater.from(context), this, true)
        container = binding.container
        titleView = binding.titleView
        subtitleView = binding.subtitleView

        binding.iconBackground.background = context.getDrawable(R.drawable.ic_circle)
        binding.verifiedIcon.imageTintList =
            ResourcesCompat.getColorStateList(context.resources, R.color.item_verification, context.theme)
        titleView.setTextColor(ResourcesCompat.getColorStateList(context.resources, R.color.item_verification, context.theme))
        subtitleView.setTextColor(ResourcesCompat.getColorStateList(context.resources, R.color.item_badge, context.theme))

        if (attrs != null) {
            // Attributes are read by index: index 0 feeds isEnabled, index 1 isChecked and index 2
            // the icon drawable.
            val a = context.obtainStyledAttributes(attrs, ThemeAttrIds.VerificationItem, 0, 0)

            if (a.hasValue(2)) {
                binding.verifiedIcon.setImageDrawable(a.getDrawable(2))
            }

            // The title reads index 4 (itemTitleText), the subtitle index 3 (itemSubtitleText).
            titleView.text = a.getString(4) ?: ""
            subtitleView.text = a.getString(3) ?: ""

            // This goes through the setChecked override below, so container must already be
            // assigned before this line runs.
            isChecked = a.getBoolean(1, false)
            // When attributes are present but index 0 is missing, the default of false leaves the
            // item disabled. A view built without attrs keeps the View default of enabled.
            isEnabled = a.getBoolean(0, false)

            a.recycle()
        }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
    }

    fun setDisabledState() {
        isClickable = false
        isEnabled = false
        isChecked = false
    }

    fun setDefaultState() {
        isClickable = true
        isEnabled = true
        isChecked = false
    }

    /**
     * The item is checked but not clickable, so a tap cannot change it.
     */
    fun setActiveCheckedState() {
        isClickable = false
        isEnabled = true
        isChecked = true
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * This does nothing, so the checked flag changes only through setChecked or the state presets.
     */
    override fun toggle() {}

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so that state_checked can be merged into the array without
        // overflowing it.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Acting only on a real change avoids redundant child updates. Children are not synced
        // until the value first differs from the initial false.
        if (this.checked != checked) {
            this.checked = checked
            // Propagate the checked state to every checkable child of the container
            container.children.filterIsInstance<Checkable>().forEach { it.isChecked = checked }
            // This re-runs onCreateDrawableState so this view's own drawables pick up the new
            // checked state.
            refreshDrawableState()
        }
    }

    override fun setEnabled(isEnabled: Boolean) {
        // Every child of the container receives the flag, not only Checkable ones, so their colour
        // state lists switch along with this view.
        super.setEnabled(isEnabled)

        container.children.forEach {
            it.isEnabled = isEnabled
        }
    }

    companion object {
        val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
