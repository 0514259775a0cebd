/*
 * Shows the review step of a gift voucher order. It binds the layout's header, step bar,
 * recipient, theme preview, horizontal voucher list and confirm button. It then passes the shared
 * view model's four LiveData streams, the step clicks and the confirm click to ReviewActions, each
 * use with its own integer. The view model is scoped to the activity through activityViewModels,
 * so values set by other fragments of that activity can be observed here. setControlsEnabled and
 * setPayButtonEnabled touch the bound views, so they may only run after onViewCreated has set the
 * lateinit fields.
 */
package coffee.fore2.fore.screens.giftvoucher

import app.adapter.ProductListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.GiftVoucherRecipient
import coffee.fore2.fore.uiparts.GiftVoucherStep
import coffee.fore2.fore.uiparts.GiftVoucherTheme
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.databinding.FragmentGiftVoucherOrderReviewBinding
import app.dravotia.GiftVoucherOrderFormViewModel

class GiftVoucherOrderReviewFragment : Fragment() {

    /**
     * Any fragment of the same activity that asks through activityViewModels gets this same
     * instance while the activity lives.
     */
    val viewModel: GiftVoucherOrderFormViewModel by activityViewModels()

    /**
     * These are set in onViewCreated. Reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerBar: HeaderBar
    lateinit var voucherStep: GiftVoucherStep
    lateinit var recipient: GiftVoucherRecipient
    lateinit var theme: GiftVoucherTheme
    /** The gift preview, by the name the review callbacks use. */
    val giftTheme: GiftVoucherTheme get() = theme
    lateinit var voucherRecyclerView: RecyclerView
    lateinit var confirmButton: ButtonText

    lateinit var voucherSelectionAdapter: ProductListAdapter

    /**
     * Same as setControlsEnabled, so false disables the header and step bar along with the confirm
     * button.
     */
    fun setPayButtonEnabled(enabled: Boolean) = setControlsEnabled(enabled)

    /**
     * Locks or unlocks the header buttons, step bar and confirm button together. The recipient and
     * theme views are left as they are.
     */
    fun setControlsEnabled(enabled: Boolean) {
        headerBar.setButtonsClickable(enabled)
        voucherStep.setEnable(enabled)
        confirmButton.setButtonEnabled(enabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gift_voucher_order_review, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentGiftVoucherOrderReviewBinding.bind(view)
        headerBar = binding.header
        voucherStep = binding.voucherStep
        recipient = binding.recipient
        theme = binding.theme
        voucherRecyclerView = binding.voucherRecyclerView
        confirmButton = binding.confirmButton

        // The list runs horizontally and is not reversed. getDimension gives pixels as a float and
        // toInt drops the fraction, so 12.6 px becomes 12; that size is used on every side and
        // between items.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val sPadding = resources.getDimension(R.dimen.s_margin).toInt()
        val spacingDecoration = SpacingItemDecoration(
            top = sPadding,
            bottom = sPadding,
            left = sPadding,
            right = sPadding,
            spacingHorizontal = sPadding,
            spacingVertical = sPadding
        )
        voucherSelectionAdapter = ProductListAdapter(1)

        voucherRecyclerView.layoutManager = layoutManager
        voucherRecyclerView.adapter = voucherSelectionAdapter
        voucherRecyclerView.addItemDecoration(spacingDecoration)

        recipient.setLabel(
            getString(R.string.recipient_caption),
            ContextCompat.getColor(requireContext(), R.color.label_color)
        )

        // Observers bound to viewLifecycleOwner are dropped when the view is destroyed and added
        // again on the next onViewCreated, so none outlives its views. ReviewActions gets indexes
        // 0 to 3 here, 4 for step clicks and 5 for the confirm button.
        viewModel.giftProductLiveData.observe(viewLifecycleOwner, ReviewActions(this, 0))
        viewModel.giftCardLiveData.observe(viewLifecycleOwner, ReviewActions(this, 1))
        viewModel.messageLiveData.observe(viewLifecycleOwner, ReviewActions(this, 2))
        viewModel.resultMediator.observe(viewLifecycleOwner, ReviewActions(this, 3))

        headerBar.setLeftOnClickListener { goBack() }

        // A new ReviewActions is built on every step click and called with the clicked value.
        voucherStep.setOnStepClickedListener { ReviewActions(this, 4)(it) }

        confirmButton.setOnClickListener(ReviewActions(this, 5))
    }

    /** Steps back as the system back does (the order screen goes back one page). */
    fun goBack() {
        // Runs the last enabled callback registered on the dispatcher, or the activity's default
        // back handling if none is enabled.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
