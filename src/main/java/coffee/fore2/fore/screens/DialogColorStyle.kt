package coffee.fore2.fore.screens

/** The kinds of StoreListDialogFactory by the look of the dialog they give. */
object DialogColorStyle {
    /** The built, not yet shown, "change store" confirm dialog (orange action). */
    const val ORANGE = 2
}
