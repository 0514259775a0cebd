package coffee.fore2.fore.screens

import androidx.fragment.app.Fragment
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.LoadingMessageDialog
import java.util.WeakHashMap

/** A new toast of the screen (on screen once shown through its show functions). */
fun Fragment.showToast(): ForeToast = ForeToast(requireContext())

/** Shows [message] in a toast; nothing without a context. */
fun Fragment.showMessage(message: String) {
    val context = context ?: return
    ForeToast(context).showMessage(message)
}

/** Shows a request error (its text and #code) in a toast; nothing without a context. */
fun Fragment.showGeneralErrorDialog(error: EndpointError) {
    val context = context ?: return
    ForeToast(context).showError(error)
}

private val blockingLoaders = WeakHashMap<Fragment, LoadingMessageDialog>()

/** Shows a loader the user can't dismiss, once per screen, until [hideBlockingLoader]. */
fun Fragment.showBlockingLoader() {
    val context = context ?: return
    if (blockingLoaders[this]?.isShowing == true) return
    blockingLoaders[this] = LoadingMessageDialog(context).also { it.show() }
}

/** Closes the loader of [showBlockingLoader], if any. */
fun Fragment.hideBlockingLoader() {
    blockingLoaders.remove(this)?.dismiss()
}

/** The product the screen was opened to add to the cart (argument "product_id"), if any. */
fun Fragment.getProductToAddToCart(): Int? =
    arguments?.takeIf { it.containsKey("product_id") }?.getInt("product_id")
