/*
 * Forwards each observed Int to the owning payment holder's onValueChanged; both observerId
 * branches do the same.
 */
package app.adapter

import androidx.lifecycle.Observer

class IntChangeObserver(
    val owner: PaymentMethodViewHolder,
    val observerId: Int,
) : Observer<Int> {
    override fun onChanged(t: Int) {
        when(observerId) {
            0 -> owner.onValueChanged(t)
            else -> owner.onValueChanged(t)
        }
    }

}
