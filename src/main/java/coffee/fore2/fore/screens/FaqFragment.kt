/*
 * Shows a FAQ screen with a home mode (an order pager and a list of FAQ groups) and a search mode,
 * switched through the view mode of a view model shared across the activity. onCreate resets that
 * view model and starts the order history and FAQ requests, whose answers reach the view model
 * through FaqUpdateHandler. onViewCreated binds the views and wires the adapters' click streams
 * into one CompositeDisposable. It then observes the view model's LiveData so that each change
 * re-runs updateOrderSection or updateSearchResults. onCreate must run first, since every later
 * step reads viewModel.
 */
package coffee.fore2.fore.screens

import app.adapter.FaqListAdapter
import app.adapter.MultiTypeListAdapter
import app.adapter.OrderFaqPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.databinding.FaqFragmentBinding
import app.callbacks.BackPressCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.LinkTextMode
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.loginV2.CallbackDispatcher
import coffee.fore2.fore.uiparts.CustomPager
import coffee.fore2.fore.uiparts.SearchBar
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.FaqUpdateHandler
import coffee.fore2.fore.viewmodel.FaqViewModel
import coffee.fore2.fore.viewmodel.SentryErrorHandler
import com.google.android.material.tabs.TabLayout
import app.model.LinkTextModel
import app.network.handlers.ResponseListener

/**
 * The view fields below are lateinit and are assigned in onViewCreated, so the observers and the
 * update methods rely on that having run before they touch any view.
 */
class FaqFragment : ScreenTrackingFragment(false) {
    /**
     * Holds every Rx subscription made in onViewCreated. onDestroyView only clears it, so it can
     * accept the subscriptions of a recreated view. onDestroy disposes it for good.
     */
    private val compositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
    lateinit var viewModel: FaqViewModel
    lateinit var groupAdapter: FaqListAdapter
    private lateinit var orderAdapter: OrderFaqPagerAdapter
    private lateinit var searchAdapter: MultiTypeListAdapter
    private lateinit var backPressedCallback: BackPressCallback
    /** The order chosen on the order list (its position), shown once the pager holds it; -1 for none. */
    private var chosenOrder = -1

    lateinit var searchBar: SearchBar
    private lateinit var titleText: TextView
    private lateinit var scrollView: NestedScrollView
    private lateinit var groupRecyclerView: RecyclerView
    private lateinit var orderLayout: LinearLayout
    private lateinit var orderViewPager: CustomPager
    private lateinit var orderTabLayout: TabLayout
    private lateinit var moreOrderText: TextView
    private lateinit var orderEmptyLayout: FrameLayout
    private lateinit var searchEmptyViewGroup: LinearLayout
    private lateinit var searchContactText: TextView
    private lateinit var searchRecyclerView: RecyclerView

    /** The home content (orders and FAQ groups) and the search results, which FaqObserver switches between. */
    val contentViewGroup: View get() = requireView().findViewById(R.id.content_view_group)
    val searchViewGroup: View get() = requireView().findViewById(R.id.search_view_group)

    /** The title, which greets the user (FaqObserver kind 1). */
    val greetingText: TextView get() = titleText

    override fun getScreenNameRes(): Int
        = R.string.app_page_faq

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model comes from the activity, so its mode, profile, loading flag and results
        // outlive this fragment. Each onCreate therefore resets it to home mode, with no FAQ
        // results and an empty search text.
        activity?.let { activity ->
            // Provider of ViewModel (survive multiple fragments)
            viewModel = androidx.lifecycle.ViewModelProviders.of(activity).get(FaqViewModel::class.java)

            // Setup view mode to default
            viewModel.viewMode.setValue(FaqViewModel.ViewMode.HOME)

            // Populate profile
            val profile = UserRepository.profile
            viewModel.profile.setValue(profile)

            // Hide loading symbols
            viewModel.loading.setValue(false)

            // Clear search results
            viewModel.faqResults.setValue(listOf())
            // Clear search keyword
            viewModel.searchText = ""

            // Load order history
            val hasProfile = viewModel.profileLive.value?.isIdZero == false
            if (hasProfile) {
                // Asks for the first page of seven orders; the answer goes to the view model
                // through FaqUpdateHandler.
                OrderRepository.fetchOrderHistory(
                    page = 1,
                    perPage = 7,
                    callback = FaqUpdateHandler(viewModel, 1)
                )
            }

            // Load FAQ
            // GET content-static/v3/all
            val requestBuilder = com.bumptech.glide.ApiRequestFactory.get("content-static/v3/all", mutableMapOf(Pair("is_order", "0")))
            val listener = FaqUpdateHandler(viewModel, 0)
            val listenerFacade = ApiResponseHandler2(listener, 10)
            val errorListener = ResponseListener(listenerFacade)
            requestBuilder.setListener(errorListener)
            coffee.fore2.fore.network.EndpointManager.apiClient?.add(requestBuilder)
        }

