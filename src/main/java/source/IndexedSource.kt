package source

/** A source of items by position, as the shared one-argument callback reads it (its kind 10). */
interface IndexedSource<T> {
    fun itemAt(index: Int): T
}
