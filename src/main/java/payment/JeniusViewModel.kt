package payment

/** The Jenius link view model, under the name the cashtag result handler uses. */
typealias JeniusViewModel = viewmodels.CashtagViewModel
