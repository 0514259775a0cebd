package coffee.fore2.fore.screens

/**
 * The screens' base class under the name most of them use: a fragment that logs its screen view
 * (once its view exists, or on every resume when the flag is true) and traces its load time.
 */
typealias BaseFragment = ScreenTrackingFragment
