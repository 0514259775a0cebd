package crashreport

import com.midtrans.sdk.uikit.activities.PaymentMethodsActivity

/**
 * Stand-in for the Midtrans payment-method screen's transaction-options callback (the SDK is not
 * in the build). The MidtransSDK stand-in never answers getTransactionOptions, so this only holds
 * the screen it would report to.
 */
class TransactionOptionsListener(val activity: PaymentMethodsActivity, val kind: Int)
