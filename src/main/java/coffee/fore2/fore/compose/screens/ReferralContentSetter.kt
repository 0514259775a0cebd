/*
 * Passes the stored showContent flag to setContent on the ReferralSingaporeSection it is given and
 * returns Unit.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.uiparts.ReferralSingaporeSection

public class ReferralContentSetter(@JvmField public val showContent: Boolean) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val section = p1 as ReferralSingaporeSection
        section.setContent(this.showContent)
        return Unit
    }
}
