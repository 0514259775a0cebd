/*
 * A card view that inflates `card_frame` into itself and exposes setters for the message, colors,
 * icon tint, action and close buttons, and a countdown "delayed" look. The constructors chain to
 * the three-argument one. It reads optional XML attributes, falling back to defaults (green tint
 * and text, hidden button), and applies them through the same public setters used by callers.
 * Clicks on the card button and close button are emitted as `Unit` events through two
 * `PublishSubject`s, which replay nothing, so a subscriber sees only clicks made after it
 * subscribes.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.CardFrameBinding
import io.reactivex.rxjava3.subjects.PublishSubject

class CardInfo : FrameLayout {
    private val binding: CardFrameBinding
    private val onButtonClicked = PublishSubject.create<Unit>()
    private val onClose = PublishSubject.create<Unit>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrSet: AttributeSet?) : this(context, attrSet, 0)
    constructor(context: Context, attrSet: AttributeSet?, defStyleAttrSet: Int) : super(context, attrSet, defStyleAttrSet) {
        // Inflated with `attachToRoot` false and then added explicitly, so `view` is the layout's
        // own root and can be passed to `CardFrameBinding.bind`.
        val view = LayoutInflater.from(context).inflate(R.layout.card_frame, this, false)
        addView(view)

        binding = CardFrameBinding.bind(view)

        // These defaults stay in effect when no attributes are given or when a given attribute set
        // leaves an entry out.
        var iosStyleColor = ContextCompat.getColorStateList(context, R.color.green)
        var textColor = ContextCompat.getColor(context, R.color.green)
        var infoText: String? = null
        var buttonVisibility = View.GONE
        var buttonText: String? = null

        if (attrSet != null) {
            val typedArray = context.obtainStyledAttributes(attrSet, R.styleable.CardInfo, 0, 0)
            iosStyleColor = typedArray.getColorStateList(R.styleable.CardInfo_iosStyleColor)
                ?: iosStyleColor
            infoText = typedArray.getString(R.styleable.CardInfo_infoText)
            textColor = typedArray.getColor(R.styleable.CardInfo_infoTextColor, textColor)
            // Read as a plain int that is later applied as a `View` visibility, so the attribute
            // is expected to hold `VISIBLE`, `INVISIBLE` or `GONE` values.
            buttonVisibility = typedArray.getInt(R.styleable.CardInfo_cardButtonVisibility, View.GONE)
            buttonText = typedArray.getString(R.styleable.CardInfo_cardButtonText)
            // Recycled once all values are read; the array must not be touched afterwards.
            typedArray.recycle()
        }

        setIconBackgroundColor(iosStyleColor)
        // The layout's own message and button text are only overridden when the attribute is
        // present.
        infoText?.let { setText(it) }
        setTextColor(textColor)
        setButtonVisibility(buttonVisibility)
        buttonText?.let { setButtonText(it) }
        binding.buttonCard.setOnClickListener {
            onButtonClicked.onNext(Unit)
        }
        binding.closeButton.setOnClickListener { onClose.onNext(Unit) }
    }

    /**
     * Returns the subject itself, so subscribers receive an event on each click of `buttonCard`.
     */
    fun getOnButtonClicked(): PublishSubject<Unit> {
        return onButtonClicked
    }

    fun getOnClose(): PublishSubject<Unit> {
        return onClose
    }

    fun setText(text: String) {
        binding.messageText.text = text
    }

    /**
     * Despite the parameter name, this takes a resolved color int, not a color state list.
     */
    fun setTextColor(iosStyleColor: Int) {
        binding.messageText.setTextColor(iosStyleColor)
    }

    fun setIconBackgroundColor(iosStyleColor: ColorStateList?) {
        binding.circleIcon.setBackgroundTintList(iosStyleColor)
    }

    /**
     * The icon's top margin is set only if its layout params support margins. The message's other
     * paddings are kept.
     */
    fun setTextVerticalSpace(topMargin: Int, bottomPadding: Int) {
        (binding.circleIcon.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = topMargin
        }
        with(binding.messageText) {
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
        // Needed because editing the margin field in place does not by itself trigger a new layout
        // pass.
        requestLayout()
    }

    fun setButtonVisibility(visibility: Int) {
        binding.buttonCard.visibility = visibility
    }

    fun setCloseButtonVisibility(visibility: Int) {
        binding.closeButton.visibility = visibility
    }

    fun setButtonText(text: String) {
        // No-op.
    }

    fun setButtonEnabled(foo: Boolean) {
        // No-op.
    }
    /**
     * Switches the card to the delayed colors and replaces the message with the maintenance text,
     * overwriting any text set before; the countdown texts are left as they are.
     */
    fun setDelayedView(){
        val delayedCardColor = ResourcesCompat.getColor(context.resources, R.color.delayedCardColor, null)
        binding.delayedCard.setCardBackgroundColor(delayedCardColor)

        val countDownTextColor = ResourcesCompat.getColor(context.resources, R.color.delayedCountdownDateTextColor, null)
        binding.countdownDateText.setTextColor(countDownTextColor)

        val message = context.getString(R.string.maintenance_on_going)
        binding.messageText.text= message
    }
    /**
     * Sets the countdown label, while `setCountdownDateTime` below sets the date line that
     * `setDelayedView` recolors.
     */
    fun setCountdownText(text:String){
        binding.countdownText.text=text
    }
    fun setCountdownDateTime(text:String){
        binding.countdownDateText.text=text
    }
}
