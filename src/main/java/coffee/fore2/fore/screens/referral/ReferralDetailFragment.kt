/*
 * Shows referral rewards in a vertical list inside a NestedScrollView, with a horizontal category
 * selector kept in step with the scroll position. onCreate reads the referral code and category
 * target from the arguments. onViewCreated binds the views, attaches both adapters, and wires the
 * scroll listener, the missions observer and the category stream. updateSelectedCategory turns a
 * scroll position into a category and passes it to selectCategory, which writes the category id to
 * the shared history value and scrolls the selector. scrollToCategory goes the other way, from a
 * category to a scroll offset. All subscriptions live in one CompositeDisposable, which is cleared
 * with the view and disposed with the fragment.
 */
package coffee.fore2.fore.screens.referral

import app.adapter.ChangeObserver
import app.adapter.FilterAdapter
import app.adapter.MultiViewAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ItemSelectionState
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.screens.loginV2.CallbackDispatcher
import coffee.fore2.fore.screens.purchasable.PurchasableClickListener
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.utils.SpacingDecoration
import coffee.fore2.fore.viewmodel.ReferralViewModel
import coffee.fore2.fore.databinding.FragmentReferralDetailBinding
import functions.DefaultCallbacks
import app.callbacks.RefreshListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.ui.adapters.ReferralViewHolder

class ReferralDetailFragment : ScreenTrackingFragment(false) {
    lateinit var headerBar: HeaderBarSeamless
    lateinit var scrollView: NestedScrollView
    lateinit var typeRecView: RecyclerView
    lateinit var itemRecView: RecyclerView
    lateinit var shareButton: CardView
    /**
     * Built once per fragment instance with view type 7 and an empty list, so it outlives view
     * recreation and is attached again in onViewCreated.
     */
    val rewardAdapter = MultiViewAdapter(7).apply { items = mutableListOf() }
    /**
     * Scoped to the activity, so the missions and history values are shared with the other
     * fragments of that activity.
     */
    val viewModel by activityViewModels<ReferralViewModel>()
    val disposables = CompositeDisposable()

    var referralCode = ""
    /**
     * Both -1 and the empty referral code stay in place when no arguments are supplied.
     */
    var categoryTarget: Int = -1
    lateinit var categoryAdapter: FilterAdapter
    lateinit var itemLayoutManager: LinearLayoutManager
    val categoryObserver = ChangeObserver(this, 17)
    val scrollChangeListener = RefreshListener(this, 27)

    /**
     * A bottom equal to minPosition selects the last mission. Otherwise the row under the lower
     * edge of the visible bound is looked up, and a bound above the first row resets the selection
     * to a default state.
     */
    fun updateSelectedCategory(top: Int, bottom: Int, minPosition: Int?) {
        if (minPosition != null && bottom == minPosition) {
            // On scrolling after the bottom-most category
            val missions = viewModel.missions.value
            // Empty or missing missions make lastOrNull return null, so a default
            // ItemSelectionState is selected.
            val latestCategory = missions?.let { it.lastOrNull() as ItemSelectionState? } ?: ItemSelectionState()
            selectCategory(latestCategory)
            return
        }

        // Find the padding from the parent and scroll position
        // Then offset the margin by the list margin to
        // determine the visible bound of the list
        val categoryMargin = (itemRecView.parent as View).layoutParams
            .let { it as? ViewGroup.MarginLayoutParams }
            ?.topMargin ?: 0
        // Example: bottom 800, a parent top margin of 24 and a list_margin of 16px give a bound of
        // 840. getDimension returns pixels, and toInt drops any fraction.
        val categoryViewBottom: Int = bottom + categoryMargin + resources.getDimension(R.dimen.list_margin)
            .toInt()

        // Determine the top of the first item to prevent unexpectedly selecting the item if we scroll before the first item
        val listContainer = itemRecView.findViewHolderForAdapterPosition(0)?.itemView
        // Position 0 has a holder only while it is laid out; otherwise listViewTop is 0.
        val listViewTop = listContainer?.top ?: 0

        // Gets the item view under the visible bound of the list
        val currentSelector = itemRecView.findChildViewUnder(top.toFloat(), categoryViewBottom.toFloat())
        if (currentSelector != null) {
            val currentPosition = itemRecView.getChildAdapterPosition(currentSelector)

            // Find the selected category based on its view holder
            val holder = itemRecView.findViewHolderForAdapterPosition(currentPosition) as ReferralViewHolder
            selectCategory(holder.referral ?: ItemSelectionState())
            return
        }

        // When nothing lies under the bound and the bound is at or below the first row's top, for
        // example in a gap between rows, the selection is left unchanged.
        if (categoryViewBottom < listViewTop) {
            // On scrolling before the first category
            selectCategory(ItemSelectionState())
        }
    }

