/*
 * Keeps the app's language choice in one place. It reads the saved code from the "ForeLanguage"
 * preferences, either to wrap a context or to cache it in languageCode. It maps "in" to "id" for
 * the server, posts changes to "user/lang", and looks up strings through the stored context.
 * getApiLanguageCode reflects the saved choice only after a resolve method has run; before that it
 * gives the initial "in".
 */
package coffee.fore2.fore.data.repository

import android.content.Context

import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import com.bumptech.glide.ApiRequestFactory
import app.network.handlers.ResponseListener
import org.json.JSONObject
import java.util.Locale

object LanguageRepository {

    /**
     * Only the "in" entry is flagged as the default.
     */
    val languages = listOf(
        LanguageData("in", R.string.bahasa_indonesia, true),
        LanguageData("en", R.string.english, false)
    )

    /**
     * Must be assigned before getLocalizedString runs, or reading this lateinit property throws.
     */
    lateinit var context: Context

    var languageCode = "in"

    /** The cached language code, under the names the view models read. */
    val currentLanguage: String get() = languageCode
    val selectedLanguage: String get() = languageCode

    fun wrapContext(context: Context): Context {

        // Falls back to "in" when nothing is saved, while the resolve methods fall back to the
        // device language.
        val language = context.getSharedPreferences("ForeLanguage", Context.MODE_PRIVATE)
                .getString("Locale.Helper.Selected.Language", "in")
                ?: "in"

        return LocaleHelper.wrap(context, language)
    }

    fun resolveLanguageCode(context: Context): String {
        // Each call overwrites the cache; with no saved value, an English device yields "en".
        languageCode = context.getSharedPreferences("ForeLanguage", Context.MODE_PRIVATE)
                .getString("Locale.Helper.Selected.Language", Locale.getDefault().language)
                ?: Locale.getDefault().language

        return languageCode
    }

    fun resolveApiLanguageCode(context: Context): String {
        languageCode = context.getSharedPreferences("ForeLanguage", Context.MODE_PRIVATE)
                .getString("Locale.Helper.Selected.Language", Locale.getDefault().language)
                ?: Locale.getDefault().language

        // A saved "in" returns "id", while "en" passes through unchanged.
        return if(languageCode == "in") "id" else languageCode
    }

    /**
     * report to api the changes language code
     */
    fun reportUpdateLanguage(langCode: String, onComplete: ((Boolean, EndpointError?) -> Unit)?) {

        val params = JSONObject().apply {
            put("lang", langCode)
        }

        val repoRequest = ApiRequestFactory.post("user/lang", params)

        // add response callback
        repoRequest.addCallback(ResponseListener {
            // The error is taken from the same response and handed to the callback along with it.
            val error = EndpointError.fromResponse(it)

            onComplete?.let { callback ->
                CallbackDispatcher.dispatch(
                    it,
                    callback,
                    error
                )
            }
        })

        // call request
        EndpointManager.apiClient?.execute(repoRequest)
    }

    /**
     * @return languageCode, with "in" returned as "id"
     */
    fun getApiLanguageCode(): String {
        // Reads only the cache and never rereads preferences.
        return if(languageCode == "in") "id" else languageCode
    }

    /** The language the server sends texts in (see getApiLanguageCode). */
    fun getLanguage(): String = getApiLanguageCode()

    /** Tells the server the user's language (see reportUpdateLanguage). */
    fun setLanguage(langCode: String, onComplete: ((Boolean, EndpointError?) -> Unit)?) =
        reportUpdateLanguage(langCode, onComplete)

    fun getLocalizedString(strId: Int): String {
        return context.getString(strId)
    }

    fun getString(strId: Int): String = getLocalizedString(strId)

    data class LanguageData(
        val code: String,
        val codeId: Int,
        val isDefault: Boolean
    )
}
