/*
 * Keeps the app's language code in a private SharedPreferences file under one key. It applies a
 * language to a context's resources and reports the selected code under several names.
 * selectedLanguage starts as "in" and changes only when loadSelectedLanguage or getLanguageCode
 * reads the stored value. applyDefaultLanguage reads the same key but leaves selectedLanguage as
 * it is. getString and getLocalizedString need context to be assigned first. updateUserLanguage
 * and setLanguage send a code to the server and touch neither the preferences nor
 * selectedLanguage.
 */
package coffee.fore2.fore.data.repository

import android.content.Context
import coffee.fore2.fore.R

import coffee.fore2.fore.viewmodel.ResponseHandler
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import app.network.handlers.ResponseListener
import org.json.JSONObject
import java.util.Locale

object LanguageHelper {

    private const val PREFS_NAME = "ForeLanguage"
    private const val LANGUAGE_KEY = "Locale.Helper.Selected.Language"

    // Context used to resolve string resources
    lateinit var context: Context

    // Available languages
    val languages: List<LanguageData> = listOf(
        LanguageData("in", R.string.lang_bahasa, isDefault = true),
        LanguageData("en", R.string.lang_english, isDefault = false)
    )

    /**
     * The private setter means only the loaders in this object change the value.
     */
    var selectedLanguage: String = "in"
        private set

    /** Applies the saved language to [context] */
    fun applyDefaultLanguage(context: Context) {
        // This fallback is "in", whereas the loaders fall back to the device language. With
        // nothing saved on a device set to English, this applies "in" while loadSelectedLanguage
        // returns "en".
        val lang = loadSavedLanguage(context, "in")
        setAppLanguage(context, lang)
    }

    /** Read saved language from SharedPreferences */
    fun loadSelectedLanguage(context: Context): String {
        val saved = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(LANGUAGE_KEY, Locale.getDefault().language)

        // The elvis operator covers a null from the platform-typed getString and falls back to the
        // device language again.
        selectedLanguage = saved ?: Locale.getDefault().language
        return selectedLanguage
    }

    fun getLanguageCode(context: Context): String {
        val saved = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(LANGUAGE_KEY, Locale.getDefault().language)

        selectedLanguage = saved ?: Locale.getDefault().language
        // Only "in" is rewritten, becoming "id"; any other code such as "en" is returned
        // unchanged. selectedLanguage itself keeps "in".
        return if (selectedLanguage == "in") "id" else selectedLanguage
    }

    /** Reads the saved language, falling back to [defaultLanguage] */
    private fun loadSavedLanguage(context: Context, defaultLanguage: String): String {
        val saved = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(LANGUAGE_KEY, defaultLanguage)

        return saved ?: defaultLanguage
    }

    /** Makes [lang] the locale of the app's resources. */
    private fun setAppLanguage(context: Context, lang: String) {
        val locale = Locale.forLanguageTag(lang)
        // This changes the JVM default locale, so later Locale.getDefault() fallbacks in the
        // loaders see this language.
        Locale.setDefault(locale)
        val config = android.content.res.Configuration(context.resources.configuration)
        config.setLocale(locale)
        // updateConfiguration changes the passed context's resources in place. Strings already
        // loaded are not reloaded by this call.
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    // The selected language under the names the screens read it by.
    val currentLanguage: String get() = selectedLanguage

    @JvmName("selectedLanguageValue")
    fun getSelectedLanguage(): String = selectedLanguage

    /** The language stored for the app ([selectedLanguage] once loaded). */
    fun getCurrentLanguage(context: Context): String = getLanguageCode(context)
    /**
     * Each of these aliases returns the current field value and does not reread the preferences.
     */
    val languageTag: String get() = selectedLanguage
    val language: String get() = selectedLanguage
    val curLang: String get() = selectedLanguage
    val languageCode: String get() = selectedLanguage
    val selectedLanguageCode: String get() = selectedLanguage

    fun getString(resId: Int): String = getLocalizedString(resId)

    /**
     * This uses the lateinit context, which must be assigned before the first call.
     */
    fun getLocalizedString(resId: Int): String {
        return context.getString(resId)
    }

    fun updateUserLanguage(langCode: String, onComplete: ResponseHandler?) {

            val handler = ApiResponseHandler2(
                onComplete,
                22
            )

            // For langCode "en", this posts {"lang":"en"} to user/lang.
            val body = JSONObject().apply {
                put("lang", langCode)
            }

            val request = ApiRequestFactory.post("user/lang", body)
            request.setListener(ResponseListener(handler))
            EndpointManager.apiClient?.add(request)
        }

    /** Tells the server the user's language (the same as LanguageRepository.setLanguage). */
    fun setLanguage(langCode: String, onComplete: ((Boolean, coffee.fore2.fore.network.EndpointError?) -> Unit)?) =
        LanguageRepository.setLanguage(langCode, onComplete)
}
