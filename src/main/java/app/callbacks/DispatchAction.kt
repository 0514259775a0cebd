/*
 * Runs one of many small actions chosen by kind, each casting target to a fixed type and acting on
 * it. Most kinds either push a value into a subject held by an adapter or view holder, or move a
 * fragment through navigation. The rest close a dialog, a connection or a template, or call
 * through to a Runnable, Callable, SQLite driver or work continuation. Most branches return Unit,
 * but a few return a value, so callers that use the result depend on which kind they built.
 */
package app.callbacks

import androidx.core.os.bundleOf
import android.app.AlertDialog
import androidx.activity.ComponentActivity
import app.adapter.CategoryAdapter
import app.adapter.ItemViewHolder
import app.adapter.PaymentMethodHolder
import com.clevertap.android.sdk.inapp.customtemplates.CustomTemplateContext
import coffee.fore2.fore.R
import coffee.fore2.fore.mocks.TestGopayFlow
import coffee.fore2.fore.screens.BYOSAdditionalFragment
import coffee.fore2.fore.screens.BYOSMainFragment
import coffee.fore2.fore.screens.BYOSSummaryFragment
import coffee.fore2.fore.screens.CartFragment
import coffee.fore2.fore.screens.DeactivateConfirmationFragment
import coffee.fore2.fore.screens.DeactivateReasonsFragment
import coffee.fore2.fore.screens.EditAddressFragment
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import java.util.concurrent.Callable
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.internal.Ref

// Zero-argument action whose behaviour is selected by kind; target is the object it acts on.
class DispatchAction(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    /**
     * Kind 13 returns target unchanged, 14 returns null, 16 and 18 return the call's result, and
     * the rest return Unit; kinds with no branch, such as 1, 2, 11 or 17, fall to the
     * EditAddressFragment branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> com.clevertap.android.sdk.Utils.getNormalizedName(target as String)
        // The context is marked presented before it is marked dismissed, in that order.
        3 -> { val context = target as CustomTemplateContext
            context.setPresented()
            context.setDismissed()
            Unit }
        // The same Unit is emitted to clicks and returned.
        4 -> { val adapter = target as CategoryAdapter
            val unit = Unit
            adapter.clicks.onNext(unit)
            unit }
        // Kinds 5 and 6 behave identically: the holder's current payment method is pushed to its
        // selections subject.
        5 -> { val holder = target as PaymentMethodHolder
            val model = holder.getPaymentMethod()
            holder.selections.onNext(model)
            Unit }
        6 -> { val holder = target as PaymentMethodHolder
            val model = holder.getPaymentMethod()
            holder.selections.onNext(model)
            Unit }
        // Kinds 7, 8 and 10 push the holder's current model to selectSubject unconditionally.
        7 -> { val holder = target as ItemViewHolder
            val model = holder.getPaymentMethod()
            holder.selectSubject.onNext(model)
            Unit }
        8 -> { val holder = target as ItemViewHolder
            val model = holder.getPaymentMethod()
            holder.selectSubject.onNext(model)
            Unit }
        // The model is emitted only when amount is strictly above 10_000.0: 10000.0 emits nothing,
        // 10000.5 emits.
        9 -> { val holder = target as ItemViewHolder
            if (holder.amount > 10_000.0) {
                val model = holder.getPaymentMethod()
                holder.selectSubject.onNext(model)
            }
            Unit }
        10 -> { val holder = target as ItemViewHolder
            val model = holder.getPaymentMethod()
            holder.selectSubject.onNext(model)
            Unit }
        // The connection is read from the shared reference at call time, so whatever connection
        // was last stored there is the one disconnected; a null element makes the cast throw.
        12 -> { ((target as Ref.ObjectRef<*>).element as HttpsURLConnection).disconnect()
            Unit }
        13 -> target
        14 -> { (target as ComponentActivity).reportFullyDrawn()
            null }
        15 -> { (target as Runnable).run()
            Unit }
        // Exceptions thrown by call propagate to the caller of invoke.
        16 -> (target as Callable<*>).call()
        // Opens a fresh in-memory SQLite database through the driver and returns the connection.
        18 -> (target as androidx.sqlite.SQLiteDriver).open(":memory:")
        19 -> { androidx.work.impl.utils.EnqueueRunnable.enqueue(target as androidx.work.impl.WorkContinuationImpl)
            Unit }
        21 -> { navigateUp(target as TestGopayFlow)
            Unit }
        // When editing a cart item, the item, edit flag, identifier and checkout flag from the
        // arguments are passed on in a bundle; is_edit_cart is always true there because this
        // branch requires it.
        22 -> { val fragment = target as BYOSAdditionalFragment
            if (fragment.getArgs().isEditCart) {
                val item = fragment.getArgs().byosItem
                val itemPair = Pair("byos_item", item)
                val isEditCart = fragment.getArgs().isEditCart
                val editPair = Pair("is_edit_cart", isEditCart)
                val identifier = fragment.getArgs().editCartIdentifier
                val identifierPair = Pair("edit_cart_identifier", identifier)
                val isFromCheckout = fragment.getArgs().isFromCheckout
                navigateSafe(fragment, 2131361795, 2131361868,
                    bundleOf(itemPair, editPair, identifierPair, Pair("is_from_checkout", isFromCheckout)))
            } else {
                // Without the edit flag the fragment just navigates up.
                navigateUp(fragment)
            }
            Unit }
        23 -> { navigateUp(target as BYOSMainFragment)
            Unit }
        24 -> { navigateUp(target as BYOSSummaryFragment)
            Unit }
        25 -> { navigateSafe(target as CartFragment, R.id.checkoutFragment, R.id.byosAdditionalFragment)
            Unit }
        26 -> { navigateUp(target as DeactivateConfirmationFragment)
            Unit }
        27 -> { navigateUp(target as DeactivateReasonsFragment)
            Unit }
        28 -> { (target as AlertDialog).dismiss()
            Unit }
        else -> { (target as EditAddressFragment).handleBackPress()
            Unit }
    }
}
