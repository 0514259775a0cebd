/*
 * Shows a screen where the user enters a phone number in a Compose input and starts linking an
 * account. onViewCreated binds the views, sets the phone format, wires the header and the activate
 * button, applies the current FeatureFlags to the card and listens for flag changes until
 * onDestroyView, then copies the checkout arguments into the shared OVO3SharedViewModel. Pressing
 * activate runs submitPhoneNumber, which normalises the number into phoneViewModel and refreshes
 * the profile. When the refresh completes, OVO3LinkAction passes the profile on.
 * saveLinkAndOpenWebView stores the number, URL and timestamp in preferences and opens a web view
 * with the URL.
 */
package coffee.fore2.fore.screens.payments

import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.ComposeContentLambda
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.screens.payments.PaymentCallback
import coffee.fore2.fore.uiparts.payments.OVO3Card
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import app.wallet.FeatureFlags
import app.databinding.ContentBinding
import toasts.ToastFactory
import coffee.fore2.fore.viewmodel.payments.OVO3SharedViewModel
import viewmodels.PhoneInputViewModel
import views.ViewFinder
import coffee.fore2.fore.utils.navigateUp

class OVO3LinkFragment : BaseFragment(false) {
  lateinit var topBar: HeaderBar
  lateinit var ovoCard: OVO3Card
  lateinit var activateButton: ButtonText
  lateinit var inputNumber: ComposeView

  lateinit var modalOVONotRegistered: MessageSheet

  /**
   * Kept so that onDestroyView removes exactly the listener added in onViewCreated; a new
   * PaymentCallback is created for each view.
   */
  private var cardConfigListener: PaymentCallback? = null

  val linkViewModel by activityViewModels<OVO3SharedViewModel>()
  val phoneViewModel by activityViewModels<PhoneInputViewModel>()

  override fun getScreenNameRes(): Int = R.string.screen_ovo_link

  fun submitPhoneNumber() {
    // Traced: non-digits are stripped first, so "0812 345" becomes "0812345", and because it
    // starts with 0 it becomes "+62812345". "62812345" becomes "+62812345". A blank string stays
    // blank and then fails the length check.
    val cutOVOStr = "0"
    val codeOVO = "+62"

    val phoneNumber: String = phoneViewModel
      .currentNumber()
      .replace("[^0-9]".toRegex(), "")

    val transformPhoneNumberWithTwoDigits: String = with(phoneNumber) {
      if (isBlank()) {
        this
      } else if (startsWith(cutOVOStr)) {
        val transformPhoneStr = substring(1)
        "$codeOVO$transformPhoneStr"
      } else {
        "+$phoneNumber"
      }
    }

    // The length counts the leading "+", so 5..16 allows 4 to 15 digits. Only an in-range number
    // is written back, and it triggers refreshProfile, whose completion runs OVO3LinkAction kind
    // 1.
    if (transformPhoneNumberWithTwoDigits.length in 5..16) {
      phoneViewModel.updateNumber(transformPhoneNumberWithTwoDigits)
      UserRepository.refreshProfile(OVO3LinkAction(this, 1))
      return
    }

    // An out-of-range number shows the error_field_phone toast, or nothing at all if the fragment
    // has no context.
    val context = this.context ?: return
    val toast = ToastFactory.createWarningToast(context)
    val message = context.getString(R.string.error_field_phone)
    toast.show(message)
  }

  fun saveLinkAndOpenWebView(
    url: String,
    number: String,
    timestamp: Long
  ) {
    // The timestamp is set on the view model first and then read back from it, so the stored value
    // matches the view model.
    val viewModel = linkViewModel
    viewModel.timestamp = timestamp
    val editor = viewModel.preferences.edit()
    editor.putString("ovo3-number", number)
    editor.putString("ovo3-url", url)
    editor.putLong("ovo3-timestamp", viewModel.timestamp)
    editor.apply()
    editor.commit()
    // The web view receives the URL as ovo_url, together with webview_mode 1.
    navigateSafeWithDefaults(
      2131361804,
      2131361881,
      args = bundleOf(Pair("ovo_url", url), Pair("webview_mode", 1))
    )
  }

