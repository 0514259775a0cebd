/*
 * Forwards each Stripe Google Pay result to the receipt fragment's onGooglePayResult, acting as a
 * result callback whose identity is that bound method reference.
 */
package coffee.fore2.fore.screens

import com.stripe.android.googlepaylauncher.GooglePayLauncher
import kotlin.jvm.internal.FunctionAdapter

/**
 * Function adapter that wraps the fragment's onGooglePayResult callback and
 * compares by that delegate.
 */
class GooglePayResultReference(val fragment: ReceiptFragment): FunctionAdapter, GooglePayLauncher.ResultCallback {
     override fun onResult(result: GooglePayLauncher.Result) = fragment.onGooglePayResult(result)

     override fun getFunctionDelegate(): Function<*> =
         fragment::onGooglePayResult

     override fun equals(other: Any?): Boolean {
         return other is GooglePayResultReference && functionDelegate == (other as FunctionAdapter).functionDelegate
    }

     /**
      * Hashes the bound reference, matching equals so adapters over the same fragment hash alike.
      */
     override fun hashCode(): Int = this.functionDelegate.hashCode()
}
