/*
 * Shows the detail of one purchased package. The view is inflated from a layout, and its binding's
 * views are copied into lateinit fields. Then the plan for the active order is fetched from
 * PurchasableRepository. The fetch result passes through PackageDetailResult, which hands either
 * the loaded plan or an empty model to a PaymentActionHandler. The getter aliases below return
 * those same fields, so none of them may be read before onViewCreated has bound them.
 */
package coffee.fore2.fore.screens.purchasable

import app.adapter.ChangeObserver
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.PurchasableDetailScreenBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import callbacks.ResultCallback
import app.purchase.PurchaseViewModel
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveDetailModel
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import coffee.fore2.fore.uiparts.HeaderBarV2
import coffee.fore2.fore.uiparts.PackageVoucherTicket
import html.HtmlUtils

class PurchasableDetailFragment : BaseFragment(false) {
    lateinit var headerBar: HeaderBarV2
    lateinit var packageImage: ImageView
    lateinit var titleText: TextView
    lateinit var priceText: TextView
    lateinit var voucherTicket: PackageVoucherTicket
    lateinit var ticketView: PackageVoucherTicket
    lateinit var infoLayout: ConstraintLayout
    lateinit var detailLayout: ConstraintLayout
    lateinit var statusText: TextView
    lateinit var checkHistButton: CardView
    lateinit var cardView: CardView
    lateinit var footerText: TextView

    /** The names the package detail callbacks use for the same views. */
    val pkgTitle: TextView get() = titleText
    /**
     * Each alias returns a lateinit field, so reading one before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    val pkgValidDate: TextView get() = footerText
    val validLayout: CardView get() = cardView
    val validText: TextView get() = statusText
    val htuLayout: ConstraintLayout get() = infoLayout
    val snkLayout: ConstraintLayout get() = detailLayout
    val promoTicket: PackageVoucherTicket get() = voucherTicket
    val deliveryTicket: PackageVoucherTicket get() = ticketView
    /** The best-value mark and the package's voucher count. */
    val bestIcon: ImageView get() = requireView().findViewById(coffee.fore2.fore.R.id.best_icon)
    val totalVoucher: TextView get() = requireView().findViewById(coffee.fore2.fore.R.id.total_voucher_text)
    // (R8 residue: the view model producer lambda of the delegates below, LazyViewModel(19), made by activityViewModels itself)

    /** Reads the package texts that hold HTML (terms, description). */
    val htmlHelper: HtmlUtils
        get() = HtmlUtils

    /**
     * The view model is scoped to the host activity, so any other fragment there that asks for
     * PurchaseViewModel gets this same instance and its active order.
     */
    val viewModel by activityViewModels<PurchaseViewModel>()

    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = 2132019711

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131559051, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding's views go into the fields first, because the loading, observing and
        // listeners below all read those fields.
        PurchasableDetailScreenBinding.bind(view).apply {
            headerBar = header
            this@PurchasableDetailFragment.packageImage = packageImage
            titleText = packageName
            priceText = txtPrice
            voucherTicket = ticketRight
            ticketView = ticketActive
            infoLayout = layoutInfo
            detailLayout = layoutDetail
            statusText = txtStatus
            checkHistButton = buttonCheckHistory
            cardView = cardBottomBar
            footerText = txtDate
        }

        // A missing bundle and a missing key both end as false, since getBoolean returns false for
        // an absent key.
        if (arguments != null) {
            val isFromVoucher = requireArguments().getBoolean("is_from_voucher")
            loadDetail(isFromVoucher)
        } else {
            loadDetail(false)
        }

        // Observe data changes
        viewModel.activeOrderData.observe(viewLifecycleOwner, dataObserver)

        checkHistButton.setOnClickListener(PurchasableDetailClickListener(this, 0))

        headerBar.setLeftOnClickListener(FragmentActionRunnable(this, 23))
    }

    /**
     * Coming from a voucher, startOrder runs first, and then the plan is fetched by the active
     * order's id. Because of the !!, an active order with no value or with a null id throws
     * NullPointerException here, and no request is sent.
     */
    fun loadDetail(isFromVoucher: Boolean) {
        val handler = PaymentActionHandler(this, 12)
        // This empty plan is what the handler receives when the fetch does not succeed.
        val model = PurchasableActiveDetailModel()
        if (isFromVoucher) {
            viewModel.startOrder()
        }
        // The plan id (pkgplan_subs_id) is read from the active order, so startOrder must run before this when coming
        // from a voucher.
        PurchasableRepository.fetchSubscriptionPlan(viewModel.activeOrder.value?.id!!, PackageDetailResult(handler, model))
    }

    /**
     * It is built as a field during construction, so it already exists when onViewCreated observes
     * activeOrderData with it.
     */
    val dataObserver = ChangeObserver(this, 15)

}

/**
 * The package plan result, (success, plan, error): [onDetail] gets the loaded plan, or [fallback]
 * (an empty plan) when the request failed.
 */
class PackageDetailResult(
    val onDetail: (Any?) -> Unit,
    val fallback: PurchasableActiveDetailModel,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The loaded detail is passed only when success is exactly Boolean true and detail has the
     * model type. For example, (true, null, e) and ("true", plan, null) both hand over the empty
     * fallback. Always returns Unit.
     */
    override fun invoke(success: Any?, detail: Any?, error: Any?): Any? {
        onDetail(if (success == true && detail is PurchasableActiveDetailModel) detail else fallback)
        return Unit
    }
}