  /** Leaves the link screen for the one it was opened from. */
  fun goBack() {
    navigateUp()
  }

  fun setLoading(isLoading: Boolean) {
    // Buttons are clickable only while not loading; onViewCreated calls this with false, so the
    // header starts out clickable.
    topBar.setButtonsClickable(isLoading.not())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.screen_ovo_link, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The listener is removed before the reference is dropped, so FeatureFlags no longer reaches
    // the card of a destroyed view.
    cardConfigListener?.let { FeatureFlags.removeListener(it) }
    cardConfigListener = null
    // Dismissed only if it was ever assigned, since reading an unset lateinit property throws.
    if (this::modalOVONotRegistered.isInitialized) {
      modalOVONotRegistered.dismiss()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // missingId is advanced before each lookup, so a null result leaves it naming the missing view
    // for the exception at the end.
    var missingId = 2131363820
    val composeView = ViewFinder.findChildViewById(2131363820, view) as ComposeView?
    if (composeView != null) {
      missingId = 2131364421
      val button = ViewFinder.findChildViewById(2131364421, view) as ButtonText?
      if (button != null) {
        missingId = 2131364422
        val card = ViewFinder.findChildViewById(2131364422, view) as OVO3Card?
        if (card != null) {
          missingId = 2131364423
          val headerBar = ViewFinder.findChildViewById(2131364423, view) as HeaderBar?
          if (headerBar != null) {
            ContentBinding(view as ConstraintLayout, composeView, button, card, headerBar, 29)

            phoneViewModel.setPhoneFormat(2)
            phoneViewModel.phoneFormat = 2

            topBar = headerBar
            this.ovoCard = card
            this.activateButton = button
            inputNumber = composeView

            headerBar.setLeftOnClickListener(FragmentActionRunnable(this, 14))

            activateButton.setOnClickListener(OVO3LinkAction(this, 0))

            // The phone input is Compose content hosted in this ComposeView; submitPhoneNumber
            // reads the number from phoneViewModel, not from the view.
            inputNumber.setContent(composableLambdaInstance(-479020210, true, ComposeContentLambda(this, 14)) as @androidx.compose.runtime.Composable () -> Unit)

            val card1 = ovoCard
            // The card shows the flags as they are at bind time, and is handed to a
            // PaymentCallback that stays registered with FeatureFlags until onDestroyView.
            card1.applyConfig(FeatureFlags.current)
            val listener = PaymentCallback(card1, 14)
            cardConfigListener = listener
            FeatureFlags.addListener(listener)

            setLoading(false)

            val args = arguments
            var fromCheckout = false
            val checkoutFragmentId: Int
            // Without arguments, fromCheckout stays false and the checkout ID is 0; getBoolean and
            // getInt also return false and 0 for missing keys. Both values go to the
            // activity-scoped view model, which outlives this view.
            if (args != null) {
              fromCheckout = args.getBoolean("from_checkout")
              checkoutFragmentId = args.getInt("checkout_fragment_id")
            } else {
              checkoutFragmentId = 0
            }

            linkViewModel.fromCheckoutPage = fromCheckout
            linkViewModel.checkoutNextId = checkoutFragmentId
            return
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}

/**
 * The link screen's own actions, by kind: 0 the activate button (the entered number is checked,
 * then the profile refreshed), 1 the refreshed profile arrived and the linking goes on.
 */
class OVO3LinkAction(val fragment: OVO3LinkFragment, val kind: Int) : (Any?) -> Unit {
  /**
   * Any kind other than 0 behaves like kind 1, and the argument p1 is not used; the profile is
   * read from UserRepository at call time.
   */
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> fragment.submitPhoneNumber()
      else -> OVO3LinkFragmentAction(fragment, 1).invoke(UserRepository.profile)
    }
  }
}
