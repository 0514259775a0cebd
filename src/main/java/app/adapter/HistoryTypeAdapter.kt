/*
 * Shows loyalty history categories as selectable chips and reports taps as category ids through
 * selectionSubject. onCreateViewHolder wires each chip's tap once per holder. onBindViewHolder
 * stores the category on the holder and styles the chip by comparing its id with selectedIndex.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.core.widget.TextViewCompat

class HistoryTypeAdapter(
    categoryData: List<LoyaltyInfoModel.HistoryListType>,
) : RecyclerView.Adapter<HistoryTypeViewHolder>() {

    private val categories: List<LoyaltyInfoModel.HistoryListType> = categoryData
    val selectionSubject: PublishSubject<Int> = PublishSubject.create()
    /** The tapped categories' ids (the same stream as [selectionSubject]). */
    val clickSubject: PublishSubject<Int> get() = selectionSubject

    /**
     * Holds a category id, not an adapter position. Nothing here changes it on tap, so the owner
     * must set it and rebind to move the highlight.
     */
    var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryTypeViewHolder {
        val binding = DetailBinding.inflate(LayoutInflater.from(parent.context), parent)
        val holder = HistoryTypeViewHolder(binding)
        holder.chipLayout.setOnClickListener(ClickDispatcher2(17, holder, fun(it: LoyaltyInfoModel.HistoryListType) { selectionSubject.onNext(it.id) }))
        return holder
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: HistoryTypeViewHolder, position: Int) {
        val category = categories[position]
        val isSelected = category.id == selectedIndex

        // --- Set Chip data ---
        holder.category = category
        val item = category.remarks
        holder.chipText.text = item

        if (isSelected) {
            // Selected state
            holder.chipLayout.background = holder.selectedBackground
            // The color is set after the text appearance so that it overrides any color that style
            // carries.
            TextViewCompat.setTextAppearance(holder.chipText, 2132083051)
            holder.chipText.setTextColor(holder.selectedTextColor)
        } else {
            // Default state
            holder.chipLayout.background = holder.unselectedBackground
            TextViewCompat.setTextAppearance(holder.chipText, 2132083055)
            holder.chipText.setTextColor(holder.unselectedTextColor)
        }

    }
}
