/*
 * A bottom-sheet dialog that asks the user to confirm a subscription action, with a reason picked
 * from a list or typed when the reason card is shown. Tapping a list item stores its index and
 * calls setConfirmEnabled(true), which checks the reason and recolors the action and confirm cards
 * through updateButtonState. Calling it with false dims both cards, shows the progress bar, and
 * stops the dialog from being cancelled. The text input has Done, key, text and focus listeners,
 * and it is cleared whenever a dismiss listener is set.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.CheckoutStateAdapter
import coffee.fore2.fore.databinding.SubscriptionConfirmDialogBinding
import colors.ColorResources
import coffee.fore2.fore.R
import textwatchers.ViewTextWatcher

class SubscriptionConfirmDialog(context: Context) : BaseBottomSheetDialog(context) {

    private val binding = SubscriptionConfirmDialogBinding.inflate(LayoutInflater.from(context))

    val rootLayout = binding.main
    val scrollView = binding.scrollView
    val confirmCard = binding.twoLabelTwoButtonConfirmCard
    val confirmText = binding.twoLabelTwoButtonConfirmText
    val actionCard = binding.twoLabelTwoButtonActionCard
    val statusText = binding.twoLabelTwoButtonStatusText
    val titleText = binding.settingsAboutText
    @JvmField val reasonCard = binding.aboutDescription
    val counterText = binding.descriptionCounterText
    val reasonInput = binding.descriptionInput
    val progressBar = binding.twoText1ActionTextValueTwoLabelActionProgress

    val reason = context.getString(R.string.max_count_subscribe_message).replace("{max}", "250")
    /** The counter template ("{current}" still open, "{max}" filled) under the name the text watcher uses. */
    val maxLengthText: String get() = reason

    /**
     * The adapter starts with no items and a no-op callback. Clicks are handled through
     * onReasonClicked, which is assigned in init.
     */
    val reasonAdapter = CheckoutStateAdapter(emptyList()) { }

    /**
     * -1 means no listed reason is chosen. setConfirmEnabled treats any value of -1 or less as an
     * error.
     */
    var selectedPosition = -1

    init {
        setContentView(binding.root)

        // The reason card starts hidden, so confirmation at first depends only on
        // selectedPosition.
        reasonCard.visibility = View.GONE
        updateButtonState(false, false)

        // Turning off decor fitting lets the content draw behind the system bars, so the insets
        // listener can handle the bottom inset itself.
        WindowCompat.setDecorFitsSystemWindows(window!!, false)
        window!!.decorView.setOnApplyWindowInsetsListener(BottomInsetsListener(binding, this))

        reasonInput.apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            imeOptions = EditorInfo.IME_ACTION_DONE

            setOnEditorActionListener(ImeDoneActionListener())

            setOnKeyListener(EnterKeyDismissListener(context, binding))
            addTextChangedListener(ViewTextWatcher(this@SubscriptionConfirmDialog, 8))
        }

        // The index is stored before setConfirmEnabled runs, so the selectedPosition check inside
        // it already sees the new choice.
        reasonAdapter.onReasonClicked = {
            selectedPosition = it
            setConfirmEnabled(true)
            reasonAdapter.selectedIndex = it
        }

        binding.descriptionList.apply {
            adapter = reasonAdapter
            layoutManager = LinearLayoutManager(context)
        }

        reasonInput.setOnFocusChangeListener(SearchBarFocusListener(this, context, 0))
    }

    override fun getAuthToken(): String {
        return "Subscription Confirm"
    }

    /**
     * Traced cases: (true, any) gives an accent card with status text and no progress bar. (false,
     * false) dims the card and keeps the status text. (false, true) dims the card and swaps the
     * status text for the progress bar.
     */
    fun updateButtonState(isEnabled: Boolean, isActionOngoing: Boolean) {
        val colorText = ColorResources.getColor(context.resources, R.color.text)
        val colorAccent = ColorResources.getColor(context.resources, R.color.accentCaption)
        val colorAccentTransparent = ColorResources.getColor(context.resources, R.color.accentCaptionTransparent)
        val colorTextTransparent = ColorResources.getColor(context.resources, R.color.textTransparent)

        actionCard.setCardBackgroundColor(if (isEnabled) colorAccent else colorAccentTransparent)
        statusText.setTextColor(if (isEnabled) colorText else colorTextTransparent)

        statusText.visibility = if (isEnabled || !isActionOngoing) View.VISIBLE else View.GONE
        progressBar.visibility = if (isEnabled || !isActionOngoing) View.GONE else View.VISIBLE

        actionCard.isEnabled = isEnabled
        actionCard.isClickable = isEnabled
    }

    /** As setConfirmEnabled; turning confirmation off shows the progress bar only while an action is running. */
    fun setConfirmEnabled(enabled: Boolean, isActionOngoing: Boolean) {
        // When enabled is true, isActionOngoing is ignored.
        if (enabled) setConfirmEnabled(true) else updateButtonState(false, isActionOngoing)
    }

    fun setConfirmEnabled(enabled: Boolean) {
        if (enabled) {
            // A typed reason needs at least 5 characters; otherwise a listed reason must be picked.
            val isThereAnyError: Boolean = if (reasonCard.visibility == View.VISIBLE) {
                // For example, the typed reason "abc" has length 3, which is below 5, so the
                // action card stays disabled.
                reasonInput.text.length < 5
            } else {
                selectedPosition <= -1
            }

            updateButtonState(
                isEnabled = !isThereAnyError,
                isActionOngoing = false
            )
        } else {
            updateButtonState(
                isEnabled = false,
                isActionOngoing = true
            )
        }

        // This runs after updateButtonState. With enabled true but a failed check, the card
        // becomes clickable again while isEnabled stays false.
        actionCard.isClickable = enabled

        val colorAccent = ColorResources.getColor(context.resources, R.color.accentCaption)
        val colorAccentTransparent = ColorResources.getColor(context.resources, R.color.accentCaptionTransparent)
        val colorTextTransparent = ColorResources.getColor(context.resources, R.color.textTransparent)

        confirmCard.strokeColor = if (enabled) colorAccent else colorAccentTransparent
        confirmText.setTextColor(if (enabled) colorAccent else colorTextTransparent)

        confirmCard.isClickable = enabled

        // The same flag goes to setHideable and setCancelable, so the dialog cannot be cancelled
        // while confirmation is off.
        setHideable(enabled)
        setCancelable(enabled)
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)

        // The input is cleared each time a listener is set, not when the dialog is dismissed.
        reasonInput.setText("")
    }
}