    /**
     * The history value written here is the same one passed to categoryAdapter in onViewCreated.
     */
    fun selectCategory(historyTarget: ItemSelectionState) {
        // Update the selected history and scroll the selector to it
        viewModel.history.setValue(historyTarget.id)
        val targetPosition = categoryAdapter.findCategoryPosition(historyTarget)

        typeRecView.scrollToPosition(targetPosition)
    }

    override fun getScreenNameRes(): Int = R.string.title_referral

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments leave both defaults untouched.
        arguments?.let {
            referralCode = it.getString("user_referral_code", "")
            categoryTarget = it.getInt("category_target", -1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_referral_detail, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the composite for good, so anything added later is disposed at once; this
        // happens only when the fragment itself is destroyed.
        disposables.dispose()
    }
    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing drops the subscriptions of the destroyed view but keeps the composite usable
        // for the next onViewCreated.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentReferralDetailBinding.bind(view)

        // The lateinit views must be assigned here, before any of the setup below reads them.
        binding.run {
            headerBar = headerBarRoot
            typeRecView = categories
            itemRecView = list
            scrollView = scroll
            shareButton = share
        }

        itemLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val listSpacing = resources.getDimension(R.dimen.server_space_4_fixed).toInt()
        val listMargin = resources.getDimension(R.dimen.list_margin).toInt()
        // list_margin is used for topSpacing and lastEndSpacing, and server_space_4_fixed for
        // firstStartSpacing, each in pixels with the fraction dropped.
        val decor = SpacingItemDecoration(
            topSpacing = listMargin,
            lastEndSpacing = listMargin,
            firstStartSpacing = listSpacing, orientation = RecyclerView.VERTICAL
        )

        itemRecView.run {
            adapter = rewardAdapter
            layoutManager = itemLayoutManager
            addItemDecoration(decor)
        }

        // Built on viewModel.history, the value that selectCategory and scrollToCategory write.
        categoryAdapter = FilterAdapter(viewModel.history)

        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.server_space_5_fixed)
        val wrapManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val decoration = SpacingDecoration(0, horizontalMargin)

        typeRecView.run {
            adapter = categoryAdapter
            layoutManager = wrapManager
            addItemDecoration(decoration)
        }

        scrollView.setOnScrollChangeListener(scrollChangeListener)
        // Tied to viewLifecycleOwner, so the single categoryObserver stops at onDestroyView and
        // can be registered again on the next view.
        viewModel.missions.observe(viewLifecycleOwner, categoryObserver)
        headerBar.setLeftOnClickListener(FragmentActionRunnable(this, 25))

        // The cast of listData to PublishSubject throws if the adapter exposes another type.
        // Errors go to DefaultCallbacks.ON_ERROR, and the subscription is cleared with the view.
        disposables.addAll(
            (categoryAdapter.listData as io.reactivex.rxjava3.subjects.PublishSubject<Any>).subscribe(CallbackDispatcher(this, 9), DefaultCallbacks.ON_ERROR)
        )

        shareButton.setOnClickListener(PurchasableClickListener(this, 2))
    }

    companion object {
        @JvmStatic
        fun scrollToCategory(
            fragment: ReferralDetailFragment,
            categoryDescription: ItemSelectionState
        ): Boolean {
            // History is written before the lookup, so it changes even when the method returns
            // false.
            fragment.viewModel.history.setValue(categoryDescription.id)

            // Search for the target category position
            val targetPosition = fragment.categoryAdapter.findCategoryPosition(categoryDescription)

            if (targetPosition < 0) {
                // If there is no matching category drop the process.
                return false
            }

            // Top of the item, known only while its view holder is laid out
            val targetMarginToTop = fragment.itemRecView.findViewHolderForAdapterPosition(targetPosition)?.itemView?.top

            // Example: a target row laid out with top 1200 scrolls to y 1200 and returns true; a
            // row that is not laid out returns false without scrolling.
            return if (targetMarginToTop != null) {
                fragment.scrollView.scrollTo(0, targetMarginToTop)
                true
            } else {
                false
            }
        }
    }
}
