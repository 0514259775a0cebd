/*
 * Routes values from an Rx stream into the address list fragment. Kind 0 casts the value to
 * AddressModel and shows its options, kind 1 casts it the same way and opens its detail, and any
 * other kind treats it as an EndpointError and shows a warning toast.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.functions.Consumer
import toasts.ToastFactory

/** Handles address list events; [kind] selects the action. */
class AddressListConsumer(
    val fragment: AddressListFragment,
    val kind: Int
)
    : Consumer<Any> {

    override fun accept(arg: Any) {
        when (this.kind) {
            0 -> {
                val address = arg as AddressModel
                fragment.showAddressOptions(address)
            }
            1 -> {
                val address = arg as AddressModel
                fragment.openAddressDetail(address)
            }
            else -> {
                // A null error shows nothing, and so does a fragment whose context is null. A
                // non-null value that is not an EndpointError throws ClassCastException here.
                val error = arg as EndpointError?
                fragment.context?.let {  ctx ->
                    error?.let { e ->
                        ToastFactory.createWarningToast(ctx)
                            .showError(e)
                    }
                }
            }
        }
    }
}
