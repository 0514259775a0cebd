package toasts

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ForeToast

/**
 * Builds the app's toasts. The warning toast, which also carries error messages, is tinted with
 * the warning colour and shows the error icon; building one puts it on screen until it is shown
 * and times out, or is dismissed.
 */
object ToastFactory {

    @JvmStatic
    fun createWarningToast(context: Context): ForeToast {
        val toast = ForeToast(context)
        toast.backgroundView.backgroundTintList =
            ResourcesCompat.getColorStateList(context.resources, R.color.button_disabled, null)
        toast.imageView.setImageDrawable(
            ResourcesCompat.getDrawable(context.resources, R.drawable.ic_toast_error, null)
        )
        return toast
    }
}
