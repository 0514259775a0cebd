package coffee.fore2.fore.screens

import android.content.Context
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.viewmodel.EditAddressViewModel
import io.reactivex.rxjava3.functions.Consumer
import toast.ToastHelper

public class EditAddressResultConsumer(
    val fragment: EditAddressFragment,
    val caseIndex: Int
) : Consumer<Any> {
    /**
     * Case 0 (the address was saved) publishes the address rebuilt from the form as the selection,
     * notifies listeners, so they read the new value, and closes the form.
     */
    public override fun accept(arg0: Any) {
        when (caseIndex) {
            0 -> {
                val model: EditAddressViewModel = fragment.editAddressViewModel()
                val model1: AddressModel = fragment.buildAddress()
                model.selectedAddressLive.setValue(model1)
                fragment.editAddressViewModel()
                AddressRepository.notifyAddressChanged()
                fragment.handleEvent()
            }
            else -> {
                // Any other index treats arg0 as an endpoint error; a null error, or a fragment
                // without a context, shows no toast.
                val str2 = arg0 as EndpointError?
                if (str2 != null) {
                    val context: Context? = fragment.context
                    if (context != null) {
                        ToastHelper.from(context).showError(str2)
                    }
                }
            }
        }
    }
}
