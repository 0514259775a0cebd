package app.listener

import android.view.View
import app.adapter.ByosProductAdapter

/**
 * Tap on the order summary's header row: opens a collapsed summary to show every row, or collapses
 * an open one back to the header. [kind] is 16, the only kind.
 */
class HeaderClickListener(val adapter: ByosProductAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.expanded = !adapter.expanded
        adapter.notifyDataSetChanged()
    }
}
