package app.adapter

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import android.view.View
import app.binding.DetailBinding
import loyalty.LoyaltyCategory
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Adapter for loyalty category chips; with hasHeader set, position 0 is a gift-icon chip and the
 * categories move down by one.
 */
class CategoryAdapter(
    val selectedCategoryIdLiveData: MutableLiveData<*>,
    var hasHeader: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var categoryList: List<LoyaltyCategory> = listOf()
    val clickSubject = PublishSubject.create<LoyaltyCategory>()
    val scrollToTopSubject = PublishSubject.create<RecyclerView.ViewHolder>()
    /** Emits when the gift header chip is tapped. */
    val clicks = PublishSubject.create<Unit>()

    override fun getItemCount() = if (hasHeader) categoryList.size + 1 else categoryList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        with(holder as CategoryChipViewHolder) {
            // Position 0 maps to index -1, the header; every other position maps to
            // categoryList[pos - 1].
            if (hasHeader) {
                val index: Int = pos - 1
                // Both branches set category and visibility, so a recycled holder keeps no
                // values from an earlier bind.
                if (index < 0) {
                    category = null
                    giftIcon.visibility = VISIBLE
                    chipText.visibility = GONE
                } else {
                    val item: LoyaltyCategory = categoryList[index]
                    category = item
                    giftIcon.visibility = GONE
                    chipText.visibility = VISIBLE
                    chipText.text = item.name
                }
            } else {
                val item: LoyaltyCategory = categoryList[pos]
                category = item
                chipText.text = item.name
            }
            // The style follows the selection for the category now bound, not the holder's last one.
            clickListener.onChanged(selectedCategoryIdLiveData.value)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CategoryChipViewHolder(DetailBinding.inflate(LayoutInflater.from(parent.context), parent)).apply {
            chipLayout.setOnClickListener(
                ChipClickListener(
                    this,
                    CallbackDispatcher(this@CategoryAdapter, 14),
                    ScrollToTopCallback(this@CategoryAdapter, 4)
                )
            )
            // Each new holder observes the selection for as long as the screen's view that holds
            // the list lives; without one, the parent's context must be a LifecycleOwner, or the
            // cast throws.
            selectedCategoryIdLiveData.observe(
                parent.findViewTreeLifecycleOwner() ?: (binding.root as ConstraintLayout).context as LifecycleOwner,
                clickListener
            )
        }

    /**
     * Returns the index in categoryList by id match, or -1 if absent; with a header the adapter
     * position is this value plus one.
     */
    /** Shows [list] as the category chips. */
    fun updateList(list: List<LoyaltyCategory>) {
        categoryList = list
        notifyDataSetChanged()
    }

    fun indexOfCategory(category: LoyaltyCategory): Int {
        var index = 0
        for (item in categoryList) {
            if (item.id == category.id) return index
            index++
        }
        return -1
    }
}

/** Hands the holder of the tapped chip to the adapter's scroll-to-top listeners. */
class ScrollToTopCallback(val adapter: CategoryAdapter, val kind: Int) : (RecyclerView.ViewHolder) -> Unit {
    override fun invoke(holder: RecyclerView.ViewHolder) {
        adapter.scrollToTopSubject.onNext(holder)
    }
}

/**
 * A tap on a category chip: the chip's category goes to onCategory, then the list is asked to go
 * back to its start. A chip with no category (the gift header) only asks for the scroll.
 */
class ChipClickListener(
    val holder: CategoryChipViewHolder,
    val onCategory: (Any?) -> Any?,
    val onScroll: (RecyclerView.ViewHolder) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.category?.let { onCategory(it) }
        onScroll(holder)
    }
}
