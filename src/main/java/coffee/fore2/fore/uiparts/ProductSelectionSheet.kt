/*
 * Bottom sheet for picking a product. setData stores the products keyed by category, fills the
 * category chips with an "all" entry ahead of the category names, and hands the whole map to the
 * product list. Product taps come out through itemSelectedSubject, which forwards the product
 * adapter's subject; search taps come out through searchSubject.
 */
package coffee.fore2.fore.uiparts

import app.adapter.ChoiceRecyclerAdapter
import adapter.ProductListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.LayoutChangeListener
import coffee.fore2.fore.databinding.ProductSelectionSheetBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ProductSelectionSheet(
    context: Context
) : BaseBottomSheetDialog(context, false, true) {
    private var productMap: Map<*, *>? = null
    private var items: ArrayList<*>? = null
    private val selectionSubject = PublishSubject.create<Any>()
    /** The search button's taps. */
    val searchSubject: PublishSubject<Unit> = PublishSubject.create()
    var searchQuery: String = context.getString(R.string.all)
    private val emptyTitle = context.getString(R.string.all)
    val categoryAdapter = ChoiceRecyclerAdapter(emptyList(), "")
    val productAdapter = ProductListAdapter(emptyMap())
    private val disposables = CompositeDisposable()

    /**
     * Declared before the views taken from it and before the init blocks, because Kotlin runs
     * property initializers and init blocks in source order.
     */
    private val binding = ProductSelectionSheetBinding.inflate(LayoutInflater.from(context), null, false)

    val searchBar = binding.searchBar
    private val categoryList = binding.rVCategory
    private val productList = binding.rVProduct
    private val selectButton = binding.btnSelect
    private val emptyContent = binding.emptyContent

    init {
        setContentView(binding.root)
        searchBar.autoFocus = true
        // parentLayout is a getter on binding, so it works here even though it is declared further
        // down.
        parentLayout.setOnClickListener(SheetClickListener(this, 1))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(LayoutChangeListener(binding.root, this, 0))
    }

    /** Products by category, as last given to [setData]. */
    var data: Map<String, List<ProductModel>> = emptyMap()
        private set
    /** The chip names: the "all" entry first, then the categories. */
    val categoryData: List<String> get() = listOf(emptyTitle) + data.keys
    /** The "all" chip, chosen when the sheet opens and after a search. */
    val defaultCategory: String get() = emptyTitle
    var selectedCategory: String = emptyTitle
    val categoryRecycler get() = categoryList
    val emptyPlaceholder get() = emptyContent
    val parentLayout get() = binding.root
    /** Emits the product the user taps. */
    val itemSelectedSubject: PublishSubject<Any> get() = productAdapter.selectionSubject

    init {
        categoryList.adapter = categoryAdapter
        productList.adapter = productAdapter
        // The list shows each item's name, so every item given to the adapter must be a
        // ProductModel or the cast throws.
        productAdapter.label = { (it as ProductModel).name }
    }

    /** Shows [productItems] with every category and the "all" chip chosen. */
    fun setData(productItems: Map<String, List<ProductModel>>) {
        // Each call resets the chosen chip to "all", even if another category was picked before.
        // An empty map leaves only the "all" chip and shows the empty placeholder.
        data = productItems
        selectedCategory = defaultCategory
        categoryAdapter.update(selectedCategory, categoryData)
        productAdapter.submit(productItems)
        emptyContent.visibility = if (productItems.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun dismiss() {
        super.dismiss()
        disposables.dispose()
    }
}
