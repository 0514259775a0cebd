package sorting

import app.model.DeactivateReason

/** Orders deactivation reasons by the order number the server gives them. */
class ReasonComparator : Comparator<DeactivateReason> {
    override fun compare(a: DeactivateReason, b: DeactivateReason): Int = a.deactRsnOrder.compareTo(b.deactRsnOrder)
}
