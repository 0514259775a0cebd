/*
 * Shows the user's loyalty history as a horizontal row of category chips above a vertical list of
 * history entries, with pull-to-refresh and a placeholder for empty lists. onCreate reads the
 * categories from the "type_list" argument, copies them into the activity-scoped
 * LoyaltyHistoryViewModel and clears that view model's LiveData before any view exists. bindViews
 * then wires the two adapters, starts fetchHistory and attaches observers. Results come back
 * through HistoryFragmentObserver into showHistory, an error toast or a chip redraw, and chip taps
 * come through CategorySelectionConsumer into selectCategory. The lateinit views are only usable
 * between onViewCreated and onDestroyView.
 */
package coffee.fore2.fore.screens.loyalty

import app.adapter.HistoryTypeAdapter
import app.adapter.MultiViewAdapter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.viewmodel.CheckoutViewModel
import androidx.core.content.ContextCompat
import coffee.fore2.fore.databinding.LoyaltyHistoryScreenBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import loyalty.LoyaltyHistoryViewModel
import app.callbacks.RefreshListener
import functions.DefaultCallbacks

class LoyaltyHistoryFragment : ScreenTrackingFragment(false) {

    /**
     * Scoped to the activity, so its state outlives this fragment; this is why onCreate resets it
     * explicitly.
     */
    val historyViewModel : LoyaltyHistoryViewModel by activityViewModels()
    val sharedViewModel : CheckoutViewModel by activityViewModels()
    /**
     * Holds the chip-click subscription. It is cleared with the view in onDestroyView and disposed
     * for good in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stays empty unless the "type_list" argument is present. The chip adapter and selectCategory
     * both read this same list.
     */
    private var categories : List<LoyaltyInfoModel.HistoryListType> = emptyList()

    /**
     * The three instances share one class, and the second argument selects the payload each
     * expects: 0 for history items, 1 for a fetch error, 2 for categories loaded. Each must be
     * attached to the matching LiveData in bindViews.
     */
    private val historyObserver = HistoryFragmentObserver(this, 0)
    private val errorObserver = HistoryFragmentObserver(this, 1)
    private val categoryObserver = HistoryFragmentObserver(this, 2)

    /**
     * Not private because HistoryFragmentObserver, a separate class, stops the refresh spinner
     * through it.
     */
    lateinit var swipeRefreshLayout : SwipeRefreshLayout
    private lateinit var headerBar : HeaderBarSeamless
    private lateinit var categoryRecView : RecyclerView
    lateinit var historyItemRecView : RecyclerView
    lateinit var placeHolderLayout : LinearLayout
    lateinit var placeHolderText : TextView
    lateinit var placeHolderButton : CardView

    /**
     * Public so the category observer and selectCategory can redraw the chips.
     */
    lateinit var categoryAdapter : HistoryTypeAdapter
    private lateinit var categoryLayoutManager : LinearLayoutManager

