package toast

import android.content.Context
import coffee.fore2.fore.uiparts.ForeToast

/** A warning toast, see [ForeToast.createWarningToast]. */
fun createWarningToast(context: Context): ForeToast = ForeToast.createWarningToast(context)

/** Builds toasts for callers that name this helper. */
object ToastHelper {

    /** A warning toast, see [ForeToast.createWarningToast]. */
    @JvmStatic
    fun from(context: Context): ForeToast = ForeToast.createWarningToast(context)
}
