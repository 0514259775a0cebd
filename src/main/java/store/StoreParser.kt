package store

import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.StoreCurrencyModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.StoreStatus
import coffee.fore2.fore.data.model.StoreType
import org.json.JSONObject

/**
 * A store as the store list, store detail and order answers send it: {st_id, st_name, st_desc,
 * st_status, st_open, st_close, st_address, st_lat, st_long, st_distance (meters), st_is_open,
 * st_img [..], st_concept, st_display_concept, st_link, st_type, st_deli_exist, st_crowd_level} and
 * the country currency fields.
 */
object StoreParser {

    @JvmStatic
    fun parseStore(json: JSONObject): StoreModel {
        val images = json.optJSONArray("st_img")
        return StoreModel(
            id = json.optInt("st_id"),
            name = json.optString("st_name"),
            desc = json.optString("st_desc"),
            status = StoreStatus.getByString(json.optString("st_status")),
            openHour = json.optString("st_open"),
            closeHour = json.optString("st_close"),
            address = json.optString("st_address"),
            latitude = json.optDouble("st_lat", 0.0),
            longitude = json.optDouble("st_long", 0.0),
            distance = json.optDouble("st_distance", 0.0).toFloat(),
            isOpen = json.optInt("st_is_open", 1) == 1,
            imagePaths = if (images != null) (0 until images.length()).map { images.optString(it) } else listOf(),
            concept = json.optString("st_concept"),
            displayConcept = json.optString("st_display_concept"),
            link = json.optString("st_link"),
            storeType = StoreType.getByString(json.optString("st_type")),
            deliExist = json.optInt("st_deli_exist", 1) == 1,
            storeCurrency = StoreCurrencyModel(
                json.optString("country_code_iso2"),
                json.optString("country_code_iso3"),
                json.optString("country_currency_code"),
                json.optString("country_currency_label"),
            ),
            crowdLevel = CrowdLevel.crowdValues[json.optString("st_crowd_level")] ?: CrowdLevel.NORMAL,
        )
    }

    @JvmStatic
    fun parse(json: JSONObject): StoreModel = parseStore(json)
}

fun parseStore(json: JSONObject): StoreModel = StoreParser.parseStore(json)

@JvmName("parseStoreOf")
fun JSONObject.parseStore(): StoreModel = StoreParser.parseStore(this)
