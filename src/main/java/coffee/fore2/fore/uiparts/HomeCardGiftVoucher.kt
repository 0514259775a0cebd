/*
 * A transparent card that inflates the gift voucher layout into itself and hides its image.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.HomeCardGiftVoucherBinding
class HomeCardGiftVoucher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.home_card_gift_voucher, this, true)
        // With attachToRoot true, inflate returns this card, so bind looks up the inflated
        // children inside it.
        val binding = HomeCardGiftVoucherBinding.bind(view)
        binding.imgImage.visibility = View.GONE
        setBackgroundColor(Color.TRANSPARENT)
    }

}
