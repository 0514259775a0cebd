package app.model

import org.json.JSONArray
import org.json.JSONObject

data class HomeSubstoryModel(
    val id: Int,
    val name: String,
    val template: String,
    val tier: Int,
    val weight: Int,
    val blockReleaseCooldown: Long,
    val data: JSONArray,
    val json: JSONObject
) {
    /**
     * Empty placeholder: tier 99, weight 1, a cooldown of 86400 (one day if counted in seconds),
     * and empty JSON.
     */
    /** A substory as the home answer sends it: its slides are the "data" array of [json]. */
    constructor(id: Int, name: String, template: String, tier: Int, weight: Int, blockReleaseCooldown: Long, json: JSONObject) :
        this(id, name, template, tier, weight, blockReleaseCooldown, json.optJSONArray("data") ?: JSONArray(), json)

    /** The story's template ("ongoing_order", "unreview_order", ...), its key, its slides, its JSON. */
    val type: String get() = template
    val code: String get() = name
    val items: JSONArray get() = data
    val payload: JSONObject get() = json

    constructor() : this(
        0,
        "",
        "",
        99,
        1,
        86400,
        JSONArray(),
        JSONObject()
    )
}
