package coffee.fore2.fore.uiparts

import app.adapter.ChoiceRecyclerAdapter
import adapter.ProductListAdapter
import android.content.Context
import android.view.LayoutInflater
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.ProductSelectionSheetBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Bottom sheet for picking a product by category and search.
 */
class ProductSelectionSheet(
    context: Context
) : BaseBottomSheetDialog(context, false, true) {
    private var productMap: Map<*, *>? = null
    private var items: ArrayList<*>? = null
    private val selectionSubject = PublishSubject.create<Any>()
    /** The search button's taps. */
    val searchSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * The search query starts as the "all" string, the same value as emptyTitle.
     */
    private var searchQuery: String = context.getString(R.string.all)
    private val emptyTitle = context.getString(R.string.all)
    private val categoryAdapter = ChoiceRecyclerAdapter(emptyList(), "")
    private val productAdapter = ProductListAdapter(emptyMap())
    private val disposables = CompositeDisposable()

    /**
     * Inflated with no parent because the dialog takes the root through setContentView.
     */
    private val binding = ProductSelectionSheetBinding.inflate(LayoutInflater.from(context), null, false)

    private val searchBar = binding.searchBar
    private val categoryList = binding.rVCategory
    private val productList = binding.rVProduct
    private val selectButton = binding.btnSelect
    private val emptyContent = binding.emptyContent

    init {
        setContentView(binding.root)
        searchBar.autoFocus = true
        // Click and layout listeners are attached only after the content view is set, since they
        // refer to the sheet's views.
        parentLayout.setOnClickListener(SheetClickListener(this, 1))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(SheetLayoutListener(binding.root, this, 0))
    }

    /**
     * Subscriptions are released on every dismiss, so the sheet is not reusable after it closes.
     */
    override fun dismiss() {
        super.dismiss()
        disposables.dispose()
    }
}
