/*
 * Sets up the screen where the add-ons of a BYOS product are picked, one category at a time.
 * onCreate copies the product, edit flags and cart item from the arguments into the
 * activity-scoped BYOSViewModel, builds one BYOSSelectionModel per category, restores quantities
 * when a cart item is being edited, and makes the first selection active; with no product or no
 * categories it navigates up instead. onViewCreated then binds the views, puts the adapter in a
 * two-column grid, connects the header, button, adapter and indicator streams to handlers, and
 * observes the view model's LiveData. Rx subscriptions made for the view live in disposables,
 * which is cleared with the view and disposed with the fragment.
 */
package coffee.fore2.fore.screens

import app.adapter.BYOSAdditionalAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callbacks.MultiRoleCallback
import app.callbacks.TargetConsumer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.utils.ParcelableExtras
import app.callbacks.DispatchAction
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.data.model.BYOSAdditionalModel
import coffee.fore2.fore.data.model.BYOSProductModel
import coffee.fore2.fore.data.model.BYOSSelectionModel
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.screens.payments.PaymentClickListener
import coffee.fore2.fore.uiparts.BYOSAdditionalIndicator
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.utils.GridSpacingItemDecoration
import coffee.fore2.fore.utils.WrappableGridLayoutManager
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.BYOSViewModel
import coffee.fore2.fore.viewmodel.SentryErrorHandler
import app.databinding.MultiLayoutBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import views.ViewFinder

class BYOSAdditionalFragment : BaseFragment(false) {

    lateinit var header: HeaderBar
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var additionalRecyclerView: RecyclerView
    lateinit var confirmButton: ButtonText
    lateinit var byosIndicator: BYOSAdditionalIndicator
    lateinit var byosAdditionalAdapter: BYOSAdditionalAdapter

    /**
     * Scoped to the activity, so the product, selections and edit state set in onCreate are shared
     * with any other fragment of the same activity that asks for BYOSViewModel.
     */
    val viewModel: BYOSViewModel by activityViewModels()

    /** The add-on view model, as the add-on click handler reads it. */
    fun additionalViewModel(): BYOSViewModel = viewModel

    /** This screen's navigation arguments, read from its arguments bundle. */
    fun getArgs(): BYOSAdditionalArgs = BYOSAdditionalArgs.fromBundle(arguments)
    /**
     * Holds the Rx subscriptions made in onViewCreated. onDestroyView clears it so a recreated
     * view can subscribe again, and onDestroy disposes it for good.
     */
    val disposables = CompositeDisposable()

    /**
     * The three observers share one class and differ only in the second argument; onViewCreated
     * attaches them to product, selection and total, in that order.
     */
    val additionsObserver = BYOSAdditionalObserver(this, 0)
    val indicatorObserver = BYOSAdditionalObserver(this, 1)
    val errorObserver = BYOSAdditionalObserver(this, 2)

    override fun getScreenNameRes(): Int {
        return R.string.event_screen_ftue_location_list
    }

    /**
     * Refreshes the title, subtitle and confirm button for one category. The count in the title is
     * the number of distinct add-on ids, not the total quantity: with maxItems 3 and added ids [a,
     * a, b], the title reads "Label (2/3)". A category whose maxItems is 1 or less shows only its
     * label.
     */
    fun bindSelection(selection: BYOSSelectionModel) {
        val maxItems = selection.categoryRules.maxItems
        val addedAdditionals = selection.addedAdditionals
        val size = addedAdditionals.distinctBy { it.additionalId }.size
        val categoryRules = selection.categoryRules
        var enabled = true
        val category = selection.category
        titleText.text = if (categoryRules.maxItems > 1) {
            category.categoryLabel + " (" + size + "/" + maxItems + ")"
        } else {
            category.categoryLabel
        }
        subtitleText.text = category.categoryDescription
        val buttonText = confirmButton
        // The button is enabled only when the category is optional or already has an add-on, and
        // the current store is known and open. A required category with no add-ons disables it
        // whatever the store's state.
        if (!categoryRules.isRequired || !addedAdditionals.isEmpty()) {
            val currentStore = StoreRepository.getCurrentStore()
            // The button stays disabled while there is no open store
            if (currentStore?.isOpen != true) {
                enabled = false
            }
        } else {
            enabled = false
        }
        buttonText.setButtonEnabled(enabled)
    }

