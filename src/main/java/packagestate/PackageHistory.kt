package packagestate

import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel

/** One page of the user's package orders (GET fore-package/order/history/all). */
typealias PackageHistory = ArrayList<PurchasableOrderModel>
