package ui

import android.content.Context
import coffee.fore2.fore.uiparts.ForeToast

/** A success toast, see [ForeToast.createSuccessToast]. */
fun Context.createSuccessToast(): ForeToast = ForeToast.createSuccessToast(this)

/** A warning toast, see [ForeToast.createWarningToast]. */
fun createWarningToast(context: Context): ForeToast = ForeToast.createWarningToast(context)
