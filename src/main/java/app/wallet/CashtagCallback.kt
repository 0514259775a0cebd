package app.wallet

/** The cashtag request result callback, under the name the request actions use. */
typealias CashtagCallback = paymentmodels.CashtagCallback
