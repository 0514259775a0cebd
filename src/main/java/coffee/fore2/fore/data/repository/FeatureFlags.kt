/*
 * Keeps a process-wide table of boolean feature switches that the rest of the app queries by
 * string key. The `init` block copies every entry of `defaultFlags` into `flagValues`, so lookups
 * answer from the mutable table first. A missing key falls back to the default table and then to
 * false. `flagUpdates` is a subject that subscribers can watch for flag changes.
 * `sharedPreferences` must be assigned before it is read.
 */
package coffee.fore2.fore.data.repository

import android.content.SharedPreferences
import io.reactivex.rxjava3.subjects.PublishSubject

object FeatureFlags {
    lateinit var sharedPreferences: SharedPreferences
    var initialized = false

    /**
     * Seed values for `flagValues`. A key that is repeated in `mapOf` keeps its last value.
     */
    val defaultFlags: Map<String, Boolean> = mapOf(
        "gift_voucher" to true,
        "fore_coffee_package" to false,
        "language" to true,
        "survey" to true,
        "new_referral" to false,
        "referral_v2" to false,
        "fore_loyalty" to true,
        "force_pickup_only" to false,
        "new_referral_sg" to false,
        "multi_currency" to true,
        "multi_country" to true,
        "halal" to false,
        "auto_find_address" to true,
        "disable_package_purchase" to false,
        "fore_subscription" to false,
        "appcheck_token" to false,
        "default_large_cup" to false,
        "estimation_in_checkout" to false,
        "estimation_in_process_status" to false,
        "estimation_in_delivery_status" to false,
        "default_large_cup" to false,
        "estimation_in_catalog" to false,
        "shopee_snap" to false,
        "pdp_recommendation" to false,
        "ovo_snap" to false,
        "catalog_promo" to false,
        "checkout_best_voucher" to false,
        "schedule_order" to false,
        "SPLASHSCREEN_OVERRIDE_TO_DEFAULT" to false
    )

    val appVersion = "4.10.0"
    var countryCode = "IDN"

    /**
     * Mutable working copy of the flags, filled from `defaultFlags` when the object is first used.
     */
    val flagValues = mutableMapOf<String, Boolean>()

    val flagUpdates = PublishSubject.create<Unit>()

    init {
        defaultFlags.forEach { (key, value) ->
            flagValues.put(key, value)
        }
    }

    /**
     * Looks up the working table first, then the defaults, then false. For example, "halal" gives
     * false from the seeded table, and an unknown key also gives false.
     */
    fun isFlagEnabled(key: String): Boolean =
        flagValues.getOrDefault(key, defaultFlags.getOrDefault(key, false))

    fun isEnabled(key: String): Boolean = isFlagEnabled(key)

    fun isNewReferralEnabled(): Boolean = isFlagEnabled("new_referral")

    /**
     * Whether the store nearest to the user may be picked without asking; a country switch turns
     * it off so the new country's store is chosen by the user.
     */
    var autoSelectEnabled = true
}
