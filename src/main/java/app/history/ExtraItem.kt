package app.history

import coffee.fore2.fore.data.model.purchasable.PurchasableActiveHistDetailModel

/** One purchase of a package's history, as the product detail's history list names it. */
typealias ExtraItem = PurchasableActiveHistDetailModel