        // Registered with the fragment as lifecycle owner, so the dispatcher enables it only while
        // the fragment is started and removes it when the fragment is destroyed.
        backPressedCallback = BackPressCallback(this, 10)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Load layout
        return inflater.inflate(R.layout.faq_fragment, container, false)
    }

    /**
     * After dispose the container rejects later additions, which is fine because the fragment is
     * finished.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        groupAdapter.dispose()
        super.onDestroy()
    }

    /**
     * clear, unlike dispose, keeps the container usable for the subscriptions of the next view.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        groupAdapter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load views
        FaqFragmentBinding.bind(view).let {
            titleText = it.faqTitle
            scrollView = it.scrollView
            groupRecyclerView = it.groupRecyclerView
            searchBar = it.searchBar
            orderLayout = it.orderContainer
            orderViewPager = it.orderViewPager
            orderTabLayout = it.orderTabLayout
            moreOrderText = it.moreOrderText
            orderEmptyLayout = it.orderEmptyView
            searchEmptyViewGroup = it.emptyViewGroup
            searchContactText = it.emptyContactText
            searchRecyclerView = it.faqRecyclerView

            // Hook with header bar actions
            it.headerBar.setLeftOnClickListener {
                handleBackPress()
            }

            // Gaining focus switches to search mode (losing it, as going home does, does not).
            searchBar.setOnFocusChangeListener { _, hasFocus -> if (hasFocus)
                viewModel.viewMode.setValue(FaqViewModel.ViewMode.SEARCH)
            }

            // React to search text changes on the main thread
            compositeDisposable.add(
                searchBar.onTextChanged
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(FaqFragmentConsumer(this, 1), ErrorLogConsumer.ADDRESS_SEARCH_CHANGED)
            )

            context?.let { context ->
                // RecyclerView
                groupRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // Group clicks go to FaqFragmentConsumer(this, 0), the same consumer that takes
                // search result clicks below.
                groupAdapter = FaqListAdapter()
                // Hook with item click actions
                compositeDisposable.add(
                    groupAdapter.clickSubject
                        .subscribe(FaqFragmentConsumer(this, 0), ErrorLogConsumer.FAQ_CLICK)
                )
                groupRecyclerView.adapter = groupAdapter
            }

            context?.let { context ->
                // Order pager
                orderAdapter = OrderFaqPagerAdapter(context)
                // Detail and select clicks go to the same TargetConsumer(this, 17) and differ only
                // in their error consumer.
                compositeDisposable.addAll(
                    orderAdapter.detailClicks
                        .subscribe(app.callbacks.TargetConsumer(this, 17), ErrorLogConsumer.FAQ_ORDER_REQUEST),
                    orderAdapter.selectClicks
                        .subscribe(app.callbacks.TargetConsumer(this, 17), ErrorLogConsumer.FAQ_ORDER_REQUEST_RETRY)
                )
                orderViewPager.adapter = orderAdapter
                // setupWithViewPager makes one tab per pager page, which is why updateOrderSection
                // hides the tabs when there is a single order.
                orderTabLayout.setupWithViewPager(orderViewPager)

                moreOrderText.setOnClickListener(FaqClickListener(this, 0))
            }

            context?.let { context ->
                // RecyclerView
                searchRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                searchRecyclerView.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
                // Starts empty; updateSearchResults fills it.
                searchAdapter = MultiTypeListAdapter(2, listOf())
                // Hook with item click actions
                compositeDisposable.add(
                    searchAdapter.subject
                        .subscribe(FaqFragmentConsumer(this, 0), ErrorLogConsumer.FAQ_SEARCH_CLICK)
                )
                searchRecyclerView.adapter = searchAdapter
                searchContactText.setOnClickListener(FaqClickListener(this, 1))
            }

            // Load profile
            viewModel.profile.setValue(UserRepository.profile)
            // LiveData hands an observer its latest value once the view lifecycle is started, so
            // both sections are drawn from the current state without waiting for a new change.
            viewModel.viewModeLive.observe(viewLifecycleOwner, viewModeObserver)
            viewModel.profileLive.observe(viewLifecycleOwner, profileObserver)
            viewModel.categoriesLive.observe(viewLifecycleOwner, ordersObserver)
            viewModel.searchResultsLive.observe(viewLifecycleOwner, orderFlagObserver)
            viewModel.loadingLive.observe(viewLifecycleOwner, searchEmptyObserver)
            viewModel.faqResultsLive.observe(viewLifecycleOwner, searchResultsObserver)
            // The view mode's content/search switch, the greeting, and the FAQ groups (the answer
            // of content-static/v3/all, kept in searchResultsLive) into the group list.
            viewModel.viewModeLive.observe(viewLifecycleOwner, FaqObserver(this, 0))
            viewModel.profileLive.observe(viewLifecycleOwner, FaqObserver(this, 1))
            viewModel.searchResultsLive.observe(viewLifecycleOwner, FaqObserver(this, 2))
            // "Choose this order" on the order list (FaqOrderListFragment) sends the order's position.
            parentFragmentManager.setFragmentResultListener(coffee.fore2.fore.utils.AppConst.REQUEST_POSITION, viewLifecycleOwner) { _, result ->
                chosenOrder = result.getInt(coffee.fore2.fore.utils.AppConst.RESULT_POSITION)
                updateOrderSection()
            }

            // Profile updates from the repository reach the view model through
            // CallbackDispatcher(viewModel, 18).
            compositeDisposable.add(
                UserRepository.profileSubject
                    .subscribe(CallbackDispatcher(viewModel, 18), SentryErrorHandler.FAQ_PROFILE_ERROR)
            )
        }
    }

    private val viewModeObserver = Observer<FaqViewModel.ViewMode> {
        when (it) {
            FaqViewModel.ViewMode.HOME -> {
                // Leaving search clears focus, scrolls to the top (not by fullScroll, which focuses the
                // search bar again) and empties the search text, so the next visit starts afresh.
                searchBar.clearFocus()
                scrollView.scrollTo(0, 0)
                searchBar.text = ""
            }
            // Entering search focuses the bar, which also covers the case where the mode was set
            // by code rather than by a tap.
            FaqViewModel.ViewMode.SEARCH -> {
                searchBar.onFocus()
            }
        }
    }

    /**
     * The profile decides whether the order section shows at all, and it also triggers a redraw of
     * the search section.
     */
    private val profileObserver = Observer<ProfileModel> {
        // Order section
        updateOrderSection()
        // Search result section
        updateSearchResults()
    }

    /**
     * Fires on changes to searchResultsLive and only re-evaluates the order section.
     */
    private val orderFlagObserver = Observer<List<FaqModel>> {
        updateOrderSection()
    }

    /**
     * The observed categoriesLive list is what updateOrderSection hands to the order pager.
     */
    private val ordersObserver = Observer<List<OrderModel>> {
        updateOrderSection()
    }

    private val searchEmptyObserver = Observer<Boolean> {
        updateSearchResults()
    }

    private val searchResultsObserver = Observer<List<FaqModel>> {
        updateSearchResults()
    }


    /**
     * Back leaves search mode first; only from home mode does it navigate up.
     */
    fun handleBackPress() {
        if (viewModel.viewModeLive.value == FaqViewModel.ViewMode.SEARCH) {
            viewModel.viewMode.setValue(FaqViewModel.ViewMode.HOME)
        } else {
            navigateUp(this)
        }
    }

    /**
     * Example: a profile with a non-zero id, three entries with one not pickup, and chosenOrder 2.
     * The pager gets all three and shows address text. It moves to page 2 and resets chosenOrder
     * to -1, and the tabs show. With one entry the tabs are gone. With a null or zero-id profile,
     * or no entries, the whole section is gone.
     */
    fun updateOrderSection() {
        val profile = viewModel.profileLive.value
        val categories = viewModel.categoriesLive.value
        val shouldShowOrderSection = profile?.isIdZero == false && categories?.isNotEmpty() == true
        // categories != null is already implied by shouldShowOrderSection; it lets the compiler
        // treat categories as non-null below.
        if (shouldShowOrderSection && categories != null) {
            val hasDeliveryCategory = categories.any { !it.isPickup }
            orderAdapter.orders = categories
            orderAdapter.addressTextVisible = hasDeliveryCategory
            orderAdapter.notifyDataSetChanged()
            // The pager gets the old value and chosenOrder then becomes -1, so a later refresh
            // does not jump back. A position beyond the list is kept until a long enough list
            // arrives.
            if (chosenOrder in categories.indices) orderViewPager.currentItem = chosenOrder.also { chosenOrder = -1 }
            orderTabLayout.visibility = if (categories.size > 1) View.VISIBLE else View.GONE
            orderLayout.visibility = View.VISIBLE
        } else {
            orderLayout.visibility = View.GONE
        }
    }

    /**
     * While loading, only the empty view is hidden and the list is left unchanged. Otherwise null
     * results count as empty. The empty view shows only for zero results with a non-empty search
     * text, so an empty search with zero results shows nothing. Each FaqModel becomes a link row
     * whose tag is its faqId as a string.
     */
    fun updateSearchResults() {
        val isLoading = viewModel.loadingLive.value
        if (isLoading == true) {
            searchEmptyViewGroup.visibility = View.GONE
        } else {
            val results = viewModel.faqResultsLive.value ?: listOf()
            if (results.isEmpty() && viewModel.searchText.isNotEmpty()) {
                searchEmptyViewGroup.visibility = View.VISIBLE
            } else {
                searchEmptyViewGroup.visibility = View.GONE
            }
            searchAdapter.update(results.map { LinkTextModel(text = it.question, textMode = LinkTextMode.INFO, tag = it.faqId.toString()) })
        }
    }

}
