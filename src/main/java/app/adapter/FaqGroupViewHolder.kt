/*
 * Holds one FAQ group row: a title and a nested vertical list of its questions. At creation, the
 * nested list gets a linear layout, dividers and an initially empty MultiTypeListAdapter, and that
 * adapter's clicks are subscribed once. FaqListAdapter's bind later fills faqGroup and the nested
 * rows. A click flows to FaqSelectionHandler, which turns the row's tag back into a FAQ and passes
 * it to eventCallback.
 */
package app.adapter

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListLayoutBinding
import app.adapter.MultiTypeListAdapter
import app.model.LinkTextModel
import app.model.FaqGroupModel
import coffee.fore2.fore.data.model.FaqModel
import io.reactivex.rxjava3.functions.Consumer

class FaqGroupViewHolder(
    listAdapter: FaqListAdapter,
    binding: ListLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {
    val titleText = binding.faqGroupTitleText

    lateinit var faqGroup: FaqGroupModel
    var eventCallback: Consumer<FaqModel>?= null

    val adapter = MultiTypeListAdapter(2, listOf())

    init {
        with(binding.faqGroupFaqRecyclerView) {
            val context = binding.root.context
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            setLayoutManager(layoutManager)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            // The subscription goes into the outer adapter's CompositeDisposable, so disposing
            // FaqListAdapter ends it; it runs once per holder, not per bind, so a recycled holder
            // does not stack subscribers.
            listAdapter.disposables.add(
                this@FaqGroupViewHolder.adapter.clicks
                    .subscribe(
                        FaqSelectionHandler(this@FaqGroupViewHolder, 15),
                        FaqClickErrorHandler
                    )
            )

            setAdapter(this@FaqGroupViewHolder.adapter)
        }
    }
}

/**
 * A tapped question of a FAQ group: the row's tag is the FAQ id, looked up in the holder's group
 * and handed to the holder's eventCallback. kind names the call site.
 */
class FaqSelectionHandler(val holder: FaqGroupViewHolder, val kind: Int) : Consumer<Any> {
    override fun accept(item: Any) {
        // A click item that is not a LinkTextModel, or whose tag is not an integer, is ignored; a
        // tag of "7" gives 7.
        val faqId = (item as? LinkTextModel)?.tag?.toIntOrNull() ?: return
        // The parsed id is the key into faqs; a missing entry, a non-FaqModel value or a null
        // eventCallback ends with no callback.
        val faq = holder.faqGroup.faqs[faqId] as? FaqModel ?: return
        holder.eventCallback?.accept(faq)
    }
}
