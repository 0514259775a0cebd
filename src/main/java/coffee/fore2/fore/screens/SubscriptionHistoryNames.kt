package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.clearBackStackAndNavigate

/**
 * Shows the layout's shimmer placeholder (children tagged "shimmer") while [show], otherwise its
 * content (the other children).
 */
fun ViewGroup.setShimmerData(show: Boolean) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        val isShimmer = child.tag == "shimmer"
        child.visibility = if (isShimmer == show) View.VISIBLE else View.GONE
    }
}

/** Clears the back stack and opens the subscription graph anew. */
fun clearAndRestartSubscriptionNav(fragment: Fragment): Boolean =
    clearBackStackAndNavigate(fragment, R.id.nav_subscription)

/** The amount in rupiah as the receipts show it, e.g. 25000.0 -> "Rp 25.000". */
fun Double.formatToIdrCurrency(): String {
    val format = java.text.NumberFormat.getNumberInstance(java.util.Locale("in", "ID"))
    format.maximumFractionDigits = 0
    return "Rp " + format.format(this)
}
