/*
 * Backs three different lists with one adapter whose mode is fixed by the constructor used: mode 0
 * shows product additionals as chips, mode 1 shows category chips tied to a shared LiveData, and
 * mode 2 shows promotions with check boxes. The untyped items, selectedIds and listData fields
 * change meaning with the mode, and every method casts them to match, so a field holding the wrong
 * kind for the mode throws ClassCastException. Promo ticks travel from PromoViewHolder to the
 * PromoSelectListener kept in items.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding
import app.model.ItemSelectionState
import app.callbacks.CallbackDispatcher
import app.adapter.AdditionalViewHolder
import app.adapter.ClickDispatcher2
import app.adapter.ClickDispatcher3
import parsers.CountryJsonParser
import app.listeners.PromoSelectListener
import colors.ColorResources
import androidx.core.content.res.ResourcesCompat
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.ui.adapters.ResultHandler
import app.ui.adapters.SelectableChipViewHolder
import coffee.fore2.fore.data.model.ProductAdditionalModel
import com.midtrans.sdk.corekit.models.promo.Promo
import androidx.core.widget.TextViewCompat
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * In mode 0, items and selectedIds are lists of additionals; in mode 1, items holds category
 * states and selectedIds the selection LiveData; in mode 2, items is the PromoSelectListener and
 * selectedIds the string passed to the price formatter.
 */
