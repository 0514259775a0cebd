package util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Switching the app language. */
object LocaleUtils {

    /**
     * Saves [languageCode] as the chosen language (the preference the language repositories read
     * at start) and applies it to the app's resources at once.
     */
    fun setLanguage(context: Context, languageCode: String) {
        context.getSharedPreferences("ForeLanguage", Context.MODE_PRIVATE).edit()
            .putString("Locale.Helper.Selected.Language", languageCode)
            .apply()
        val locale = Locale.forLanguageTag(languageCode)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
