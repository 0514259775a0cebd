/*
 * Shows the chosen gift card theme: its name, its image loaded through an image request, and the
 * given message.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.databinding.GiftVoucherThemeBinding
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader

class GiftVoucherTheme @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = GiftVoucherThemeBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    fun setData(
        selectedCard: GiftCardModel,
        message: String,
    ) = binding.run {
        tVName.text = selectedCard.giftThemeName
        // The request is fully set up first, with the placeholder shown until the image arrives,
        // the corner radius and the iVTheme target. Only then does ImageLoader.load start it.
        val request = ImageRequestBuilder()
        request.context(context)
        request.uri(selectedCard.giftCardImage)
        request.placeholder(R.drawable.img_card_logo_64)
        request.cornerRadius = 20
        request.into(iVTheme)
        ImageLoader.load(request)
        tVMessage.text = message
    }
}
