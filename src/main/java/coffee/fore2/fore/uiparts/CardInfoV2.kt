/*
 * Builds a card view with a title, a tinted icon circle, an action button, a close button and
 * countdown text, all inflated from CardInfoV2Binding into this FrameLayout. The three-argument
 * constructor reads styled attributes and passes them through the same public setters that callers
 * use later, then routes button and close taps into two PublishSubjects. setDelayedView and
 * setNonDelayedView restyle the card, countdown colors and text appearance from an
 * EstimationModel. Each one overwrites what the other set, so whichever is called last decides the
 * look.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.EstimationModel
import androidx.core.content.ContextCompat
import coffee.fore2.fore.databinding.CardInfoV2Binding
import io.reactivex.rxjava3.subjects.PublishSubject
import colors.ColorResources
import androidx.core.widget.TextViewCompat

class CardInfoV2 : FrameLayout {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout. The property initializer runs before any constructor body, so binding is ready
     * when the constructor applies attributes.
     */
    private val binding = CardInfoV2Binding.inflate(LayoutInflater.from(context), this, true)

    // The card view of the layout; order-status binders show or hide it.
    val card get() = binding.card

    /**
     * A PublishSubject only reaches subscribers present at emission time, so taps that happen
     * before a subscription are not replayed. Each tap emits Unit.
     */
    val onButtonClicked: PublishSubject<Any> = PublishSubject.create()
    val onClose: PublishSubject<Any> = PublishSubject.create()
    /** The card's taps, as the button taps above. */
    val clickSubject: PublishSubject<Any> get() = onButtonClicked
    /** The close button's taps, as [onClose]. */
    val closeSubject: PublishSubject<Any> get() = onClose

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // These defaults apply when attrs is null or an attribute is absent: creme_orange icon
        // tint and title color, and View.GONE for the button.
        var mIconBgTint = ContextCompat.getColorStateList(context, R.color.creme_orange)
        var mTitleColor = ContextCompat.getColor(context, R.color.creme_orange)
        var mCloseButtonVisibility = View.GONE

        var mTitle: String? = null
        var mButtonText: String? = null

        attrs?.let {
            // Indices refer to the attributes of R.styleable.CardInfoV2
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardInfoV2, 0, 0)
            // getColorStateList returns null for an unset attribute, so the elvis keeps the
            // creme_orange default.
            mIconBgTint =
                typedArray.getColorStateList(3) ?: mIconBgTint
            mTitle = typedArray.getString(1)
            mTitleColor = typedArray.getColor(0, mTitleColor)
            // The value read at index 2 defaults to View.GONE and is applied through
            // setButtonVisibility below. With no attribute set, the button and its group start
            // hidden.
            mCloseButtonVisibility =
                typedArray.getInt(2, View.GONE)
            mButtonText = typedArray.getString(4)
            // The TypedArray is recycled once every value has been read. It must not be touched
            // after this.
            typedArray.recycle()
        }

        setIconBackgroundColor(mIconBgTint)
        // Title and button text are applied only when the attribute was present. Otherwise the
        // text defined in the layout stays.
        mTitle?.let { title -> setText(title) }
        setTextColor(mTitleColor)
        setButtonVisibility(mCloseButtonVisibility)
        mButtonText?.let { text -> setButtonText(text) }

        binding.button.setOnClickListener {
            onButtonClicked.onNext(Unit)
        }

        binding.closeButton.setOnClickListener {
            onClose.onNext(Unit)
        }
    }

    fun setButtonEnabled(isEnabled: Boolean) {
        binding.button.setButtonEnabled(isEnabled)
    }

    fun setButtonText(text: String) {
        binding.button.setButtonText(text)
    }

    /**
     * Both the button and its surrounding group are toggled, so hiding also removes the group's
     * space when GONE is passed.
     */
    fun setButtonVisibility(visibility: Int) {
        binding.button.visibility = visibility
        binding.buttonGroup.visibility = visibility
    }

    fun setCloseButtonVisibility(visibility: Int) {
        binding.closeButton.visibility = visibility
    }

    fun setCountdownDateTime(text: String) {
        binding.countdownDateTime.text = text
    }

    fun setCountdownText(text: String) {
        binding.countdownText.text = text
    }

    /**
     * For example, a message "Busy" with isBusy true puts "Busy" in countdownText and hides
     * countdownDateTime. An empty message, or isBusy false, shows countDownText and keeps
     * countdownDateTime visible. An empty title falls back to R.string.busy_title.
     */
    fun setDelayedView(estimationData: EstimationModel, countDownText: String) {
        binding.card.setCardBackgroundColor(ColorResources.getColor(resources, R.color.merah_sederhana))

        binding.countdownDateTime.setTextColor(ColorResources.getColor(resources, R.color.putih))
        binding.countdownText.setTextColor(ColorResources.getColor(resources, R.color.putih))

        var title = estimationData.title

        if (title.isEmpty()) {
            title = context.getString(R.string.busy_title)
        }

        binding.titleText.text = title

        // setTextAppearance applies the style's text attributes, so the white color and the 10sp
        // size are set again after it to take precedence.
        TextViewCompat.setTextAppearance(binding.countdownText, R.style.GipsyFont_medium)
        binding.countdownText.setTextColor(ColorResources.getColor(resources, R.color.putih))
        binding.countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)

        if (estimationData.message.isNotEmpty() && estimationData.isBusy) {
            binding.countdownText.text = estimationData.message
            binding.countdownDateTime.visibility = View.GONE
        } else {
            binding.countdownText.text = countDownText
            binding.countdownDateTime.visibility = View.VISIBLE
        }
    }

    fun setIconBackgroundColor(colorStateList: ColorStateList?) {
        binding.circleText.backgroundTintList = colorStateList
    }

    /**
     * Changes only colors, style and visibility; the title and the countdown text content are left
     * as they were. A non-empty message hides countdownDateTime and uses the bold style with creme
     * text. An empty message shows countdownDateTime and uses the regular style with denim text.
     */
    fun setNonDelayedView(estimationData: EstimationModel = EstimationModel()) {

        binding.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.abu_muda))

        binding.countdownDateTime.setTextColor(ColorResources.getColor(resources, R.color.creme))

        binding.countdownDateTime.isVisible = !(estimationData.message.isNotEmpty())

        val style = if (estimationData.message.isNotEmpty()) {
            R.style.GipsyFont_bold
        } else {
            R.style.GipsyFont_regular
        }

        // The size is set after the text appearance, so the style's own size is replaced by 10sp.
        TextViewCompat.setTextAppearance(binding.countdownText, style)
        binding.countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        binding.countdownText.setTextColor(
            ColorResources.getColor(
                resources,
                if (!(estimationData.message.isNotEmpty())) R.color.denim else R.color.creme
            )
        )
    }

    fun setText(text: String) {
        binding.titleText.text = text
    }

    fun setTextColor(color: Int) {
        binding.titleText.setTextColor(color)
    }

    /**
     * Both values are in pixels. topSpace becomes the icon circle's top margin, but only when its
     * layout params support margins. bottomSpace replaces the title's bottom padding and keeps the
     * other three sides.
     */
    fun setTextVerticalSpace(topSpace: Int, bottomSpace: Int) {
        val layoutParams = binding.circleText.layoutParams
        if (layoutParams is MarginLayoutParams) {
            layoutParams.topMargin = topSpace
        }

        binding.titleText.setPadding(
            binding.titleText.paddingLeft,
            binding.titleText.paddingTop,
            binding.titleText.paddingRight,
            bottomSpace
        )

        // The margin is changed in place on the existing layout params without calling
        // setLayoutParams, so a new layout pass is requested explicitly.
        requestLayout()
    }
}
