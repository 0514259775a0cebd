package app.appsflyer

import android.content.Context
import android.util.Log
import coffee.fore2.fore.data.model.Gender
import com.clevertap.android.sdk.CleverTapAPI
import java.util.Date

/**
 * Sends the app's analytics events and profile data to CleverTap. It needs [context], set at
 * start-up; before that, or when CleverTap has no account configured (as in tests), events are
 * only written to Logcat.
 */
object AnalyticsTracker {

    private const val TAG = "AnalyticsTracker"

    @JvmStatic
    var context: Context? = null

    private val cleverTap: CleverTapAPI?
        get() = context?.let { CleverTapAPI.getDefaultInstance(it) }

    /** Sends event [eventName] with [parameters], keyed by their text; null keys and values are left out. */
    @JvmStatic
    fun logEvent(eventName: String, parameters: Map<out String?, Any?>?) {
        val properties = HashMap<String, Any>()
        parameters?.forEach { (key, value) -> if (key != null && value != null) properties[key.toString()] = value }
        Log.d(TAG, "$eventName $properties")
        cleverTap?.pushEvent(eventName, properties)
    }

    /** Sets user property [key] (the user's region, ...) on the analytics profile. */
    @JvmStatic
    fun setProperty(key: String, value: String) {
        Log.d(TAG, "property $key=$value")
        context?.let { com.google.firebase.analytics.FirebaseAnalytics.getInstance(it).setUserProperty(key, value) }
    }

    /** Adds [profile] to the CleverTap profile of the user. */
    @JvmStatic
    fun pushProfile(profile: Map<String, Any>) {
        Log.d(TAG, "profile $profile")
        cleverTap?.pushProfile(profile)
    }

    /**
     * Reports that the user sees the screen (a modal or a sheet) named [screenName]; a screen
     * without a name is not reported. [screenClass], [language] and [parameters] go along when set.
     */
    @JvmStatic
    fun updateSession(screenName: String, screenClass: String, language: String, parameters: Map<*, *>) {
        if (screenName.isEmpty()) return
        val properties = HashMap<String?, Any?>()
        parameters.forEach { (key, value) -> properties[key?.toString()] = value }
        properties["screen_name"] = screenName
        if (screenClass.isNotEmpty()) properties["screen_class"] = screenClass
        if (language.isNotEmpty()) properties["language"] = language
        cleverTap?.recordScreen(screenName)
        logEvent("screen_view", properties)
    }

    @JvmStatic
    fun trackEvent(eventName: String, parameters: Map<out String?, Any?>?) = logEvent(eventName, parameters)

    /** Sends [eventName]; a non-empty [category] and [label] go along as properties. */
    @JvmStatic
    fun trackEvent(eventName: String, category: String, label: String, parameters: Map<out String?, Any?>?) {
        val properties = HashMap<String?, Any?>()
        parameters?.let { properties.putAll(it) }
        if (category.isNotEmpty()) properties["category"] = category
        if (label.isNotEmpty()) properties["label"] = label
        logEvent(eventName, properties)
    }

    @JvmStatic
    fun track(eventName: String, parameters: Map<out String?, Any?>?) = logEvent(eventName, parameters)

    @JvmStatic
    fun trackAction(eventName: String, parameters: Map<out String?, Any?>?) = logEvent(eventName, parameters)

    @JvmStatic
    fun to(eventName: String, parameters: Map<out String?, Any?>?) = logEvent(eventName, parameters)

    /** Reports screen [screenName] as seen, with [parameters] when given. */
    @JvmStatic
    fun trackScreen(screenName: String, parameters: Map<*, *>?) =
        updateSession(screenName, "", "", parameters ?: emptyMap<Any, Any>())

    /** The same as [logEvent]; the context is not needed. */
    @JvmStatic
    fun logEvent(context: Context, eventName: String, parameters: Map<out String?, Any?>?) =
        logEvent(eventName, parameters)

    /**
     * Sends the event named by string resource [nameRes] through [tracker]. [message] is the
     * null-check text of the looked-up name.
     */
    @JvmStatic
    fun logEvent(context: Context, nameRes: Int, message: String, tracker: AnalyticsTracker, parameters: Map<out String?, Any?>?) =
        tracker.logEvent(checkNotNull(context.getString(nameRes)) { message }, parameters)

    /** Sends the event named by string resource [nameRes]; [message] is the null-check text of the looked-up name. */
    @JvmStatic
    fun logEvent(context: Context, nameRes: Int, message: String, parameters: Map<out String?, Any?>?) =
        logEvent(checkNotNull(context.getString(nameRes)) { message }, parameters)

    @JvmStatic
    fun logResourceEvent(context: Context, nameRes: Int, message: String, tracker: AnalyticsTracker, parameters: Map<out String?, Any?>?) =
        logEvent(context, nameRes, message, tracker, parameters)

    /**
     * The CleverTap profile fields of a user: name, identity, email, phone, gender and birth date,
     * plus [extra]. Null fields and [Gender.NONE] are left out, so the map may be empty.
     */
    @JvmStatic
    fun buildProfileMap(
        name: String?,
        identity: String?,
        email: String?,
        phone: String?,
        gender: Gender?,
        birthDate: Date?,
        extra: Map<out String?, Any?>?,
    ): HashMap<String, Any> {
        val profile = HashMap<String, Any>()
        name?.let { profile["Name"] = it }
        identity?.let { profile["Identity"] = it }
        email?.let { profile["Email"] = it }
        phone?.let { profile["Phone"] = it }
        gender?.takeIf { it != Gender.NONE }?.let { profile["Gender"] = it.valueString }
        birthDate?.let { profile["DOB"] = it }
        extra?.forEach { (key, value) -> if (key != null && value != null) profile[key.toString()] = value }
        return profile
    }

    /** The properties of a product event ("Browse Menu", add to cart). */
    @JvmStatic
    fun buildProductParams(
        productCode: String?,
        categoryName: String?,
        productPath: String?,
        bundleCode: String?,
        additionals: String?,
    ): HashMap<String, Any?> = hashMapOf(
        "Product Code" to productCode,
        "Category" to categoryName,
        "Product Path" to productPath,
        "Bundle Code" to bundleCode,
        "Additionals" to additionals,
    )

    @JvmStatic
    fun buildEventValues(
        productCode: String?,
        categoryName: String?,
        productPath: String?,
        bundleCode: String?,
        additionals: String?,
    ): HashMap<String, Any?> = buildProductParams(productCode, categoryName, productPath, bundleCode, additionals)
}
