package app.item

/**
 * One row of the order summary (ByosProductAdapter's summary mode): [type] "item.header" for the
 * header row or "item" for an item row, its [title] and [value], and whether the header is
 * [isSelected].
 */
class SummaryItem(val type: String, val title: String, val value: String, val isSelected: Boolean = false)
