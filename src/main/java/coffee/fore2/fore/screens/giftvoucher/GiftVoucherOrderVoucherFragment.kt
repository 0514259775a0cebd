/*
 * Shows the voucher-selection step of a gift voucher order: a two-column grid of voucher products,
 * plus a summary of the recipient, the voucher image and the prices. The data comes from a
 * ViewModel shared with the activity. Picking a grid item writes the product into that ViewModel.
 * Each LiveData observer reruns one refresh method, which rereads every value it shows. Views are
 * bound in onViewCreated, so that binding must happen before any observer or click handler touches
 * them.
 */
package coffee.fore2.fore.screens.giftvoucher

import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel
import app.adapter.ProductListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.GiftVoucherStep
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.utils.GridSpacingItemDecoration
import coffee.fore2.fore.databinding.OnboardingBinding
import app.dravotia.GiftVoucherOrderFormViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class GiftVoucherOrderVoucherFragment : Fragment() {
    /**
     * Scoped to the activity, so values set on other screens of the same activity, such as the
     * recipient's name or phone, are visible here.
     */
    val viewModel: GiftVoucherOrderFormViewModel by activityViewModels()
    /**
     * Holds the adapter's selection subscription. It is cleared when the view is destroyed and
     * disposed for good in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * The null-safe dismiss in both destroy methods does nothing when no sheet was assigned.
     */
    var loadingDialog: MessageSheet? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing, unlike disposing, leaves the container usable, so a recreated view can add its
        // subscription again.
        disposables.clear()
        loadingDialog?.dismiss()
    }

    lateinit var headerBar: HeaderBar
    lateinit var voucherStep: GiftVoucherStep
    lateinit var amountText: TextView
    lateinit var messageText: TextView
    lateinit var recipientNameText: TextView
    lateinit var voucherImage: ImageView
    lateinit var priceText: TextView
    lateinit var changeRecipientText: TextView
    lateinit var voucherRecycleView: RecyclerView
    lateinit var confirmButton: ButtonText
    lateinit var voucherAdapter: ProductListAdapter

    /** The recipient lines and the registered-user mark the voucher callbacks fill. */
    val recipientName: TextView get() = recipientNameText
    /**
     * Each read calls requireView, so these getters throw if read before onCreateView or after
     * onDestroyView.
     */
    val recipientPhone: TextView get() = requireView().findViewById(coffee.fore2.fore.R.id.recipient_phone_text)
    val recipientEmail: TextView get() = requireView().findViewById(coffee.fore2.fore.R.id.recipient_email_text)
    val registeredIcon: ImageView get() = requireView().findViewById(coffee.fore2.fore.R.id.registered_icon)
    val registeredText: TextView get() = requireView().findViewById(coffee.fore2.fore.R.id.registered_text)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = OnboardingBinding.bind(view)
        headerBar = binding.headerBar
        voucherStep = binding.voucherStep
        amountText = binding.amountText
        messageText = binding.messageText
        recipientNameText = binding.recipientNameText
        voucherImage = binding.voucherImage
        priceText = binding.priceText
        changeRecipientText = binding.changeRecipientText
        voucherRecycleView = binding.voucherRecyclerView
        confirmButton = binding.confirmButton

        // Two columns, with the same 14dp spacing passed for all four sides of each item.
        val gridLayoutManager = GridLayoutManager(view.context, 2)
        val spacing = view.resources.getDimensionPixelSize(R.dimen.dp_14)
        val itemDecoration = GridSpacingItemDecoration(spacing, spacing, spacing, spacing)
        voucherAdapter = ProductListAdapter(3)
        with(voucherRecycleView) {
            layoutManager = gridLayoutManager
            adapter = voucherAdapter
            addItemDecoration(itemDecoration)
        }

        // All six sources go to the same method. That method ignores its argument and rereads the
        // ViewModel, so a change in any one source refreshes the whole summary.
        viewModel.nameLiveData.observe(viewLifecycleOwner, ::onChangeRecipient)
        viewModel.phoneLiveData.observe(viewLifecycleOwner, ::onChangeRecipient)
        viewModel.emailLiveData.observe(viewLifecycleOwner, ::onChangeRecipient)
        viewModel.phoneMediator.observe(viewLifecycleOwner, ::onChangeRecipient)
        viewModel.usernameLiveData.observe(viewLifecycleOwner, ::onChangeRecipient)
        viewModel.giftProductLiveData.observe(viewLifecycleOwner, ::onChangeRecipient)

        //Subscribe for selecting item
        disposables.addAll(voucherAdapter.selectionSubject
            .subscribe({ product ->
                viewModel.giftProduct.value = product as GiftVoucherProductModel
            }, { }))

        // The left header button goes back one destination, the same as the step indicator and the
        // change-recipient link below.
        headerBar.setLeftOnClickListener {
            findNavController().navigateUp()
        }
        // The right header button leaves the flow through the pop action to the main destination.
        headerBar.setRightOnClickListener {
            findNavController().navigate(R.id.navigate_giftvoucher_to_main_with_pop)
        }
        voucherStep.setOnStepClickedListener {
            findNavController().navigateUp()
        }
        // Confirm does not navigate here; it only calls selectIndex(2) on the shared ViewModel.
        confirmButton.setOnClickListener {
            viewModel.selectIndex(2)
        }
        changeRecipientText.setOnClickListener {
            findNavController().navigateUp()
        }
        // Shows the cached vouchers at once, then again after the refresh
        viewModel.fetchGiftVoucherList { vouchers ->
            voucherAdapter.setItems(vouchers)
        }
    }

    /**
     * The argument is unused, so this one function can observe LiveData of any value type.
     */
    private fun onChangeRecipient(@Suppress("UNUSED_PARAMETER") data: Any?) {
        recipientNameText.text = viewModel.getdisplayName()
        // Image kinds 2, 3 and 4 get their own illustrations. A null product or any other kind
        // falls back to the generic voucher image.
        voucherImage.setImageResource(when (viewModel.giftProductLiveData.value?.getImageKindLegacy()) {
            2 -> R.drawable.illustration_gift_voucher_100
            3 -> R.drawable.illustration_gift_voucher_200
            4 -> R.drawable.illustration_gift_voucher_500
            else -> R.drawable.illustration_voucher_others
        })
        // With no product selected the price defaults to 100. The fee of 1 is then added to it,
        // for example a price of 100 gives a total of 101.
        val productPrice = viewModel.giftProductLiveData.value?.price ?: 100
        val voucherHandlingFee = 1
        val totalPrice = productPrice + voucherHandlingFee
        // The amount line shows the total including the fee, while the price line shows the
        // product price alone. If the fragment is detached, context is null and both texts are set
        // to null.
        amountText.text = context?.getString(R.string.start_from_baht_template, app.format.CurrencyConfig.formatPrice(null, totalPrice.toDouble()))
        priceText.text = context?.getString(R.string.baht_template, app.format.CurrencyConfig.formatPrice(null, productPrice.toDouble()))

        val nickName = viewModel.isNickName()
        var message = ""
        // A non-empty nickname takes priority over the phone. If the context is missing, the
        // nickname falls back to a plain "name: " prefix. With neither nickname nor phone, the
        // message is left empty.
        if (!nickName.isNullOrEmpty()) {
            message = context?.getString(R.string.phone_template, nickName) ?: "$nickName: "
        } else if (!viewModel.phoneLiveData.value.isNullOrEmpty()) {
            message = viewModel.getPhoneDisplay()
        }
        messageText.text = message
    }
}
