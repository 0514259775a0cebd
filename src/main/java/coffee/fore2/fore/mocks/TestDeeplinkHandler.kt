package coffee.fore2.fore.mocks

/**
 * The developer deeplink tester: a deeplink picked from its list goes to [navigator], which the
 * screen showing the list sets to open it.
 */
class TestDeeplinkHandler {

    /** Opens a deeplink. */
    fun interface Navigator {
        fun navigate(link: String)
    }

    var navigator: Navigator? = null

    fun onDeeplinkSelected(url: String) {
        navigator?.navigate(url)
    }
}