    /**
     * Runs before the view exists, so it only seeds the shared view model. A missing arguments
     * bundle leaves product null and ends in the same navigate-up as a missing product.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // Stays as an empty identifier when cart_item_temp is absent.
        var cartIdentifier = ""
        val product: BYOSProductModel?
        val isEditMode: Boolean
        val editItem: Parcelable?
        val isFromCheckout: Boolean
        if (arguments != null) {
            product = ParcelableExtras.getParcelableCompat(arguments, "byos_product", BYOSProductModel::class.java)
            isEditMode = arguments.getBoolean("is_edit_mode")
            val string = arguments.getString("cart_item_temp")
            if (string != null) {
                cartIdentifier = string
            }
            editItem = ParcelableExtras.getParcelableCompat(arguments, "cart_item_edit", CartItemModel::class.java) as Parcelable?
            isFromCheckout = arguments.getBoolean("is_from_checkout")
        } else {
            isFromCheckout = false
            product = null
            isEditMode = false
            editItem = null
        }
        if (product != null) {
            val byosViewModel = viewModel
            val cartItemModel = editItem as CartItemModel?
            byosViewModel.productData.value = product
            byosViewModel.isEditMode = isEditMode
            byosViewModel.editCartItem = cartItemModel
            byosViewModel.cartIdentifier = cartIdentifier
            byosViewModel.isFromCheckout = isFromCheckout
            // Selections and their subscriptions are reset first, so state from an earlier product
            // in the activity-scoped model does not carry over into this one.
            val selections = byosViewModel.selections
            selections.clear()
            val selectionDisposables = byosViewModel.selectionDisposables
            selectionDisposables.clear()
            val currentStore = StoreRepository.getCurrentStore()
            // A missing current store counts as closed.
            val isStoreOpen = currentStore?.isOpen ?: false
            // Builds one selection per category, in the product's category order. Each selection's
            // changes stream is subscribed, and the subscription is kept in selectionDisposables
            // alongside the selection.
            for (category in product.categories) {
                val selection = BYOSSelectionModel(category, isStoreOpen)
                val listener = PaymentClickListener(byosViewModel, 11)
                val errorHandler = SentryErrorHandler(0)
                selectionDisposables.add(selection.changes.subscribe(listener, errorHandler))
                selections.add(selection)
            }
            if (cartItemModel != null) {
                // Restore the selections of the cart item being edited
                for (selection in selections) {
                    // Every selection reads the first entry of selectedAdditionals, so each
                    // category walks the same saved list and keeps only the ids found in its own
                    // additionals.
                    val selectedList = cartItemModel.selectedAdditionals[0].additionals
                    val addedAdditionals = selection.addedAdditionals
                    addedAdditionals.clear()
                    val originalAdditionals = selection.originalAdditionals
                    originalAdditionals.clear()
                    for (countModel in selectedList) {
                        val additional = selection.additionals.firstOrNull { it.additionalId == countModel.additionalId }
                        if (additional != null) {
                            // An add-on saved with count 2 and originalCount 1 goes twice into
                            // addedAdditionals and once into originalAdditionals. Saved ids that
                            // this category does not offer are skipped.
                            repeat(countModel.count) { addedAdditionals.add(additional) }
                            repeat(countModel.originalCount) { originalAdditionals.add(additional) }
                        }
                    }
                    // Additionals that were already selected come first, the others after them
                    val remaining = originalAdditionals.toMutableList()
                    val matched = ArrayList<BYOSAdditionalModel>()
                    val unmatched = ArrayList<BYOSAdditionalModel>()
                    // Each original entry can be matched only once. With original [b] and added
                    // [a, b, b], the first b is matched, and a and the second b are unmatched, so
                    // the list becomes [b, a, b]. Order is kept within each group.
                    for (additional in addedAdditionals) {
                        val match = remaining.firstOrNull { it.additionalId == additional.additionalId }
                        if (match != null) {
                            matched.add(additional)
                            remaining.remove(match)
                        } else {
                            unmatched.add(additional)
                        }
                    }
                    addedAdditionals.clear()
                    addedAdditionals.addAll(matched)
                    addedAdditionals.addAll(unmatched)
                    // Called once per selection, after both of its lists have been rebuilt.
                    selection.update()
                }
            }
            // The first category starts as the active one. A product with no categories leaves
            // nothing to pick, so the screen navigates up.
            if (selections.size > 0) {
                byosViewModel.activeSelection.value = selections[0]
                byosViewModel.refresh()
                return
            }
            navigateUp(this)
            return
        }
        navigateUp(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_byos_additional, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * Looks up each required view in turn and updates id before each lookup. If a view is missing,
     * the exception at the end names the first one that could not be found.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var id = R.id.subtitleText
        val textView = ViewFinder.findView(R.id.subtitleText, view) as TextView?
        if (textView != null) {
            id = R.id.titleText
            val textView2 = ViewFinder.findView(R.id.titleText, view) as TextView?
            if (textView2 != null) {
                id = R.id.confirmButton
                val buttonText = ViewFinder.findView(R.id.confirmButton, view) as ButtonText?
                if (buttonText != null) {
                    id = R.id.header
                    val headerBar = ViewFinder.findView(R.id.header, view) as HeaderBar?
                    if (headerBar != null) {
                        id = R.id.byosIndicator
                        val indicator = ViewFinder.findView(R.id.byosIndicator, view) as BYOSAdditionalIndicator?
                        if (indicator != null) {
                            id = R.id.additionalRecyclerView
                            val recyclerView = ViewFinder.findView(R.id.additionalRecyclerView, view) as RecyclerView?
                            if (recyclerView != null) {
                                val layout = view as ConstraintLayout
                                MultiLayoutBinding(layout, textView, textView2, buttonText, headerBar, indicator, recyclerView, 9)
                                this.header = headerBar
                                this.titleText = textView2
                                this.subtitleText = textView
                                this.additionalRecyclerView = recyclerView
                                this.confirmButton = buttonText
                                this.byosIndicator = indicator
                                val currentStore = StoreRepository.getCurrentStore()
                                val isStoreOpen = currentStore?.isOpen ?: false
                                // The adapter gets the store's open state once, when the view is
                                // created; a missing store counts as closed.
                                this.byosAdditionalAdapter = BYOSAdditionalAdapter(isStoreOpen)
                                context
                                // A two-column grid, with the same medium-margin size passed for
                                // all four spacing values.
                                val wrappableGridLayoutManager = WrappableGridLayoutManager(2)
                                val dimensionPixelSize = layout.resources.getDimensionPixelSize(R.dimen.medium_margin)
                                val gridSpacingItemDecoration = GridSpacingItemDecoration(
                                    dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize
                                )
                                val recyclerView2 = additionalRecyclerView
                                recyclerView2.adapter = byosAdditionalAdapter
                                recyclerView2.layoutManager = wrappableGridLayoutManager
                                recyclerView2.addItemDecoration(gridSpacingItemDecoration)
                                header.setLeftOnClickListener(DispatchAction(this, 22))
                                confirmButton.setOnClickListener(UiActionHandler(this, 3))
                                // Observers are tied to viewLifecycleOwner, so they stop with the
                                // view rather than the fragment, like the view-scoped Rx
                                // subscriptions below.
                                viewModel.product.observe(viewLifecycleOwner, additionsObserver)
                                viewModel.selection.observe(viewLifecycleOwner, indicatorObserver)
                                viewModel.total.observe(viewLifecycleOwner, errorObserver)
                                val updateDisposable = viewModel.updateSubject.subscribe(
                                    BYOSAdditionalConsumer2(this, 0), SentryErrorReporter.ON_UPDATE_ERROR
                                )
                                val quantityHandler = MultiRoleCallback(this, 8)
                                val quantityDisposable = byosAdditionalAdapter.onQuantityChanged.subscribe(
                                    quantityHandler, SentryErrorReporter.ON_QUANTITY_CHANGED_ERROR
                                )
                                val clickHandler = TargetConsumer(this, 12)
                                val clickDisposable = byosAdditionalAdapter.onItemClicked.subscribe(
                                    clickHandler, SentryErrorReporter.ON_ITEM_CLICKED_ERROR
                                )
                                val deleteConsumer = BYOSAdditionalConsumer(this, 1)
                                val deleteDisposable = byosAdditionalAdapter.onItemDeleted.subscribe(
                                    deleteConsumer, SentryErrorReporter.ON_ITEM_DELETED_ERROR
                                )
                                val fullSelectedConsumer = BYOSAdditionalConsumer2(this, 1)
                                val fullSelectedDisposable = byosAdditionalAdapter.onFullSelected.subscribe(
                                    fullSelectedConsumer, SentryErrorReporter.ON_FULL_SELECTED_ERROR
                                )
                                // The update, adapter and indicator subscriptions all go into
                                // disposables, so onDestroyView releases them together.
                                disposables.addAll(
                                    updateDisposable,
                                    quantityDisposable,
                                    clickDisposable,
                                    deleteDisposable,
                                    fullSelectedDisposable,
                                    byosIndicator.onIndicatorClicked.subscribe(
                                        BYOSAdditionalConsumer(this, 0), SentryErrorReporter.ON_INDICATOR_CLICKED_ERROR
                                    )
                                )
                                // The indicator gets the whole selections list that onCreate
                                // built.
                                byosIndicator.setData(viewModel.selections)
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }
}
