/*
 * Applies one inbox UI update chosen by kind: 0 toggles the adapter's loading footer, 1 shows or
 * hides the empty-inbox title, and any other kind swaps in a new item list and redraws all of it.
 * A value of the wrong type for the kind makes the cast throw.
 */
package coffee.fore2.fore.screens

import app.adapter.InboxAdapter
import app.model.InboxNotifItemModel
import android.view.View
import androidx.lifecycle.Observer

class InboxObserver(
    private val fragment: InboxFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val loading = value as Boolean
                val itemAdapter: InboxAdapter = fragment.inboxItemAdapter
                itemAdapter.hasFooter = loading
                // The footer sits right after the content, so with 5 items it is inserted or
                // removed at index 5.
                val index: Int = itemAdapter.getContentCount()
                if (loading) {
                    itemAdapter.notifyItemInserted(index)
                } else {
                    itemAdapter.notifyItemRemoved(index)
                }
            }
            1 -> {
                val show = value as Boolean
                if (show) {
                    fragment.emptyInboxTitle.visibility = View.VISIBLE
                } else {
                    fragment.emptyInboxTitle.visibility = View.GONE
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val promoList = value as List<InboxNotifItemModel>
                val itemAdapter2: InboxAdapter = fragment.inboxItemAdapter
                itemAdapter2.items = promoList
                itemAdapter2.notifyDataSetChanged()
            }
        }
    }
}
