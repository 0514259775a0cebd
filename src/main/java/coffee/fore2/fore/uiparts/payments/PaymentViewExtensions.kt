package coffee.fore2.fore.uiparts.payments

import android.view.View
import payment.PaymentView

/** The row's view, as the checkout holder reads it. */
val PaymentView.view: View
    get() = getView()
