/*
 * Turns an ApiResponse into repository state and one call of callback, with kind choosing the
 * parsing: 0 reads countries, 1 reads delivery discount tiers grouped by courier, and any other
 * value reads a label plus the tiers CourierTierParser returns. CountryRepository.fetchCountries
 * passes kind 0 and CourierTierRepository.fetchAllCourierTiers kind 1, each wrapping the handler
 * in a ResponseListener. Kinds 0 and 1 write into CountryRepository and CourierTierRepository
 * before the callback runs, so code reached from the callback already sees the new values. Every
 * branch hands the callback the success flag first and the EndpointError built from the response
 * last.
 */
package coffee.fore2.fore.data.repository

import api.ApiResponse
import callbacks.ItemState
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.DeliveryDiscountType
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.parseDateInto
import coffee.fore2.fore.utils.resetToMinDate
import app.model.DeliveryDiscountModel
import parsers.CountryJsonParser
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

/**
 * kind is read on each invoke to pick a branch; callback receives four values whose meaning
 * depends on kind.
 */
class ApiResponseHandler5(
    val kind: Int,
    val callback: (Any?, Any?, Any?, Any?) -> Any?,
) : Function1<Any, Unit> {

  override fun invoke(response: Any) {
    // The cast throws ClassCastException when the listener passes anything but an ApiResponse.
    val apiResponse: ApiResponse = response as ApiResponse
    when (kind) {
      0 -> {
        // Both lists start empty and are stored even on failure or a missing payload, so a failed
        // fetch leaves CountryRepository with no countries rather than the previous ones.
        val all = ArrayList<CountryModel>()
        val popular = ArrayList<CountryModel>()
        if (apiResponse.isSuccess()) {
          val jsonArray = apiResponse.json().optJSONArray("payload")
          if (jsonArray != null) {
            val size = jsonArray.length()
            var index = 0
            while (index < size) {
              val json = jsonArray.getJSONObject(index)
              val country = CountryJsonParser.parse(json)
              all.add(country)
              // popular is a subset of all, in payload order; it becomes availableCountries, which
              // isSupported checks.
              if (country.isPopular) {
                popular.add(country)
              }
              index = index + 1
            }
          }
        }
        CountryRepository.countryList = all
        CountryRepository.availableCountries = popular
        // The stored id is a string, so it is compared with countryId.toString(); for example, a
        // stored "2" matches a country whose countryId is 2. With no match or no stored id,
        // selectedCountry and countrySelected keep their previous values and countrySubject emits
        // nothing.
        val selectedId = CountryRepository.getSelectedCountryId()
        if (selectedId != null) {
          val selected = all.firstOrNull { it.countryId.toString() == selectedId }
          if (selected != null) {
            CountryRepository.selectedCountry = selected
            CountryRepository.countrySelected = true
            CountryRepository.countrySubject.onNext(CountryRepository.selectedCountry)
          }
        }
        val errorInfo: EndpointError? = EndpointError.fromResponse(apiResponse)
        callback.onResult(apiResponse.isSuccess(), all, popular, errorInfo)
      }
      1 -> {
        // On failure, or when payload is absent, the repository is not touched and the callback
        // below gets the tiers and maxDiscount from the last successful fetch.
        if (apiResponse.isSuccess()) {
          val maxMap = LinkedHashMap<String, DeliveryDiscountModel>()
          val minMap = LinkedHashMap<String, DeliveryDiscountModel>()
          val grouped = LinkedHashMap<String, List<DeliveryDiscountModel>>()
          val payload = apiResponse.json().optJSONObject("payload")
          if (payload != null) {
            val allTier = payload.optJSONArray("all_tier")
            if (allTier != null) {
              val courierCount = allTier.length()
              var courierIndex = 0
              while (courierIndex < courierCount) {
                val courierJson = allTier.getJSONObject(courierIndex)
                val courierCode = courierJson.optString("courier_code")
                val tiers = ArrayList<DeliveryDiscountModel>()
                val tierArray = courierJson.optJSONArray("tier")
                if (tierArray != null) {
                  val tierCount = tierArray.length()
                  var tierIndex = 0
                  while (tierIndex < tierCount) {
                    val tierJson = tierArray.getJSONObject(tierIndex)
                    val tierId = tierJson.optInt("tier_id")
                    val tierName = tierJson.optString("tier_name")
                    val tierTypeRaw = tierJson.optString("tier_type")
                    // A tier_type not found in valueStrings falls back to TOTAL.
                    val tierType: DeliveryDiscountType =
                      DeliveryDiscountType.valueStrings[tierTypeRaw]
                        ?: DeliveryDiscountType.TOTAL
                    // An absent quantity or price reads as 0.0.
                    val requiredQuantity = tierJson.optDouble("tier_min_qty", 0.0)
                    val discount = tierJson.optDouble("tier_price", 0.0)
                    // Both dates are parsed with the pattern yyyy-MM-dd HH:mm:ss; startDate begins
                    // from the current time and endDate from whatever resetToMinDate sets before
                    // its field is applied.
                    val startDate = Calendar.getInstance()
                    startDate.parseDateInto(tierJson.optString("tier_start_date", ""), "yyyy-MM-dd HH:mm:ss")
                    val endDate = Calendar.getInstance()
                    endDate.resetToMinDate()
                    endDate.parseDateInto(tierJson.optString("tier_end_date", ""), "yyyy-MM-dd HH:mm:ss")
                    val rule = DeliveryDiscountModel(
                      tierId,
                      tierName,
                      tierType,
                      requiredQuantity,
                      discount,
                      startDate,
                      endDate,
                    )
                    tiers.add(rule)
                    tierIndex = tierIndex + 1
                  }
                }
                tiers.maxByOrNull { it.requiredQuantity }?.let { maxMap[courierCode] = it }
                tiers.minByOrNull { it.requiredQuantity }?.let { minMap[courierCode] = it }
                // A courier code that appears twice keeps only its later tier list.
                grouped[courierCode] = tiers
                courierIndex = courierIndex + 1
              }
            }
            // Both fields are replaced only on a successful response with a payload; a missing
            // all_tier still resets tiersByCourier to an empty map.
            CourierTierRepository.maxDiscount = payload.optDouble("max_disc", 0.0)
            CourierTierRepository.tiersByCourier = grouped
          }
        }
        val errorInfo: EndpointError? = EndpointError.fromResponse(apiResponse)
        callback.onResult(
          apiResponse.isSuccess(),
          CourierTierRepository.tiersByCourier,
          CourierTierRepository.maxDiscount,
          errorInfo,
        )
      }
      2 -> {
        // Kinds 2, 3 and the default branch give the callback the same kind of result: the
        // payload's label and the tiers CourierTierParser reads from the whole response, or an
        // empty label and empty list on failure.
        var groupLabel = ""
        val rules = if (apiResponse.isSuccess()) {
          apiResponse.json().optJSONObject("payload")?.let { payload ->
            groupLabel = payload.optString("label")
          }
          CourierTierParser.parse(apiResponse)
        } else {
          emptyList()
        }
        val errorInfo: EndpointError? = EndpointError.fromResponse(apiResponse)
        callback.onResult(
          apiResponse.isSuccess(),
          groupLabel,
          rules.toList(),
          errorInfo,
        )
      }
      3 -> {
        var label = ""
        val rules: List<DeliveryDiscountModel>
        if (apiResponse.isSuccess()) {
          apiResponse.json().optJSONObject("payload")?.let { payload ->
            label = payload.optString("label")
          }
          rules = CourierTierParser.parse(apiResponse)
        } else {
          rules = emptyList()
        }
        val errorInfo: EndpointError? = EndpointError.fromResponse(apiResponse)
        callback.onResult(apiResponse.isSuccess(), label, rules, errorInfo)
      }
      else -> {
        var label = ""
        val rules: List<DeliveryDiscountModel>
        val errorInfo: EndpointError? = EndpointError.fromResponse(apiResponse)
        if (apiResponse.isSuccess()) {
          apiResponse.json().optJSONObject("payload")?.let { payload ->
            label = payload.optString("label")
          }
          rules = CourierTierParser.parse(apiResponse)
        } else {
          rules = emptyList()
        }
        callback.onResult(
          apiResponse.isSuccess(),
          label,
          rules.toList(),
          errorInfo,
        )
      }
    }
  }
}
