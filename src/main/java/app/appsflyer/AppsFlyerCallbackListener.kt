/*
 * Routes login status values and AppsFlyer attribution callbacks. accept reacts only to
 * LoginStatus.LOGIN, calling AnalyticsHolder.onLogin, and ignores every other status. The
 * conversion and app-open callbacks log each key and its value under the tag "APPSFLYER", and the
 * two failure callbacks log the error message.
 */
package app.appsflyer

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer
import coffee.fore2.fore.data.repository.UserRepository.LoginStatus
import com.appsflyer.AppsFlyerConversionListener

class AppsFlyerCallbackListener : Consumer<Any>, AppsFlyerConversionListener {

    override fun accept(value: Any) {
        // This is an unchecked cast: a value that is not a LoginStatus throws ClassCastException
        // before the when is reached.
        value as LoginStatus
        when (value) {
            LoginStatus.LOGIN -> AnalyticsHolder.onLogin()
            else ->
                Unit
        }
    }


    override fun onConversionDataSuccess(conversionData: Map<String, Any?>) {
        for (attrName in conversionData.keys)
            Log.d("APPSFLYER", "attribute: $attrName = " + conversionData[attrName])
    }

    override fun onConversionDataFail(errorMessage: String) {
        Log.d("APPSFLYER", "error getting conversion data: $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>) {
        for (attrName in attributionData.keys) {
            Log.d("APPSFLYER", "attribute: $attrName = " + attributionData[attrName])
        }
    }

    override fun onAttributionFailure(errorMessage: String) {
        Log.d("APPSFLYER", "error onAttributionFailure : $errorMessage")
    }
}
