/*
 * A list row for one product add-on, showing the name, the price or discounted price, a
 * recommendation badge, a radio button or checkbox, and a bouncing large-cup hint. setItem stores
 * the model and sets every part from it plus the caller's flags; for live rows it finishes through
 * setItemSelected. The hint's AnimatorSet lives in runningAnimator and restarts itself from its
 * end listener. stopLargeCupAnimation, the attach and detach callbacks, and the hint's dismiss
 * button all share that one field.
 */
package coffee.fore2.fore.uiparts

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.databinding.CheckItemBinding
import app.format.CurrencyConfig
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.data.repository.LanguageHelper

class AdditionalItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE_ATTR
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Only the "large_cup_count" key is read, and only in setItem. This class never writes it.
     */
    private val largeCupPrefs = context.getSharedPreferences("large_cup", Context.MODE_PRIVATE)

    private var binding = CheckItemBinding.inflate(LayoutInflater.from(context), this, true)

    private val rootLayout by lazy { binding.contentLayout }
    private val titleView by lazy { binding.titleText }
    private val discountView by lazy { binding.webTop as android.widget.TextView }
    private val radioButton by lazy { binding.footerCard as android.widget.RadioButton }
    private val checkBox by lazy { binding.optionCard as android.widget.CheckBox }
    private val newBadgeView by lazy { binding.imageView }
    private val originalPriceView by lazy { binding.subtitleText }
    private val clickArea by lazy { binding.webView }
    private val largeCupHintLayout by lazy { (binding.progressBar as app.binding.ListLayoutBinding).root }
    private val largeCupHintText by lazy { (binding.progressBar as app.binding.ListLayoutBinding).secondView as android.widget.TextView }
    private val largeCupButton by lazy { binding.webBottom }
    private val largeCupCard by lazy { binding.cardContainer }

    /**
     * Captured once at construction, before any setItem call changes them, so a row bound as
     * deleted can later get its layout-defined colours and clickability back.
     */
    private val titleDefaultColors = titleView.textColors
    private val rootDefaultClickable = rootLayout.isClickable
    private val checkBoxDefaultClickable = checkBox.isClickable
    private val radioDefaultClickable = radioButton.isClickable

    private var runningAnimator: AnimatorSet? = null

    /**
     * Once true, setItem never shows the hint again on this instance unless hidden is set back to
     * false. The non-eligible branch of setItem also sets it to true.
     */
    private var hasShownLargeCupHint: Boolean = false

    /** The item shown, the large-cup hint and whether it was dismissed (the hint button's listener). */
    var data: ProductAdditionalModel? = null
    val view: View get() = largeCupHintLayout
    var hidden: Boolean
        get() = hasShownLargeCupHint
        set(value) { hasShownLargeCupHint = value }



    fun setItem(
        itemData: ProductAdditionalModel,
        hasStock: Boolean,
        isRadio: Boolean,
        isDeleted: Boolean,
        isOneCup: Boolean = false,
        grandTotal: Double = 0.0,
        isDiscounted: Boolean = false
    ) {
        data = itemData
        titleView.text = itemData.additionalName

        // For an item that is not deleted, a discountView hidden here stays hidden even though its
        // text is set below.
        if (itemData.priceDifference > 0) {
            discountView.visibility = View.VISIBLE
        } else {
            discountView.visibility = View.GONE
        }

        val discount = itemData.discount
        var undiscountedPrice = itemData.undiscountedPrice
        if (discount > 0 && !isDeleted) {
            originalPriceView.visibility = View.VISIBLE

            // price_format must contain the literal "{price}". Otherwise replace changes nothing
            // and the amount never appears.
            originalPriceView.text = context.getString(R.string.price_format).replace("{price}", CurrencyConfig.formatPrice(null, undiscountedPrice))


            discountView.text = context.getString(R.string.price_format).replace("{price}", if (itemData.priceDifference > 0) CurrencyConfig.formatPrice(null, itemData.priceDifference) else context.getString(R.string.informed_shart))
            originalPriceView.paintFlags = originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            discountView.text = context.getString(R.string.price_format).replace("{price}", CurrencyConfig.formatPrice(null, undiscountedPrice))
            originalPriceView.visibility = View.GONE
        }

        if (itemData.isRecommended && !isDiscounted) {
            newBadgeView.visibility = View.VISIBLE
        } else {
            newBadgeView.visibility = View.GONE
        }

        // Deleted rows ignore hasStock. setItemSelected is not called, so the check state is left
        // as it was, and both selectors are disabled while the matching one stays visible.
        if (isDeleted) {
            originalPriceView.visibility = View.GONE

            if (itemData.isOutOfStock) {
                discountView.visibility = View.VISIBLE
                discountView.text = context.resources.getText(R.string.out_of_stock)
            }

            rootLayout.isClickable = false
            checkBox.isClickable = false
            radioButton.isClickable = false
            clickArea.isClickable = false

            // greyed-out text colour
            discountView.setTextColor(ResourcesCompat.getColor(context.resources, 2131099749, null))
            titleView.setTextColor(ResourcesCompat.getColor(context.resources, 2131099749, null))

            radioButton.isEnabled = false
            checkBox.isEnabled = false
            radioButton.visibility = if (isRadio) View.VISIBLE else View.GONE
            checkBox.visibility = if (isRadio) View.GONE else View.VISIBLE
        } else {
            // Restores the defaults captured at construction, so a reused row that was bound as
            // deleted becomes tappable again. clickArea is forced clickable because
            // setOnClickListener listens on it.
            clickArea.isClickable = true
            rootLayout.isClickable = rootDefaultClickable
            checkBox.isClickable = checkBoxDefaultClickable
            radioButton.isClickable = radioDefaultClickable
            radioButton.isEnabled = true
            checkBox.isEnabled = true
            titleView.setTextColor(titleDefaultColors)
            setItemSelected(hasStock, isRadio)
        }

        largeCupButton.setOnClickListener {
            largeCupHintLayout.visibility = View.GONE
            hasShownLargeCupHint = true
            stopLargeCupAnimation()
        }
        // The card shows for an active cup-size item whose productCode contains "large" in any
        // case, outside one-cup and discounted contexts. The hint below also needs the latch unset
        // and the stored count under 3.
        if (itemData.isCupsSize && itemData.productCode.contains("large", true) && !isOneCup && itemData.isActive && !isDiscounted) {
            largeCupCard.visibility = View.VISIBLE
        } else {
            largeCupCard.visibility = View.GONE
        }

        if (itemData.isCupsSize && itemData.productCode.contains("large", true) && !isOneCup && itemData.isActive && !isDiscounted && !hasShownLargeCupHint && largeCupPrefs.getInt("large_cup_count", 0) < 3) {
            val additionalPrice = itemData.priceDifference
            // Worked case: a grandTotal of 25000 plus a priceDifference of 6000 gives 31000, which
            // reaches 30000 and picks the eligible text. 20000 plus 6000 gives 26000 and picks the
            // other text.
            val totalAmount = grandTotal + additionalPrice

            if (totalAmount >= 30000) {
                largeCupHintText.text = LanguageHelper.getLocalizedString(R.string.large_cup_hint_eligible_new)
            } else {
                largeCupHintText.text = LanguageHelper.getLocalizedString(R.string.large_cup_hint_new)
            }

            largeCupHintLayout.visibility = View.VISIBLE

            // Only one animator is built per instance, so rebinding while it runs keeps the
            // existing bounce instead of stacking a second one.
            if (runningAnimator == null) {
                val slideUpAnim = ObjectAnimator.ofFloat(largeCupHintLayout, "translationY", 5f, -5f)
                val slideDownAnim = ObjectAnimator.ofFloat(largeCupHintLayout, "translationY", -5f, 5f)

                runningAnimator = AnimatorSet().apply {
                    playSequentially(slideUpAnim, slideDownAnim)
                    // AnimatorSet applies this duration to each child animation, so one
                    // up-and-down cycle lasts two seconds.
                    duration = 1000
                }

                runningAnimator?.addListener(object : android.animation.Animator.AnimatorListener {

                    override fun onAnimationStart(animator: android.animation.Animator) {

                    }

                    // Restart so the hint keeps bouncing
                    override fun onAnimationEnd(animator: android.animation.Animator) {
                        runningAnimator?.start()
                    }

                    override fun onAnimationCancel(animator: android.animation.Animator) {

                    }

                    override fun onAnimationRepeat(animator: android.animation.Animator) {

                    }

                })

                runningAnimator?.start()
            }


        } else {
            largeCupHintLayout.visibility = View.GONE
            hasShownLargeCupHint = true
            stopLargeCupAnimation()
        }

    }

    /**
     * hasStock also sets the checked state of whichever selector isRadio chooses.
     */
    fun setItemSelected(hasStock: Boolean, isRadio: Boolean) {
        if (hasStock) {
            discountView.setTypeface(discountView.typeface, Typeface.BOLD)
            discountView.setTextColor(ResourcesCompat.getColor(context.resources, R.color.textPrimary, null))
        } else {
            discountView.typeface = ResourcesCompat.getFont(context, R.font.sf_pro_text_regular)
            discountView.setTextColor(ResourcesCompat.getColor(context.resources, R.color.textPlaceholder, null))
        }
        if (isRadio) radioButton.isChecked = hasStock else checkBox.isChecked = hasStock
        setSelectorVisibility(isRadio)
    }

    /**
     * Reduces the row to a title and a radio button. The next setItem call sets these visibilities
     * again.
     */
    fun setItemForSelectable(productName: String, hasStock: Boolean) {
        discountView.visibility = View.GONE
        originalPriceView.visibility = View.GONE
        checkBox.visibility = View.GONE
        newBadgeView.visibility = View.GONE
        radioButton.visibility = View.VISIBLE
        titleView.text = productName
        radioButton.isChecked = hasStock
    }

    fun setOnClickListener(l: (View) -> Unit) {
        clickArea.setOnClickListener {
            l.invoke(it)
        }
    }

    private fun setSelectorVisibility(isRadio: Boolean) {
        if (isRadio) radioButton.visibility = View.VISIBLE
        else radioButton.visibility = View.GONE

        if (!isRadio) checkBox.visibility = View.VISIBLE
        else checkBox.visibility = View.GONE
    }

    /**
     * Clears the field before cancelling. Cancelling an AnimatorSet also delivers onAnimationEnd,
     * and that listener restarts whatever runningAnimator holds, so a null field ends the loop.
     * The cancelled set is returned.
     */
    private fun stopLargeCupAnimation(): AnimatorSet? {
        val animator = runningAnimator
        runningAnimator = null
        animator?.cancel()
        return animator
    }

    override fun onDetachedFromWindow() {
        // Stops the loop while the view is detached but puts the cancelled set back.
        // onAttachedToWindow can then restart the same animator if the hint is still visible.
        runningAnimator = stopLargeCupAnimation()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (largeCupHintLayout.visibility == View.VISIBLE) {
            runningAnimator?.let { if (!it.isStarted) it.start() }
        }
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}
