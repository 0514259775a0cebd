package app.model

import coffee.fore2.fore.R

/**
 * One referral reward (user/referral/reward; also its category) as the referral screens list,
 * select and scroll to it: matched by [id]; shown with its title, subtitle, image, prize and terms
 * texts, on a card that fades from [colorRes]; [type] and [info] are the reward's type and note.
 * The empty state (no arguments) stands for "nothing selected".
 */
data class ItemSelectionState(
    val id: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val imagePath: String = "",
    val prizeText: String = "",
    val tncText: String = "",
    val colorRes: Int = R.color.clBgCard,
    val type: String = "",
    val info: String = "",
) {
    /** The image address under the name the preview rows use. */
    val imageUrl: String get() = imagePath

    /** The text of its chip (the category list): its title. */
    val name: String get() = title
}
