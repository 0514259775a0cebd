/*
 * Runs one of many small callbacks chosen by a case index fixed at construction, so a single
 * function-object class can serve as a lambda for many call sites. Each case casts its argument to
 * the type it expects, and a wrong type throws ClassCastException. Cases 2, 5, 6 and 7 build
 * Android views from a Context, and cases 0 and 3 do integer arithmetic. Case 8 turns a
 * feature-toggle API response into the shared FeatureFlags state, saves it and notifies
 * subscribers. Every case that does not return early yields Unit.
 */
package coffee.fore2.fore.compose

import android.content.Context
import android.view.View

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.appsflyer.AnalyticsHolder
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.FeatureStatus
import coffee.fore2.fore.data.model.FeatureToggleModel
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.CountryRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import debug.DebugRequests
import app.model.EligibleNewUserVoucherModel
import api.ApiResponse

/**
 * Shared [Function1] implementation; the behaviour is selected by [caseIndex].
 */
class UiActionHandler(val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * The owner argument is dropped, so two handlers with the same index behave the same whatever
     * owner they were given.
     */
    constructor(owner: Any?, caseIndex: Int) : this(caseIndex)

    /**
     * Each case index selects one branch; an index with no case of its own falls to the last
     * branch, which only accepts a View.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val it = p1 as Int
                // Returns the negated argument, for example 5 becomes -5.
                return it.unaryMinus()
            }
            1 -> {
                val drawIntoCanvas = p1 as DrawScope
                // The dash pattern draws 4 pixels, leaves a 4-pixel gap, and starts at phase zero.
                val pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f), 0.0f)
                val stroke = Stroke(width = 2.0f, pathEffect = pathEffect)
                // The 12 dp radius is converted to pixels with toPx.
                val radius = with(drawIntoCanvas) { 12.dp.toPx() }
                // No topLeft or size is passed, so the rectangle uses the defaults and covers the
                // whole draw area.
                drawIntoCanvas.drawRoundRect(
                    color = androidx.compose.ui.graphics.Color.Gray,
                    cornerRadius = CornerRadius(radius, radius),
                    style = stroke,
                )
            }
            2 -> {
                val context2 = p1 as Context
                // Returns a new TextView with a bold font, a 14 sp size and a fixed text colour.
                return android.widget.TextView(context2).apply {
                    typeface = ResourcesCompat.getFont(context2, R.font.dinnext_bold)
                    setTextColor(ContextCompat.getColor(context2, R.color.blackWarmGrey))
                    textSize = 14f
                }
            }
            3 -> {
                val original = p1 as Int
                // Subtracts 800, so 1000 becomes 200; a smaller input gives a negative result.
                return original.minus(800)
            }
            4 -> {
                val it = p1 as androidx.compose.ui.layout.LayoutCoordinates
                (it.parentLayoutCoordinates?.localPositionOf(it, androidx.compose.ui.geometry.Offset.Zero) ?: androidx.compose.ui.geometry.Offset.Zero).y
            }
            5 -> {
                return coffee.fore2.fore.uiparts.HomeReviewFloat(p1 as Context)
            }
            6 -> {
                return coffee.fore2.fore.uiparts.hometemplates.OngoingOrderTemplateView(
                    p1 as Context,
                )
            }
            7 -> {
                return android.widget.TextView(p1 as Context)
            }
            8 -> {
                val result = p1 as ApiResponse
                if (result.isSuccess()) {
                    val remoteFlags = mutableMapOf<String, FeatureToggleModel>()
                    // A missing payload array leaves remoteFlags empty, so each known flag falls
                    // back to its default if it has one.
                    val payload = result.body().optJSONArray("payload")
                    if (payload != null) {
                        for (i in 0 until payload.length()) {
                            val obj = payload.getJSONObject(i)
                            val code = obj.optString("feature_code")
                            // A status string that valueStrings does not map becomes INACTIVE, and
                            // the flag then evaluates to false.
                            val status = FeatureStatus.Companion.valueStrings[obj.optString("feature_status")] ?: FeatureStatus.INACTIVE
                            // A missing minimum-version object or android key gives an empty
                            // string, which turns off the minimum-version check below.
                            val minVersionObj = obj.optJSONObject("feature_version_min")?.optString("android") ?: ""
                            val regions = mutableListOf<String>()
                            val regionsArray = obj.optJSONArray("feature_region")
                            if (regionsArray != null) {
                                for (j in 0 until regionsArray.length()) {
                                    regions.add(regionsArray.getString(j))
                                }
                            }
                            val blacklistObj = obj.optJSONObject("feature_version_blacklist")
                            val blacklistVersions = mutableListOf<String>()
                            if (blacklistObj != null) {
                                val blacklistArray = blacklistObj.optJSONArray("android")
                                if (blacklistArray != null) {
                                    for (j in 0 until blacklistArray.length()) {
                                        blacklistVersions.add(blacklistArray.getString(j))
                                    }
                                }
                            }
                            val feature = FeatureToggleModel(
                                code = code,
                                status = status,
                                regionList = ArrayList(regions),
                                minVersion = minVersionObj,
                                blacklistVersion = ArrayList(blacklistVersions),
                            )
                            // Entries are keyed by feature code, so a repeated code overwrites the
                            // earlier entry.
                            remoteFlags[code] = feature
                        }
                    }

                    // The country code is refreshed from the repository before any region check
                    // reads it.
                    FeatureFlags.countryCode = CountryRepository.countryPrefs.countryCode
                    // Only keys already in flagValues are evaluated, so remote codes with no local
                    // key are ignored.
                    for (key in FeatureFlags.flagValues.keys) {
                        if (remoteFlags.containsKey(key) && remoteFlags[key] != null) {
                            val model = remoteFlags[key]!!
                            val countryCode = FeatureFlags.countryCode
                            val version = FeatureFlags.appVersion
                            var value = false
                            if (model.status == FeatureStatus.ACTIVE) {
                                // The region list must contain the current country code exactly;
                                // an empty list turns the flag off.
                                if (model.regionList.contains(countryCode)) {
                                    val minVersion = model.minVersion
                                    var belowMinimum = false
                                    // Identical version strings and an empty minimum skip the
                                    // numeric comparison.
                                    // Otherwise each dot-separated segment must be an integer for
                                    // toInt to succeed, and missing segments count as 0.
                                    if (minVersion.isNotEmpty() && minVersion != version) {
                                        // The check is a field-by-field comparison: major, then
                                        // minor, then patch. With minimum 2.3.1, version 2.2.9 has
                                        // minor 2 < 3 and is below minimum, and version 2.3.0 has
                                        // patch 0 < 1 and is too. A non-numeric segment makes
                                        // toInt throw.
                                        val min = minVersion.split(".")
                                        val current = version.split(".")
                                        val minMajor = min.getOrElse(0) { "0" }.toInt()
                                        val currentMajor = current.getOrElse(0) { "0" }.toInt()
                                        val minMinor = min.getOrElse(1) { "0" }.toInt()
                                        val currentMinor = current.getOrElse(1) { "0" }.toInt()
                                        val minPatch = min.getOrElse(2) { "0" }.toInt()
                                        val currentPatch = current.getOrElse(2) { "0" }.toInt()
                                        // The installed version is older than the required minimum
                                        belowMinimum = currentMajor <= minMajor &&
                                            (currentMajor != minMajor || currentMinor <= minMinor) &&
                                            (currentMajor != minMajor || currentMinor != minMinor || currentPatch < minPatch)
                                    }
                                    // A flag is on only if it is active, the region matches, the
                                    // version meets the minimum, and the exact version string is
                                    // not blacklisted.
                                    value = !belowMinimum && !model.blacklistVersion.contains(version)
                                }
                            }
                            // Replacing the value of an existing key does not change the key set,
                            // so it is allowed while the keys are being iterated.
                            FeatureFlags.flagValues[key] = value
                        } else if (FeatureFlags.defaultFlags.containsKey(key)) {
                            // A key with no remote entry and no default keeps its current value.
                            FeatureFlags.flagValues[key] = FeatureFlags.defaultFlags[key] ?: false
                        }
                    }

                    // Every flag, including unchanged ones, is written to shared preferences under
                    // its own key.
                    FeatureFlags.sharedPreferences.edit().apply {
                        val put: (String, Boolean) -> Unit = { key: String, value: Boolean ->
                            this.putBoolean(key, value)
                        }
                        FeatureFlags.flagValues.forEach {
                            put(it.component1(), it.component2())
                        }
                        this.apply()
                        this.commit()
                    }
                }
                // Initialization is marked and subscribers are notified even when the response
                // failed, so listeners run with the existing or default values.
                FeatureFlags.initialized = true
                FeatureFlags.flagUpdates.onNext(Unit)
            }
            9 -> {
                val settings = p1 as FirebaseRemoteConfigSettings.Builder
                // Remote config is fetched at most once every 43200 seconds (12 hours), and each
                // fetch gives up after 60 seconds.
                settings.minimumFetchIntervalInSeconds = 43200L
                settings.fetchTimeoutInSeconds = 60L
            }
            10 -> {
                val response = p1 as ApiResponse
                coffee.fore2.fore.network.EndpointError.fromResponse(response)
            }
            11 -> {
                val response = p1 as ApiResponse
                response.isSuccess()
            }
            12 -> {
                val result = p1 as EligibleNewUserVoucherModel
            }
            13 -> {
                val response = p1 as ApiResponse
                response.isSuccess()
            }
            14 -> { (p1 as Boolean) }
            15 -> { (p1 as Boolean) }
            16 -> {
                p1 as View
                // This and the next cases are click handlers that check the argument is a View and
                // ignore it. Here the CleverTap variables are synced only if a CleverTap instance
                // exists.
                AnalyticsHolder.cleverTap?.syncVariables()
            }
            17 -> {
                p1 as View
                AnalyticsHolder.refresh()
            }
            18 -> {
                p1 as View
                // Sends a debug request with fixed arguments and a NoArgAction built with case 14
                // as its callback.
                DebugRequests.send(
                    "ZLuvQFdVoomKL2Qt/eOH+GffuKi+yOf3hHGo3aJkHas=_POCO M2102J20SG",
                    "99999",
                    app.callbacks.NoArgAction(14),
                )
            }
            19 -> {
                p1 as View
                // The default analytics properties are copied into a new map before being sent
                // with the test event.
                val properties = HashMap(AnalyticsHolder.defaultProperties)
                AnalyticsHolder.cleverTap?.pushEvent("Test Event", properties)
            }
            20 -> {
                p1 as View
                // The exception is thrown and caught right away so that Crashlytics records it as
                // non-fatal.
                try {
                    throw RuntimeException("TEST NON FATAL EXCEPTION")
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            21 -> {
                val response = p1 as ApiResponse
            }
            22 -> { (p1 as Boolean) }
            23 -> { (p1 as Boolean) }
            24 -> { (p1 as Boolean) }
            25 -> { (p1 as Boolean) }
            26 -> {
                val result = p1 as coffee.fore2.fore.data.model.giftvoucher.GiftMainModel
            }
            27 -> { (p1 as Boolean) }
            28 -> { (p1 as Boolean) }
            else -> {
                p1 as View
            }
        }
        return Unit
    }
}
