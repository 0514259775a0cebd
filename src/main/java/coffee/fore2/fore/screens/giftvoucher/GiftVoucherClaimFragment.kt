/*
 * Shows a received gift and lets the user claim it through the activity-shared
 * GiftVoucherViewModel. onViewCreated reads a ReceiveGiftModel from the "gift_data" argument,
 * falling back to an empty model, and pushes it into receiveGiftLiveData. The screen observes
 * receiveGiftData through a FunctionObserver that wraps GiftVoucherClaimCallback kind 1. Clicks on
 * the action button run GiftVoucherClaimCallback kind 0, and setLoading locks the header and
 * button while loading. onStart replays a confetti entrance animation.
 */
package coffee.fore2.fore.screens.giftvoucher

import coffee.fore2.fore.utils.ParcelableExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.databinding.GiftClaimFragmentBinding
import app.dravotia.GiftVoucherViewModel
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.screens.FunctionObserver
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.HeaderBar

class GiftVoucherClaimFragment: ScreenTrackingFragment(false) {

    lateinit var headerBar: HeaderBar
    lateinit var confetti: ImageView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var giftImage: ImageView
    lateinit var messageText: TextView
    lateinit var amountText: TextView
    lateinit var senderText: TextView
    lateinit var actionButton: ButtonText

    /** The names the claim callbacks use for the same views, and the gift's claim deadline. */
    val sendDateText: TextView get() = subtitleText
    val giftMessage: TextView get() = messageText
    val voucherNameText: TextView get() = amountText
    /**
     * The view is looked up again on each access, so reading it when the fragment has no view
     * throws IllegalStateException.
     */
    val expiredDate: TextView get() = requireView().findViewById(R.id.expired_date_text)
    val viewModel: GiftVoucherViewModel by activityViewModels()
    fun claimViewModel(): GiftVoucherViewModel = viewModel

    override fun getScreenNameRes(): Int = R.string.gift_voucher_claim

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.gift_claim_fragment, container, false)

    /**
     * Another name for setLoading, with the same effect.
     */
    fun showLoading(isLoading: Boolean) = setLoading(isLoading)

    /**
     * true disables the header buttons and the action button, and false enables them again.
     */
    fun setLoading(isLoading: Boolean){
        headerBar.setButtonsClickable(!isLoading)
        actionButton.setButtonEnabled(!isLoading)
    }

    /**
     * This runs on every start, so returning to the screen replays the animation. The confetti
     * begins 100px lower at half scale, then moves up by 100 to translationY 0 at full scale over
     * 1000 ms, overshooting slightly.
     */
    override fun onStart() {
        super.onStart()
        confetti.translationY = 100f
        confetti.scaleX = 0.5f
        confetti.scaleY = 0.5f

        // ViewPropertyAnimator starts by itself on the next frame, so no start() call is needed.
        confetti.animate()
            .translationYBy(-100f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(1000)
            .setInterpolator(OvershootInterpolator())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = GiftClaimFragmentBinding.bind(view)

        headerBar = binding.headerBar
        confetti = binding.confettiView
        titleText = binding.titleText
        subtitleText = binding.subtitleText
        giftImage = binding.giftImage
        messageText = binding.messageText
        amountText = binding.amountText
        senderText = binding.senderText
        actionButton = binding.actionButton

        // The observer follows the view lifecycle, so it is removed when the view is destroyed.
        viewModel.receiveGiftData.observe(viewLifecycleOwner, FunctionObserver(GiftVoucherClaimCallback(this, 1)))
        headerBar.setLeftOnClickListener { onScreenBackPressed() }
        // A new kind 0 callback is built and invoked on each click, but only when the clicked view
        // reports itself enabled.
        actionButton.setOnClickListener {
            if(it.isEnabled) GiftVoucherClaimCallback(this, 0)(it)
        }

        // If the arguments or the "gift_data" entry are missing, a default ReceiveGiftModel() is
        // used instead.
        val giftData = arguments?.let { ParcelableExtras.getParcelableCompat(it, "gift_data", ReceiveGiftModel::class.java) } ?: ReceiveGiftModel()

        // setValue must run on the main thread, and it republishes the argument's gift each time
        // the view is created.
        viewModel.receiveGiftLiveData.setValue(giftData)
    }
}
