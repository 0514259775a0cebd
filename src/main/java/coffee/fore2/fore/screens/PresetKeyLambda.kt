package coffee.fore2.fore.screens

// Content type of a preset item; always null, the item is still looked up by its index
class PresetKeyLambda(private val items: List<*>) : (Int) -> Any? {
    /**
     * Indexing still throws for an out-of-range index before null is returned.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
