/*
 * Shows FAQ groups as rows, each with a nested list of its questions, and merges question taps
 * from every row into one clickSubject stream of FaqModel. submitList replaces the groups and
 * redraws all rows, and bind copies a group into the holder and rebuilds its nested rows. Each
 * holder created registers its click subscription in disposables, and being a Disposable lets the
 * adapter's owner end them all at once.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListLayoutBinding
import app.model.FaqGroupModel
import app.model.LinkTextModel
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.LinkTextMode
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject

class FaqListAdapter : RecyclerView.Adapter<FaqGroupViewHolder>(), Disposable {
    var faqGroups: List<FaqGroupModel> = emptyList()
    val clickSubject = PublishSubject.create<Any>()
    val disposables = CompositeDisposable()

    /** Shows [groups] in place of the current ones. */
    fun submitList(groups: List<FaqGroupModel>) {
        faqGroups = groups
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FaqGroupViewHolder, position: Int) {
        holder.apply {
            faqGroup = faqGroups[position]

            titleText.text = faqGroup.title
            titleText.setAllCaps(true)

            // Each FAQ becomes a LinkTextModel whose tag is its faqId as text, which
            // FaqSelectionHandler parses back; every map value must be a FaqModel or the cast
            // throws.
            val data = holder.faqGroup.faqs.entries.map {
                LinkTextModel(text = (it.value as FaqModel).question, textMode = LinkTextMode.INFO, tag = (it.value as FaqModel).faqId.toString())
            }

            holder.adapter.data = data
            holder.adapter.notifyDataSetChanged()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqGroupViewHolder {
        val binding = ListLayoutBinding.inflateFaqGroup(LayoutInflater.from(parent.context), parent)

        return FaqGroupViewHolder(this, binding).apply {
            // Forwards a selected FAQ through clickSubject to whoever observes this adapter.
            eventCallback = Consumer { faqModel ->
                clickSubject.onNext(faqModel)
            }
        }
    }

    override fun getItemCount() = faqGroups.size

    override fun dispose() {
        // clear disposes the subscriptions held so far, then dispose makes the container dispose
        // any subscription added later at once.
        disposables.clear()
        disposables.dispose()
    }

    override fun isDisposed(): Boolean = disposables.isDisposed
}
