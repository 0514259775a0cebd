/*
 * Wraps four step items in one row and hands each of them the same click callback. Current-step
 * and enabled changes go to every item, and each item picks its own look from the shared step
 * number. A starting step can come from the layout's attributes.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.databinding.GiftVoucherStepBinding

class GiftVoucherStep @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = GiftVoucherStepBinding.inflate(LayoutInflater.from(context), this, false)

    private var onStepClickedListener: ((Int) -> Unit)? = null
    /** The listener a step tap goes to. */
    val onStepSelected: ((Int) -> Unit)? get() = onStepClickedListener

    private val steps = ArrayList<GiftVoucherStepItem>()

    init {
        addView(binding.root)

        // Index 0 of ThemeAttrIds.attrSet0 is read only when present, so without it currentStep
        // stays null and no starting step is set; the array is recycled in both cases.
        val currentStep = attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, ThemeAttrIds.attrSet0, 0, 0)
            (if (typedArray.hasValue(0)) {
                typedArray.getInt(0, 1)
            } else null).also { typedArray.recycle() }
        }

        steps.add(binding.step1)
        steps.add(binding.step2)
        steps.add(binding.step3)
        steps.add(binding.step4)

        steps.forEach {
            // The field is read at click time, so a listener set after construction still gets
            // taps; until one is set, taps are dropped.
            it.setOnStepClickedListener { onStepClickedListener?.invoke(it) }
        }

        currentStep?.let { setCurrentStep(it) }
    }

    fun setCurrentStep(step: Int) {
        steps.forEach { it.setCurrentStep(step) }
    }
    fun setEnable(enabled: Boolean) {
        steps.forEach { it.setEnable(enabled) }
    }

    fun setOnStepClickedListener(listener: (step: Int) -> Unit) {
        onStepClickedListener = listener
    }
}
