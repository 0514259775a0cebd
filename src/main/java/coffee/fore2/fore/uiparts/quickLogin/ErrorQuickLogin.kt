/*
 * Pairs a quick-login error screen with the message shown on it.
 */
package coffee.fore2.fore.uiparts.quickLogin

data class ErrorQuickLogin(
    val screen: ModalQuickLogin.ErrorScreenQuickLogin,
    val message: String,
)
