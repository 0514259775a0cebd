package app.adapter

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListLayoutBinding
import app.callbacks.FaqSelectionHandler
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

    /**
     * One inner adapter per holder; its data is replaced on each bind rather than recreated.
     */
    val adapter = FaqItemAdapter(2, listOf())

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
            // The subscription is added to the list adapter's CompositeDisposable, so it lives
            // until that adapter is disposed, not until this holder is recycled.
            listAdapter.disposables.add(
                adapter.clicks
                    .subscribe(
                        FaqSelectionHandler(this@FaqGroupViewHolder, 15),
                        FaqClickErrorHandler
                    )
            )

            // The adapter is set after the click subscription, so clicks can never arrive
            // unobserved.
            setAdapter(adapter)
        }
    }
}
