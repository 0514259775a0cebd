package payment

import android.content.DialogInterface
import com.midtrans.sdk.uikit.activities.PaymentMethodsActivity

/**
 * Stand-in for the Midtrans payment-method screen's checkout-failure dialog buttons (the SDK is
 * not in the build; see the PaymentMethodsActivity stand-in). Kind 1 is the positive button, kind
 * 0 the negative one; with no SDK to retry against, both close the dialog and the screen with the
 * payment not made.
 */
class DialogActionListener(val activity: PaymentMethodsActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        PaymentMethodsActivity.z(activity, IllegalStateException("checkout failed"))
    }
}
