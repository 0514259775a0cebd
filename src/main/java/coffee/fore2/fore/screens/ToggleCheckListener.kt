/*
 * Reacts to checkbox or switch changes on two screens, chosen by action code. The target is
 * untyped and cast per branch, so the code must match the target's class, or the cast throws. Code
 * 0 gates the deactivation confirm button. Code 1 shows or hides the save-address options on the
 * edit address screen. Any other code does nothing.
 */
package coffee.fore2.fore.screens

import android.view.View
import android.widget.CompoundButton
import coffee.fore2.fore.R
import com.google.android.material.chip.Chip
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

class ToggleCheckListener(val target: Any, val actionType: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: android.widget.CompoundButton, isChecked: Boolean) {
        when (actionType) {
            0 -> {
                target as DeactivateConfirmationFragment
                // Checked enables the confirm button with the magenta tint and white text.
                // Unchecked disables it with grey colours. Colours are applied only while the
                // fragment has a context.
                if (isChecked) {
                    target.confirmButton.isEnabled = true
                    target.context?.also { ctx ->
                        target.confirmButton.backgroundTintList = ResourcesCompat.getColorStateList(ctx.resources, R.color.color_magenta, ctx.theme)
                        target.confirmButton.setTextColor(ContextCompat.getColor(ctx, R.color.color_white))
                    }
                } else {
                    target.confirmButton.isEnabled = false
                    target.context?.also { ctx ->
                        target.confirmButton.backgroundTintList = ResourcesCompat.getColorStateList(ctx.resources, R.color.color_grey_010, ctx.theme)
                        target.confirmButton.setTextColor(ContextCompat.getColor(ctx, R.color.color_grey_070))
                    }
                }
            }
            1 -> {
                target as EditAddressFragment
                // The view model's flag mirrors the toggle, so the saved state follows the visible
                // options.
                target.viewModel.saveAddressEnabled.value = isChecked
                val disabled = View.GONE
                val enabled = View.VISIBLE
                val visibility = if (isChecked) enabled else disabled
                target.saveAddressOption1.visibility = visibility
                target.saveAddressOption2.visibility = visibility
                target.saveAddressOption3.visibility = visibility

                if (!isChecked) {
                    // Turning the toggle off resets the selected save option to 0.
                    target.updateSaveOptionSelection(0)
                }
                val dividerMargin = if (isChecked) enabled else disabled
                // The divider follows the same shown or gone state as the three options.
                target.saveAddressDivider.visibility = dividerMargin
                target.saveAddressOption1.visibility = dividerMargin
                target.saveAddressOption2.visibility = dividerMargin
                target.saveAddressOption3.visibility = dividerMargin
            }
        }
    }
}
