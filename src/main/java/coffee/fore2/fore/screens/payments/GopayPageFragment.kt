/*
 * Shows the linked GoPay wallet: a balance card plus a list of link rows, one of which unlinks the
 * wallet. The view is bound in onViewCreated, where the row list, the row-tap subscription and the
 * balance refresh are all set up in that order. Row taps arrive through the adapter's subject and
 * run through one subscription held in compositeDisposable, which is cleared with the view and
 * disposed with the fragment. Account details are requested only when GopayHandler has an account
 * id, and the result comes back as an AppError that onGopayCallback turns into a card refresh, a
 * callback the success screen reuses.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeListAdapter
import coffee.fore2.fore.databinding.FragmentGopayPageBinding
import app.model.LinkTextModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.wallet.GopayHandler
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LinkTextMode
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.OptionsDialogView
import coffee.fore2.fore.uiparts.payments.GopayCard
import coffee.fore2.fore.utils.navigateUp

/**
 * Analytics name comes from getScreenNameRes; views are looked up again on each view creation, so
 * the lateinit fields are valid only between onViewCreated and onDestroyView.
 */
class GopayPageFragment : ScreenTrackingFragment(false) {

    private lateinit var topBar: HeaderBar
    private lateinit var gopayCard: GopayCard
    private lateinit var linktextRecycler: RecyclerView
    private lateinit var linkTextAdapter: MultiTypeListAdapter
    /**
     * Dismissed in onDestroyView if set, so a dialog never outlives the view it was shown over.
     */
    var loadingDialog: ConfirmDialog? = null
    /**
     * Holds the row-tap subscription; it lives as long as the fragment, while its contents live
     * only as long as the view.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun getScreenNameRes(): Int = R.string.analytics_screen_gopay

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gopay_page, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, because a disposed container would dispose anything added
        // later, and a recreated view adds a new subscription here.
        compositeDisposable.clear()
        loadingDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentGopayPageBinding.bind(view)
        topBar = binding.headerBar
        gopayCard = binding.gopayCard
        linktextRecycler = binding.linktextRecycler

        val ctx = context
        val gopayInstructionText = ctx?.getString(R.string.gopay_instruction) ?: ""
        val termsAndConditionText = ctx?.getString(R.string.txt_terms_and_condition) ?: ""
        val contactCsText = ctx?.getString(R.string.hubungi_cs_via_email) ?: ""
        val unlinkGopayText = ctx?.getString(R.string.unlink_gopay) ?: ""

        // List order is row order; refKey is what the tap handler matches on, and only
        // "putuskan_tautan" is acted on in this fragment.
        val linkTextList = listOf(
                LinkTextModel(gopayInstructionText, LinkTextMode.INFO, "cara_topup"),
                LinkTextModel(termsAndConditionText, LinkTextMode.INFO, "term"),
                LinkTextModel(contactCsText, LinkTextMode.INFO, "hubungi_cs"),
                LinkTextModel(unlinkGopayText, LinkTextMode.WARNING, "putuskan_tautan")
        )

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The divider takes the layout manager's orientation, so it runs between the vertical
        // rows.
        val dividerDecoration = DividerItemDecoration(context, linearLayoutManager.orientation)

        linkTextAdapter = MultiTypeListAdapter(2, linkTextList)
        linktextRecycler.layoutManager = linearLayoutManager
        linktextRecycler.adapter = linkTextAdapter
        linktextRecycler.addItemDecoration(dividerDecoration)

        topBar.setLeftOnClickListener {
            navigateUp()
        }
        // Each emission is cast to LinkTextModel; an item of another type throws inside map, which
        // ends the subscription through CommonErrorHandler, and later taps are then ignored.
        compositeDisposable.addAll(linkTextAdapter.subject.map { ActionResult.RecyclerItemClick(it as LinkTextModel) }.subscribe({ actionResult ->
            when (actionResult) {
                is ActionResult.RecyclerItemClick -> {
                    val item = actionResult.item

                    // Unlinking is confirmed through a dialog first, so a single tap never deletes
                    // the token.
                    if (item.refKey == "putuskan_tautan") {
                        val options = OptionsDialogView(requireContext())
                        options.setHeaderText(context?.getString(R.string.govoucher_unlink_gopay_header))
                        options.setTitle(getString(R.string.govoucher_unlink_gopay_title))
                        options.setSubtitle(context?.getString(R.string.govoucher_unlink_gopay_desc))
                        options.setBackgroundResource(R.drawable.bg_fff_rad_16dp)
                        options.setFirstText(context?.getString(R.string.govoucher_unlink_now))
                        options.setSecondText(context?.getString(R.string.govoucher_unlink_cancel))
                        // On confirm the token is deleted and the card is set to 0 right away,
                        // without waiting for any fetch.
                        options.setFirstClickListener {
                            options.dismiss()
                            GopayHandler.deleteToken()
                            gopayCard.setBalance(0)
                        }
                        options.setSecondClickListener {
                            options.dismiss()
                        }
                        // Shown on the parent fragment manager with no tag, so repeated taps can
                        // stack dialogs.
                        options.show(parentFragmentManager, null)
                    }
                }
            }
        }, CommonErrorHandler.INSTANCE))

        // The card is first refreshed from what it already holds, then again after a successful
        // details request; with no account id only the first refresh happens.
        val card = gopayCard
        card.refreshBalance()
        if(GopayHandler.accountId != null)
            GopayHandler.fetchAccountDetails { error -> onGopayCallback(card, error) }
    }

    companion object {
        /**
         * Shared with the success screen. Only a NoError result updates the card, showing the
         * balance the details brought; null and every other error leave the card unchanged.
         */
        fun onGopayCallback(self: GopayCard?, error: AppError?) {
            when (error) {
                is NoError -> { self?.refreshBalance() }
                null       -> return
                else       -> return
            }
        }
    }
}

/** A tap on a row of the GoPay page's link list. */
sealed class ActionResult {
    class RecyclerItemClick(val item: LinkTextModel) : ActionResult()
}

/** The outcome of a GoPay account request: [NoError] with the wallet as it now stands, or a failure. */
sealed class AppError
/**
 * Carries the handler's walletOption as it stands when the request succeeds; it may be null.
 */
class NoError(val data: coffee.fore2.fore.data.model.payment.GopayPaymentOptionModel?) : AppError()
/**
 * The endpoint error may be null even on failure.
 */
class RequestFailure(val error: coffee.fore2.fore.network.EndpointError?) : AppError()

/** The balance as the GoPay card shows it, in the active currency. */
val coffee.fore2.fore.data.model.payment.GopayPaymentAmountModel.label: String
    get() = app.format.CurrencyConfig.formatPrice(null, value)

/** Requests the GoPay account details (GET midtrans/account/details), reported as an [AppError]. */
fun GopayHandler.fetchAccountDetails(onResult: (AppError?) -> Unit) =
    fetchAccountDetails { success: Boolean, error: coffee.fore2.fore.network.EndpointError? ->
        onResult(if (success) NoError(walletOption) else RequestFailure(error))
    }

/** Logs an error of the GoPay page's event streams. */
object CommonErrorHandler {
    /**
     * JvmField exposes INSTANCE as a plain static field, so Java callers read it without a getter.
     */
    @JvmField
    val INSTANCE = io.reactivex.rxjava3.functions.Consumer<Throwable> {
        // Logs under the tag "Gopay Page", with a fixed message when the throwable has none.
        io.sentry.android.core.SentryLogcatAdapter.e("Gopay Page", it.message ?: "Something wrong with the link list event!")
    }
}
