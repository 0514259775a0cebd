package toasts

import android.content.Context
import coffee.fore2.fore.uiparts.ForeToast

/** A warning toast, see [ToastFactory.createWarningToast]. */
fun Context.createWarningToast(): ForeToast = ForeToast.createWarningToast(this)
