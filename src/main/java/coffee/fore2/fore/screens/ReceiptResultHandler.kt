/*
 * Handles the result of a receipt action as a callback that takes a success flag and an optional
 * EndpointError. With kind 0, success navigates to the home fragment; failure shows a primary or
 * secondary sheet when the error code is in one of the ErrorCodes sets, and a warning toast
 * otherwise. Any other kind only shows the error as a success or warning toast. Each UI step needs
 * the fragment's context and is skipped when that context is null.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import app.format.DialogFactory
import errors.ErrorCodes
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.screens.ReceiptClickHandler2

/**
 * kind selects the branch in invoke: 0 gives the full result handling, and any other value gives
 * the toast alone.
 */
class ReceiptResultHandler(
    val fragment: ReceiptFragment,
    val kind: Int,
) : Function2<Boolean, EndpointError?, Unit> {

    override fun invoke(success: Boolean, error: EndpointError?) {
        when (kind) {
            0 -> {
                if (success) {
                    fragment.navigateSafeWithDefaults(R.id.homeFragment, 2131362147)
                } else {
                    // A null error or code becomes an empty code, so it falls through to the toast
                    // unless one of the sets lists that code.
                    val errorCode = error?.code ?: ""
                    when {
                        // The primary set is checked first, so a code listed in both sets gets the
                        // primary sheet.
                        errorCode in ErrorCodes.primarySheetCodes -> {
                            fragment.context?.let { context ->
                                val dialog =
                                    fragment.orderViewModel.dialogFactory.javaClass.let {
                                        // The factory instance is only read; the sheet itself
                                        // comes from the static createPrimarySheet.
                                        DialogFactory.createPrimarySheet(
                                            context
                                        )
                                    }
                                // Both sheets get the same click handler, built from the fragment,
                                // the dialog and kind 1.
                                dialog.setClickAction(ReceiptClickHandler2(fragment, dialog, 1))
                                dialog.show()
                            }
                        }

                        errorCode in ErrorCodes.secondarySheetCodes -> {
                            fragment.context?.let { context ->
                                val dialog =
                                    fragment.orderViewModel.dialogFactory.javaClass.let {
                                        DialogFactory.createSecondarySheet(
                                            context
                                        )
                                    }
                                dialog.setClickAction(ReceiptClickHandler2(fragment, dialog, 1))
                                dialog.show()
                            }
                        }

                        else -> {
                            // err_text is passed as the default message alongside the error.
                            fragment.context?.let { context ->
                                ForeToast.createWarningToast(context)
                                    .showMessageOrDefault(error, fragment.getString(R.string.err_text))
                            }
                        }
                    }
                }
            }

            else -> {
                // A null error shows nothing in this branch, even when success is true.
                error?.let {
                    if (success) {
                        fragment.context?.let { context ->
                            ForeToast.createSuccessToast(context).showMessage(it)
                        }
                    } else {
                        fragment.context?.let { context ->
                            ForeToast.createWarningToast(context).showMessage(it)
                        }
                    }
                }
            }
        }
    }
}
