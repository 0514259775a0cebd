/*
 * Shows one voucher's details and lets the user either apply a claimed voucher or claim an
 * unclaimed one. onCreate reads the navigation arguments, where a deep link carries only a code
 * and normal navigation carries a parcelled voucher, and resets the activity-scoped
 * VoucherViewModel. onViewCreated binds the views, seeds that view model, and observes its
 * LiveData for button state, errors and loading. It then applies the voucher at once if the user
 * is logged in, or sends them to login. Rx subscriptions share one CompositeDisposable that is
 * cleared with the view and disposed with the fragment.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.ParcelableExtras
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.callbacks.BackPressCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.loginV2.LoginNavLink
import coffee.fore2.fore.screens.loginV2.LoginNavLinkType
import coffee.fore2.fore.uiparts.DialogCard
import androidx.compose.runtime.internal.composableLambdaInstance
import coffee.fore2.fore.compose.ComposeContentLambda
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.uiparts.ProductSelectionSheet
import coffee.fore2.fore.uiparts.ProgressDialog
import coffee.fore2.fore.uiparts.RoundedButtonText
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateTo
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.VoucherListViewModel
import coffee.fore2.fore.viewmodel.VoucherViewModel
import coffee.fore2.fore.databinding.FragmentVoucherDetailBinding
import html.HtmlUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import loyalty.LoyaltyViewModel
import java.util.HashMap

class VoucherDetailFragment : BaseFragment(false), ScreenContract {
	private val voucherViewModel: VoucherViewModel by activityViewModels()
	val voucherListViewModel: VoucherListViewModel by activityViewModels()
	@Suppress("PrivatePropertyName")
	private val claimViewModel: LoyaltyViewModel by activityViewModels()
	private val disposables = CompositeDisposable()
	private val htmlFormatter = HtmlUtils

	/** The HTML reader, under the name the observer uses. */
	val htmlParser: HtmlUtils
		get() = htmlFormatter

	/**
	 * Drives the primary button from canApply: true gives a green, enabled button and false a
	 * gray, disabled one.
	 */
	private val voucherObserver = Observer<Boolean> { canApply ->
		useButton.buttonColor = if (canApply) {
			androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.colorGreen, null)
		} else {
			androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.gray_500, null)
		}
		useButton.setButtonEnabled(canApply)
	}

	/**
	 * Only the message half of the pair is shown; the map is ignored here.
	 */
	private val errorObserver = Observer<Pair<String, Map<String, Any>>> {
		if (it != null) {
			showToast().show(it.first)
		}
	}

	private val loadingObserver = Observer<Boolean> {
		// loader stays null until bindViews runs, so loading changes before then do nothing.
		if (it) loader?.show()
		else loader?.dismiss()
	}

	/**
	 * Set when the screen was opened from a deep link; it changes how the voucher is built and
	 * what happens after it is applied.
	 */
	private var hasDeepLink = false
	var isDelivery = false
	private var canSelect = true
	var voucher = VoucherModel()
	var sourceFragmentId = 0
	var productId = 0
	var isSearchState = false
	/**
	 * Picks both the primary button's label and its action (use versus claim).
	 */
	var isClaimed = true
	var isDeliveryCheckout = false

	var isLoading = false

	private lateinit var backPressedCallback: BackPressCallback

	private var loader: ProgressDialog? = null

	private lateinit var contentViewGroup: ConstraintLayout
	private lateinit var headerBar: HeaderBarSeamless
	private lateinit var actionLayout: LinearLayout
	private lateinit var logoImage: ImageView
	lateinit var nameText: TextView
	lateinit var overviewText: TextView
	private lateinit var termsText: TextView
	private lateinit var validityText: TextView
	private lateinit var valueText: TextView
	private lateinit var bottomLayout: LinearLayout
	private lateinit var codeText: TextView
	private lateinit var amountText: TextView
	private lateinit var imageLayout: ConstraintLayout
	private lateinit var expiryText: TextView
	private lateinit var detailsLayout: ConstraintLayout
	lateinit var infoText: TextView
	private lateinit var statusLayout: ConstraintLayout
	private lateinit var statusText: TextView
	lateinit var useButton: RoundedButtonText
	lateinit var useLaterButton: RoundedButtonText
	private lateinit var cardView: CardView
	private lateinit var subtitleText: TextView
	private lateinit var dividerView: View
	private lateinit var headerLayout: ConstraintLayout
	private lateinit var titleText: TextView
	private lateinit var claimedLayout: LinearLayout
	lateinit var claimedText: TextView

	private lateinit var contentHolder: coffee.fore2.fore.utils.ValueHolder

	override fun getScreenNameRes() = R.string.screen_voucher_detail

	override fun getScreenParams(): HashMap<String, String?> {
		// Reports the current voucher's code under "vc_code"; a deep link without a code gives the
		// default passed in onCreate.
		return hashMapOf("vc_code" to voucher.code)
	}

	private val voucherList: VoucherListViewModel
		get() = voucherListViewModel

	val viewModel: VoucherViewModel
		get() = voucherViewModel
	fun viewModel(): VoucherViewModel = voucherViewModel

	/**
	 * True only when the previous screen was the cart; it is passed to applyVoucher.
	 */
	val isSourceCart: Boolean
		get() = sourceFragmentId == R.id.fragmentCartV2

	override fun onAttach(context: Context) {
		super.onAttach(context)
		startExtraLoadTrace()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.also {
			// Navigation stores the launching intent under this key when a destination is reached
			// by deep link, so the key's presence marks that case.
			hasDeepLink = it.containsKey("android-support-nav:controller:deepLinkIntent")
			isDelivery = it.getBoolean("isDelivery")
			productId = it.getInt("product_id")
			if (hasDeepLink) {
				canSelect = true
				sourceFragmentId = 0
				// Only the code is known from a deep link; Bundle.getString with a default returns
				// that default when the key is absent or null, so the !! does not throw.
				voucher = VoucherModel(code = it.getString("vc_code", "")!!)
			} else {
				canSelect = it.getBoolean("canSelect", canSelect)
				// Falls back to the empty default model when no voucher was parcelled.
				voucher = ParcelableExtras.getParcelableCompat(it, "voucher", VoucherModel::class.java) ?: voucher
				sourceFragmentId = it.getInt("sourceFragmentId")
			}
			isSearchState = it.getBoolean("is_search_state", false)
			isClaimed = it.getBoolean("is_claimed", true)
			isDeliveryCheckout = it.getBoolean("is_delivery_checkout", false)
		}
		// Inside apply, voucher and isLoading are the view model's members, not this fragment's
		// fields; they are reset because the activity-scoped model may still hold a previously
		// opened voucher.
		viewModel.apply {
			voucher.value = VoucherModel()
			isLoading.value = false
		}
		backPressedCallback = BackPressCallback(this, 20)
		requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View =
		inflater.inflate(R.layout.fragment_voucher_detail, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val binding = FragmentVoucherDetailBinding.bind(view)
		contentViewGroup = binding.mainScrollViewContentLayout
		headerBar = binding.vsHeaderbar
		actionLayout = binding.mainScrollViewActionsLayout
		logoImage = binding.voucherContentImage
		nameText = binding.mainScrollViewName
		overviewText = binding.mainScrollViewTextHint
		termsText = binding.mainScrollViewKeyItemSubtitle
		validityText = binding.mainScrollViewKeyItemLabel
		valueText = binding.mainScrollViewKeyItemValue
		bottomLayout = binding.mainScrollViewKeyItem
		codeText = binding.mainScrollViewKeyItem2Value
		amountText = binding.mainScrollViewKeyItem2Label
		imageLayout = binding.voucherContentImageLayout
		expiryText = binding.mainScrollViewKeyItem2Subtitle
		detailsLayout = binding.voucherDurationLayout
		infoText = binding.mainScrollViewKeyItem2ValueDesc
		statusLayout = binding.voucherStatusLayout
		statusText = binding.voucherStatusTitle
		useButton = binding.mainScrollViewActionPrimaryButton
		useLaterButton = binding.mainScrollViewActionSecondaryButton
		cardView = binding.productDetailsCart
		subtitleText = binding.mainScrollViewTextOverview
		dividerView = binding.productDetailsDivider4
		headerLayout = binding.productDetailsKeyItem
		titleText = binding.productDetailsKeyItemValueHeader
		claimedLayout = binding.voucherClaimedLayout
		claimedText = binding.voucherClaimedText
		binding.topOffer.setContent(composableLambdaInstance(-1652900000, true, ComposeContentLambda(this@VoucherDetailFragment, 9)) as @androidx.compose.runtime.Composable () -> Unit)
		headerBar.setLeftOnClickListener { onBackPressed() }
		// The name and overview are the fetched voucher's (user/voucher/{code}, see observeVouchers).
		viewModel.voucher.observe(viewLifecycleOwner) {
			nameText.text = it.promoName
			overviewText.text = htmlParser.fromHtml(it.overview).trim()
		}
		// The label is fixed once here; a later change to isClaimed would not update it.
		useButton.buttonText = resources.getString(if (isClaimed) {
			R.string.use_now
		} else {
			R.string.txt_claim_now
		})
		useButton.visibility = if (canSelect) View.VISIBLE else View.GONE
		// The button starts gray and disabled until canApply reports otherwise.
		useButton.setButtonEnabled(false, androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.gray_500, null))
		useButton.setOnClickListener {
			// A claimed voucher goes to the order; an unclaimed one runs applyVoucher through
			// observeVouchers.
			if (isClaimed) useVoucher() else observeVouchers()
		}
		useLaterButton.setOnClickListener { onBackPressed() }
		val inflater = layoutInflater
		contentHolder = coffee.fore2.fore.utils.ValueHolder().also {
			it.container = contentViewGroup
			it.inflater = inflater
		}
		// The claimed banner is shown only when the screen was opened in search state.
		claimedLayout.visibility = if (isSearchState) View.VISIBLE else View.GONE
		// The voucher is set before the observers are registered, and each observer receives the
		// latest value once it becomes active.
		viewModel.setVoucher(voucher)
		viewModel.canApply.observe(viewLifecycleOwner, voucherObserver)
		viewModel.errorMessage.observe(viewLifecycleOwner, errorObserver)
		viewModel.showLoading.observe(viewLifecycleOwner, loadingObserver)

		disposables.addAll(
			viewModel.resultSubject.subscribe(
				{
					showToast().show(it)
					// The result is matched by its text, so only the exact success-redeem string
					// sends the user back.
					if (it == resources.getString(R.string.success_redeem_voucher)) {
						activity?.onBackPressed()
					}
				}, { }
			),
			viewModel.errorSubject.subscribe({
				showToast().show(it.first)
			}, { }))

		// UNCHECKED defers the choice to the next non-UNCHECKED status; with no take(1), every
		// later status change repeats it while the subscription lives.
		when (viewModel.loginStatus) {
			UserRepository.LoginStatus.LOGIN -> observeVouchers()
			UserRepository.LoginStatus.NOT_LOGIN -> navigateToLogin()
			UserRepository.LoginStatus.UNCHECKED -> disposables.add(
				UserRepository.loginStatusSubject
					.filter { it != UserRepository.LoginStatus.UNCHECKED }
					.subscribe({
						if (it == UserRepository.LoginStatus.NOT_LOGIN)
							navigateToLogin()
						else observeVouchers()
					}, { })
			)
		}
	}

	override fun onDestroy() {
		// dispose runs only when the fragment itself is destroyed; after that the container
		// rejects any new subscription.
		disposables.dispose()
		super.onDestroy()
	}

	private fun observeVouchers() {
		// After a deep-link apply, the callback goes back, which here means home.
		if (hasDeepLink)
			viewModel.applyVoucher(isSourceCart) { onBackPressed() }
		else
			viewModel.applyVoucher(isSourceCart, null)
	}

	/**
	 * "Use now" puts the voucher on the order as the list's Use does (VoucherListFragment.onVoucherSelected):
	 * selected in the list's view model, then from the checkout's list the cart is sent with it and the
	 * list shows it once the cart holds it; elsewhere the cart keeps it for the next checkout.
	 */
	private fun useVoucher() {
		val chosen = viewModel.getVoucher()
		voucherList.selectVoucher(chosen, chosen.prmDiscountType)
		// From place order the list's applyVouchers runs, and the screen leaves only on success;
		// from anywhere else the cart takes the selected vouchers, or an empty list if none, and
		// the screen leaves at once.
		if (sourceFragmentId == R.id.placeOrderFragment) voucherList.applyVouchers(false, false) { success, _ -> success && navigateUp() }
		else {
			CartRepository.getCart().setVouchers(voucherList.selectedVouchers.value.orEmpty())
			navigateUp()
		}
	}

	override fun onDestroyView() {
		// clear disposes the current subscriptions but keeps the container usable, so a recreated
		// view can add new ones.
		disposables.clear()
		super.onDestroyView()
	}

	fun navigateToLogin() {
		// canSelect false survives only if the current arguments lack canSelect, because putAll
		// below overwrites matching keys.
		val args = bundleOf(
			"canSelect" to false
		)
		// After login, the link returns to this same voucher detail destination.
		val link = LoginNavLink(LoginNavLinkType.FRAGMENT, args, R.id.voucherDetailFragment)
		// the link keeps this bundle, so the current arguments travel with it
		arguments?.let { args.putAll(it) }
		navigateSafe(
			R.id.voucherDetailFragment,
			R.id.action_global_loginScreenFragment_v2,
			bundleOf("login_nav_link" to link)
		)
	}

	override fun getNavigator(): LoyaltyViewModel = claimViewModel

	override fun bindViews() {
		// The progress dialog is created here rather than at construction, so it can be null until
		// this runs.
		loader = ProgressDialog(requireContext(), resources, 1)
	}

	override fun getHeader(): ProgressDialog? {
		return loader
	}

	override fun refresh() {
		navigateSafe(R.id.voucherDetailFragment, 2131362234)
	}

	override fun restoreState(data: Bundle) {
		navigateSafe(R.id.voucherDetailFragment, 2131362232, data)
	}

	override fun saveState(data: Bundle) {
		navigateSafe(R.id.voucherDetailFragment, 2131362237, data)
	}

	override fun onBackPressed() {
		// Back always goes home through the global action, whatever screen opened this one; the
		// header, Use later and deep-link apply all end here.
		navigateTo(R.id.action_global_homeFragment)
	}

	/**
	 * Clears the search, then shows a product sheet that cannot be dismissed by hand; the first
	 * item selection closes it.
	 */
	fun openCategoryMenu(productItems: Map<String, List<ProductModel>>) {
		val bottomSheetDialog = ProductSelectionSheet(requireContext())
		viewModel.clearSearch()
		val useBannerCategory = isDelivery && isSourceCart
		bottomSheetDialog.setData(productItems)
		bottomSheetDialog.setDismissible(false)
		bottomSheetDialog.show()

		// This subscription lives in the shared disposables and ends only when the view or
		// fragment is torn down.
		disposables.addAll(bottomSheetDialog.itemSelectedSubject.subscribe {
			bottomSheetDialog.dismiss()
		})
	}

	fun showContentDialog(content: String, title: String) = openContentDialog(content, title)

	fun openContentDialog(content: String, title: String) {
		var dialog = DialogCard(requireContext(), resources)
		dialog.setDialogHeader(title)
		dialog.setDialogContent(htmlFormatter.fromHtml(content))
		try {
			// Measuring with zero specs is UNSPECIFIED in both directions, so measuredHeight is
			// the text's natural height, not a constrained one.
			dialog.contentTv.measure(0, 0)
			(dialog.contentTv.measuredHeight < dialog.res.getDimension(R.dimen.mini)).also {
				// When the text is shorter than the mini dimension, both the scroll container and
				// the text switch to WRAP_CONTENT so the dialog shrinks to fit; longer text keeps
				// the layout's own heights.
				if (it) {
					dialog.dialogLooper.apply {
						(layoutParams.apply {
							height = ViewGroup.LayoutParams.WRAP_CONTENT
						}).also {
							layoutParams = it
						}
					}
					dialog.contentTv.apply {
						(layoutParams.apply {
							height = ViewGroup.LayoutParams.WRAP_CONTENT
						}).also {
							layoutParams = it
						}
					}
				}
			}
		} catch (e: Exception) {
			// A measuring or layout failure is only logged, and the dialog is still shown with its
			// default sizes.
			io.sentry.android.core.SentryLogcatAdapter.e("Content Text Error", e.toString())
		}

		dialog.showPrimaryButton(requireContext().getString(R.string.txt_ok))
		dialog.showSecondaryButton(false)
		dialog.setPrimaryClickListener { dialog.dismiss() }
		// With dismissal off, the OK button is the only way to close this dialog.
		dialog.setDismissible(false)
		dialog.show()
	}
}
