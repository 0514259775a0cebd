package coffee.fore2.fore.data.repository

/** The content sets that a screen loads at once, by key; the home screen's is [homeContent]. */
object ContentRepository {
    const val homeContent = "home"
}
