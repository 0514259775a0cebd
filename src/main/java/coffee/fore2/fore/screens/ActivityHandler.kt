package coffee.fore2.fore.screens

import android.content.Context
import android.content.ContextWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.repository.IntentHelper

/** What the FAQ screens open from a view's context: the order's detail, the e-mail to support. */
object ActivityHandler {

    /** Opens the detail of [order], the order the FAQ [faq] was asked about. */
    fun openDetailOfFaq(context: Context, order: OrderModel, faq: FaqModel) {
        var c: Context? = context
        while (c is ContextWrapper && c !is FragmentActivity) c = c.baseContext
        val activity = c as? FragmentActivity ?: return
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment ?: return
        host.navController.navigate(R.id.orderDetailFragment, bundleOf("order" to order, "faq" to faq))
    }

    /** Opens an e-mail to customer support. */
    fun openSendEmailActivity(context: Context) {
        IntentHelper.sendEmail()
    }
}
