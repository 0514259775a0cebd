/*
 * Turns a profile JSON object into a ProfileModel. parseProfile reads each key with org.json's opt
 * calls, so a missing key gives an empty string, zero or false instead of throwing. Gender, and
 * each feature's key and status, are mapped through lookup tables, and text the tables do not know
 * falls back to a fixed entry.
 */
package coffee.fore2.fore.data.model

import coffee.fore2.fore.data.model.ProfileModel.Feature
import coffee.fore2.fore.data.model.ProfileModel.FeatureKey
import coffee.fore2.fore.data.model.ProfileModel.FeatureStatus
import coffee.fore2.fore.utils.optStringOrEmpty
import coffee.fore2.fore.utils.parseDateInto
import java.util.Calendar
import org.json.JSONObject

object ProfileModelParser {
    /**
     * Gives the same result as parseProfile and only forwards to it.
     */
    fun parse(jsonObject: JSONObject): ProfileModel = parseProfile(jsonObject)

    @JvmStatic
    fun parseProfile(jsonObject: JSONObject): ProfileModel {
        val userId = jsonObject.optInt("user_id")
        val userName = jsonObject.optString("user_name")
        val userCode = jsonObject.optString("user_code")
        val userPhone = jsonObject.optString("user_phone")
        // An unknown or missing gender string falls back to Gender.NONE; for example, "x" gives
        // NONE.
        val gender: Gender = (Gender.valueStrings[jsonObject.optString("user_gender")]
            ?: Gender.NONE)

        // Starts from the current time and lets parseDateInto overwrite it; a missing birthday
        // reads as a cleared (empty) calendar, which the profile shows empty and lets the user set.
        val userBirthday = Calendar.getInstance().apply {
            val dateStr = jsonObject.optString("user_birthday")
            if (dateStr.isEmpty()) clear() else parseDateInto(dateStr, "yyyy-MM-dd")
        }
        val userEmail = jsonObject.optStringOrEmpty("user_email")
        // Only the number 1 counts as true, so 0, 2 or a missing key all read false; the next flag
        // and is_google_sosmed follow the same rule.
        val isVerified = jsonObject.optInt("user_email_verified", 0) == 1
        val isRegistered = jsonObject.optInt("user_tnc_confirm", 0) == 1
        val userImg = jsonObject.optStringOrEmpty("user_img")
        val userStatus = jsonObject.optString("user_status")
        val userAgent = jsonObject.optString("user_access_agent", "")
        val isGoogleSosmed = jsonObject.optInt("is_google_sosmed", 0) == 1
        val countryId = jsonObject.optInt("country_id")
        // These two are read as JSON booleans, not as 0/1 ints like the flags above, and default
        // to false when the key is absent.
        val showPrivacy = jsonObject.optBoolean("need_to_agree_privacy_policy", false)
        val showTnc = jsonObject.optBoolean("need_to_agree_terms_and_conditions", false)
        val createdDate = jsonObject.optString("created_date")

        val features = arrayListOf<Feature>().apply {
            // A missing features array leaves the list empty rather than null.
            jsonObject.optJSONArray("features")?.let {
                for (i in 0 until it.length()) {

                    // Each element must be a JSON object, because getJSONObject throws
                    // JSONException otherwise and the whole parse fails; inside the loop this
                    // local hides the method's parameter of the same name.
                    val jsonObject = it.getJSONObject(i)
                    val featureKey =
                        (FeatureKey.valueList[jsonObject.optString("feature_key")] ?: FeatureKey.NONE)

                    // An unrecognised status reads as INACTIVE, so the feature stays in the list
                    // with an inactive status.
                    val featureStatus =
                        (FeatureStatus.valueList[jsonObject.optString("feature_status")]
                            ?: FeatureStatus.INACTIVE)

                    add(Feature(featureKey, featureStatus))
                }
            }
        }
        // These !! calls do not fail, because optString returns an empty string rather than null
        // when a key is missing.
        return ProfileModel(
            userId,
            userName!!,
            userCode!!,
            userPhone!!,
            gender,
            userBirthday,
            userEmail,
            isVerified,
            isRegistered,
            userImg,
            userStatus!!,
            userAgent!!,
            isGoogleSosmed,
            countryId,
            showPrivacy,
            showTnc,
            createdDate!!,
            features
        )
    }
}
