/*
 * Wraps a caller's click handler. Each click first records the select-confirm analytics action,
 * using the owner's context, and then passes the same view on to the handler.
 */
package coffee.fore2.fore.uiparts

import android.view.View
import coffee.fore2.fore.R
import app.appsflyer.AnalyticsTracker
import java.util.HashMap

internal class ModalBulletListConfirmSetButtonListener(
        private val owner: FaqGroupViewHolder,
        private val clickListener: (View) -> Unit
) : (View) -> Unit {

    override fun invoke(p1: View) {
        AnalyticsTracker.trackAction(owner.context.getString(R.string.actionSelectConfirm), HashMap())
        clickListener(p1)
    }
}
