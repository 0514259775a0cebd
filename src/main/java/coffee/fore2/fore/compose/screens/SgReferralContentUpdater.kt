/*
 * Applies the stored referral-v2 flag to an existing ReferralSingaporeSection by calling its
 * setContent.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.uiparts.ReferralSingaporeSection

internal class SgReferralContentUpdater(private val isReferralV2: Boolean) : Function1<ReferralSingaporeSection, Unit> {
    override fun invoke(section: ReferralSingaporeSection) {
        section.setContent(isReferralV2)
    }
}
