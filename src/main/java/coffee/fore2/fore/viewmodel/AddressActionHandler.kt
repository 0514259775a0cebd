/*
 * Routes a one-argument callback to an EditAddressViewModel action chosen by kind. Kinds 0, 2 and
 * 3 call updateFormValidity. Kind 1 sends the value to eventSubject2. Kinds 4, 5 and 6, and any
 * other kind, call updateSubmitState. Only kind 1 uses the value.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.AddressModel

class AddressActionHandler(val owner: EditAddressViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                owner.apply {
                    updateFormValidity()
                }
            }
            1 -> {
                // The cast throws unless kind 1 receives a non-null AddressModel.
                owner.eventSubject2.onNext(value as AddressModel)
            }
            4 -> {
                owner.apply {
                    updateSubmitState()
                }
            }
            5 -> {
                owner.apply {
                    updateSubmitState()
                }
            }
            6 -> {
                owner.apply {
                    updateSubmitState()
                }
            }
            2 -> {
                owner.apply {
                    updateFormValidity()
                }
            }
            3 -> {
                owner.apply {
                    updateFormValidity()
                }
            }
            else -> {
                owner.apply {
                    updateSubmitState()
                }
            }
        }
    }
}
