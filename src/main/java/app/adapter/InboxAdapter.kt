/*
 * Fills inbox notification rows on top of AdapterBase, which calls createContentViewHolder,
 * getContentCount and bindContentViewHolder for the content rows. A new row view is inflated and
 * checked child by child, and it throws with the resource name of the first missing ID. Each bind
 * sets the title, the text, a click handler and a formatted creation date.
 */
package app.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlaceholderBinding
import app.callbacks.DateUtils
import app.model.InboxNotifItemModel
import views.ViewFinder
import coffee.fore2.fore.data.repository.LanguageHelper
import java.text.SimpleDateFormat
import java.util.Locale

class InboxAdapter : AdapterBase() {

    /**
     * Assigning a new list notifies nothing, so the caller must refresh the adapter.
     */
    var items: List<InboxNotifItemModel> = listOf()

    /** Runs for a tapped row with its notification. */
    var onItemClick: (InboxNotifItemModel) -> Unit = {}

    override fun createContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = DateUtils.inflate(parent, "parent", 2131558721, parent, false)
        var missingId = 2131363793
        val contentText = ViewFinder.findChildViewById(2131363793, view) as TextView?
        if (contentText != null) {
            missingId = 2131363794
            val dateText = ViewFinder.findChildViewById(2131363794, view) as TextView?
            if (dateText != null) {
                missingId = 2131363795
                // This child must exist, but it is not kept in the binding.
                if ((ViewFinder.findChildViewById(2131363795, view) as ImageView?) != null) {
                    missingId = 2131363797
                    val titleText = ViewFinder.findChildViewById(2131363797, view) as TextView?
                    if (titleText != null) {
                        val binding = PlaceholderBinding(view as ConstraintLayout, contentText, dateText, titleText, 4)
                        return InboxViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getContentCount(): Int {
        return items.size
    }

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        // A holder of another class is skipped, not cast, so nothing is set on it.
        val view = holder as? InboxViewHolder ?: return
        view.title.text = model.notifTitle
        // The listener is set again on every bind, so a recycled row reports the notification it
        // now shows.
        view.itemView.setOnClickListener { onItemClick(model) }
        view.content.text = model.notifText
        val date = DateUtils.toDate(model.createDate, "getTime(...)", "date", "date")
        // Pattern: two-digit day, abbreviated month name and four-digit year, with the month
        // spelled in the language selected in LanguageHelper.
        view.date.text = SimpleDateFormat("dd MMM yyyy", Locale.forLanguageTag(LanguageHelper.selectedLanguage))
            .format(date)
    }
}
