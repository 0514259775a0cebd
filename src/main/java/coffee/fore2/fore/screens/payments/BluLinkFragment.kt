/*
 * Lets the user link a wallet account by phone number. The screen reads its logo and
 * checkout-return arguments, then asks the activity-scoped BluLinkViewModel to generate a link
 * request from the typed number. The view model then drives the screen through LiveData observers
 * and Rx streams. These open login, coupon or checkout navigation, show toasts, or hand a response
 * to BluHandler.createDorm. The Rx subscriptions share one CompositeDisposable. It is cleared with
 * each view and disposed with the fragment, so subscriptions belong in onViewCreated, after the
 * view is bound.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import coffee.fore2.fore.viewmodel.payments.BluLinkViewModel
import coffee.fore2.fore.BuildConfig
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.InputText
import coffee.fore2.fore.utils.PhonePrefixWatcher
import coffee.fore2.fore.utils.TextInputFilter
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import databinding.ScreenBluLinkBinding
import coffee.fore2.fore.imageloader.ImageLoaderManager.load as loadImage
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.wallet.BluHandler

class BluLinkFragment() : BaseFragment(false) {
  lateinit var headerBar: HeaderBar
  private lateinit var logoImageView: ImageView
  lateinit var bluNumberInput: InputText
  lateinit var saveButton: ButtonText

  /**
   * These are filled from the arguments in onCreate, and a missing argument keeps the default
   * shown here.
   */
  private var logoUrl = ""
  private var goToCheckout = false
  private var checkoutFragmentId = 0

  override fun getScreenNameRes(): Int = R.string.screen_blu_link

  val viewModel by activityViewModels<BluLinkViewModel>()
  private val paymentListViewModel by activityViewModels<PaymentListViewModel>()
  private val disposables = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      logoUrl = it.getString("logoUrl", logoUrl)
      goToCheckout = it.getBoolean("goToCheckout", goToCheckout)
      // No default is given here, so a missing argument reads as 0.
      checkoutFragmentId = it.getInt("checkoutFragmentId")
    }
    // The view model is activity-scoped and may still hold true from an earlier visit, so the
    // loading flag starts cleared.
    viewModel.isLoading.setValue(false)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.screen_blu_link, container, false)
  }

  override fun onDestroy() {
    disposables.dispose()
    super.onDestroy()
  }

  override fun onDestroyView() {
    // Clearing rather than disposing keeps the container usable when the view is recreated while
    // the fragment lives; onDestroy disposes it for good.
    disposables.clear()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = ScreenBluLinkBinding.bind(view)
    headerBar = binding.header
    logoImageView = binding.logoImage
    bluNumberInput = binding.textInput

    saveButton = binding.saveButton
    binding.textInput.setTextWatcher(PhonePrefixWatcher())
    binding.textInput.addFilter(TextInputFilter(1))

    val imageRequest = ImageRequestBuilder()
    imageRequest.context(view.context)
    imageRequest.load(logoUrl)
    imageRequest.target = logoImageView
    loadImage(imageRequest)

    // Observers tied to viewLifecycleOwner stop with the view, matching the Rx subscriptions
    // cleared in onDestroyView.
    viewModel.showResult.observe(viewLifecycleOwner, resultObserver)
    viewModel.showError.observe(viewLifecycleOwner, errorObserver)
    disposables.addAll(
      bluNumberInput.onFocusChanged
        .subscribe({ bluNumberInput.onFocusChangedFromEvent(it) }, { it.printStackTrace() }),
      viewModel.goToLogin
        .subscribe({ goToLogin() }, { it.printStackTrace() }),
      viewModel.showBack
        .subscribe({
          // The fragment may be detached when the event arrives, and without a context no toast is
          // shown.
          context?.let { context ->
            ForeToast.create(context).show(context.getString(R.string.ui_blu_number_not_valid))
          }
        }, { it.printStackTrace() }),
      viewModel.createBluDorm
        .subscribe({ createWalletDorm(it) }, { it.printStackTrace() }),
      viewModel.goToAddCoupon
        .subscribe({ goToAddCoupon() }, { it.printStackTrace() }),
      viewModel.goToCheckout
        .subscribe({ goToCheckout() }, { it.printStackTrace() }),
    )
    headerBar.setLeftOnClickListener { navigateUp() }
    saveButton.setOnClickListener {
      // The number is the input's prefix joined directly to the typed text with no separator;
      // createWalletDorm builds it the same way.
      val phoneNumber = "${bluNumberInput.prefix}${bluNumberInput.text}"
      viewModel.generateBluDorm(
        partnerId = BuildConfig.BLU_PARTNER_ID,
        phoneNumber = phoneNumber,
        isoLanguage = BuildConfig.BLU_ISO_LANG,
      )
    }
    // This runs after every observer and subscription above is attached, so events it triggers
    // have listeners.
    viewModel.initBluPhoneNum()
  }

  // Continues to checkout when the screen was opened from it, otherwise goes back.
  private fun goToCheckout() {
    // The cart country id is set before either branch, so it applies whether the screen continues
    // to checkout or returns.
    PaymentListViewModel.setCartCountryId(45)
    if (goToCheckout) {
      // The back stack is popped up to and including the same id that is passed as the navigation
      // action, and checkoutFragmentId slides in from the right.
      val navOptions = NavOptions.Builder()
        .setPopUpTo(2131362405, true)
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .build()
      navigateSafeWithDefaults(2131362405, checkoutFragmentId, navOptions = navOptions)
      // Returning here keeps navigateUp from also running after the checkout navigation.
      return
    }
    navigateUp()
  }

  private fun goToAddCoupon() {
    navigateSafeWithDefaults(
      R.id.action_blu_link_to_coupon,
      R.id.addCouponFragment,
      bundleOf("origin" to R.id.bluLinkFragment),
    )
  }

  /**
   * A null error counts as success and shows the saved-card message, while a non-null one is shown
   * as an error. Nothing is shown once the fragment is detached.
   */
  private val resultObserver = Observer<EndpointError?> {
    val context = context ?: return@Observer
    if (it == null) {
      ForeToast.create(context).show(context.getString(R.string.checkout_saved_card))
    } else {
      ForeToast.create(context).showError(it)
    }
  }

  /**
   * Unlike resultObserver, a null value here continues the flow exactly as goToCheckout does
   * instead of showing a toast.
   */
  private val errorObserver = Observer<EndpointError?> {
    if (it == null) {
      goToCheckout()
    } else {
      context?.let { context -> ForeToast.create(context).showError(it) }
    }
  }

  /**
   * The phone number is read from the input when the response arrives. It is passed to
   * BluHandler.createDorm together with the response's transaction fields and the build's partner
   * id.
   */
  private fun createWalletDorm(response: CreateWalletDormResponse) {
    val phoneNumber = "${bluNumberInput.prefix}${bluNumberInput.text}"
    BluHandler.createDorm(
      partnerTxId = response.partnerTxId,
      paymentXid = response.paymentXid,
      paymentToken = response.paymentToken,
      orderAmount = response.orderAmount,
      partnerId = BuildConfig.BLU_PARTNER_ID,
      phoneNumber = phoneNumber,
    )
  }

  private fun goToLogin() {
    navigateSafeWithDefaults(
      R.id.action_blu_link_to_login,
      R.id.loginFragment,
    )
  }

  companion object {
    /** The account is linked: carry on to checkout or back, as [goToCheckout] does. */
    @JvmStatic
    fun onLinkEvent(fragment: BluLinkFragment) = fragment.goToCheckout()

    /** Shows a failed link request's endpoint error, while the fragment still has a context. */
    @JvmStatic
    fun handleLinkError(fragment: BluLinkFragment, error: EndpointError) {
      fragment.context?.let { context -> ForeToast.create(context).showError(error) }
    }
  }
}
