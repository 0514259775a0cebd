/*
 * Turns the answer of an API request into app models and repository state, then hands the result
 * to the wrapped callback. An instance is itself a one-argument function, so it can be set as a
 * response listener. caseIndex, fixed at construction, picks how invoke reads the value: 0 parses
 * a store detail and caches it, 1 passes an EndpointError through, 2 parses a profile, 3 stores
 * new tokens, and any other index records login state and profile. Each branch writes to the
 * repositories before calling callback once, unless a cast or a required JSON read throws first.
 */
package coffee.fore2.fore.data.repository

import api.ApiResponse
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.ProfileModelParser
import coffee.fore2.fore.data.model.StoreType
import coffee.fore2.fore.network.EndpointError
import app.model.StoreInfoModel
import org.json.JSONObject
import app.model.Schedule

/**
 * StoreRepository.fetchStoreDetail builds one of these with caseIndex 0 for the store detail
 * request.
 */
class ApiResponseCallback(
    val caseIndex: Int,
    val callback: (Any?) -> Unit
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The value's runtime type must fit the case: case 1 casts to EndpointError and all others
        // to ApiResponse, so a mismatch throws ClassCastException before callback runs.
        when (caseIndex) {
            0 -> {
                val response = value as ApiResponse
                // Stays null when the request failed or the body has no payload object, so
                // callback then receives null.
                var result: Any? = null
                if (response.isSuccess()) {
                    response.body().optJSONObject("payload")?.let { payload ->
                        val storeId = payload.optInt("st_id")

                        // Schedules
                        var pickupTimes: MutableList<Schedule> = mutableListOf()
                        var deliveryTimes: MutableList<Schedule> = mutableListOf()

                        if (payload.has("st_schedule")) {
                            val scheduleArray = payload.getJSONArray("st_schedule")
                            for (i in 0 until scheduleArray.length()) {
                                val scheduleObj = scheduleArray.getJSONObject(i)
                                // Every key of every array element adds one entry to both lists,
                                // keeping pickup and delivery index-aligned; two elements with
                                // three keys each give six schedules in each list.
                                val keys = scheduleObj.keys()
                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    // Each value is a JSON string that is parsed again into an
                                    // object holding pickup and delivery parts, and the key is
                                    // passed to the parser along with each part.
                                    val dateTime = JSONObject(scheduleObj.getString(key))

                                    val pickupObj = StoreScheduleParser.parseSchedule(dateTime.optJSONObject("pickup"), key)
                                    val deliveryObj = StoreScheduleParser.parseSchedule(dateTime.optJSONObject("delivery"), key)

                                    pickupTimes.add(pickupObj)
                                    deliveryTimes.add(deliveryObj)
                                }
                            }
                        }

                        // Crowd
                        val crowdStr = payload.optString("st_crowd_level")
                        // A level not found in CrowdLevel.crowdValues falls back to NORMAL.
                        val crowdLevel = CrowdLevel.crowdValues[crowdStr] ?: CrowdLevel.NORMAL

                        // ETA
                        var min = 0
                        var max = 0
                        var msg = ""
                        val etaObj = payload.optJSONObject("estimated_time_seconds")
                        // Without estimated_time_seconds, min and max stay 0 and msg stays empty.
                        if (etaObj != null) {
                            min = etaObj.optInt("min")
                            max = etaObj.optInt("max")
                            msg = etaObj.optString("message", "")
                        }

                        // Store Type
                        val typeStr = payload.optString("st_type")
                        val storeType = StoreType.getByString(typeStr)

                        // Build StoreInfoModel
                        val storeInfo = StoreInfoModel(
                            id = storeId,

                            // Convert MutableList → List
                            pickupSchedules = pickupTimes.toList(),
                            deliverySchedules = deliveryTimes.toList(),

                            crowdLevel = crowdLevel,
                            estimationMin = min,
                            estimationMax = max,
                            estimationMessage = msg,
                            storeType = storeType
                        )
                        // Cache the result
                        StoreRepository.details[storeId] = storeInfo
                        // By this point the model is cached in StoreRepository.details under its
                        // id, replacing any earlier entry, so the callback can already read it
                        // there.
                        result = storeInfo
                    }
                }

                callback(result)
            }

            1 -> {
                val error = value as EndpointError
                callback(error)
            }

            2 -> {
                val response = value as ApiResponse
                var profile: ProfileModel? = null
                if (response.isSuccess()) {
                    try {
                        val payload = response.body().optJSONObject("payload")
                        // A missing payload is parsed as an empty object. A parse exception leaves
                        // profile null, while one thrown by setProfile leaves the parsed profile,
                        // which is still passed on.
                        profile = ProfileModelParser.parseProfile(payload ?: JSONObject())
                        UserRepository.setProfile(profile)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                callback(profile)
            }

            3 -> {
                val response = value as ApiResponse
                if (response.isSuccess()) {
                    // getJSONObject and getString throw JSONException when the payload or either
                    // token is missing, and nothing here catches it, so callback is not reached in
                    // that case.
                    val payload = response.body().getJSONObject("payload")
                    UserRepository.token = payload.getString("access_token")
                    UserRepository.refreshToken = payload.getString("refresh_token")
                    // Both tokens are assigned before saveTokens runs, so it persists the new
                    // pair.
                    UserRepository.saveTokens()
                    UserRepository.logout()
                }
                callback(response.isSuccess())
            }

            else -> {
                val response = value as ApiResponse
                // The login status follows only the request's success, set before and independent
                // of profile parsing.
                UserRepository.loginStatus = (
                    if (response.isSuccess()) UserRepository.LoginStatus.LOGIN else UserRepository.LoginStatus.NOT_LOGIN
                )
                if (response.isSuccess()) {
                    val profile = ProfileModelParser.parseProfile(response.body().optJSONObject("payload") ?: JSONObject())
                    UserRepository.setProfile(profile)

                    val profileCountry = UserRepository.profile.countryId
                    // The profile's country becomes the selected country only when it is non-zero
                    // and none is selected yet, so an existing selection is kept.
                    if (profileCountry != 0 && CountryRepository.getSelectedCountryId() == null) {
                        CountryRepository.setSelectedCountryId(profileCountry.toString())
                    }
                }
                // The callback receives UserRepository.isLoggedIn() rather than the response's
                // success flag.
                callback(UserRepository.isLoggedIn())
            }
        }
    }
}
