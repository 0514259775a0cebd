package app.ui.adapters

/** A chip row that shows an option; clicking it passes the option on. Null while unbound. */
interface OptionChipHolder {
    val option: Any?
}
