/*
 * Routes an emitted value to AddressListFragment by caseId. Case 0 treats it as a saved
 * AddressModel, and any other case treats it as a nullable EndpointError shown as a warning toast.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.functions.Consumer
import toasts.createWarningToast

class AddressListConsumer2(
    @JvmField val fragment: AddressListFragment,
    @JvmField val caseId: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (caseId) {
            0 -> {
                fragment.onAddressSaved(value as AddressModel)
            }
            else -> {
                (value as EndpointError?)?.let {
                    // Nothing is shown when the error is null or the fragment has no context.
                    fragment.context?.createWarningToast()?.showError(it)
                }
            }
        }
    }
}
