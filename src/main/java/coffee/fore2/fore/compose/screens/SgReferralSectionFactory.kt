/*
 * Creates a ReferralSingaporeSection from a Context and sets its onClick property to the stored
 * referral callback before returning it.
 */
package coffee.fore2.fore.compose.screens

import android.content.Context
import coffee.fore2.fore.uiparts.ReferralSingaporeSection

internal class SgReferralSectionFactory(private val onClickReferral: () -> Unit) : Function1<Context, ReferralSingaporeSection> {
    override fun invoke(context: Context): ReferralSingaporeSection {
        return ReferralSingaporeSection(context).apply {
            this.onClick = onClickReferral
        }
    }
}
