/*
 * Draws one numbered step of the gift-voucher flow. setStep fixes its zero-based index and the
 * step total. setCurrentStep compares that index with the flow's current step to pick completed,
 * current or upcoming colours, and enables taps only on completed steps. A tap reports the item's
 * own index, not the current step.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.databinding.GiftVoucherStepItemBinding
import androidx.core.content.ContextCompat

class GiftVoucherStepItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = GiftVoucherStepItemBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    private val completedIconColor = ContextCompat.getColor(context, R.color.colorBadge)
    private val currentIconColor = ContextCompat.getColor(context, R.color.colorPrimaryLight)
    private val upcomingIconColor = ContextCompat.getColor(context, R.color.colorMeta)

    private val primaryTextColor = ContextCompat.getColor(context, R.color.colorPrimary)
    private val upcomingTextColor = ContextCompat.getColor(context, R.color.textTertiary)

    private val completedLabelColor = ContextCompat.getColor(context, R.color.textSecondary)
    private val currentLabelColor = ContextCompat.getColor(context, R.color.colorPrimaryLight)
    private val upcomingLabelColor = ContextCompat.getColor(context, R.color.textTertiary)

    private val completedArrowColor = ContextCompat.getColor(context, R.color.colorPrimaryLight)
    private val defaultArrowColor = ContextCompat.getColor(context, R.color.textDisabled)

    private var stepIndex = 0
    private var stepCount = 0
    private var label = ""

    /**
     * Runs after the colour fields are set. Attribute indices 0 and 2 give the index and count
     * (default 0), and index 1 gives the label. setStep and setLabel then apply these even when
     * there are no attributes.
     */
    init {
        attrs?.let {
            context.obtainStyledAttributes(it, ThemeAttrIds.attrSet0, 0, 0)
                .run {
                    stepIndex = getInt(0, 0)
                    stepCount = getInt(2, 0)
                    label = getString(1) ?: ""
                    recycle()
                }
        }

        setStep(stepIndex, stepCount)
        setLabel(label)
    }


    fun setCurrentStep(step: Int) {
        // Only steps already passed take taps: for index 1, current step 2 enables it, while 1 or
        // 0 disables it.
        setEnable(step > stepIndex)
        val currentStep = stepIndex
        val iVStepIcon = binding.iVStepIcon
        val tVCircleText = binding.tVStep
        val tVLabel = binding.tVStepLabel
        val iVArrowRight = binding.iVArrowRight

        // The four colours are unpacked in order: icon, circle text, label, arrow. For index 1,
        // step 2 gives completed colours with the highlighted arrow, step 1 gives current colours,
        // and step 0 gives upcoming ones.
        val (iconColor, textColor, labelColor, arrowTint) = when {
            step > currentStep -> intArrayOf(
                completedIconColor, primaryTextColor, completedLabelColor, completedArrowColor
            )

            step == currentStep -> intArrayOf(
                currentIconColor, primaryTextColor, currentLabelColor, defaultArrowColor
            )

            else -> intArrayOf(
                upcomingIconColor, upcomingTextColor, upcomingLabelColor, defaultArrowColor
            )
        }

        iVStepIcon.setColorFilter(iconColor)
        tVCircleText.setTextColor(textColor)
        tVLabel.setTextColor(labelColor)
        iVArrowRight.setColorFilter(arrowTint)
    }

    fun setEnable(enabled: Boolean) {
        binding.cLStepItem.isEnabled = enabled
    }

    fun setLabel(label: String) {
        this.label = label
        binding.tVStepLabel.text = label
    }

    fun setOnStepClickedListener(listener: (Int) -> Unit) {
        binding.cLStepItem.setOnClickListener {
            listener.invoke(stepIndex)
        }
    }

    fun setStep(index: Int, count: Int) {
        stepIndex = index
        stepCount = count

        // Hides the arrow only after the last step: with count 4, index 3 hides it. With count 0
        // (no attribute) no index matches, so the arrow stays visible.
        binding.iVArrowRight.visibility = if (stepIndex == stepCount - 1) GONE else VISIBLE
        // The circle shows a one-based number, so index 0 reads "1".
        binding.tVStep.text = (stepIndex + 1).toString()
    }

    /** The step this item shows, as its click listener passes it on. */
    val checkmarkIcon: Int get() = stepIndex
}
