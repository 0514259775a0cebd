package toast

import android.content.Context
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast

/** A success toast, see [ForeToast.createSuccessToast]. */
fun Context.successToast(): ForeToast = ForeToast.createSuccessToast(this)

/** A warning toast, see [ForeToast.createWarningToast]. */
fun Context.warningToast(): ForeToast = ForeToast.createWarningToast(this)

/** Shows the error's text with its code below it, see [ForeToast.showError]. */
fun ForeToast.show(error: EndpointError): Unit = showError(error)
