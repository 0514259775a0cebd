/*
 * Shows each additional of the current BYOSSelectionModel's category as either a radio row or a
 * row with quantity controls. Taps do not change the selection here; AdditionalActionHandler only
 * pushes them into the PublishSubjects. The adapter reflects a changed selection only after
 * refreshItems is called. That call re-notifies every row with its own model as payload, so only
 * the checked state or the footer is recomputed, while a bind without payload also redoes text,
 * price and image.
 */
package app.adapter

import app.format.CurrencyConfig
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.views.ByosSingleView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.BYOSAdditionalModel
import coffee.fore2.fore.data.model.BYOSSelectionModel
import coffee.fore2.fore.imageloader.ImageLoadTransformationType
import coffee.fore2.fore.uiparts.BYOSAdditionalViewHolder
import coffee.fore2.fore.utils.clearColorFilter
import coffee.fore2.fore.utils.setGrayscale
import app.logging.LogFormatter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Lists the additionals of a BYOS selection: single-choice rows (view type 0)
 * or rows with a quantity (view type 1).
 */
class BYOSAdditionalAdapter(val editable: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every bind path; while it is null the list has no rows and the bind helpers return
     * without touching views.
     */
    var selection: BYOSSelectionModel? = null
    /**
     * Tap streams fed by AdditionalActionHandler: add and remove come from the quantity row,
     * select from the radio row.
     */
    val addClicks = PublishSubject.create<BYOSAdditionalModel>()
    val removeClicks = PublishSubject.create<BYOSAdditionalModel>()
    val selectClicks = PublishSubject.create<BYOSAdditionalModel>()
    /**
     * Emits the additionalId of the row whose edit button was tapped, not the model.
     */
    val detailClicks = PublishSubject.create<Int>()

    /** The add (plus), select and remove taps, under the names the BYOS add-on screen uses. */
    val onQuantityChanged: PublishSubject<BYOSAdditionalModel> get() = addClicks
    val onItemClicked: PublishSubject<BYOSAdditionalModel> get() = selectClicks
    val onItemDeleted: PublishSubject<BYOSAdditionalModel> get() = removeClicks
    /** Taps on a multiple-choice row's more button (handler 2), each adding one more of its additional. */
    val onFullSelected: PublishSubject<BYOSAdditionalModel> = PublishSubject.create()

    override fun getItemCount(): Int {
        return selection?.categoryAdditionals?.size ?: 0
    }

    /**
     * A row gets the quantity layout (type 1) when the category allows multiSelect or the item
     * allows more than one; a single-select category with productMaxItem 3 still gives 1, and
     * productMaxItem 1 gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        val model = selection ?: return 0
        val item = model.categoryAdditionals[position]
        return if (model.categoryRules.multiSelect || item.productMaxItem > 1) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as CardViewHolder
        bindItem(cardHolder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Click listeners are attached once per holder here, not on each bind; the
        // AdditionalActionHandler kind decides which subject a tap feeds: radio 0, action 1, more
        // 2, edit 3, delete 4.
        if (viewType == 0) {
            val h = ByosSingleViewHolder(ByosSingleView(parent))
            val handler = AdditionalActionHandler(this, 0)
            h.byosSingleView.radioButton.setOnClickListener(
                ClickDispatcher3(18, h.byosSingleView, handler)
            )
            return h
        } else {
            val h = ByosMultipleViewHolder(BYOSAdditionalViewHolder(parent))
            val handler = AdditionalActionHandler(this, 1)
            h.byosMultipleView.actionButton.setOnClickListener(
                ClickDispatcher3(14, h.byosMultipleView, handler)
            )
            val handler2 = AdditionalActionHandler(this, 2)
            h.byosMultipleView.moreButton.setOnClickListener(
                ClickDispatcher3(17, h.byosMultipleView, handler2)
            )
            val handler3 = AdditionalActionHandler(this, 3)
            h.byosMultipleView.editButton.setOnClickListener(
                ClickDispatcher3(16, h.byosMultipleView, handler3)
            )
            val handler4 = AdditionalActionHandler(this, 4)
            h.byosMultipleView.deleteButton.setOnClickListener(
                ClickDispatcher3(15, h.byosMultipleView, handler4)
            )
            return h
        }
    }

    /**
     * Payloads come from refreshItems, each the row's own model; only the first is read, and it
     * updates just the checked state or the footer, leaving name, price and image as last bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val holder2 = holder as CardViewHolder
        if (payloads.isNotEmpty()) {
            val model = payloads[0] as BYOSAdditionalModel
            when (getItemViewType(position)) {
                0 -> updateCheckedState(holder2 as ByosSingleViewHolder, model)
                1 -> bindFooterState(holder2 as ByosMultipleViewHolder, model)
            }
        } else {
            bindItem(holder2, position)
        }
    }

    fun bindItem(holder: CardViewHolder, position: Int) {
        val selection = selection
        if (selection == null) return
        val item = selection.categoryAdditionals[position] ?: return
        val viewType = getItemViewType(position)
        val isAvailable = item.isOutOfStock
        val image = item.productImagePath
        val name = item.productName

        if (viewType == 0) {
            val singleHolder = holder as ByosSingleViewHolder
            val view = singleHolder.byosSingleView
            view.additionalModel = item

            // The radio row shows its price block only when discount is above 0.0; the quantity
            // row always shows its price text.
            val price = item.discount
            view.priceLayout.visibility = if (price > 0.0) View.VISIBLE else View.GONE
            view.priceText.text = LogFormatter.format(
                "+", CurrencyConfig.formatPrice(null, price)
            )
            view.nameText.text = name

            val builder = ImageRequestBuilder()
            val context = view.cardView.context
            builder.context(context)
            builder.url(image)
            builder.placeholder(R.drawable.graceful_placeholder_square)
            builder.transformation = ImageLoadTransformationType.CENTER_CROP
            val photoView = view.photo
            builder.into(photoView)
            ImageLoader.load(builder)

            val radioBtn = view.radioButton
            // Enabled and in colour only when isOutOfStock is false and the adapter is editable;
            // any other case grays the image and disables the button, so a non-editable adapter
            // disables every row.
            if (!isAvailable && editable) {
                clearColorFilter(photoView)
                radioBtn.isEnabled = true
            } else {
                setGrayscale(photoView)
                radioBtn.isEnabled = false
            }
            updateCheckedState(singleHolder, item)
        } else if (viewType == 1) {
            val multiHolder = holder as ByosMultipleViewHolder
            val view = multiHolder.byosMultipleView
            view.additionalModel = item
            view.titleText.text = name
            view.priceText.text = LogFormatter.format(
                "+", CurrencyConfig.formatPrice(null, item.discount)
            )

            val builder = ImageRequestBuilder()
            builder.context(view.context)
            builder.url(image)
            builder.placeholder(R.drawable.graceful_placeholder_square)
            val badgeImg = view.badgeImage
            builder.into(badgeImg)
            ImageLoader.load(builder)

            val actionBtn = view.actionButton
            if (!isAvailable && editable) {
                clearColorFilter(badgeImg)
                actionBtn.isEnabled = true
            } else {
                setGrayscale(badgeImg)
                actionBtn.isEnabled = false
            }
            bindFooterState(multiHolder, item)
        }
    }

    /**
     * Checks the radio button when any added additional has this model's additionalId.
     */
    fun updateCheckedState(holder: ByosSingleViewHolder, model: BYOSAdditionalModel) {
        val selection = selection
        if (selection == null) return
        holder.byosSingleView.radioButton.isChecked =
            selection.addedAdditionals.any { it.additionalId == model.additionalId }
    }

    fun bindFooterState(holder: ByosMultipleViewHolder, model: BYOSAdditionalModel) {
        val selection = selection
        if (selection == null) return

        // Counts are per additionalId: addedCount is the number of matching entries in
        // addedAdditionals, and selectedCount is the number in selectedAdditionals.
        val addedItems = selection.addedAdditionals.filter { it.additionalId == model.additionalId }
        val addedCount = addedItems.size
        val selectedCount = selection.selectedAdditionals.filter {
            it.additionalId == model.additionalId
        }.size

        // True once the category's total added entries, of any additional, reach
        // categoryRules.maxAdditional.
        val maxCategory = selection.addedAdditionals.size >= selection.categoryRules.maxAdditional
        val hasRoom = selection.countBelowLimit(model)
        val meetsMin = selection.isMinimumMet(model)
        val compatible = selection.isCombinable(model)

        val view = holder.byosMultipleView
        // With nothing added, the quantity layout is gone and contentLayout shows; once something
        // is added, contentLayout turns INVISIBLE so it keeps its space. Delete shows for a count
        // of 0 or 1, and edit replaces it above 1.
        view.layout.visibility = if (addedCount > 0) View.VISIBLE else View.GONE
        view.contentLayout.visibility = if (addedCount > 0) View.INVISIBLE else View.VISIBLE
        view.deleteButton.visibility = if (addedCount > 1) View.GONE else View.VISIBLE
        view.editButton.visibility = if (addedCount > 1) View.VISIBLE else View.GONE

        view.quantityText.text = addedCount.toString()

        // Only entries beyond those in selectedAdditionals are priced: added 3, selected 1 and
        // discount 5000.0 give 2 × 5000.0 = 10000.0, shown after a plus in secondaryColor; zero or
        // less shows the select label in primaryColor.
        val diff = addedCount - selectedCount
        if (diff > 0) {
            // The price comes from the view's additionalModel set by bindItem, not from the model
            // argument, and is 0.0 when that is unset.
            val itemPrice = view.additionalModel?.discount ?: 0.0
            view.subtitleText.text = "+" + CurrencyConfig.formatPrice(null, diff * itemPrice)
            view.subtitleText.setTextColor(view.secondaryColor)
        } else {
            view.subtitleText.text = view.context.getString(R.string.label_select)
            view.subtitleText.setTextColor(view.primaryColor)
        }

        // The thumbnail hides only when the category is below its maximum and both isCombinable
        // and isMinimumMet hold; the more button also needs isMinimumMet, but checks
        // countBelowLimit in place of isCombinable.
        val hideThumb = !maxCategory && compatible && meetsMin
        view.thumbnail.visibility = if (hideThumb) View.GONE else View.VISIBLE
        view.moreButton.isEnabled = !maxCategory && hasRoom && meetsMin
    }

    /**
     * Call after selection changes: notifies every row with its item as payload so rows refresh
     * through the payload bind, and does nothing while selection is null.
     */
    fun refreshItems() {
        val items = selection ?: return
        items.categoryAdditionals.forEachIndexed { i, item ->
            notifyItemChanged(i, item)
        }
    }

}

/**
 * The row buttons of BYOSAdditionalAdapter: kind 0 selects (radio), 1 and 2 (more button) add one more, 3 asks for
 * the additional's detail (by id) and 4 removes one.
 */
class AdditionalActionHandler(val adapter: BYOSAdditionalAdapter, val kind: Int) : (BYOSAdditionalModel) -> Unit {
    /**
     * Any kind other than 0 to 3 goes to removeClicks.
     */
    override fun invoke(model: BYOSAdditionalModel) {
        when (kind) {
            0 -> adapter.selectClicks.onNext(model)
            1 -> adapter.addClicks.onNext(model)
            2 -> adapter.onFullSelected.onNext(model)
            3 -> adapter.detailClicks.onNext(model.additionalId)
            else -> adapter.removeClicks.onNext(model)
        }
    }
}
