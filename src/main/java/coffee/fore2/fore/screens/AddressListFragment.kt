/*
 * Shows the user's saved addresses and lets them choose one for the active store, edit one, open
 * its options, or add a new one. onCreate resets the activity-scoped AddressListViewModel and
 * starts a fetch through AddressRepository. onViewCreated then binds the views and fills the
 * Compose slots. It also routes the click streams of two AddressAdapters to shared handlers, seeds
 * the results from the repository cache and starts observing the view model. The LIST/SEARCH view
 * mode switches between the content container and the empty container, and updateEmptyState
 * refreshes the search list and its placeholder whenever busy, addresses or mode change. All Rx
 * subscriptions share one CompositeDisposable, which is cleared with the view and disposed with
 * the fragment.
 */
package coffee.fore2.fore.screens

import adapters.AddressAdapter
import app.appsflyer.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.BackPressCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.LocationRepository
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.uiparts.DialogVariant
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.uiparts.PlaceholderEmptyContent
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.utils.gotoBack
import coffee.fore2.fore.utils.gotoScreen
import coffee.fore2.fore.viewmodel.AddressListViewModel
import coffee.fore2.fore.viewmodel.AddressResponseHandler
import coffee.fore2.fore.screens.SearchResult
import databinding.FragmentAddressListBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import navigation.Navigator
import toasts.createWarningToast

class AddressListFragment : ScreenTrackingFragment(false) {

    /**
     * Used only when the user is not logged in, from openAddressDetail and onAddAddressClicked.
     */
    private val navigator = Navigator(1)

    /**
     * The root of the bound layout; its spinner is stopped by resultsObserver and by the refresh
     * callback in onRefresh.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var headerBar: HeaderBarSeamless

    lateinit var emptyPlaceholer: ComposeView

    lateinit var notFoundView: ComposeView

    lateinit var loadingAddressView: ComposeView

    lateinit var contentContainer: FrameLayout

    private lateinit var contentRecyclerView: RecyclerView

    /**
     * Fed by resultsObserver from viewModel.results, while searchAdapter is fed by
     * updateEmptyState from viewModel.addresses.
     */
    lateinit var contentAdapter: AddressAdapter

    lateinit var emptyContainer: FrameLayout

    private lateinit var searchEmptyPlaceholder: PlaceholderEmptyContent

    private lateinit var searchRecyclerView: RecyclerView

    lateinit var bottomView: ComposeView

    private lateinit var searchAdapter: AddressAdapter

    lateinit var addAddressButton: ComposeView

    /**
     * Registered in onCreate with this fragment as lifecycle owner, so the dispatcher drops it
     * when the fragment is destroyed.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * clear() in onDestroyView ends the view's subscriptions but keeps the container usable for
     * the next view; dispose() in onDestroy ends it for good.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Where onAddressSaved goes after a choice; 0 means go back instead of opening a screen.
     */
    private var selectedNavId: Int = 0

    lateinit var viewModel: AddressListViewModel

    /**
     * LIST shows the content list and add button, SEARCH shows the empty/search container; any
     * other value leaves visibility as is but still refreshes the empty state.
     */
    private val viewModeObserver = Observer<AddressListViewModel.ViewMode> { state ->
        when (state) {
            AddressListViewModel.ViewMode.LIST -> {
                addAddressButton.visibility = View.VISIBLE
                contentContainer.visibility = View.VISIBLE
                emptyContainer.visibility = View.GONE
            }
            AddressListViewModel.ViewMode.SEARCH -> {
                addAddressButton.visibility = View.GONE
                emptyContainer.visibility = View.VISIBLE
                contentContainer.visibility = View.GONE
            }
            else -> {}
        }
        updateEmptyState()
    }

    /**
     * A result with null data keeps the current items, so the placeholder SearchResult pushed on
     * refresh leaves the old list on screen; the spinner stops either way.
     */
    private val resultsObserver = Observer<SearchResult> { response ->
        val data = response.data
        if (data != null) {
            contentAdapter.items = data
            contentAdapter.notifyDataSetChanged()
        }
        swipeRefreshLayout.isRefreshing = false
    }

    private val busyObserver = Observer<Boolean> {
        updateEmptyState()
    }