class FilterAdapter private constructor(
    val viewType: Int,
    var items: Any,
    var selectedIds: Any
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * In mode 2 this is the promo list that rows count and read; in the other modes it is a
     * PublishSubject, reached through addSubject.
     */
    var listData: Any = if (viewType == 2) ArrayList<Any>() else PublishSubject.create<Any>()

    /** The chip mode's additionals and the taps on them. */
    var additionalList: List<*>
        get() = items as List<*>
        set(value) { items = value }
    /**
     * Valid outside mode 2 only; there listData is an ArrayList and this cast throws.
     */
    val addSubject: PublishSubject<Any> get() = listData as PublishSubject<Any>

    constructor() : this(
        viewType = TYPE_CHIP,
        items = emptyList<Any>(),
        selectedIds = emptyList<Any>()
    )
    /**
     * Mode 1 keeps the caller's LiveData in selectedIds so each holder built later can observe it.
     */
    constructor(selectedCategoryIdLiveData: MutableLiveData<*>) : this(
        viewType = 1,
        items = emptyList<Any>(),
        selectedIds = selectedCategoryIdLiveData
    )
    /**
     * Mode 2 puts the listener in items; the promo rows themselves live in listData, which starts
     * as an empty ArrayList.
     */
    constructor(selectedIdOrName: String, listener: PromoSelectListener) : this(
        viewType = 2,
        items = listener,
        selectedIds = selectedIdOrName
    )

    /**
     * Linear scan by id that returns the first matching index, or -1 when nothing matches or the
     * list is empty; e.g. ids [5, 7, 7] and a category with id 7 give 1. It reads items as
     * category states, so it suits mode 1.
     */
    fun findCategoryPosition(category: ItemSelectionState): Int {
        var cnt = 0
        for (item in items as List<ItemSelectionState>) {
            if (item.id == category.id) {
                return cnt
            }
            cnt++
        }
        return -1
    }

    /**
     * Modes 0 and 1 count items; mode 2 counts listData, since there items holds the listener.
     */
    override fun getItemCount(): Int = when (viewType) {
        TYPE_CHIP -> (items as List<*>).size
        1 -> (items as List<*>).size
        else -> (listData as ArrayList<*>).size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            TYPE_CHIP -> {
                val catalog = holder as AdditionalViewHolder
                val model = (items as List<ProductAdditionalModel>)[position]
                // Selection is matched by additionalId, so a different object with the same id
                // still marks the chip as selected.
                val selectedIds = (this.selectedIds as List<ProductAdditionalModel>).map { it.additionalId }

                catalog.model = model
                val textView = catalog.chipText
                textView.text = model.additionalName

                if (selectedIds.contains(model.additionalId)) {
                    catalog.chipLayout.background = ResourcesCompat.getDrawable(
                        catalog.itemView.resources, 2131230985, null
                    )
                    // The text color is set after setTextAppearance, which can apply its own
                    // color, so the explicit color wins.
                    TextViewCompat.setTextAppearance(textView, 2132083051)
                    textView.setTextColor(
                        ColorResources.getColor(catalog.itemView.resources, 2131099754)
                    )
                } else {
                    catalog.chipLayout.background = ResourcesCompat.getDrawable(
                        catalog.itemView.resources, 2131230983, null
                    )
                    TextViewCompat.setTextAppearance(textView, 2132083055)
                    textView.setTextColor(
                        ColorResources.getColor(catalog.itemView.resources, 2131099824)
                    )
                }
            }
            1 -> {
                val chipHolder = holder as SelectableChipViewHolder
                val item = (items as List<ItemSelectionState>)[position]

                // Mode 1 binding only stores the state and shows its name; no styling is applied
                // here.
                chipHolder.selected = item
                chipHolder.chipText.text = item.name
            }
            else -> {
                val promoHolder = holder as PromoViewHolder
                val promo = (listData as ArrayList<Promo>)[position]

                promoHolder.checkBox.apply {
                    // The listener is cleared first so that restoring the checked state below does
                    // not report a selection for a recycled row.
                    setOnCheckedChangeListener(null)
                    text = promo.name
                }

                val amountStr = CountryJsonParser.formatPrice(
                    promoHolder.itemView.context,
                    promo.calculatedDiscountAmount,
                    promoHolder.filterAdapter.selectedIds as String
                )
                promoHolder.amountText.text = amountStr

                promoHolder.checkBox.run {
                    // The holder is attached as listener only after isChecked is restored, so
                    // later changes reach onCheckedChanged while this restore does not.
                    isChecked = promo.isSelected
                    setOnCheckedChangeListener(promoHolder)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The branch follows the adapter's own mode; the viewType argument is ignored.
        return when (this.viewType) {
            TYPE_CHIP -> {
                val binding = DetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                AdditionalViewHolder(binding.root as ConstraintLayout).apply {
                    val layout = binding.chipLayout as ConstraintLayout
                    chipLayout = layout
                    chipText = binding.chipText as TextView
                    val listener = CallbackDispatcher(this@FilterAdapter, 6)
                    layout.setOnClickListener(
                        ClickDispatcher2(8, this, listener)
                    )
                }
            }
            1 -> {
                val binding = DetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                val holder = SelectableChipViewHolder(binding)
                val innerClickListener = ResultHandler(this@FilterAdapter, 0)
                holder.chipLayout.setOnClickListener(
                    ClickDispatcher3(8, holder, innerClickListener)
                )
                // In mode 1, each new holder observes the shared selection LiveData for as long as
                // the screen's view that holds the list lives; without one, the root view's context
                // must be a LifecycleOwner, or this cast throws.
                val liveData: LiveData<*> = selectedIds as MutableLiveData<*>
                liveData.observe(
                    parent.findViewTreeLifecycleOwner() ?: (holder.binding.root as ConstraintLayout).context as LifecycleOwner,
                    holder.clickHandler
                )
                holder
            }
            else -> {
                // The row layout is inflated without attaching it, and PromoViewHolder then adds
                // its views into it, so that layout's root must be a ViewGroup.
                PromoViewHolder(
                    this@FilterAdapter,
                    LayoutInflater.from(parent.context)
                        .inflate(
                            2131558765,
                            parent,
                            false
                        )
                )
            }
        }
    }

    companion object {
        const val TYPE_CHIP = 0
    }
}

/**
 * A promotion row of the promo list (mode 2): a check box with the promo name and the discount
 * amount, added into the row's layout. Ticking it tells the adapter's PromoSelectListener.
 */
class PromoViewHolder(val filterAdapter: FilterAdapter, view: View) :
    RecyclerView.ViewHolder(view), CompoundButton.OnCheckedChangeListener {
    val checkBox = CheckBox(view.context)
    val amountText = TextView(view.context)

    init {
        val row = LinearLayout(view.context)
        row.orientation = LinearLayout.HORIZONTAL
        // Width 0 with weight 1 lets the check box take all the width that amountText leaves,
        // which pushes the amount to the row's end.
        row.addView(checkBox, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(amountText)
        (view as ViewGroup).addView(row)
    }

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // bindingAdapterPosition can be -1 (NO_POSITION), so the guard drops such events along
        // with positions past the end of listData.
        val position = bindingAdapterPosition
        val promos = filterAdapter.listData as ArrayList<*>
        if (position < 0 || position >= promos.size) return
        (filterAdapter.items as PromoSelectListener).onPromoSelected(promos[position] as Promo, isChecked)
    }
}
