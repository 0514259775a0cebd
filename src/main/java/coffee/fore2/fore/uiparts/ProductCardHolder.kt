/*
 * Inflates a product card into a container without attaching it and keeps direct references to
 * every view it looks up. Callers must assign currentProduct before updateQuantity, which reads it
 * without a check, while applyAvailability tolerates an unset product and treats it as inactive.
 * updateQuantity switches between the add button and the quantity stepper, and applyAvailability
 * moves the card between its normal colours and a greyed-out, non-clickable look.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ProductItemBinding
import coffee.fore2.fore.data.model.ProductModel
import com.google.android.material.card.MaterialCardView
import androidx.core.content.ContextCompat
import colors.ColorResources
import views.ViewFinder

class ProductCardHolder(container: ViewGroup) {

    val context: Context = container.context
    val placeholderResId = 2131231788
    val enabledDrawable: Drawable? = context.getDrawable(2131231442)
    val disabledDrawable: Drawable? = context.getDrawable(2131231441)

    val binding: ProductItemBinding
    val root: ConstraintLayout
    val nameText: TextView
    val thumbnail: ImageView
    val priceText: TextView
    val originalPriceText: TextView
    val strikePriceText: TextView
    val badgeText: TextView
    val productImage: ImageView
    val subtitleText: TextView
    val topCard: CardView
    val bottomCard: CardView
    val countCard: MaterialCardView
    val stepperLabel: TextView
    val quantityText: TextView
    val minusButton: TextView
    val addButton: ImageView

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; only
     * applyAvailability checks isInitialized first.
     */
    lateinit var currentProduct: ProductModel

    /** The product picture, the view the detail screen's shared-element transition starts from. */
    val imageView: ImageView get() = thumbnail

    /**
     * A function named getCurrentProduct would clash on the JVM with the property's generated
     * getter, so JvmName compiles it as requireCurrentProduct; Kotlin callers still write
     * getCurrentProduct().
     */
    @JvmName("requireCurrentProduct") fun getCurrentProduct(): ProductModel = currentProduct

    init {
        // With attachToRoot false, the container supplies layout parameters, but the caller still
        // has to add the view to it.
        val view = LayoutInflater.from(context).inflate(2131559039, container, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        addButton = ViewFinder.findById(2131362263, view) as ImageView? ?: throw missingView(2131362263)
        bottomCard = ViewFinder.findById(2131362472, view) as CardView? ?: throw missingView(2131362472)
        productImage = ViewFinder.findById(2131363393, view) as ImageView? ?: throw missingView(2131363393)
        subtitleText = ViewFinder.findById(2131363622, view) as TextView? ?: throw missingView(2131363622)
        quantityText = ViewFinder.findById(2131364737, view) as TextView? ?: throw missingView(2131364737)
        countCard = ViewFinder.findById(2131364738, view) as MaterialCardView? ?: throw missingView(2131364738)
        stepperLabel = ViewFinder.findById(2131364739, view) as TextView? ?: throw missingView(2131364739)
        minusButton = ViewFinder.findById(2131364740, view) as TextView? ?: throw missingView(2131364740)
        priceText = ViewFinder.findById(2131364743, view) as TextView? ?: throw missingView(2131364743)
        originalPriceText = ViewFinder.findById(2131364786, view) as TextView? ?: throw missingView(2131364786)
        thumbnail = ViewFinder.findById(2131364787, view) as ImageView? ?: throw missingView(2131364787)
        // Throws ClassCastException if the inflated root is not a ConstraintLayout.
        root = view as ConstraintLayout
        nameText = ViewFinder.findById(2131364793, view) as TextView? ?: throw missingView(2131364793)
        strikePriceText = ViewFinder.findById(2131364794, view) as TextView? ?: throw missingView(2131364794)
        topCard = ViewFinder.findById(2131364826, view) as CardView? ?: throw missingView(2131364826)
        badgeText = ViewFinder.findById(2131365314, view) as TextView? ?: throw missingView(2131365314)
        binding = ProductItemBinding(
            root, addButton, bottomCard, productImage, subtitleText,
            quantityText, countCard, stepperLabel, minusButton, priceText, originalPriceText,
            thumbnail, root, nameText, strikePriceText, topCard,
            badgeText
        )

        // ORs the strike-through bit into the existing flags so the other paint flags stay set.
        strikePriceText.paintFlags = strikePriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun updateQuantity(quantity: Int, isCoffee: Boolean) {
        // An out-of-stock product hides both controls whatever the quantity, and the when below is
        // skipped.
        if (currentProduct.isOutOfStock) {
            addButton.visibility = View.GONE
            countCard.visibility = View.GONE
            return
        }
        when {
            // Zero or a negative count shows the add button alone; for example, quantity 0 leaves
            // add visible and the stepper hidden.
            quantity <= 0 -> {
                addButton.visibility = if (currentProduct.isOutOfStock) View.GONE else View.VISIBLE
                countCard.visibility = View.GONE
            }
            else -> {
                // Coffee items hide the label and minus button; for example, quantity 3 with
                // isCoffee true shows the count "3" with no minus.
                stepperLabel.visibility = if (isCoffee) View.GONE else View.VISIBLE
                minusButton.visibility = if (isCoffee) View.GONE else View.VISIBLE
                addButton.visibility = View.GONE
                countCard.visibility = View.VISIBLE
                quantityText.text = quantity.toString()
            }
        }
    }

    fun applyAvailability(available: Boolean) {
        // An unset product counts as inactive, so the greyed branch runs even when available is
        // true.
        val isActive = this::currentProduct.isInitialized && currentProduct.isActive
        when {
            available && isActive -> {
                // Clearing the tint undoes the grey tint that the other branch applies.
                productImage.imageTintList = null
                thumbnail.alpha = 1f
                nameText.setTextColor(ColorResources.getColor(context.resources, 2131099726))
                priceText.setTextColor(ColorResources.getColor(context.resources, 2131099733))
                originalPriceText.setTextColor(ColorResources.getColor(context.resources, 2131099726))
                strikePriceText.setTextColor(ColorResources.getColor(context.resources, 2131099824))
                // Restores the clicks that the greyed branch turns off for the whole card and the
                // add button.
                root.isClickable = true
                addButton.isEnabled = true
            }
            else -> {
                // greyed-out look for a product that can't be ordered
                productImage.imageTintList = ContextCompat.getColorStateList(context, 2131099734)
                // The thumbnail fades to 30% opacity rather than being hidden, so the product
                // stays recognisable.
                thumbnail.alpha = 0.3f
                nameText.setTextColor(ColorResources.getColor(context.resources, 2131099733))
                priceText.setTextColor(ColorResources.getColor(context.resources, 2131099734))
                originalPriceText.setTextColor(ColorResources.getColor(context.resources, 2131099734))
                strikePriceText.setTextColor(ColorResources.getColor(context.resources, 2131099733))
                root.isClickable = false
                addButton.isEnabled = false
                // The active branch never sets these two cards' visibility, so once hidden here
                // they stay hidden unless other code shows them again.
                topCard.visibility = View.GONE
                bottomCard.visibility = View.GONE
            }
        }
    }
}
