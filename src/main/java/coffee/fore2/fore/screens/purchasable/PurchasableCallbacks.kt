package coffee.fore2.fore.screens.purchasable

/**
 * The completion callback of an address change whose caller needs nothing back (the cart keeps the
 * address itself): [kind] only tells the call sites apart (5 nearest address, 19 checkout order
 * method, 24 address picked on the map).
 */
class PurchasableCallbacks(@JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(address: Any?) = Unit
}
