package app.ui.adapters

/** A chip row that shows an amount; clicking it passes the amount on. Null while unbound. */
interface ChipHolder {
    val amount: Double?
}