    lateinit var historyItemAdapter : MultiViewAdapter
    private lateinit var historyItemLayoutManager : LinearLayoutManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        startExtraLoadTrace()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 34 and above use the typed getParcelableArrayList overload, and older versions
            // use the deprecated untyped one. A null result from either becomes an empty list.
            categories = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                it.getParcelableArrayList(
                    "type_list",
                    LoyaltyInfoModel.HistoryListType::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<LoyaltyInfoModel.HistoryListType>("type_list")
            }) as List<LoyaltyInfoModel.HistoryListType>? ?: emptyList()
        }
        // Set before any fetch, so the view model already knows the available types when bindViews
        // calls fetchHistory.
        historyViewModel.categories = categories
        // Uses the first entry of the "type_list" argument. With no arguments or an empty list,
        // categories stays empty and no current type is set here.
        categories.firstOrNull()?.let { historyViewModel.currentType = it }
        // Clears what an earlier visit left in the activity-scoped view model, so stale items are
        // not shown. When categories is empty, currentType was not set above, so selectedType
        // takes whatever value currentType already held.
        historyViewModel.apply {
            historyList.value = emptyList()
            isLoading.value = false
            selectedType.value = currentType
            historyItems.value = emptyList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131558785, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    override fun getScreenNameRes() = 2132018734

    /**
     * Binds the fragment views and sets their configuration.
     */
    private fun bindViews(root: View) {
        // The generated binding is used only to copy references into the lateinit fields and is
        // not kept.
        LoyaltyHistoryScreenBinding.bind(root).apply {
            swipeRefreshLayout = fafSwipeLayout
            headerBar = fafHeaderBar
            categoryRecView = fafCategoryRecView
            historyItemRecView = fafItemRecView
            placeHolderLayout = fafPlaceholderImageLayout
            placeHolderButton = fafPlaceholderButton
            placeHolderText = fafPlaceholderText
        }
        // getDimension returns a float in pixels, and toInt drops the fraction; for example 12.75
        // becomes 12.
        val spacing = resources.getDimension(2131165413).toInt()
        headerBar.setLeftOnClickListener(FragmentActionRunnable(this, 6))
        // ViewClickHandler does not consult its kind and always calls reloadHistory.
        placeHolderButton.setOnClickListener(ViewClickHandler(this, 28))

        categoryLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter gets the list read in onCreate. The category observer only triggers a redraw
        // and does not hand it new data.
        categoryAdapter = HistoryTypeAdapter(categories)
        val decoration = SpacingItemDecoration(spacing, spacing, 0, 60)
        categoryRecView.apply {
            layoutManager = categoryLayoutManager
            adapter = categoryAdapter
            addItemDecoration(decoration)
        }

        historyItemLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Starts empty; showHistory replaces items whenever the history LiveData emits.
        historyItemAdapter = MultiViewAdapter(MultiViewAdapter.TYPE_ORDER_HISTORY).apply {
            items = emptyList()
        }
        historyItemRecView.apply {
            layoutManager = historyItemLayoutManager
            adapter = historyItemAdapter
        }

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), 2131099754))
        swipeRefreshLayout.setOnRefreshListener(RefreshListener(this, 25))

        // The fetch starts before the observers below are attached. LiveData delivers its latest
        // value when an observer attaches, so a result that arrives first is not lost.
        historyViewModel.fetchHistory()
        // Selects the first chip, or falls back to the view model's currentType when there are no
        // categories.
        historyViewModel.selectedType.value = categories.firstOrNull() ?: historyViewModel.currentType

        // Chip taps arrive as ids on the adapter's subject, and stream errors go to
        // DefaultCallbacks.ON_ERROR.
        disposables.addAll(
            categoryAdapter.clickSubject.subscribe(CategorySelectionConsumer(this), DefaultCallbacks.ON_ERROR)
        )
        // Using viewLifecycleOwner detaches these observers with the view, so they never touch the
        // lateinit views after onDestroyView.
        historyViewModel.historyItems.observe(viewLifecycleOwner, historyObserver)
        historyViewModel.categoriesLoaded.observe(viewLifecycleOwner, categoryObserver)
        historyViewModel.fetchError.observe(viewLifecycleOwner, errorObserver)
        // The chosen type's placeholder text (an empty tab says it has no history yet).
        historyViewModel.selectedType.observe(viewLifecycleOwner, LoyaltyHistoryObserver(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, the CompositeDisposable disposes anything added to it at once.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlike dispose, clear keeps the container usable, so the subscription made when the view
        // is recreated can be added.
        disposables.clear()
    }

    /** Shows the history of category [id] and marks its chip. */
    fun selectCategory(id: Int) {
        // selectedIndex receives the id itself, and the chips redraw even when no category has
        // that id.
        categoryAdapter.selectedIndex = id
        categoryAdapter.notifyDataSetChanged()
        // When no category matches, the function returns before changing selectedType, so the list
        // stays on the previous type.
        historyViewModel.selectedType.value = categories.firstOrNull { it.id == id } ?: return
    }

    /** Loads the history again (the swipe and the placeholder's retry button). */
    fun reloadHistory() {
        // The spinner is turned off again by showHistory on success, or by the error observer on
        // failure.
        swipeRefreshLayout.isRefreshing = true
        historyViewModel.fetchHistory()
    }

    /** Shows [items], or the placeholder when there are none; ends the refresh spinner. */
    fun showHistory(items: List<Any>) {
        swipeRefreshLayout.isRefreshing = false
        historyItemAdapter.items = items
        historyItemAdapter.notifyDataSetChanged()
        // The placeholder and the list are always opposite: an empty list shows the placeholder
        // and hides the RecyclerView, and any items do the reverse.
        placeHolderLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        historyItemRecView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }
}

/**
 * Observers of [LoyaltyHistoryFragment], by kind: 0 the history list, 1 a failed request (its
 * error is shown), 2 the categories.
 */
class HistoryFragmentObserver(val fragment: LoyaltyHistoryFragment, val kind: Int) :
    androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // A null value becomes an empty list and null entries are dropped, so showHistory sees
            // only non-null items.
            0 -> fragment.showHistory((value as List<*>?).orEmpty().filterNotNull())
            1 -> {
                // A null error returns before the spinner is stopped.
                val error = value as coffee.fore2.fore.network.EndpointError? ?: return
                fragment.swipeRefreshLayout.isRefreshing = false
                // Without an attached context no toast is shown, but the spinner has already been
                // stopped.
                val context = fragment.context ?: return
                coffee.fore2.fore.uiparts.ForeToast.createWarningToast(context).showError(error)
            }
            else -> fragment.categoryAdapter.notifyDataSetChanged()
        }
    }
}

/** A tapped category chip (its id) becomes the shown category. */
class CategorySelectionConsumer(val fragment: LoyaltyHistoryFragment) :
    io.reactivex.rxjava3.functions.Consumer<Int> {
    override fun accept(id: Int) {
        fragment.selectCategory(id)
    }
}

/** The placeholder's retry button (kind 28): the history loads again. */
class ViewClickHandler(val fragment: LoyaltyHistoryFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.reloadHistory()
    }
}
