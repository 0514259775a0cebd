/*
 * Shows a screen where the user enters a cashtag and saves it, next to a logo loaded from a URL
 * passed in the arguments. onCreate reads the arguments and resets the saving flag. onViewCreated
 * binds the views, wires the header, input, logo and save button, and then subscribes to the
 * activity-scoped CashtagViewModel through LiveData observers and Rx streams. The Rx subscriptions
 * share one CompositeDisposable that is cleared with each view and disposed with the fragment. The
 * companion's static helpers take the fragment explicitly: showLinkError shows an error toast, and
 * navigateAfterLink either moves on to checkout or navigates up.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.callbacks.MultiRoleCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.screens.ResultHandler
import coffee.fore2.fore.screens.giftvoucher.DispatchCallback
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.screens.loginV2.CallbackDispatcher
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.InputText
import coffee.fore2.fore.utils.TextInputFilter
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import app.wallet.JeniusHandler
import app.databinding.ConstraintScreenBinding
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import io.reactivex.rxjava3.disposables.CompositeDisposable
import toasts.ToastFactory
import viewmodels.CashtagViewModel
import views.ViewFinder

class JeniusLinkFragment : BaseFragment(false) {
  lateinit var logoImageView: ImageView
  lateinit var cashtagInput: InputText
  lateinit var saveButton: ButtonText

  /**
   * When true, navigateAfterLink goes to checkoutFragmentId instead of navigating up; both keep
   * their defaults, false and 0, when no arguments are given.
   */
  private var goToCheckout: Boolean = false
  private var checkoutFragmentId = 0

  /**
   * Scoped to the activity, so the cashtag, the saving flag and the result streams are shared with
   * the activity's other fragments and outlive this fragment.
   */
  val jeniusViewModel by activityViewModels<CashtagViewModel>()
  private val paymentListViewModel by activityViewModels<PaymentListViewModel>()

  /**
   * Holds the four save and update subscriptions made in onViewCreated; clear() keeps the
   * container usable for the next view, while dispose() makes it reject any later additions.
   */
  private val disposables = CompositeDisposable()

  /**
   * Replaced in onCreate by the logoUrl argument when one is present; the image request in
   * onViewCreated uses whatever value it holds at that point.
   */
  private var logoUrl: String = ""

  private val textWatcher = CashtagTextWatcher()

  /**
   * Both observers are created once per fragment and reused for each new view, because LiveData
   * drops them when the viewLifecycleOwner they were registered with is destroyed.
   */
  private val successObserver = JeniusLinkObserver(this, 0)

  private val errorObserver = JeniusLinkObserver(this, 1)

  override fun getScreenNameRes(): Int = R.string.screen_jenius_link

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // getString with a default keeps the current value when the key is missing; getInt has no
    // explicit default, so a missing checkoutFragmentId becomes 0.
    val parsedArgs = arguments
    parsedArgs?.let {
      logoUrl = it.getString("logoUrl", logoUrl)
      goToCheckout = it.getBoolean("goToCheckout", goToCheckout)
      checkoutFragmentId = it.getInt("checkoutFragmentId")
    }

    // reset the saving state
    jeniusViewModel.isSaving.setValue(false)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.screen_link_jenius, container, false)
  }

  override fun onDestroy() {
    disposables.dispose()
    super.onDestroy()
  }

  override fun onDestroyView() {
    // Runs before onDestroy on every view teardown, for example when the fragment goes onto the
    // back stack, so subscriptions tied to the old view stop receiving.
    disposables.clear()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // bind the views
    var missingId = 2131363889
    // Each required view is looked up in order, and missingId is moved to the next ID just before
    // each lookup. If any lookup returns null, control falls out of the nested ifs with missingId
    // naming that view, and the code at the end turns it into an exception.
    if ((ViewFinder.findChildViewById(2131363889, view) as FrameLayout?) != null) {
      missingId = 2131363890
      val inputText = ViewFinder.findChildViewById(2131363890, view) as InputText?
      if (inputText != null) {
        missingId = 2131363891
        if ((ViewFinder.findChildViewById(2131363891, view) as Guideline?) != null) {
          missingId = 2131363892
          if ((ViewFinder.findChildViewById(2131363892, view) as Guideline?) != null) {
            missingId = 2131363893
            val headerBar = ViewFinder.findChildViewById(2131363893, view) as HeaderBar?
            if (headerBar != null) {
              missingId = 2131363894
              val logo = ViewFinder.findChildViewById(2131363894, view) as ImageView?
              if (logo != null) {
                missingId = 2131363895
                val button = ViewFinder.findChildViewById(2131363895, view) as ButtonText?
                if (button != null) {
                  missingId = 2131363896
                  if ((ViewFinder.findChildViewById(2131363896, view) as TextView?) != null) {
                    missingId = 2131363897
                    if ((ViewFinder.findChildViewById(2131363897, view) as TextView?) != null) {
                      missingId = 2131363898
                      val divider = ViewFinder.findChildViewById(2131363898, view)
                      if (divider != null) {
                        ConstraintScreenBinding(view as ConstraintLayout, inputText, headerBar, logo, button, divider, 25)

                        // Without a context, the listener, filter, watcher and image setup in this
                        // block is skipped, but the observers, subscriptions and cashtag load
                        // below still run.
                        val parentContext = this.context
                        if (parentContext != null) {
                          this.logoImageView = logo
                          this.cashtagInput = inputText
                          saveButton = button

                          headerBar.setLeftOnClickListener(FragmentActionRunnable(this, 12))

                          cashtagInput.addFilter(TextInputFilter(2))
                          cashtagInput.editText.addTextChangedListener(textWatcher)

                          // The logo request is enqueued with logoImageView as its target and is
                          // not awaited, so binding continues while the image loads.
                          val request = ImageRequestBuilder()
                          request.withContext(parentContext)
                          request.data(logoUrl)
                          request.target = logoImageView
                          ImageLoader.enqueue(request)

                          saveButton.setOnClickListener(PaymentActionHandler(this, 1))
                        }

                        // Observed with viewLifecycleOwner, so these observers stop when the view
                        // is destroyed and are registered again on the next onViewCreated.
                        jeniusViewModel.cashtagSuccess.observe(viewLifecycleOwner, successObserver)
                        jeniusViewModel.cashtagError.observe(viewLifecycleOwner, errorObserver)

                        // Each stream gets a result callback plus a PaymentErrorLogger error
                        // handler. Saving and updating a cashtag report on separate streams, and
                        // both failure streams use the same callback kind.
                        disposables.addAll(
                          jeniusViewModel.jeniusSaveSuccess.subscribe(
                            DispatchCallback(this, 6),
                            PaymentErrorLogger.jeniusSaveSuccess
                          ),
                          jeniusViewModel.jeniusSaveFail.subscribe(
                            MultiRoleCallback(this, 29),
                            PaymentErrorLogger.jeniusSaveFail
                          ),
                          jeniusViewModel.jeniusUpdateSuccess.subscribe(
                            CallbackDispatcher(this, 5),
                            PaymentErrorLogger.jeniusUpdateSuccess
                          ),
                          jeniusViewModel.jeniusUpdateFail.subscribe(
                            MultiRoleCallback(this, 29),
                            PaymentErrorLogger.jeniusUpdateFail
                          )
                        )

                        // use the cached cashtag, or fetch it first
                        val viewModel = jeniusViewModel
                        if (JeniusHandler.hasCashtag()) {
                          val cached = JeniusHandler.cashtag
                          // A cached null is stored as an empty string, so cashtag is never set to
                          // null here; in this branch no fetch is made.
                          viewModel.cashtag.setValue(cached ?: "")
                          return
                        }
                        // The fetch result goes to a ResultHandler that holds the view model. Both
                        // branches return, so the throw below is reached only when a required view
                        // is missing.
                        JeniusHandler.fetchCashtag(ResultHandler(viewModel, 17))
                        return
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the failing ID into its resource name for the exception message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  companion object {
    // shows the endpoint error, or a generic one when there is none
    @JvmStatic
    fun showLinkError(fragment: JeniusLinkFragment, error: EndpointError?) {
      // Returns without showing anything when the fragment has no context, for example after it
      // was detached, so a late error is dropped.
      val activeContext = fragment.context ?: return

      if (error != null) {
        ToastFactory.createWarningToast(activeContext).showError(error)
        return
      }
      val toast = ToastFactory.createWarningToast(activeContext)
      val message = activeContext.getString(R.string.error_request)
      toast.show(message)
    }

    @JvmStatic
    fun navigateAfterLink(fragment: JeniusLinkFragment) {
      // reset the cart country
      PaymentListViewModel.setCartCountryId(27)

      // With goToCheckout, the popped-to destination is removed as well (inclusive is true) and
      // the next screen slides in from the right. The pop animations stay at -1, which is the
      // builder's value for none.
      if (fragment.goToCheckout) {
        val navOptions = NavOptions.Builder()
          .setLaunchSingleTop(false)
          .setRestoreState(false)
          .setPopUpTo(2131363888, true, false)
          .setEnterAnim(R.anim.slide_in_right)
          .setExitAnim(R.anim.slide_out_left)
          .setPopEnterAnim(-1)
          .setPopExitAnim(-1)
          .build()
        // checkoutFragmentId comes from the arguments and is 0 when the argument was absent.
        fragment.navigateSafeWithDefaults(2131363888, fragment.checkoutFragmentId, navOptions = navOptions)
        return
      }
      // Without goToCheckout, the screen simply returns to whatever opened it.
      fragment.navigateUp()
    }
  }
}
