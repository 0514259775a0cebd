package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's list adapters. A subclass gives its rows through the content methods
 * (count, view type, holder creation and binding), which the adapter methods call; a subclass may
 * also override the adapter methods themselves.
 */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open fun getContentItemCount(): Int = 0

    open fun getContentItemViewType(position: Int): Int = 0

    open fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        throw IllegalStateException("${javaClass.name} makes no holder for view type $viewType")

    open fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount(): Int = getContentItemCount()

    override fun getItemViewType(position: Int): Int = getContentItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createContentViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindContentViewHolder(holder, position)
}
