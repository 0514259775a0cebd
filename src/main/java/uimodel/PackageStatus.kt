package uimodel

/**
 * What the package list shows about the user's package: whether one is available to the user
 * (its active order is not inactive) and the price of the selected package.
 */
class PackageStatus {
    var active: Boolean = false
    var price: Double = 0.0

    /** The same as [active], under the name the package list reads. */
    val available: Boolean get() = active
}
