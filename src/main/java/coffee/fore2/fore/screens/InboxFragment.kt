/*
 * Shows a paged list of inbox notifications held in a view model scoped to the activity. onCreate
 * clears that shared model's items, loading flag, total count and has-more flag, then requests the
 * first page, so a new fragment does not start from an earlier visit's state. onViewCreated binds
 * the header and the recycler view, wires the row clicks and a scroll listener, and attaches three
 * observers to the loading flag, the has-more flag and the item list.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.R

import app.adapter.InboxAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.uiparts.CartItemDividerDecoration
import coffee.fore2.fore.viewmodel.InboxViewModel
import coffee.fore2.fore.databinding.InboxScreenBinding
import scroll.InboxScrollListener

class InboxFragment : ScreenTrackingFragment(false) {

    lateinit var inboxItemAdapter: InboxAdapter
    lateinit var inboxItemRecyclerView: RecyclerView
    lateinit var titleView: TextView

    /** The text shown when the inbox is empty (the screen's title text view). */
    val emptyInboxTitle: TextView
        get() = titleView
    /**
     * Because the model belongs to the activity, its data outlives this fragment, which is why
     * onCreate resets it before loading.
     */
    val notificationListViewModel: InboxViewModel by activityViewModels()
    /**
     * Each observer is registered with viewLifecycleOwner, so it stops getting updates when the
     * view is destroyed. The fragment instance keeps it for the next view.
     */
    val listObserver = InboxObserver(this, 0)
    val loadingObserver = InboxObserver(this, 1)
    val emptyStateObserver = InboxObserver(this, 2)

    override fun getScreenNameRes(): Int = 2132018488

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationListViewModel.apply {
            itemsLiveData.setValue(emptyList())
            isLoadingLiveData.setValue(false)
            totalCount = -1
            hasMoreLiveData.setValue(false)
        }
        // The first page is requested before any view exists. LiveData hands its latest value to
        // each observer when it attaches in onViewCreated, so no early result is lost.
        notificationListViewModel.loadNextPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558723, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbarbinding = InboxScreenBinding.bind(view)

        titleView = toolbarbinding.headerBarTitle
        inboxItemRecyclerView = toolbarbinding.inboxItemRecyclerView

        toolbarbinding.headerBar.setLeftOnClickListener { coffee.fore2.fore.utils.navigateUp(this) }

        // The adapter, layout manager, divider and scroll listener are set up only when a context
        // exists. Without one, the lateinit adapter stays uninitialised, and reading it would
        // throw.
        context?.let { context ->
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val divider = CartItemDividerDecoration(context)
            inboxItemAdapter = InboxAdapter().apply {
                items = emptyList()
                // A row opens its in-app target, or else its web page.
                onItemClick = { item ->
                    if (item.notifNav.isNotBlank()) navigation.DeepLinkHandler(requireActivity()).open(item.notifNav)
                    else if (item.notifLink.startsWith("http")) coffee.fore2.fore.utils.navigateSafeWithDefaults(
                        this@InboxFragment, R.id.notificationFragment, R.id.webFragment, androidx.core.os.bundleOf("url" to item.notifLink))
                }
            }
            inboxItemRecyclerView.apply {
                this.layoutManager = layoutManager
                adapter = inboxItemAdapter
                addItemDecoration(divider)
            }
            inboxItemRecyclerView.addOnScrollListener(InboxScrollListener(this, 3))
        }

        notificationListViewModel.apply {
            // The pairing is not what the names suggest: listObserver watches isLoading,
            // loadingObserver watches hasMore, and emptyStateObserver watches items.
            isLoading.observe(viewLifecycleOwner, listObserver)

            hasMore.observe(viewLifecycleOwner, loadingObserver)

            items.observe(viewLifecycleOwner, emptyStateObserver)
        }
    }
}
