package coffee.fore2.fore.data.repository

import android.content.Context
import android.content.res.Configuration
import api.ApiResponse
import coffee.fore2.fore.network.EndpointError
import java.util.Locale

/** Hands a response's outcome to a (success, error) callback. */
object CallbackDispatcher {

    @Suppress("UNCHECKED_CAST")
    fun dispatch(response: ApiResponse, callback: Function2<*, *, *>, error: EndpointError?) {
        (callback as (Boolean, EndpointError?) -> Any?)(response.isSuccessful, error)
    }
}

/** A context whose resources use the given language. */
internal object LocaleHelper {

    fun wrap(context: Context, language: String): Context {
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}

/** Hands the response's outcome to a (success, error) callback. */
fun ApiResponse.invokeCallback(callback: (Boolean, EndpointError?) -> Unit, error: EndpointError?) {
    callback(isSuccessful, error)
}
