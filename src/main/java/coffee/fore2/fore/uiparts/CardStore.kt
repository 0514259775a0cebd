/*
 * Shows a store card with the store name and either a distance with a logo or a sponsored marker.
 * The content comes from a CardStoreModel created with the view. The constructor copies data into
 * the views once, and no method reads data again. Click listeners are forwarded to the inner card
 * container.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.CardStoreBinding
import app.model.CardStoreModel

class CardStore : ConstraintLayout {
    companion object {
        const val defaultValue = 0
    }

    private val binding = CardStoreBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created with the view; its fields are read only by the constructor below.
     */
    val data = CardStoreModel()

    /** The store name line of the card. */
    val nameText: android.widget.TextView get() = binding.storeName

    constructor(context: Context) : this(context, null)

    /**
     * Passes defaultValue, which is 0, as the default style, so no theme style attribute is used.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defaultValue)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding.apply {
            mainFrame.visibility = View.VISIBLE
            statusText.visibility = View.INVISIBLE
            storeName.text = data.name

            // A null or empty distanceString shows the sponsored marker. Any other value shows the
            // distance and the logo. INVISIBLE is used, so the hidden views still keep their
            // space.
            if (data.distanceString.isNullOrEmpty()) {
                textDistance.visibility = View.INVISIBLE
                startLogo.visibility = View.INVISIBLE
                sponsoredContent.visibility = View.VISIBLE
            } else {
                textDistance.visibility = View.VISIBLE
                startLogo.visibility = View.VISIBLE
                sponsoredContent.visibility = View.INVISIBLE
                textDistance.text = data.distanceString
            }

            cardContainer.alpha = data.bgAlpha
            promoLabel.visibility = View.GONE
        }
    }

    /**
     * Clicks are handled by cardContainer, not by this root layout. Passing null clears the
     * container's listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.cardContainer.setOnClickListener(l)
    }

    /**
     * A lambda overload that targets the same cardContainer.
     */
    fun setOnClickListener(onClickListener: (View) -> Unit) {
        binding.cardContainer.setOnClickListener(onClickListener)
    }
}
