/*
 * Shows review tags as cards, inflating one layout per row and wrapping its card and text view in
 * a ListLayoutBinding for ReviewTagViewHolder. Binding hands the holder its tag and the adapter's
 * editable flag, then recolours the card; taps are handled inside the holder. Changing tags or
 * editable does not notify the adapter, so callers must refresh it.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListLayoutBinding
import app.model.ReviewTagModel
import views.ViewFinder

class ReviewTagAdapter(
    var tags: List<ReviewTagModel>,
    var editable: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131559082, parent, false)
        // The inflated root must be a CardView, or this cast throws.
        val rootCard = view as CardView
        // A missing text child fails here, at holder creation, with the resource name in the
        // message, rather than later during binding.
        val tagText = ViewFinder.findChildView(2131365073, view) as TextView?
        if (tagText == null) {
            val resourceName = view.resources.getResourceName(2131365073)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root card is passed twice, so the holder's tagCard and rootCard are the same view.
        val binding = ListLayoutBinding(rootCard, rootCard, tagText, 9)
        return ReviewTagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = tags[position]
        val reviewHolder = holder as ReviewTagViewHolder

        reviewHolder.tag = item
        // Every bind sets selected to the adapter's editable flag: only then does a tap pick the tag.
        reviewHolder.selected = editable
        reviewHolder.tagText.text = item.tagLabel
        reviewHolder.bindTagColors()
    }

    override fun getItemCount(): Int = tags.size
}
