/*
 * Adapts a two-argument callback to several result handlers, choosing one by `kind` and casting
 * `target` and both arguments to the types that branch expects. Kind 0 takes a list of addresses
 * and picks the one nearest the last known location for the catalog. Kinds 1, 3 and 4 take a
 * success flag and an optional EndpointError and route them into a view model's streams, loading
 * flag and analytics. Kinds 2 and 5, and any other kind, pass the pair on to a plain lambda.
 */
package coffee.fore2.fore.viewmodel

import app.appsflyer.PurchaseEventLogger
import analytics.CartAnalytics

import androidx.lifecycle.viewModelScope

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.LocationRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.purchasable.PurchasableCallbacks

import com.appsflyer.AppsFlyerLib

import kotlin.Unit
import kotlin.Function2

import kotlinx.coroutines.launch

import app.network.handlers.ResponseListener

import org.json.JSONObject

class CallbackHandler(
    val target: Any,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as CatalogViewModel
                val addresses = p1 as List<AddressModel>
                // Without a known location nothing happens, not even the maps fallback below.
                val origin = LocationRepository.lastLocation ?: return
                // addresses closer than 100 m to the last known location
                val inRadius = addresses.filter { it.distanceFrom(origin) < 100f }
                // The maps fallback runs only when no address is within the radius and the feature
                // flag is on.
                if (inRadius.isEmpty()) {
                    if (FeatureFlags.isEnabled("auto_find_address")) {
                        viewModel.selectAddressFromMaps()
                    }
                    return
                }
                // The list is non-empty here, so first() cannot fail; with addresses 30 m and 80 m
                // away, the 30 m one is chosen.
                val nearest = inRadius.sortedBy { it.distanceFrom(origin) }.first()
                // Saved addresses with a non-negative id are selected by id; any other address is
                // copied, stored and set on the cart.
                if (nearest.id >= 0 && nearest.isSaved) {
                    AddressRepository.setSelectedAddressId(nearest.id)
                } else {
                    val address = nearest.copy()
                    AddressRepository.updateAddress(address)
                    CartRepository.changeAddress(address, false, PurchasableCallbacks(5))
                }
                viewModel.updateDeliveryStatus()
            }
            1 -> {
                val viewModel = target as LoginViewModel
                // Only a failure that carries an error is emitted; a null flag with a null error
                // is ignored.
                val success = p1 as Boolean?; val error = p2 as EndpointError?
                if (success != true && error != null) {
                    // emit suspends, so it runs in the view model's scope.
                    viewModel.viewModelScope.launch {
                        viewModel.otpErrorFlow.emit(error)
                    }
                }
            }
            2 -> {
                val callback = target as (Boolean, EndpointError?) -> Unit
                // Needs a non-null flag, unlike kind 5.
                val success = p1 as Boolean; val error = p2 as EndpointError?
                callback(success, error)
            }
            3 -> {
                val viewModel = target as OrderMethodViewModel
                val success = p1 as Boolean?; val error = p2 as EndpointError?
                if (success == true) {
                    CartAnalytics.logCart(CartRepository.getCart())
                    val af = hashMapOf<String, Any>("af_content" to "User initiated checkout")
                    AppsFlyerLib.getInstance().logEvent(PurchaseEventLogger.context, "af_initiated_checkout", af)
                    // A failure without an error emits on neither subject.
                    viewModel.successSubject.onNext(Unit)
                } else if (error != null) { viewModel.errorSubject.onNext(error); }
                // Loading is cleared in every outcome, which confirmOrderMethod relies on after
                // setting it to true.
                viewModel.loading.value = false
            }
            4 -> {
                val viewModel = target as TermsAgreementViewModel
                val success = p1 as Boolean?; val error = p2 as EndpointError?
                viewModel.loading.value = false
                val eventValues = hashMapOf<String, Any>()
                // The event records whether the agreement succeeded, keyed by a string resource.
                eventValues[viewModel.context.getString(R.string.form_item_agreement)] = success == true
                AppsFlyerLib.getInstance().logEvent(viewModel.context, viewModel.context.getString(R.string.af_approve_terms), eventValues)
                if (success == true) {
                    // Language code "in" is stored as "id"; every other code is kept as it is.
                    LanguageHelper.setLanguage(if (LanguageHelper.curLang == "in") "id" else LanguageHelper.curLang, null)
                    val callback = TermsAgreementCallbacks(viewModel, 0)
                    val request = com.bumptech.glide.ApiRequestFactory.post("user/terms/agree", JSONObject())
                    request.setCallback(ResponseListener(callback))
                    // If apiClient is null, the agreement request is not sent.
                    coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
                } else if (error != null) {
                    // A code in several sets goes to the first matching subject.
                    viewModel.sendError(error)
                } else {
                    // With neither success nor an error, a generic error is built that has the
                    // same message in both languages.
                    val message = viewModel.context.getString(R.string.error_order_method)
                    val text = LocalizedText()
                    text.setEn(message)
                    text.setId(message)
                    viewModel.otherError.onNext(EndpointError("", text, text.forLanguage(LanguageHelper.curLang)))
                }
            }
            5 -> {
                val callback = target as (Boolean, EndpointError?) -> Unit
                // A null flag counts as failure, and on success any error is dropped.
                val success = p1 as Boolean?; val error = p2 as EndpointError?
                if (success == true) callback(true, null) else callback(false, error)
            }
            else -> {
                val callback = target as (Boolean, EndpointError?) -> Unit
                val success = p1 as Boolean; val error = p2 as EndpointError?
                callback(success, error)
            }
        }
    }
}
