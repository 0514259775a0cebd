/*
 * Builds a bottom-sheet dialog from an inflated view binding, keeps references to its views, and
 * wires two lists and two click targets back to the dialog through integer-tagged listeners. The
 * constructor sets up both lists once. setMessage then switches the message card, the loading
 * button and the views around them between two layouts. The nullable properties start empty for
 * callers to assign.
 */
package coffee.fore2.fore.uiparts

import adapters.ChipAdapter
import app.adapter.CheckoutStateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackTask
import coffee.fore2.fore.screens.CheckoutCallbacks
import coffee.fore2.fore.screens.CheckoutFinishAction
import coffee.fore2.fore.screens.DismissAction2
import coffee.fore2.fore.screens.ViewActionHandler
import coffee.fore2.fore.screens.loginV2.UiPartsClickListener
import com.google.android.material.card.MaterialCardView
import coffee.fore2.fore.databinding.ScreenHolderBinding
class ScreenHolder(context: Context) : BaseBottomSheetDialog(context, dismissOnTouchOutside = false) {
    var screenState: CheckoutFinishAction? = null
    var dismissCallback: CallbackTask? = null
    var navigationListener: DismissAction2? = null
    var actionHandler: ViewActionHandler? = null
    var callbacks: CheckoutCallbacks? = null
    val chipAdapter = ChipAdapter(context)
    /**
     * The adapter starts with no states and a selectedIndex of -1, which points at no entry of the
     * empty list.
     */
    val listAdapter = CheckoutStateAdapter(2).apply {
        states = emptyList()
        selectedIndex = -1
    }
    val messageText: TextView
    val actionButton: ButtonLoading
    val cardInfo: CardView
    val actionCard: MaterialCardView
    val divider: View
    val subtitle: TextView
    val titleText: TextView
    val spacer: View
    val secondaryButton: View

    /**
     * The vals above have no initializers, so each must be assigned here from the binding. The
     * content view is set before any listener is attached.
     */
    init {
        val binding = ScreenHolderBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)  // Use binding to get the root view
        setDismissible(false)
        messageText = binding.message
        actionButton = binding.actionButton
        cardInfo = binding.cardInfo
        actionCard = binding.actionCard
        divider = binding.divider
        subtitle = binding.subtitle
        titleText = binding.title
        spacer = binding.spacer
        secondaryButton = binding.secondaryButton
        // The chip list scrolls horizontally with spacing between items, and the second list
        // scrolls vertically.
        binding.checklist.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.fields.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.checklist.addItemDecoration(HorizontalSpacingItemDecoration(context))
        binding.checklist.adapter = chipAdapter
        binding.fields.adapter = listAdapter
        // Each listener receives this dialog and a distinct integer, so one listener class can
        // serve the chip list, the lower list and both click targets.
        chipAdapter.onItemClick = ItemClickListener(this, 0)
        listAdapter.onItemClick = ItemClickListener(this, 1)
        actionCard.setOnClickListener(ButtonClickListener(this, 0))
        binding.navigation.setOnClickListener(ButtonClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Both branches hide the secondary button and turn on cancel-on-touch-outside, which overrides
     * the false passed to the base constructor. Views hidden by the empty branch are not made
     * visible again by the other branch.
     */
    fun setMessage(text: String) {
        val remindIfClosed = secondaryButton
        val loadingButtonView = actionButton
        val messageCard = cardInfo
        // An empty string collapses the sheet to the button alone and gives that button a
        // different click listener than the filled case.
        if (text.isEmpty()) {
            messageCard.visibility = View.GONE
            loadingButtonView.applyState(false, true)
            loadingButtonView.setOnClickListener(UiPartsClickListener(1))
            setCanceledOnTouchOutside(true)
            actionCard.visibility = View.GONE
            divider.visibility = View.GONE
            titleText.visibility = View.GONE
            remindIfClosed.visibility = View.GONE
        } else {
            messageCard.visibility = View.VISIBLE
            messageText.text = text
            loadingButtonView.setButtonEnabled(true, true)
            loadingButtonView.setOnClickListener(ButtonClickListener(this, 2))
            setCanceledOnTouchOutside(true)
            remindIfClosed.visibility = View.GONE
        }
    }
}
