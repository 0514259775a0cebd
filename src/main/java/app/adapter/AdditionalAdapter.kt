/*
 * A RecyclerView adapter that runs in one of two modes fixed by its constructor: a list of
 * payment-method rows, or a list of bundle items that each hold a nested adapter of option
 * sections. In payment mode, onCreateViewHolder picks a row widget by view type, routes the
 * holder's clicks onto the shared events subject and observes the view model's selected id. Its
 * onBindViewHolder fills the row and asks a PaymentHandler for the wallet's state or balance. In
 * bundle mode, each row gets a header and an AdditionalSectionAdapter, whose option taps update
 * that section's selection and total. The fields items, enabled, extra and minAmount are read at
 * bind time, so they must be set before any notify or diff dispatch.
 */
package app.adapter

import app.adapter.ClickDispatcher2
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import app.callbacks.DateUtils
import app.callbacks.PaymentCommonViews
import app.adapter.PaymentRowSelection as SelectionHandler
import app.adapter.ClickHandler
import androidx.lifecycle.Observer
import app.databinding.CheckoutBinding
import app.model.ProductDetailModel
import app.model.ProductDetailAdditionalModel
import app.payment.PaymentController
import coffee.fore2.fore.viewmodel.payments.PaymentHandler
import coffee.fore2.fore.viewmodel.payments.PaymentHandlers
import app.payment.ui.MessageWidget
import app.rx.ErrorHandlers
import views.ViewFinder
import app.wallet.FeatureFlags
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

