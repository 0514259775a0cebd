package app.adapter

/** A row that shows a purchasable; clicking it passes the purchasable on. Null while unbound. */
interface PurchasableHolder {
    val purchasable: Any?
}

/** A row that carries one value; clicking it passes the value on. Null while unbound. */
interface ValueHolder {
    val value: Any?
}

/** What a bundle row does with the purchasable it was clicked with. */
typealias BundleClickHandler = (Any) -> Unit
