package toastutils

import android.content.Context
import coffee.fore2.fore.uiparts.ForeToast

/** A warning toast, see [ForeToast.createWarningToast]. */
fun Context.createWarningToast(): ForeToast = ForeToast.createWarningToast(this)
