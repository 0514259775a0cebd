package delegate

/** The login-flow navigator under the name some screens import. */
typealias FragmentViewDelegate = navigation.FragmentViewDelegate
