package coffee.fore2.fore.compose.screens

/**
 * No-op default tab handler that ignores both the id and the selected index.
 */
private object DetailScreenEmptyTabAction : (id: Int, selectedIndex: Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {
    }
}
