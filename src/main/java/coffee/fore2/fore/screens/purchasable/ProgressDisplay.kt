package coffee.fore2.fore.screens.purchasable

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

/** The progress dialog each screen shows while its request runs (one per fragment). */
private val progressDialogs = WeakHashMap<Fragment, Dialog>()

/**
 * Shows a non-cancelable spinner over the screen while a request runs; a second call while it is
 * shown does nothing, and nothing is shown once the screen has no context.
 */
fun Fragment.displayProgress() {
    if (progressDialogs[this]?.isShowing == true) return
    val context = context ?: return
    val dialog = Dialog(context).apply {
        setContentView(ProgressBar(context))
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    progressDialogs[this] = dialog
    dialog.show()
}

/** Closes the spinner of [displayProgress], if one is shown. */
fun Fragment.hideProgress() {
    progressDialogs.remove(this)?.dismiss()
}
