package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import org.json.JSONObject

/**
 * The answer to a social (Google) login: {is_registered, pin_status, user_email, user_name,
 * user_email_verified, msg {en, id}}; flags arrive as 1 or 0.
 */
internal object LoginResultParser {

    fun parseLoginSocmed(json: JSONObject): LoginSocmedResultModel {
        val message = LocalizedText()
        val msg = json.optJSONObject("msg")
        message.setEnglish(msg?.optString("en") ?: json.optString("msg"))
        message.setIndonesian(msg?.optString("id") ?: json.optString("msg"))
        return LoginSocmedResultModel(
            json.optInt("is_registered") == 1,
            json.optInt("pin_status") == 1,
            json.optString("user_email"),
            json.optString("user_name"),
            json.optInt("user_email_verified") == 1,
            message,
        )
    }
}

/** The last code the profile version answer (payload.code) sent. */
internal object AppState {
    var logPrefix = ""
}
