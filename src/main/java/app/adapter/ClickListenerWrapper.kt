package app.adapter

import android.view.View
import app.callbacks.CallbackDispatcher
import app.deeplink.DeeplinkViewHolder
import app.ui.adapters.ItemPreviewViewHolder
import app.ui.adapters.ReferralHistoryViewHolder
import app.ui.adapters.ResultHandler

/**
 * The row clicks of MultiTypeListAdapter's preview, referral history and deeplink rows; [kind]
 * says which row [first] and [second] belong to: 7 a preview card (holder, listener) reports the
 * position it was bound at, 10 a referral history action (holder, handler) its history item, and
 * 12 a deeplink label (handler, holder) its text.
 */
class ClickListenerWrapper(val kind: Int, val first: Any, val second: Any) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        when (kind) {
            7 -> (second as CallbackDispatcher).invoke((first as ItemPreviewViewHolder).boundPosition)
            10 -> (first as ReferralHistoryViewHolder).history?.let { (second as ResultHandler).invoke(it) }
            12 -> (first as ResultHandler).invoke((second as DeeplinkViewHolder).deeplinkText.text.toString())
        }
    }
}
