package coffee.fore2.fore.screens

import android.content.Context
import coffee.fore2.fore.data.model.LocalizedText

/**
 * Small string helpers the screens' click handlers use to build their messages.
 */
object ScreenHelpers {

    /**
     * The string [resId] with every [placeholder] replaced by [value]. [label] only names the
     * string lookup (kept from the call site) and is not shown.
     */
    @JvmStatic
    fun getStringReplacing(context: Context, resId: Int, label: String, placeholder: String, value: String): String =
        context.getString(resId).replace(placeholder, value)

    /** One text for every language: [text], or [fallback] when [text] is empty. */
    @JvmStatic
    fun localizedTextOf(text: String, fallback: String): LocalizedText =
        LocalizedText(text.ifEmpty { fallback })

    /**
     * The text a screen shows while it works ([text], a getString result; [label] names that
     * lookup, as the compiler's null check of it does). Gives [text] back, or [fallback] when empty.
     */
    @JvmStatic
    fun showDialogLoader(text: String, label: String, fallback: String): String = text.ifEmpty { fallback }
}
