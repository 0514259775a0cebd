/*
 * Shows the loyalty screen. Before any view exists, it routes to login or to the
 * voucher-unavailable screen based on login status and the "fore_loyalty" flag. It then builds a
 * horizontal category strip and a vertical reward product list inside a nested scroll view. An
 * activity-scoped LoyaltyViewModel feeds three LiveData observers that fill both adapters and
 * drive the spinner and the swipe indicator. Scrolling the page selects the category under a probe
 * point and moves the strip to it, while tapping a category scrolls the page the other way.
 */
package coffee.fore2.fore.screens.loyalty

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.CategoryAdapter
import app.adapter.ProductAdapter
import app.adapter.LoyaltyCategoryViewHolder
import coffee.fore2.fore.databinding.LayoutLoyaltyFragmentBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.ForeAppTheme
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.screens.loginV2.LoginNavLink
import coffee.fore2.fore.screens.loginV2.LoginNavLinkType
import coffee.fore2.fore.uiparts.CartItemDividerDecoration
import coffee.fore2.fore.compose.EligibleLoyaltyListCmp
import coffee.fore2.fore.compose.screens.VoucherCountBoxCmp
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.uiparts.LoyaltyInfo
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.utils.SpacingDecoration
import coffee.fore2.fore.utils.navigateSafe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import loyalty.LoyaltyViewModel
import loyalty.LoyaltyCategory

class LoyaltyFragment : BaseFragment(false) {

    /**
     * Scoped to the activity, so categories, page number and loaded info outlive this fragment's
     * view and are shared with other fragments of the same activity.
     */
    val viewModel: LoyaltyViewModel by activityViewModels()
    lateinit var categoryAdapter: CategoryAdapter
    lateinit var eligibleList: ComposeView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var voucherBox: ComposeView
    lateinit var headerBar: HeaderBarSeamless
    lateinit var categoryRecView: RecyclerView
    lateinit var scrollView: NestedScrollView
    lateinit var loyaltyInfo: LoyaltyInfo
    lateinit var loyaltyRecView: RecyclerView
    val loyaltyAdapter = ProductAdapter()
    /**
     * Holds the login-status subscription from onCreate and the adapter click subscriptions from
     * onViewCreated. clear() in onDestroyView cancels all of them, including the login one.
     * dispose() in onDestroy also makes the composite dispose anything added afterwards.
     */
    val disposables = CompositeDisposable()

    lateinit var loadingBar: ProgressBar

