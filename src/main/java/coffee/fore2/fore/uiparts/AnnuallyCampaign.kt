/*
 * A custom ConstraintLayout that inflates the campaign layout and shows an image, an
 * HTML-formatted title, a call-to-action button and a close button. Both buttons' listeners are
 * installed in init and forward to callbacks that are stored later through the setters. set()
 * loads the image through the shared ImageLoaderManager and sets the button's label.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import coffee.fore2.fore.R

import coffee.fore2.fore.imageloader.ImageLoaderManager

import databinding.AnnuallyCampaignBinding

import coffee.fore2.fore.imageloader.ImageRequestBuilder

import html.HtmlUtils

class AnnuallyCampaign @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val ctaButton: RoundedButtonText

    val ctaImage: ImageView

    /**
     * Both callbacks stay null until their setters run, so a click before that does nothing.
     */
    private var onClickCloseButton: (() -> Unit)? = null
    private var onClickCtaButton: (() -> Unit)? = null

    init {
        // Passing true attaches the inflated layout directly as children of this view.
        val binding = AnnuallyCampaignBinding.inflate(LayoutInflater.from(context), this, true)

        ctaImage = binding.ctaImage
        ctaButton = binding.ctaButton

        // The title string resource is parsed as HTML, so markup inside it is rendered.
        binding.title.text = HtmlUtils.fromHtml(context.getString(R.string.surprise_on_this_moment))

        // The listener reads the callback field when the click happens, so a setter called after
        // construction still takes effect.
        ctaButton.setOnClickListener {
            onClickCtaButton?.invoke()
        }

        binding.closeButton.setOnClickListener {
            onClickCloseButton?.invoke()
        }
    }

    fun set(imagePath: kotlin.String, buttonText: kotlin.String) {
        ImageRequestBuilder().apply {
            this.setContext(context)
            this.setPath(imagePath)
            this.setTarget(ctaImage)
            this.cornerRadius = 24
            val loader = ImageLoaderManager.loader
            // When no loader has been set, only an error is logged and the image is not loaded,
            // but the button text below is still set.
            if (loader == null) {
                Log.e("IMAGE LOADER MANAGER", "Loader has not been set yet!")
            } else {
                loader.load(this)
            }
        }

        ctaButton.setButtonText(buttonText)
    }

    fun setOnClickCtaButton(onClickCtaButton: () -> Unit) {
        this.onClickCtaButton = onClickCtaButton
    }

    fun setOnCloseButton(onClickCloseButton: () -> Unit) {
        this.onClickCloseButton = onClickCloseButton
    }
}
