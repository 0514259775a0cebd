package coffee.fore2.fore.uiparts

/**
 * Plain value holder for one catalog entry; equality compares all three strings.
 */
data class AddressCatalogState(
    val name: String,
    val address: String,
    val description: String,
) {
    /** The address line, the same as [address]. */
    val addressText: String get() = address
}
