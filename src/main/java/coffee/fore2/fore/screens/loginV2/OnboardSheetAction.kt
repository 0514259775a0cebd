/*
 * One class handles both buttons of the language confirm sheet, with kind picking the branch; the
 * argument of invoke is ignored.
 */
package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.uiparts.ConfirmDialog

// Button actions of the language sheet on the onboarding screen.
class OnboardSheetAction(
    val sheet: ConfirmDialog,
    val fragment: OnboardV2Fragment,
    val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {

            0 -> {
                // Kind 0 closes the sheet and rebuilds the fragment's language options.
                sheet.dismissSheet()
                fragment.buildLanguageOptions()
                return Unit
            }

            else -> {
                // The buttons stay disabled while the language change runs; the deferred action of
                // kind 0 re-enables them and restarts once the view model calls it back.
                sheet.setButtonsEnabled(false)
                fragment.languageViewModel.changeLanguage(OnboardDeferredAction(0, sheet, fragment)::invoke)
                return Unit
            }
        }
    }
}
