/*
 * Shows the theme and message step of a gift voucher order. It has a vertical list of card themes,
 * a message input that appears once a card is tapped, a reset link and a confirm button. Rx
 * subscriptions to the CardAdapter and the message input go into one CompositeDisposable, which is
 * cleared when the view goes and disposed when the fragment goes. Tapping a card writes it into
 * the shared view model. Typing writes the message and recomputes whether reset shows and whether
 * confirm is enabled. Loading themes starts last in onViewCreated, once every field and listener
 * is set.
 */
package coffee.fore2.fore.screens.giftvoucher

import coffee.fore2.fore.screens.FunctionObserver
import app.adapter.CardAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.GiftVoucherStep
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.InputText
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.databinding.FragmentGiftVoucherOrderThemeBinding
import app.dravotia.GiftVoucherOrderFormViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class GiftVoucherOrderThemeFragment : Fragment() {

    val viewModel: GiftVoucherOrderFormViewModel by activityViewModels()
    /**
     * This lives as long as the fragment, not its view, and each new view adds its subscriptions
     * here again.
     */
    val disposables = CompositeDisposable()

    lateinit var headerBar: HeaderBar
    lateinit var voucherStep: GiftVoucherStep
    lateinit var themeRecyclerView: RecyclerView
    lateinit var messageInput: InputText
    lateinit var resetMessageText: TextView
    lateinit var contentLayout: ConstraintLayout
    lateinit var titleText: TextView
    lateinit var giftImage: ImageView
    lateinit var cardImage: ImageView
    lateinit var confirmButton: ButtonText

    lateinit var themeAdapter: CardAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gift_voucher_order_theme, container, false)
    }

    /**
     * Unlike clear, dispose leaves the container closed, so anything added later is disposed at
     * once. That is why it runs only when the fragment itself ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * clear disposes the old view's subscriptions but keeps the container open for the next
     * onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentGiftVoucherOrderThemeBinding.bind(view)
        headerBar = binding.header
        voucherStep = binding.voucherStep
        themeRecyclerView = binding.themeRecyclerView
        messageInput = binding.messageInput
        resetMessageText = binding.resetMessageText
        contentLayout = binding.contentLayout
        titleText = binding.titleText
        giftImage = binding.giftImage
        cardImage = binding.cardImage
        confirmButton = binding.confirmButton


        // LinearLayoutManager with no orientation given is vertical, so the themes stack in one
        // column.
        val gridLayoutManager = LinearLayoutManager(requireContext())
        themeAdapter = CardAdapter(1)

        val sPadding = resources.getDimension(R.dimen.theme_item_margin).toInt()

        themeRecyclerView.layoutManager = gridLayoutManager
        themeRecyclerView.adapter = themeAdapter
        themeRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                topSpacing = sPadding,
                bottomSpacing = sPadding,
                endSpacing = sPadding
            )
        )

        // The list does not pass its scrolling on to a nested-scrolling parent.
        themeRecyclerView.isNestedScrollingEnabled = false
        themeAdapter.selectAt(0)
        // Both start hidden. onCardClicked reveals the input, and onAfterMessageChanged decides
        // the reset link.
        messageInput.visibility = View.GONE
        resetMessageText.visibility = View.GONE

        viewModel.giftCardLiveData.observe(viewLifecycleOwner, FunctionObserver(ThemeActions(this, 1)))

        // Each subscription belongs to this view and ends through clear in onDestroyView.
        disposables.addAll(
            themeAdapter.cardClickSubject.subscribe(::onCardClicked) { },
            themeAdapter.clickSubject.subscribe(::disp) { },
            themeAdapter.selectionSubject.subscribe(::onCardSelection) { },
            messageInput.onAfterTextChanged
                .subscribe(::onAfterMessageChanged) { }
        )

        headerBar.setLeftOnClickListener { goBack() }
        // A new ThemeActions with index 2 is built on every step click and called with the clicked
        // value. The confirm button uses index 3 the same way.
        voucherStep.setOnStepClickedListener { ThemeActions(this, 2)(it) }

        confirmButton.setOnClickListener { ThemeActions(this, 3)(it) }

        resetMessageText.setOnClickListener { resetMessageText() }

        // This is called after all fields, observers and subscriptions are set, so
        // ThemeActions(this, 0) finds them in place whenever it is used.
        viewModel.onLoadGiftThemes(ThemeActions(this, 0))
    }

    /** Steps back as the system back does (the order screen goes back one page). */
    fun goBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /** The chosen card's preview: the card image, the empty-gift image, its name and its layout. */
    val selectedThemeImage: ImageView get() = cardImage
    val emptyThemeImage: ImageView get() = giftImage
    val selectedThemeName: TextView get() = titleText
    val selectedThemeLayout: ConstraintLayout get() = contentLayout

    /** A card tapped in a theme's list becomes the order's card (the card observer does the rest). */
    fun onCardClicked(card: Any) {
        // Throws ClassCastException if the subject emits anything but a GiftCardModel.
        viewModel.giftCard.setValue(card as coffee.fore2.fore.data.model.giftvoucher.GiftCardModel)
        messageInput.visibility = View.VISIBLE
    }

    /** A theme opened by its header: its row is scrolled into view. */
    fun disp(index: Any) {
        // Throws ClassCastException unless the emitted value is an Int.
        themeRecyclerView.smoothScrollToPosition(index as Int)
    }

    /** The selected theme row is scrolled into view. */
    fun onCardSelection(position: Any) {
        // Throws ClassCastException unless the emitted value is an Int.
        themeRecyclerView.smoothScrollToPosition(position as Int)
    }

    /** Typed text becomes the order's message; reset shows once it differs from the card's own. */
    fun onAfterMessageChanged(text: android.text.Editable) {
        // The view model gets every edit, including blank text.
        viewModel.onMessageChanged(text.toString())
        val card = viewModel.giftCardLiveData.value
        // Reset shows only for a card with a nonzero giftCardId whose own message differs from the
        // text. With card 7 and message "Enjoy", typing "Enjoy!" shows it and "Enjoy" hides it.
        // With no card it stays hidden.
        resetMessageText.visibility =
            if (card != null && card.giftCardId != 0 && card.giftMessage != text.toString()) View.VISIBLE else View.GONE
        // Confirm needs both non-blank text and such a card. Text of "   " disables it even with
        // card 7 chosen, and so does any text when giftCardId is 0.
        confirmButton.setButtonEnabled(text.isNotBlank() && card != null && card.giftCardId != 0)
    }

    /** Puts the chosen card's own message back in the input. */
    fun resetMessageText() {
        // Does nothing when no card is observed or the card's message is null.
        val message = viewModel.giftCardLiveData.value?.giftMessage ?: return
        // The view model gets the message and the unchanged flag before the input is refilled.
        viewModel.message.setValue(message)
        viewModel.messageUnchanged = true
        messageInput.setContent(message)
    }
}
