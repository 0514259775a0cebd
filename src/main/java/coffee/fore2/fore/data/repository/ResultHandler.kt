/*
 * Holds two callback objects used during checkout. `ResultHandler` turns an API response into a
 * success flag plus a parsed error, and logs failures with the store, address and coordinates.
 * `CourierCodeHandler` writes a chosen courier code onto the cart and then asks the checkout view
 * model to re-apply the cart subscription.
 */
package coffee.fore2.fore.data.repository

import api.ApiResponse
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.viewmodel.CheckoutViewModel
import coffee.fore2.fore.viewmodel.ResponseHandler
import coffee.fore2.fore.network.EndpointError
import kotlin.jvm.internal.Ref
import logging.AppLog

class ResultHandler(val storeId:Int, val addressId:Int?, val lat:Double?, val long:Double?, val responseHandler: ResponseHandler) :
    Function1<ApiResponse, Unit> {
    override fun invoke(response: ApiResponse): Unit {
        // Parsed before the success check so the same error feeds both the log line and
        // `responseHandler`. It may be null.
        val error = EndpointError.fromResponse(response)
        if (!response.isSuccessful()) {
            AppLog.logError(Exception("error on check distance, code: ${error?.code}, storeId: $storeId, addressId: $addressId, lat: $lat, long: $long"))
        }
        val isSuccess : Boolean = response.isSuccessful()
        // Runs on success and on failure alike; only the log line depends on the outcome.
        responseHandler.onResult(isSuccess, error)
    }

}

class CourierCodeHandler(val cart: CartModel,val checkoutViewModel: CheckoutViewModel,val storeId:Int, val addressId: Ref.IntRef, val addressGroupId:Ref.IntRef) :
    Function1<String, Unit> {
    override fun invoke(code: String): Unit {
        val courierCode: String = code
        cart.courierCode = courierCode
        // The refs are read when the handler runs, not when it is built, so it uses the latest
        // address ids.
        checkoutViewModel.applyCartSubscription(storeId, addressId.element, addressGroupId.element)
    }

}
