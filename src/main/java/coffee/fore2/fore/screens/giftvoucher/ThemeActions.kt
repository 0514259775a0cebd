/*
 * Updates the theme-selection step of the gift-voucher order. Case 0 loads the theme list into the
 * adapter. Case 1 reacts to the selected gift card: it refreshes every theme row, switches between
 * the preview image and the empty placeholder, styles the title, loads the card image and may
 * prefill the message. Case 2 forwards a page index. Any other index is the confirm click, which
 * saves the typed message and moves to page 3. A card counts as chosen only when its giftCardId is
 * not 0.
 */
package coffee.fore2.fore.screens.giftvoucher

import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.GiftCardThemeModel
import app.dravotia.GiftVoucherOrderFormViewModel
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder

/**
 * Observer and click callbacks of [GiftVoucherOrderThemeFragment].
 * [caseIndex] selects which callback [invoke] runs.
 */
class ThemeActions(
    val fragment: GiftVoucherOrderThemeFragment,
    val caseIndex: Int,
) : (Any?) -> Any {
    override operator fun invoke(p1: Any?): Any {
        val fragment = fragment
        return when (caseIndex) {
            0 -> {
                val themes = p1 as List<GiftCardThemeModel>
                val fragment: GiftVoucherOrderThemeFragment = fragment
                val adapter = fragment.themeAdapter!!
                adapter.items = themes
                // The whole list is replaced, so every row is redrawn.
                adapter.notifyDataSetChanged()
                Unit
            }
            1 -> {
                val card = p1 as GiftCardModel
                val fragment: GiftVoucherOrderThemeFragment = fragment
                val adapter = fragment.themeAdapter!!
                // Every row gets a change notice carrying the selected card as its payload, rather
                // than a plain rebind.
                for ((index, value) in adapter.items.withIndex()) {
                    adapter.notifyItemChanged(index, card)
                }
                // For example, an id of 0 hides the preview, shows the placeholder, colours the
                // title emphasis_high and leaves the confirm button disabled.
                val isCustom: Boolean = card.giftCardId != 0
                fragment.selectedThemeImage!!.setVisibility(if (isCustom) View.VISIBLE else View.GONE)
                fragment.emptyThemeImage!!.setVisibility(if (isCustom) View.GONE else View.VISIBLE)
                val ctx = fragment.context
                // The context is null once the fragment is detached, and the colour lookup is
                // skipped in that case.
                if (ctx != null) {
                    val titleText = fragment.selectedThemeName!!
                    // The custom-card label is the title when no card is chosen. For a chosen card
                    // it is overwritten with the theme name below.
                    titleText.setText(fragment.getString(R.string.giftvoucher_custom_card))
                    val tCol = fragment.selectedThemeName!!
                    tCol.setTextColor(androidx.core.content.ContextCompat.getColor(ctx,
                        if (isCustom) R.color.primary_400 else R.color.emphasis_high))
                }
                if (isCustom) {
                    val layout = fragment.selectedThemeLayout!!
                    layout.setVisibility(View.VISIBLE)
                    val hint = fragment.selectedThemeName!!
                    hint.setText(card.giftThemeName)
                    val builder = ImageRequestBuilder()
                    builder.context(fragment.requireContext())
                    builder.url(card.giftCardImage)
                    builder.placeholder(R.drawable.background_card_outline)
                    builder.cornerRadius = 10
                    val target = fragment.selectedThemeImage!!
                    builder.target = target
                    ImageLoader.load(builder)
                    // Use the card's default message unless the user has typed their own
                    val input_message = fragment.messageInput!!
                    // The card's message is written when the input is blank, or when the current
                    // text is still a default that the user has not edited. The flag is then set
                    // again, so picking card A and then card B without typing replaces A's message
                    // with B's.
                    if (input_message.content.isNullOrBlank() || fragment.viewModel.messageUnchanged) {
                        val viewModel: GiftVoucherOrderFormViewModel = fragment.viewModel
                        val message = card.giftMessage
                        viewModel.message.setValue(message)
                        viewModel.messageUnchanged = true
                        val editText = fragment.messageInput!!
                        editText.setContent(message)
                    }
                }
                // The button is enabled only when a card is chosen and the message is not blank.
                // The cast throws if the message value is null.
                fragment.confirmButton!!.setButtonEnabled(!(fragment.viewModel.messageLiveData.value as String).isBlank() && isCustom)
                Unit
            }
            2 -> {
                val next = p1 as Int
                fragment.viewModel.selectIndex(next)
                Unit
            }
            else -> {
                val msg = p1 as View
                val fragment: GiftVoucherOrderThemeFragment = fragment
                // The typed message is stored before the page switch, so the view model holds the
                // latest text when page 3 opens.
                fragment.viewModel.onMessageChanged(fragment.messageInput!!.content)
                fragment.viewModel.selectIndex(3)
                Unit
            }
        }
    }
}
