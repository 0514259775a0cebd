/*
 * Header bar with a nav button, a title, a search button and a cart card carrying a count badge.
 * The icons and card colours are resolved once at construction and reused by setFavouriteMode and
 * setCartEnabled, each of which switches between two fixed states. The remaining setters either
 * pass click handlers straight to the buttons or write text, and no other state is kept.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import androidx.core.content.ContextCompat
import coffee.fore2.fore.databinding.CatalogHeaderBarBinding
class CatalogHeaderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Attached on inflate, so the bar's views become children of this layout immediately.
     */
    private val binding: CatalogHeaderBarBinding = CatalogHeaderBarBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    /**
     * Both drawables are loaded once here and reused on every setFavouriteMode call instead of
     * being fetched per toggle.
     */
    private val favouriteIcon = context.getDrawable(R.drawable.ic_favorite_active)
    private val unfavouriteIcon = context.getDrawable(R.drawable.ic_left_arrow_new_outline)

    private val activeCartCardColor = ContextCompat.getColor(context, R.color.primary_orange)
    private val inactiveCartCardColor = ContextCompat.getColor(context, R.color.neutral_300)

    /**
     * Passing null clears the current listener on the nav button, and the same applies to the cart
     * and search setters.
     */
    fun setOnNavClickListener(function: ((View) -> Unit)?) {
        binding.btnHeaderNav.setOnClickListener(function)
    }

    fun setOnCartClickListener(function: ((View) -> Unit)?) {
        binding.btnHeaderCart.setOnClickListener(function)
    }

    fun setOnSearchClickListener(function: ((View) -> Unit)?) {
        binding.btnHeaderSearch.setOnClickListener(function)
    }

    fun setCartCount(count: Int) {
        // The count is written as plain digits with no cap or formatting: 0 shows "0" and 120
        // shows "120".
        binding.tvCartCount.text = count.toString()
    }

    fun setFavouriteMode(favourite: Boolean) {
        binding.apply {
            // When favourite is true, the nav button gets the drawable held in unfavouriteIcon and
            // the favourite-menu title. When false, it gets favouriteIcon and the back-button
            // title.
            if (favourite) {
                btnHeaderNav.setImageDrawable(unfavouriteIcon)
                tvHeaderTitle.text = context.getText(R.string.catalog_checkout_favourite_menu)
            } else {
                btnHeaderNav.setImageDrawable(favouriteIcon)
                tvHeaderTitle.text = context.getText(R.string.catalog_checkout_back_button)
            }
        }
    }

    fun setTitle(title: String) {
        // This overwrites any title set by setFavouriteMode, so the last of the two calls decides
        // the text.
        binding.tvHeaderTitle.text = title
    }

    /**
     * The disabled icon and the cart button swap visibility, so exactly one of them shows; the
     * badge text stays white so it reads against its card.
     */
    fun setCartEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.apply {
                ivCartDisabled.visibility = View.GONE
                btnHeaderCart.visibility = View.VISIBLE
                cvCartWrapper.setCardBackgroundColor(activeCartCardColor)
                tvCartCount.setTextColor(Color.WHITE)
            }
        } else {
            binding.apply {
                // Hiding btnHeaderCart means the cart click listener cannot fire while the grey
                // neutral_300 card is shown.
                ivCartDisabled.visibility = View.VISIBLE
                btnHeaderCart.visibility = View.GONE
                cvCartWrapper.setCardBackgroundColor(inactiveCartCardColor)
                tvCartCount.setTextColor(Color.WHITE)
            }
        }
    }
}
