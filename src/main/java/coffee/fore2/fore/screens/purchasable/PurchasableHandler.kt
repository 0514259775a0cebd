package coffee.fore2.fore.screens.purchasable

/** A callback that gets what a package request produced. */
typealias PurchasableHandler = (Any?) -> Any?