    override fun getScreenNameRes(): Int = R.string.screen_name_loyalty

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Setup status bar
        setupStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Three cases: not logged in goes straight to login. Unchecked waits for the status
        // stream. Any other status counts as logged in and only checks the loyalty flag.
        when (UserRepository.loginStatus) {
            UserRepository.LoginStatus.NOT_LOGIN -> {
                // User is not logged in, navigate to login
                navigateToLogin()
            }
            UserRepository.LoginStatus.UNCHECKED -> {
                // Login status not checked yet, wait for it
                disposables.add(
                    UserRepository.loginStatusSubject
                        .filter(LoginStatusHandler.loginPredicate)
                        .subscribe(
                            { status ->
                                if (status == UserRepository.LoginStatus.NOT_LOGIN) {
                                    navigateToLogin()
                                } else if (!FeatureFlags.isFlagEnabled("fore_loyalty")) {
                                    navigateSafe(R.id.homeFragment, R.id.to_voucher_unavailable)
                                }
                            },
                            LoginStatusHandler.errorConsumer
                        )
                )
            }
            else -> {
                // User is already logged in, check loyalty feature
                if (!FeatureFlags.isFlagEnabled("fore_loyalty")) {
                    navigateSafe(R.id.homeFragment, R.id.to_voucher_unavailable)
                }
            }
        }
    }

    /**
     * Opens login from the home destination and hands it a FRAGMENT-type link back to homeFragment
     * under "login_nav_link".
     */
    fun navigateToLogin() {
        navigateSafe(
            navId = R.id.homeFragment,
            actionId = R.id.to_login,
            args = bundleOf(
                "login_nav_link" to LoginNavLink(
                    LoginNavLinkType.FRAGMENT,
                    navLinkFragmentId = R.id.homeFragment
                    // (default bundle)
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_loyalty_fragment, container, false)
        return view
    }

    /**
     * Final teardown; after this, the composite can no longer hold live subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Clearing rather than disposing keeps the composite usable for the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = LayoutLoyaltyFragmentBinding.bind(view)
        swipeRefreshLayout = binding.root
        headerBar = binding.header
        loyaltyInfo = binding.loyaltyInfo
        loyaltyRecView = binding.recyclerView2
        loadingBar = binding.loadingBar
        categoryRecView = binding.recyclerView1
        scrollView = binding.scrollView
        eligibleList = binding.eligibleList
        voucherBox = binding.voucherBox

        // Both Compose areas take no arguments here, so their content comes from their own
        // composables.
        eligibleList.setContent {
            EligibleLoyaltyListCmp()
        }

        voucherBox.setContent {
            ForeAppTheme {
                VoucherCountBoxCmp { }
            }
        }

        val dimensionCorner = resources.getDimensionPixelSize(R.dimen.corner_8)

        val dimensionExtraSmall = resources.getDimensionPixelSize(R.dimen.space_4)
        val dimensionSmall = resources.getDimensionPixelSize(R.dimen.space_8)
        val dimensionMedium = resources.getDimensionPixelSize(R.dimen.space_16)

        val layoutManager1 = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val itemDecoration1 = SpacingItemDecoration(0, 0, dimensionMedium, dimensionMedium, 0, dimensionMedium)
        val itemDecoration2 = CartItemDividerDecoration(requireContext())
        // The dotted divider is applied only when the drawable resolves; otherwise the decoration
        // keeps its own default.
        androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.dotted_divider_8h, null)?.let {
            itemDecoration2.setDrawable(it)
        }

        // Whether reward items exist is read once, here. selectCategory later shifts strip
        // positions by one under the same condition, read fresh each time.
        categoryAdapter = CategoryAdapter(viewModel.pageNumberLive, viewModel.rewardItems.value.isNotEmpty())
        loyaltyRecView.run {
            adapter = loyaltyAdapter
            layoutManager = layoutManager1
            addItemDecoration(itemDecoration1)
            addItemDecoration(itemDecoration2)
        }
        val layoutManager2 = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val itemDecoration3 = SpacingDecoration(0, dimensionExtraSmall)
        categoryRecView.run {
            adapter = categoryAdapter
            layoutManager = layoutManager2
            addItemDecoration(itemDecoration3)
        }
        swipeRefreshLayout.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(context!!, R.color.text_primary))
        // Every scroll of the page re-runs category selection through selectCategoryAt.
        scrollView.setOnScrollChangeListener(scrollListener)

        headerBar.setLeftOnClickListener {
            navigateBackSafe(
                R.id.homeFragment, R.id.myProfileFragment, R.id.paymentMethodFragment,
                R.id.cartFragment, R.id.login, R.id.aboutPromoFragment
            )
        }
        headerBar.setRightOnClickListener {
            // Sends the info's type list as "type_list"; when the info or its list is null, an
            // empty list is sent.
            navigateSafe(R.id.loyaltyFragment, R.id.action_loyaltyFragment_to_loyaltyListFragment, Bundle().apply { putParcelableArrayList("type_list", ArrayList(viewModel.loyaltyInfo.value?.typeList.orEmpty())) })
        }

        // Product taps open the product screen with the tapped item's id. Category taps scroll the
        // page to that category, and scroll-to-top requests reset the strip to its first item.
        disposables.addAll(
            loyaltyAdapter.clickSubject.subscribe(
                { data -> navigateSafe(R.id.loyaltyFragment, R.id.action_loyaltyFragment_to_loyaltyProductFragment, bundleOf("" to data.id)) },
                functions.DefaultCallbacks.ON_ERROR
            ),
            categoryAdapter.clickSubject.subscribe({ scrollToCategory(it) }, functions.DefaultCallbacks.ON_ERROR),
            categoryAdapter.scrollToTopSubject.subscribe({ categoryRecView.scrollToPosition(0) }, functions.DefaultCallbacks.ON_ERROR)
        )

        loyaltyInfo.setOnDetailButtonClicked {
            navigateSafe(R.id.loyaltyFragment, R.id.to_loyalty_detail)
        }

        swipeRefreshLayout.setOnRefreshListener {
            // The spinner shows only while eligibility is loading and no info exists yet. With
            // info already loaded, only the swipe indicator shows.
            loadingBar.isVisible = viewModel.eligibilityLoadingLive.value == true
                    && viewModel.loyaltyInfoLive.value == null
            categoryRecView.scrollToPosition(0)
            viewModel.refreshEligibility(true)
        }
        // Bound to viewLifecycleOwner, so the observers detach when the view is destroyed and do
        // not touch stale views.
        viewModel.loyaltyInfoLive.observe(viewLifecycleOwner, loadingObserver)
        viewModel.rewardProductsLive.observe(viewLifecycleOwner, categoryObserver)
        viewModel.eligibilityLoadingLive.observe(viewLifecycleOwner, stateObserver)

        // Runs on every view creation, so returning to this screen reloads its data.
        viewModel.refresh()
    }

    /**
     * The horizontal offset passed on is the current scrollX; the old X value is ignored.
     */
    val scrollListener = NestedScrollView.OnScrollChangeListener { _, scrollX, scrollY, _, oldScrollY ->
        selectCategoryAt(scrollX, scrollY, oldScrollY)
    }

    /**
     * Picks the category to highlight from the page scroll. An unchanged scrollY selects the first
     * loaded category, or a default one when none are loaded. Otherwise it probes the product list
     * at scrollY plus the list's top margin plus space_8, minus the Compose list height. Example:
     * scrollY 300, margin 16, space_8 8, list height 200 gives a probe at y 124 inside the product
     * list.
     */
    fun selectCategoryAt(scrollX: Int, scrollY: Int, oldScrollY: Int?) {
        if (oldScrollY != null && scrollY == oldScrollY) {
            val category = viewModel.rewardProductsLive.value?.firstOrNull() ?: LoyaltyCategory()
            selectCategory(false, category)
            return
        }

        val loyaltyRecViewParent = loyaltyRecView.parent as View
        val layoutParams = loyaltyRecViewParent.layoutParams
        val topPadding = if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin
        } else {
            0
        }

        val y = scrollY + topPadding + resources.getDimension(R.dimen.space_8).toInt()
        val loyaltyRecViewDeltaY = y - eligibleList.height

        val viewHolder = loyaltyRecView.findViewHolderForAdapterPosition(0)
        // Top of the first row, or 0 when that row is not laid out; it serves as the boundary for
        // the "above all rows" case below.
        val originalY = viewHolder?.itemView?.top ?: 0

        // The view under the probe point decides the category, and only holders that are
        // LoyaltyCategoryViewHolder carry one.
        val findChild = loyaltyRecView.findChildViewUnder(scrollX.toFloat(), loyaltyRecViewDeltaY.toFloat())
        // A non-category row under the probe falls through to the boundary check instead of
        // changing the selection.
        if (findChild != null) {
            val dataElementIndex = loyaltyRecView.getChildAdapterPosition(findChild)
            val findView = loyaltyRecView.findViewHolderForAdapterPosition(dataElementIndex)

            if (findView is LoyaltyCategoryViewHolder) {
                selectCategory(false, findView.category ?: LoyaltyCategory())
                return
            }
        }
        // A probe above the first row, such as y 124 against a first row at 150, selects a default
        // category and resets the strip. A probe lower down over a non-category row changes
        // nothing.
        if (loyaltyRecViewDeltaY < originalY) {
            selectCategory(true, LoyaltyCategory())
        }

    }

    /**
     * Typed as Any? and cast, so a null or non-info value skips the update but still recomputes
     * the spinner. notifyDataSetChanged rebinds every row so each one sees the new point value.
     */
    val loadingObserver = Observer<Any?> {
        // The rows reckon the points still missing from the user's balance (ProductAdapter's selectedCategoryIndex).
        (it as? coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel)?.let { info ->
            loyaltyInfo.setInfo(info)
            loyaltyAdapter.selectedCategoryIndex = info.point
            loyaltyAdapter.notifyDataSetChanged()
        }
        loadingBar.isVisible = viewModel.eligibilityLoadingLive.value == true
                && viewModel.loyaltyInfoLive.value == null
    }

    /**
     * The end of loading hides both indicators; the start of loading applies the spinner rule.
     */
    val stateObserver = Observer<Boolean> {
        loadingBar.isVisible = it == true && viewModel.loyaltyInfoLive.value == null
        if (it != true) swipeRefreshLayout.isRefreshing = false
    }

    /**
     * updateCategories must run first: categories and productItems are read from the view model
     * right after it.
     */
    val categoryObserver = Observer<List<LoyaltyCategory>> { data ->
        viewModel.updateCategories(data)
        categoryAdapter.updateList(viewModel.categories)
        loyaltyAdapter.updateData(viewModel.productItems)
    }

    /**
     * Sets the page number to the category id, then moves the strip. Example: index 2 with reward
     * items present scrolls to position 3; without them, to position 2.
     */
    fun selectCategory(scrollTo: Boolean, category: LoyaltyCategory) {
        viewModel.pageNumber.value = category.id
        if (scrollTo) {
            categoryRecView.scrollToPosition(0)
        } else {
            val index = categoryAdapter.indexOfCategory(category)
            val position = if (viewModel.rewardItems.value.isNotEmpty()) index + 1 else index
            categoryRecView.scrollToPosition(position)
        }
    }

    /**
     * Returns false when the category is unknown or its row has no view holder, as when it is not
     * laid out. The category strip index is also used as the product list position. Target
     * example: list height 200 plus row top 480 scrolls the page to 680.
     */
    fun scrollToCategory(category: LoyaltyCategory): Boolean {
        viewModel.pageNumber.value = category.id
        val index = categoryAdapter.indexOfCategory(category)
        if (index < 0) return false
        val targetViewHolder = loyaltyRecView.findViewHolderForAdapterPosition(index) ?: return false
        val distance = eligibleList.height + targetViewHolder.itemView.top
        scrollView.scrollTo(0, distance)
        return true
    }

}
