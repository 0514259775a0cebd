package coffee.fore2.fore.viewmodel

// The shapes of the callbacks the repositories' response handlers hand their results to.

/** (success, result, error) */
typealias AddressProfileHandler = (Any?, Any?, Any?) -> Any?

/** (success, error) */
typealias CompletionCallback = (Any?, Any?) -> Any?

/** The reasons a user can give for deactivating the account. */
typealias DeactivateReasonsCallback = (Any?) -> Any?

/** (success, result, error) */
typealias ResponseCallback = (Any?, Any?, Any?) -> Any?

/** (success, result, error) */
typealias DataResultCallback = (Any?, Any?, Any?) -> Any?

/** (success, message, error) */
typealias NotifSettingCallback = (Any?, Any?, Any?) -> Any?

/** (success, error) */
typealias SwitchCheckedListener = (Any?, Any?) -> Any?

/** (success, vouchers, error) */
typealias VoucherListHandler = (Any?, Any?, Any?) -> Any?

/** Runs when the home decoration (wallpaper story) request has been handled. */
typealias WallpaperStoryCallback = () -> Unit