// Mode 0 lists payment methods, mode 1 lists bundle items with their additions.
class AdditionalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only by the constructors, 0 for payment rows and 1 for bundle rows; getItemViewType,
     * onBindViewHolder and onCreateViewHolder all branch on it.
     */
    val mode: Int
    /**
     * Holds PaymentMethodModel in mode 0 and ProductDetailModel in mode 1; every bind casts by
     * mode, so an element of the other type throws ClassCastException when its row binds.
     */
    var items: List<*>
    /**
     * In mode 0 it is handed to each holder's bindModel; in mode 1 it decides whether the header
     * shows and which section adapter a row gets.
     */
    var enabled: Boolean
    /**
     * In mode 0 this is the PaymentListViewModel cast back in both create and bind; in mode 1 it
     * is the preset list given to every AdditionalSectionAdapter, empty after the bundle
     * constructor.
     */
    var extra: Any
    /**
     * Changed only by updateItems or submitList when they get a positive amount, so passing 0.0
     * keeps the earlier minimum; payment holders receive the value current when they are created.
     */
    var minAmount: Double = 0.0
    /**
     * One hot subject behind all three accessors below; payment-row taps push the tapped
     * PaymentMethodModel, and a subscriber sees only events sent after it subscribes.
     */
    val events = PublishSubject.create<Any>()
    /** The product detail screen's name for the events of the additional rows. */
    val selectionChanges get() = events
    /** The events under the name the bundle-row edit callback uses. */
    val selectionSubject get() = events
    /** The position in [items] of each tapped row (mode 0). */
    val onItemSelected: io.reactivex.rxjava3.core.Observable<Int> get() = events.map { items.indexOf(it) }

    /**
     * Replaces the payment rows (mode 0) with [paymentList]; [minAmount] as in submitList, whose
     * diff compares bundle items and so is not for payment rows.
     */
    fun updateItems(paymentList: List<PaymentMethodModel>, minAmount: Double) {
        items = paymentList
        // For example, a minimum of 15000.0 from an earlier call stays when this call passes 0.0
        // or a negative amount.
        if (minAmount > 0.0) this.minAmount = minAmount
        // Every visible row rebinds, so each one runs its handler fetch again.
        notifyDataSetChanged()
    }

    /**
     * Payment-mode constructor; the view model is kept in extra for the selected-id observer and
     * the bind step.
     */
    constructor(
        paymentList: List<PaymentMethodModel>,
        paymentListViewModel: PaymentListViewModel,
        enabled: Boolean
    ) : super() {
        this.mode = 0
        this.items = paymentList
        this.extra = paymentListViewModel
        this.enabled = enabled
    }

    /**
     * Bundle-mode constructor: no rows, enabled false so headers stay hidden, and an empty preset
     * list until rows arrive through submitList.
     */
    constructor() : super() {
        this.mode = 1
        this.items = emptyList<Any>()
        this.enabled = false
        this.extra = emptyList<Any>()
    }

    fun submitList(productList: List<*>, enabled: Boolean, minAmount: Double) {
        // The diff has to be taken before items is replaced, since it compares the old list with
        // productList.
        val diffResult = DiffUtil.calculateDiff(ListDiffCallback(0, items, productList))
        // items and enabled change before the dispatch below, because the rebinds it triggers read
        // them.
        this.items = productList
        this.enabled = enabled
        if (minAmount > 0.0) {
            this.minAmount = minAmount
        }
        // Dispatch comes last: the insert, remove and change callbacks make RecyclerView rebind
        // rows, and those rebinds must see the new list, flag and minimum.
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount(): Int {
        return when (this.mode) {
            0 -> this.items.size
            else -> this.items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (this.mode) {
            // The method's type becomes the view type, which onCreateViewHolder maps to a widget:
            // 2 depends on the feature flag, 45 and 68 get their own widgets, and any other type
            // gets PaymentCommonViews; mode 1 rows all use the default type.
            0 -> (this.items[position] as PaymentMethodModel).type
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.mode) {
            0 -> {
                val paymentHolder = holder as ItemViewHolder
                val model = this.items[position] as PaymentMethodModel
                val enabled = this.enabled
                // The branch follows the holder's variant and casts views to one widget class, so
                // a variant that does not match the widget the holder was built with throws
                // ClassCastException.
                when (paymentHolder.variant) {
                    0 -> {
                        paymentHolder.bindModel(model, enabled)
                        val views = paymentHolder.views as PaymentController
                        views.setPlainTitle(model.name)
                        val amount = paymentHolder.contentView.context.getString(2132017411)
                        views.setAmount(amount, false, true, false)
                        views.clearLabel()
                        views.loadIcon(model.icon)
                        val description: CharSequence = model.description
                        val descriptionText = views.descriptionText as TextView
                        // An empty description takes no space.
                        descriptionText.visibility = if (description.length > 0) View.VISIBLE else View.GONE
                        descriptionText.text = description
                        (views.badgeCard as CardView).visibility = if (!model.showBadge) View.GONE else View.VISIBLE
                        val type = model.type
                        val handler: PaymentHandler
                        // Type 2 uses the separate handler while the feature flag is on, the same
                        // flag onCreateViewHolder checks for type 2; a type missing from
                        // paymentHandlerMap falls back to defaultHandler.
                        if (type == 2 && FeatureFlags.ovo3Enabled) {
                            handler = PaymentHandlers.ovo3Handler
                        } else {
                            handler = PaymentHandlers.paymentHandlerMap[type] ?: PaymentHandlers.defaultHandler
                        }
                        // The row text is written later by HandlerCallback once the handler
                        // reports the linked state, not in this bind.
                        handler.fetchState(HandlerCallback(5, paymentHolder, handler))
                    }
                    1 -> {
                        paymentHolder.bindModel(model, enabled)
                        val views = paymentHolder.views as PaymentCommonViews
                        views.setTitle(model.name)
                        val amount = paymentHolder.contentView.context.getString(2132017411)
                        views.setAmount(amount, false, true, model.isEnabled(), false)
                        views.clearLabel()
                        views.loadIcon(model.icon)
                        val description: CharSequence = model.description
                        val descriptionText = views.descriptionText
                        descriptionText.visibility = if (description.length > 0) View.VISIBLE else View.GONE
                        descriptionText.text = description
                        views.badgeCard.visibility = if (model.showBadge) View.VISIBLE else View.GONE
                        val type = model.type
                        val handler: PaymentHandler
                        if (type == 2 && FeatureFlags.ovo3Enabled) {
                            handler = PaymentHandlers.ovo3Handler
                        } else {
                            handler = PaymentHandlers.paymentHandlerMap[type] ?: PaymentHandlers.defaultHandler
                        }
                        views.setState(0, false)
                        // ClickHandler gets this row's model as well as the holder and handler,
                        // unlike the PaymentController branches.
                        handler.fetchState(ClickHandler(paymentHolder, handler, model, 0))
                    }
                    2 -> {
                        paymentHolder.bindModel(model, enabled)
                        val views = paymentHolder.views as MessageWidget
                        views.setTitle(model.name)
                        val amount = paymentHolder.contentView.context.getString(2132017411)
                        views.setAmount(amount, false, false)
                        views.loadIcon(model.icon)
                        views.badgeView.visibility = if (model.showBadge) View.VISIBLE else View.GONE
                        val type = model.type
                        val handler: PaymentHandler
                        if (type == 2 && FeatureFlags.ovo3Enabled) {
                            handler = PaymentHandlers.ovo3Handler
                        } else {
                            handler = PaymentHandlers.paymentHandlerMap[type] ?: PaymentHandlers.defaultHandler
                        }
                        // MessageWidget rows show the detail view and hide the placeholder, then
                        // ask the handler for the balance of the holder's amount, answered through
                        // CallbackDispatcher.
                        views.detailView.visibility = View.VISIBLE
                        views.placeholderView.visibility = View.GONE
                        handler.fetchBalance(paymentHolder.amount, CallbackDispatcher(paymentHolder, 20))
                    }
                    else -> {
                        paymentHolder.bindModel(model, enabled)
                        val views = paymentHolder.views as PaymentController
                        views.setPlainTitle(model.name)
                        val amount = paymentHolder.contentView.context.getString(2132017411)
                        views.setPlainAmount(amount, false, true)
                        views.clearLabel()
                        views.loadIcon(model.icon)
                        val description: CharSequence = model.description
                        val subtitleText = views.subtitleText as TextView
                        subtitleText.visibility = if (description.length > 0) View.VISIBLE else View.GONE
                        subtitleText.text = description
                        (views.badgeCard as CardView).visibility = if (!model.showBadge) View.GONE else View.VISIBLE
                        val type = model.type
                        val handler: PaymentHandler
                        if (type == 2 && FeatureFlags.ovo3Enabled) {
                            handler = PaymentHandlers.ovo3Handler
                        } else {
                            handler = PaymentHandlers.paymentHandlerMap[type] ?: PaymentHandlers.defaultHandler
                        }
                        // Same flow as the first branch, but with kind 6 and the subtitle view in
                        // place of the description view.
                        handler.fetchState(HandlerCallback(6, paymentHolder, handler))
                    }
                }
                // The !! throws NullPointerException while the view model has no selected id, so
                // one must be set before the first payment row binds; the observer added at create
                // time keeps rows current afterwards.
                val selectedId = (this.extra as PaymentListViewModel).selectedPaymentId.value!!
                paymentHolder.setSelectedPayment(selectedId)
                return
            }
            else -> {
                val bundleHolder = holder as BundleViewHolder
                val data = this.items[position] as ProductDetailModel
                val enabled = this.enabled
                val presetAddi = this.extra as List<*>
                val minAmount = this.minAmount
                bundleHolder.data = data
                // The number is 1-based, so the row at position 2 shows 3 in its placeholder
                // subtitle.
                bundleHolder.itemNumber = position + 1
                // Kind 12 is kept only when enabled is false, giving sections whose option rows
                // cannot be changed.
                var adapter = AdditionalSectionAdapter(data.allAdditionals, presetAddi, minAmount, 12)
                val divider: View = bundleHolder.divider
                val header: View = bundleHolder.header
                if (enabled) {
                    header.visibility = View.VISIBLE
                    val product = data.product
                    bundleHolder.titleText.text = product.name
                    divider.visibility = View.GONE
                    val editButton: View = bundleHolder.editButton
                    val subtitleText: TextView = bundleHolder.subtitleText
                    // A filled item shows its label, shows the edit button only when its count is
                    // above zero, shows the note only for a product that is not fixed, and gets
                    // option rows that can be changed unless the product is fixed.
                    if (data.isFilled) {
                        subtitleText.text = data.label
                        editButton.visibility = if (data.count > 0) View.VISIBLE else View.GONE
                        bundleHolder.noteView.visibility = if (!product.isFixed) View.VISIBLE else View.GONE
                        adapter = AdditionalSectionAdapter(data.allAdditionals, presetAddi, true, product.isFixed, minAmount)
                    } else {
                        val template = bundleHolder.itemView.resources.getString(2132017651)
                        // For example, position 0 turns {position} in the template into 1; the
                        // kind 8 adapter below shows no sections for this item.
                        subtitleText.text = template.replace("{position}", bundleHolder.itemNumber.toString())
                        editButton.visibility = View.GONE
                        adapter = AdditionalSectionAdapter(data.allAdditionals, presetAddi, minAmount, 8)
                    }
                } else {
                    header.visibility = View.GONE
                    divider.visibility = View.GONE
                }
                val recyclerView: RecyclerView = bundleHolder.recyclerView
                // A new section adapter is attached on every bind, so nested rows are rebuilt from
                // the model each time this row binds.
                recyclerView.layoutManager = bundleHolder.layoutManager
                recyclerView.adapter = adapter
                return
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.mode) {
            0 -> {
                val viewModel = this.extra as PaymentListViewModel
                // The view type chooses the row widget, and that widget decides which
                // onBindViewHolder branch can cast it.
                val paymentHolder: ItemViewHolder = when (viewType) {
                    2 -> {
                        if (FeatureFlags.ovo3Enabled) {
                            ItemViewHolder(viewModel, PaymentController(parent, 3), minAmount, 0.toByte())
                        } else {
                            ItemViewHolder(viewModel, PaymentCommonViews(parent), minAmount)
                        }
                    }
                    4 -> ItemViewHolder(viewModel, PaymentCommonViews(parent), minAmount)
                    45 -> ItemViewHolder(viewModel, PaymentController(parent, 2), minAmount)
                    68 -> ItemViewHolder(viewModel, MessageWidget(parent), minAmount)
                    else -> ItemViewHolder(viewModel, PaymentCommonViews(parent), minAmount)
                }
                // Each holder registers its own observer on the lifecycle of the view that holds the
                // list (the screen's view), so it goes with that view; without one, the hosting
                // context must be a LifecycleOwner, otherwise the cast throws.
                viewModel.selectedPaymentId.observe(
                    parent.findViewTreeLifecycleOwner() ?: parent.context as LifecycleOwner,
                    HolderObserver(paymentHolder, 1)
                )
                // Each holder's clicks go through PaymentRowSelection onto events; errors go to
                // ErrorHandlers.DEFAULT_ERROR and are not thrown.
                paymentHolder.clicks.subscribe(SelectionHandler(this, 16), ErrorHandlers.DEFAULT_ERROR)
                return paymentHolder
            }
            else -> {
                // Each required child is looked up in turn, and missingId tracks the id being
                // checked so the error below names the first child that is absent.
                val view = DateUtils.inflate(parent, "parent", 2131559016, parent, false)
                var missingId = 2131362471
                val recyclerView = ViewFinder.findChild(2131362471, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131363161
                    val divider = ViewFinder.findChild(2131363161, view)
                    if (divider != null) {
                        missingId = 2131365172
                        val firstLayout = ViewFinder.findChild(2131365172, view) as LinearLayout?
                        if (firstLayout != null) {
                            missingId = 2131365173
                            val firstText = ViewFinder.findChild(2131365173, view) as TextView?
                            if (firstText != null) {
                                missingId = 2131365174
                                val secondText = ViewFinder.findChild(2131365174, view) as TextView?
                                if (secondText != null) {
                                    missingId = 2131365175
                                    val secondLayout = ViewFinder.findChild(2131365175, view) as LinearLayout?
                                    if (secondLayout != null) {
                                        missingId = 2131365176
                                        val thirdText = ViewFinder.findChild(2131365176, view) as TextView?
                                        if (thirdText != null) {
                                            // All seven children were found, so they are wrapped
                                            // in the binding with the inflated root.
                                            val binding = CheckoutBinding(
                                                view as LinearLayout, recyclerView, divider, firstLayout,
                                                firstText, secondText, secondLayout, thirdText
                                            )
                                            val bundleHolder = BundleViewHolder(binding)
                                            val listener = CallbackDispatcher(this, 24)
                                            val clickListener = ClickDispatcher2(25, bundleHolder, listener)
                                            // The edit button's click goes through
                                            // ClickDispatcher2, which gets this holder and a
                                            // CallbackDispatcher bound to this adapter.
                                            bundleHolder.editButton.setOnClickListener(clickListener)
                                            return bundleHolder
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returns null; for example, if the divider is absent,
                // missingId still holds the divider's id and the message names that resource.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}

/**
 * The linked state of a PaymentController row's wallet (kind 5: Blu, 6: OVO3): the row shows the
 * wallet's text, in the error colour while the wallet is not linked or reports an error.
 */
class HandlerCallback(val kind: Int, val holder: ItemViewHolder, val handler: PaymentHandler) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        val controller = holder.views as PaymentController
        // The row counts as an error when either getText reports one or connected is false;
        // connected false with isError false still shows the error form.
        handler.getText { text, isError -> controller.updateText(text, isError || !connected, true) }
    }
}

/** A tapped payment row: its method goes out on the adapter's events. kind names the call site. */
class PaymentRowSelection(val adapter: AdditionalAdapter, val kind: Int) :
    io.reactivex.rxjava3.functions.Consumer<PaymentMethodModel> {
    override fun accept(model: PaymentMethodModel) {
        // The whole model is sent, and onItemSelected maps it back with indexOf, so a model no
        // longer in items maps to -1.
        adapter.events.onNext(model)
    }
}

/** Shows the method selected in the view model on one payment row. kind names the call site. */
class HolderObserver(val holder: ItemViewHolder, val kind: Int) : Observer<Int> {
    /**
     * LiveData calls this on each change of the selected id while the owner is at least started,
     * and again with the current value when it becomes active.
     */
    override fun onChanged(value: Int) = holder.setSelectedPayment(value)
}

/**
 * The option sections of one item (size, sugar, ice, add-ons), each its title over its option rows
 * (AdditionalRowAdapter: radio rows where one may be chosen, check rows where several). A tap on a row
 * changes the section's selection, whose total and list go up to the item (its price and its preset
 * check). Kind 8 is an item not chosen yet (no rows), kind 12 a disabled row; the flag form is a
 * chosen item, whose rows can't be changed when the product is fixed.
 */
class AdditionalSectionAdapter private constructor(
    val items: List<ProductDetailAdditionalModel>,
    val preset: List<*>,
    val minAmount: Double,
    val kind: Int,
    val editable: Boolean,
    val fixed: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used for unfilled items (kind 8) and disabled rows (kind 12); editable is false here, so
     * option rows never change.
     */
    constructor(items: List<ProductDetailAdditionalModel>, preset: List<*>, minAmount: Double, kind: Int) :
        this(items, preset, minAmount, kind, false, false)

    /**
     * Used for filled items; kind 0 leaves editing to the editable and fixed flags.
     */
    constructor(items: List<ProductDetailAdditionalModel>, preset: List<*>, editable: Boolean, fixed: Boolean, minAmount: Double) :
        this(items, preset, minAmount, 0, editable, fixed)

    /**
     * Kind 8 shows no sections whatever items holds.
     */
    override fun getItemCount(): Int = if (kind == 8) 0 else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The section view is built in code: child 0 is the title TextView and child 1 the option
        // list, and onBindViewHolder finds them by those indexes, so their order must stay.
        val column = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(TextView(parent.context))
            addView(RecyclerView(parent.context).apply {
                layoutManager = androidx.recyclerview.widget.LinearLayoutManager(parent.context)
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return object : RecyclerView.ViewHolder(column) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = items[position]
        val column = holder.itemView as LinearLayout
        (column.getChildAt(0) as TextView).text = section.categoryName
        // Rows can be changed only when kind is not 12, editable is set and the product is not
        // fixed; the flag form with fixed true gives read-only rows.
        val rows = AdditionalRowAdapter(
            section.allItems, section.selectedList, true, section.maxSelect, false,
            kind != 12 && editable && !fixed, minAmount, false
        )
        rows.createSubject.subscribe { additional ->
            val selected = section.selectedList
            if (section.isMultiSelect) {
                // Multi-select toggles the option: a chosen one is removed, and an unchosen one is
                // added only while fewer than maxSelect are chosen; with maxSelect 2 and two
                // chosen, a third tap does nothing.
                if (!selected.remove(additional) && selected.size < section.maxSelect) selected.add(additional)
            } else {
                // Single-select replaces the selection, so tapping the chosen option keeps it
                // chosen.
                selected.clear()
                selected.add(additional)
            }
            // The total is recalculated before the list is sent, so listeners that read the
            // section's total get the new value.
            section.recalculateTotal()
            section.listSubject.onNext(selected)
            // Every row rebinds so that each one shows the changed selection.
            rows.notifyDataSetChanged()
        }
        (column.getChildAt(1) as RecyclerView).adapter = rows
    }
}
