package methods

import coffee.fore2.fore.data.model.PaymentMethodModel

/** A group of payment methods as the grouped payment list answers them. */
data class PaymentMethodGroup(val items: List<PaymentMethodModel>)
