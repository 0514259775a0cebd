package app.adapter

/** Takes the position that an observed selection moved to. */
fun interface SelectionHandler {
    fun select(position: Int)
}
