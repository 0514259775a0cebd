/*
 * Lets subclasses supply only the content rows, while this base adds one spacer row after them
 * when hasFooter is true. The final overrides route by position: the index equal to
 * getContentCount gets type 99, is inflated as a SpacerViewHolder and is never bound, and every
 * other index goes to the subclass's create and bind methods.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R

/**
 * Adapter whose content rows are supplied by subclasses; when [hasFooter] is set,
 * a spacer row of type [footerType] follows the content.
 */
abstract class AdapterBase : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var hasFooter: Boolean = false
    val footerType: Int = 99

    abstract fun getContentCount(): Int
    abstract fun createContentViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder
    abstract fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    final override fun getItemViewType(position: Int): Int {
        // With 3 content rows and a footer, positions 0 to 2 get type 0 and position 3 gets 99;
        // without a footer, position 3 is never asked for.
        return if (position == getContentCount()) footerType else 0
    }

    final override fun getItemCount(): Int {
        return getContentCount() + (if (hasFooter) 1 else 0)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) != footerType) {
            bindContentViewHolder(holder, position)
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == footerType) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.viewholder_30dp_spacer, parent, false)
            SpacerViewHolder(view)
        } else {
            createContentViewHolder(parent)
        }
    }

}
