package payment

/** The Jenius link view model, under the name the fetch result handler uses. */
typealias LinkedAccountViewModel = viewmodels.CashtagViewModel
