package address

import coffee.fore2.fore.data.model.AddressModel
import org.json.JSONObject

/**
 * A saved or typed delivery address ({uadd_id, uadd_title, uadd_person, uadd_phone, uadd_street,
 * uadd_notes, uadd_lat, uadd_long, uadd_is_main}); [id] is used when the object has no uadd_id.
 */
object AddressJsonParser {

    @JvmStatic
    fun parseAddress(json: JSONObject, id: Int): AddressModel = AddressModel(
        id = json.optInt("uadd_id", id),
        title = json.optString("uadd_title"),
        person = json.optString("uadd_person"),
        phone = json.optString("uadd_phone"),
        street = json.optString("uadd_street"),
        notes = json.optString("uadd_notes"),
        latitude = json.optString("uadd_lat").toDoubleOrNull() ?: 0.0,
        longitude = json.optString("uadd_long").toDoubleOrNull() ?: 0.0,
        distance = json.optDouble("uadd_distance", 0.0).toFloat(),
        isDefault = json.optInt("uadd_is_main") == 1,
        isSaved = json.optInt("uadd_id", id) > 0,
    )
}

fun parseAddress(json: JSONObject, id: Int): AddressModel = AddressJsonParser.parseAddress(json, id)

@JvmName("parseAddressOf")
fun JSONObject.parseAddress(id: Int): AddressModel = AddressJsonParser.parseAddress(this, id)
