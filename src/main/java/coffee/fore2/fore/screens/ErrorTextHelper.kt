package coffee.fore2.fore.screens

import android.content.Context
import coffee.fore2.fore.data.model.LocalizedText

/**
 * Texts for errors the app raises itself (no server answer): a string resource, and a text put
 * into a LocalizedText in English and Indonesian.
 */
object ErrorTextHelper {

    /** The string resource [id]; the trailing labels only name the call and are not used. */
    fun getString(context: Context?, id: Int, vararg labels: String): String =
        context?.getString(id) ?: ""

    fun toLocalizedText(english: String, indonesian: String): LocalizedText =
        LocalizedText().apply {
            setEnglish(english)
            setIndonesian(indonesian)
        }
}
