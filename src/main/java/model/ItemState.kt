package model

import coffee.fore2.fore.compose.SubHistoryItemState

/**
 * The rows of an item list screen ([items]) and the [subsurface] headline (the offer value) shown
 * under them with its description and add button; an empty subsurface hides that block.
 */
data class ItemState(
    val items: List<SubHistoryItemState> = emptyList(),
    val subsurface: String = "",
)
