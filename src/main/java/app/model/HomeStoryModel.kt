/*
 * Holds one home story: its wallpaper, localized greeting, info and quote texts, the user's name
 * with suffix, and untyped bottom slots.
 */
package app.model

import coffee.fore2.fore.data.model.LocalizedText

data class HomeStoryModel(
    val id: Int,
    val name: String,
    val wallpaperUrl: String,
    val greetingText: LocalizedText,
    val infoText: LocalizedText,
    val quoteText: LocalizedText,
    val userNameText: String,
    val userNameSuffix: String,
    val bottomSlots: List<Any?>
)
