/*
 * Answers an address-selection callback by passing the cached voucher for `voucherId` from
 * `VoucherRepository`, or null when it is not cached, on to a UI handler.
 */
package coffee.fore2.fore.data.repository

import callbacks.AddressSelectionHandler
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.network.EndpointError

class VoucherCallback(val voucherId:Int, val callback: UiActionHandler) :
    AddressSelectionHandler {
    override fun onResponse(successValue: Any?, listValue: Any?, errorValue: Any?): Any? {
        // These casts throw if the values have other types. None of the cast values affects the
        // result.
        val success = successValue as Boolean
        val data = listValue as List<*>
        val errCode = errorValue as EndpointError?
        val cachedItem = VoucherRepository.vouchersById[voucherId]
        if(cachedItem!= null){
            callback.invoke(cachedItem)
        } else{
            callback.invoke(null)
        }
        return Unit
    }

}
