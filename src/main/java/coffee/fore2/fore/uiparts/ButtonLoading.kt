/*
 * Button with a label, an optional left icon and a progress bar, whose look follows an enabled
 * flag and a loading flag. The init block reads the label, text size and icon from XML attributes
 * and applies them through the public setters. setButtonEnabled sets isEnabled on the clickable
 * container. It then uses applyState to pick the background and text colour, and chooses whether
 * the label or the progress bar shows.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.ButtonLoadingBinding

class ButtonLoading @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Colours and drawables are resolved once at construction and reused on every state change.
     */
    private val enabledTextColor = context.resources.getColor(R.color.colorWhite)
    private val disabledTextColor = context.resources.getColor(R.color.disabledButton)
    private val enabledBackground = context.resources.getDrawable(R.drawable.bg_btn_enabled, null)
    private val disabledBackground = context.resources.getDrawable(R.drawable.bg_btn_disabled, null)
    private val loadingBackground = context.resources.getDrawable(R.drawable.bg_btn_loading, null)

    private val binding = ButtonLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The listener goes on rparent, the same view whose isEnabled setButtonEnabled changes, so
     * disabling the button also stops these clicks.
     */
    fun setButtonClickListener(l: (View) -> Unit) = binding.rparent.setOnClickListener { l(it) }

    fun setButtonText(text: String) {
        binding.text.text = text
    }

    fun setTextSize(value: Float) {
        // The value is in pixels, matching what getDimension and getDimensionPixelSize return in
        // init.
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
    }

    fun setImageDrawable(resId: Int) {
        // NO_RESOURCE (0) hides the icon instead of loading a drawable.
        if (resId == NO_RESOURCE) {
            binding.leftIcon.visibility = GONE
        } else {
            binding.leftIcon.apply {
                visibility = VISIBLE
                setImageDrawable(ResourcesCompat.getDrawable(resources, resId, null))
            }
        }
    }

    /**
     * With loading set, applyState gives a disabled button the loading background and colour.
     * In the not-loading path a disabled button shows the progress bar in
     * place of its label and icon.
     */
    fun setButtonEnabled(enabled: Boolean, loading: Boolean = false) {

        binding.rparent.isEnabled = enabled

        if (loading) {
            applyState(enabled, loading)
        } else {
            // applyState first resets progress to GONE and text to VISIBLE, so the lines below
            // must run after it to override those.
            applyState(enabled, false)
            // a disabled button shows the progress bar instead of its label and icon
            if (enabled) {
                binding.progress.visibility = GONE
                binding.text.visibility = VISIBLE
            } else {
                // The enabled branch leaves leftIcon as it is; only setImageDrawable makes it
                // visible again.
                binding.leftIcon.visibility = GONE
                binding.progress.visibility = VISIBLE
                binding.text.visibility = GONE
            }
        }
    }

    /**
     * Public, so callers can restyle without touching isEnabled. When enabled, it uses the enabled
     * background and text colour. When disabled with loading, it uses the loading background and
     * disabled text colour; when disabled without loading, it uses the disabled background with
     * the enabled text colour.
     */
    fun applyState(enabled: Boolean, loading: Boolean) {
        binding.run {
            progress.visibility = GONE
            text.visibility = VISIBLE

            if (enabled) {
                rparent.background = enabledBackground
                text.setTextColor(enabledTextColor)
            } else {
                rparent.background = if (loading) loadingBackground else disabledBackground
                text.setTextColor(if (loading) disabledTextColor else enabledTextColor)
            }
        }
    }

    companion object {
        const val NO_RESOURCE = 0
    }

    /**
     * Missing attributes fall back to an empty label, the text_medium dimension and no icon; with
     * no attrs at all the same defaults apply.
     */
    init {
        val defaultLabels = ""
        val defaultTextSize = context.resources.getDimension(R.dimen.text_medium)

        val labels: String
        var textSize: Float = defaultTextSize
        var imageResource: Int = NO_RESOURCE

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ButtonLoading, 0, 0)

            labels = if (a.hasValue(R.styleable.ButtonLoading_label)) a.getString(R.styleable.ButtonLoading_label) ?: defaultLabels
            else defaultLabels

            // The 14 is only a fallback inside getDimensionPixelSize; the value is read only when
            // the attribute is present.
            if (a.hasValue(R.styleable.ButtonLoading_text_size)) textSize = a.getDimensionPixelSize(R.styleable.ButtonLoading_text_size, 14).toFloat()

            if (a.hasValue(R.styleable.ButtonLoading_text_left_image)) imageResource = a.getResourceId(R.styleable.ButtonLoading_text_left_image, 0)

            // The TypedArray is recycled once all attributes are read.
            a.recycle()
        } else {
            labels = defaultLabels
            textSize = defaultTextSize
            imageResource = NO_RESOURCE
        }

        setImageDrawable(imageResource)
        setButtonText(labels)
        setTextSize(textSize)
    }

}