    private val addressesObserver = Observer<List<AddressModel>> {
        updateEmptyState()
    }

    private val resultSubjectObserver = Observer<Any?> { }

    override fun getScreenNameRes(): Int
        = R.string.NAME_ADDRESS_FORM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the argument the default 0 stays, which makes onAddressSaved go back.
        arguments?.let {
            selectedNavId = it.getInt(ARG_SELECTED_NAV_ID, selectedNavId)
        }
        activity?.let { activity ->
            viewModel = ViewModelProviders.of(activity).get(AddressListViewModel::class.java)
            viewModel.mutableViewMode.value = AddressListViewModel.ViewMode.LIST
            viewModel.searchText = ""
            viewModel.mutableBusy.value = false
            viewModel.mutableAddresses.value = emptyList()
            viewModel.mutableEnabled.value = PermissionHelper.isPermissionEnabled
            viewModel.mutableResults.value = SearchResult(3, null, false)
            // The fetch starts before any view exists; the handler gets no completion callback
            // here, unlike the one in onRefresh.
            AddressRepository.fetchAddresses(AddressResponseHandler(2, viewModel, null))
        }
        // Routes the system back button into this fragment; see handleBackPress.
        backPressedCallback = BackPressCallback(this, 5)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_address_list, container, false)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are looked up only here, so every lateinit view field is set after onViewCreated
        // and must not be touched before it.
        val binding = FragmentAddressListBinding.bind(view)
        context?.also { context ->
            swipeRefreshLayout = binding.root
            headerBar = binding.headerBar
            bottomView = binding.composeViewBottom
            addAddressButton = binding.viewAddAddress
            emptyPlaceholer = binding.noAddressField
            contentContainer = binding.containerContent
            contentRecyclerView = binding.recyclerviewAddressList
            emptyContainer = binding.containerEmpty
            searchEmptyPlaceholder = binding.noAddressSelected
            searchRecyclerView = binding.recyclerviewAddressSelection
            notFoundView = binding.notFoundAddress
            loadingAddressView = binding.loadingView
            // The search bar gets the shared view model, so text typed there drives the same
            // searchText and addresses read by updateEmptyState.
            bottomView.setContent { AddressSearchBar(context = context, viewModel = viewModel) }
            notFoundView.setContent { QueueNotFound() }
            emptyPlaceholer.setContent {
                QueueEmptyView(
                    title = stringResource(R.string.delivery_empty_title_text),
                    description = stringResource(R.string.delivery_empty_desc_text),
                    icAction = stringResource(R.string.label_tokenspay_add),
                    errorType = QueueEmptyViewErrorType.NONE,
                    onActionClick = { onAddAddressClicked() }
                )
            }
            addAddressButton.setContent {
                TextButton(onClick = { onAddAddressClicked() }) {
                    Text(text = stringResource(R.string.delivery_empty_button_text))
                }
            }
            loadingAddressView.setContent {
                AddressLoadingPlaceholder()
            }
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, 2131099754))
            // onRefresh reloads only in LIST mode.
            swipeRefreshLayout.setOnRefreshListener(::onRefresh)
            headerBar.setLeftOnClickListener { onBackPressed() }
            contentRecyclerView.layoutManager = LinearLayoutManager(swipeRefreshLayout.context, LinearLayoutManager.VERTICAL, false)
            contentAdapter = AddressAdapter(0)
            contentRecyclerView.adapter = contentAdapter
            // Both adapters send item, edit and option clicks to the same three handlers, so list
            // and search rows behave alike.
            compositeDisposable.addAll(
                contentAdapter.itemClicks.subscribe { onAddressSaved(it) },
                contentAdapter.editClicks.subscribe { openAddressDetail(it) },
                contentAdapter.optionClicks.subscribe { showAddressOptions(it) }
            )
            // The same margin_layout value is applied on all four sides of every row.
            val margin = resources.getDimension(R.dimen.margin_layout).toInt()
            contentRecyclerView.addItemDecoration(SpacingItemDecoration(topSpacing = margin, bottomSpacing = margin, startSpacing = margin, endSpacing = margin))
            searchRecyclerView.layoutManager = LinearLayoutManager(swipeRefreshLayout.context, LinearLayoutManager.VERTICAL, false)
            searchAdapter = AddressAdapter(0)
            searchRecyclerView.adapter = searchAdapter
            compositeDisposable.addAll(
                searchAdapter.itemClicks.subscribe { onAddressSaved(it) },
                searchAdapter.editClicks.subscribe { openAddressDetail(it) },
                searchAdapter.optionClicks.subscribe { showAddressOptions(it) }
            )
        }
        // Show cached addresses right away while the list is being fetched
        val cachedAddresses = AddressRepository.addressCache.values
        // An empty cache gives the same empty result as onCreate; otherwise, say 4 cached
        // addresses of which filterDeliverable keeps 3, the content list shows those 3 once
        // results is observed below.
        if (cachedAddresses.isEmpty()) {
            viewModel.mutableResults.value = SearchResult(3, null, false)
        } else {
            viewModel.mutableResults.value = SearchResult(6, viewModel.filterDeliverable(cachedAddresses.toList()), false)
        }
        // Replace listed addresses with their cached copies where available
        val filteredResult = ArrayList<AddressModel>()
        // Each listed address is swapped for the cached copy with the same id, keeping order; e.g.
        // ids [7, 9] with only 9 cached yield [7 as listed, cached 9], then filtered.
        viewModel.mutableAddresses.value?.forEach { address ->
            val cachedAddress = AddressRepository.getAddressById(address.id)
            if (cachedAddress != null) {
                filteredResult.add(cachedAddress)
            } else {
                filteredResult.add(address)
            }
        }
        viewModel.mutableAddresses.value = viewModel.filterDeliverable(filteredResult)
        // LiveData hands each new observer its current value, so these observers run at once with
        // the values set above.
        viewModel.viewMode.observe(viewLifecycleOwner, viewModeObserver)
        viewModel.results.observe(viewLifecycleOwner, resultsObserver)
        viewModel.resultSubject.observe(viewLifecycleOwner, resultSubjectObserver)
        viewModel.busy.observe(viewLifecycleOwner, busyObserver)
        viewModel.addresses.observe(viewLifecycleOwner, addressesObserver)
        // The empty error handler ends the subscription quietly on an error instead of crashing.
        compositeDisposable.add(
            viewModel.clickSubject.subscribe({ onAddAddressClicked() }, { })
        )
        compositeDisposable.add(
            viewModel.actionSubject.subscribe { updateEmptyState() }
        )
        compositeDisposable.add(
            PermissionHelper.statusSubject.subscribe(viewModel::updateStatus)
        )
        compositeDisposable.add(
            viewModel.cardClickSubject.subscribe({ cardModel ->
                cardModel?.apply { viewModel.bindCardClicked(cardModel) }
            }, { })
        )
    }

    /**
     * Three 90dp rounded grey-style boxes, spaced by margin_layout, stand in for address cards
     * while loading.
     */
    @Composable
    fun AddressLoadingPlaceholder() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.margin_layout))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                    .background(colorResource(2131099747), RoundedCornerShape(16.dp))
            )
            Box(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.margin_layout))
                    .fillMaxWidth()
                    .height(90.dp)
                    .background(colorResource(2131099747), RoundedCornerShape(16.dp))
            )
            Box(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.margin_layout))
                    .fillMaxWidth()
                    .height(90.dp)
                    .background(colorResource(2131099747), RoundedCornerShape(16.dp))
            )
        }
    }

    /**
     * The dialog shows the address and its detail; confirming selects that card in the repository
     * and asks the view model to refresh its state before closing.
     */
    fun showAddressOptions(model: AddressModel) {
        val dialog = DialogVariant(requireContext(), 3)
        dialog.setData(model.address, model.detail)
        dialog.setOnClickConfirm {
            AddressRepository.selectAddressCard(model.id)
            viewModel.updateState()
            dialog.dismiss()
        }
        dialog.show()
    }

    fun openAddressDetail(model: AddressModel) {
        // Logged-in users open the address form with this model under the "address" key; others
        // are sent through navigator instead.
        if (viewModel.isLoggedIn.value!!) {
            gotoScreen(R.id.nav_main, 2131361900, bundleOf("address" to model))
        } else {
            context?.also { navigator.navigate(it, 0) }
        }
    }

    /**
     * Adding needs a login and a known current location. Without a location the user is warned and
     * a location update is requested, and the form opens without one (the place is searched there).
     */
    private fun onAddAddressClicked() {
        if (viewModel.isLoggedIn.value!!) {
            if (LocationRepository.currentLocation != null) {
                gotoScreen(R.id.nav_main, 2131361900, bundleOf("address" to null))
            } else {
                context?.let {
                    val message = getString(R.string.gps_need_access_message)
                    it.createWarningToast().showMessage(message)
                }
                // The location update is only requested; the form opens right away without waiting
                // for it.
                LocationRepository.updateLocation(false)
                gotoScreen(R.id.nav_main, 2131361900, bundleOf("address" to null))
            }
        } else {
            context?.also {
                navigator.navigate(it, 0)
            }
        }
    }

    fun onAddressSaved(model: AddressModel) {
        // A store id of 0 or less means no active store: only a warning toast is shown and nothing
        // is saved or tracked.
        if (StoreRepository.activeStoreId > 0) {
            // The session is switched to this address before navigating, so the next screen
            // already sees it.
            AddressRepository.updateSession(model.id)
            val navId = selectedNavId
            // With no target id (0) the user returns to the previous screen, otherwise the given
            // destination in nav_main opens.
            if (navId == 0) {
                gotoBack()
            } else {
                gotoScreen(R.id.nav_main, navId)
            }
            // Analytics records the chosen id under the LABEL_ID key after the navigation call.
            val params = hashMapOf(getString(R.string.LABEL_ID) to model.id)
            AnalyticsTracker.track(getString(R.string.ACTION_SUCCESS), params)
        } else {
            context?.let {
                val message = it.getString(R.string.store_not_active_message)
                it.createWarningToast().showMessage(message)
            }
        }
    }

    fun onRefresh() {
        // In SEARCH mode nothing is fetched and the spinner is simply stopped.
        if (viewModel.viewMode.value == AddressListViewModel.ViewMode.LIST) {
            viewModel.mutableResults.value = SearchResult(3, null, false)
            // The handler's callback stops the spinner once the repository answers.
            AddressRepository.fetchAddresses(AddressResponseHandler(2, viewModel) {
                swipeRefreshLayout.isRefreshing = false
            })
        } else {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    fun onBackPressed() {
        // In SEARCH mode back first returns to the list, so it takes a second back to leave the
        // screen.
        if (viewModel.viewMode.value == AddressListViewModel.ViewMode.SEARCH) {
            viewModel.mutableViewMode.value = AddressListViewModel.ViewMode.LIST
        } else {
            gotoBack()
        }
    }

    /** The system back (BackPressCallback kind 5): the same as [onBackPressed]. */
    fun handleBackPress() = onBackPressed()

    /** Opens the new-address form (AddressListCallback). */
    fun openAddAddress() = onAddAddressClicked()

    fun updateEmptyState() {
        // While busy only the placeholder is hidden; the search list keeps its old items until the
        // work ends.
        if (viewModel.busy.value == true) {
            searchEmptyPlaceholder.visibility = View.GONE
        } else {
            val addresses = viewModel.addresses.value ?: emptyList()
            // selectedAddress is computed but not read in this method.
            val selectedAddress = addresses.firstOrNull { it.isCardSelected }
            // The placeholder shows only for a real search with no hits, e.g. searchText "ab" and
            // no addresses; empty text with no addresses keeps it hidden.
            if (addresses.isEmpty() && viewModel.searchText.isNotEmpty()) {
                searchEmptyPlaceholder.visibility = View.VISIBLE
            } else {
                searchEmptyPlaceholder.visibility = View.GONE
            }
            // Every non-busy call rebinds the whole list, so each refresh redraws all rows.
            searchAdapter.items = addresses
            searchAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Bundle key read in onCreate for selectedNavId.
         */
        private const val ARG_SELECTED_NAV_ID = "selectNavId"
    }

    /** The compiled form of the loading placeholder (AddressLoadingPlaceholder), for callers that pass the composer themselves. */
    @Suppress("UNCHECKED_CAST")
    fun Content(composer: androidx.compose.runtime.Composer, changed: Int) {
        val block: @Composable () -> Unit = { AddressLoadingPlaceholder() }
        (block as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, changed)
    }
}
