package coffee.fore2.fore.compose.screens

import android.view.View

/** Calls [onClick] when the home voucher float is tapped. */
internal class VoucherClickListener(private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        onClick()
    }
}
