/*
 * Makes a clickable text span that opens the given url through the fragment's openLinkUrl, passing
 * a label derived from the privacy policy url. The link is drawn bold, without underline, in the
 * primary text colour.
 */
package coffee.fore2.fore.screens.loginV2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.utils.LegalUrls

class LinkClickSpan(
    val fragment: RegisterV2Fragment,
    val url: String
) : ClickableSpan() {
    /**
     * Computed once, when the span is built, from the country code and language selected at that
     * moment; later changes to either do not reach an existing span.
     */
    val linkLabel = LegalUrls.getPrivacyPolicyUrl(
        CountryRepository.instance.countryCode,
        LanguageHelper.selectedLanguage
    )

    override fun onClick(widget: View) {
        fragment.openLinkUrl(url, linkLabel)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.isFakeBoldText = true
        ds.color = colors.ColorResources.getColor(fragment.resources, R.color.text_primary)
    }
}
