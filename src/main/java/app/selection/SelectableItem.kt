package app.selection

/** A row view that carries the item it currently shows, read by its click listener. */
interface SelectableItem {
    val item: Any?
}
