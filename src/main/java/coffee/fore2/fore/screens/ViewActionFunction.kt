package coffee.fore2.fore.screens

import coffee.fore2.fore.uiparts.PackageInfoCard

// Click handler for the card's views; every kind closes the card.
class ViewActionFunction(
    val controller: PackageInfoCard,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * The view argument is ignored; the card closes whatever the kind.
     */
    override fun invoke(view: Any?): Unit {
        when (kind) {
            0 -> controller.close()
            1 -> controller.close()
            else -> controller.close()
        }
        return Unit
    }
}
