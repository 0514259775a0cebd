/*
 * A clickable text span whose behaviour depends on kind, which also sets how target and data are
 * read. For kind 0, a click builds the terms-and-conditions URL from the selected country's ISO
 * code and the selected language, then has the register fragment open it in a sheet. Any other
 * kind calls target as a no-argument function. Both kinds draw the link bold, without underline,
 * in the same colour resource. They differ only in where the Resources come from.
 */
package coffee.fore2.fore.screens.loginV2

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.utils.LegalUrls
import colors.ColorResources

// kind 0: target is the register screen and data the sheet title; otherwise target is an action and data a Context
class LinkSpan : ClickableSpan {
    constructor(kind: Int, target: Any?, data: Any?) : super() {
        this.kind = kind
        this.target = target
        this.data = data
    }

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val data: Any?

    override fun onClick(widget: View) {
        // The casts are unchecked: passing a target or data that does not match the kind throws
        // ClassCastException when the span is clicked or drawn.
        when (kind) {
            0 -> {
                val url = LegalUrls.getTermsAndConditionsUrl(
                    CountryRepository.selectedCountry.iso, LanguageHelper.selectedLanguage
                )
                (target as RegisterV2Fragment).openTermsPolicySheet(
                    data as String, url
                )
            }

            else -> (target as () -> Unit).invoke()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                ds.apply {
                    isUnderlineText = false
                    isFakeBoldText = true
                    // Fragment.resources needs the fragment to be attached to a context, so this
                    // drawing path depends on the register fragment still being attached.
                    color = ColorResources.getColor((target as RegisterV2Fragment).resources, 2131099754)
                }
            }

            else -> {
                ds.apply {
                    isUnderlineText = false
                    isFakeBoldText = true
                    // For every kind other than 0, the colour is resolved through the Context
                    // passed as data.
                    color = ColorResources.getColor((data as Context).resources, 2131099754)
                }
            }
        }
    }
}
