/*
 * Turns app data into display strings: order and calendar dates, prices, points, counts,
 * distances, phone numbers, and order and store status labels, plus device details and a device
 * identifier. Most functions keep no state. Date patterns follow LanguageHelper.selectedLanguage,
 * and order status labels depend on the payment handler chosen for the order's payment method. The
 * one shared value is uniqueId, which getUniqueId fills from preferences or, on first use, from
 * mediaDrmDeviceId before saving it. The top-level extensions forward StoreModel and Date calls to
 * the object.
 */
package coffee.fore2.fore.utils

import android.content.Context
import android.content.res.Resources
import android.media.MediaDrm
import android.os.Build
import android.util.Base64
import androidx.core.content.edit
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.id
import coffee.fore2.fore.viewmodel.payments.PostPaymentBehaviour
import app.wallet.FeatureFlags
import logging.AppLog
import coffee.fore2.fore.viewmodel.payments.PaymentHandlers
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

object FormatUtils {
    /**
     * Shared in-memory cache for getUniqueId. Once set, later calls return it without reading
     * preferences again.
     */
    var uniqueId: String? = null

    fun formatOrderDate(
        context: Context,
        text: String,
        formatDate: String,
    ): String {
        // Today and tomorrow are compared as LocalDate values, so any time of day within those
        // dates gets the relative word. Other dates are reparsed and printed in formatDate using
        // the default locale.
        try {
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val date = LocalDate.parse(text, inputFormatter)
            val today = LocalDate.now()
            val tomorrow = today.plusDays(1)
            return when (date) {
                today -> context.getString(R.string.today)
                tomorrow -> context.getString(R.string.tomorrow)
                else -> {
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                    val outputFormat = SimpleDateFormat(formatDate)
                    outputFormat.format(
                        inputFormat.parse(text),
                    )
                }
            }
        } catch (e: Exception) {
            // Any parse failure, including a malformed input or an invalid formatDate pattern,
            // yields an empty string instead of throwing.
            return ""
        }
    }

    /**
     * Gets a unique identifier for the device from the Widevine MediaDrm "deviceUniqueId" property.
     *
     * Falls back to a placeholder value when the property can't be read.
     */
    fun mediaDrmDeviceId(): String {
        // Declared outside the try so the finally block can free the MediaDrm instance on both the
        // success path and the failure path.
        var mediaDrm: MediaDrm? = null
        try {
            val widevineUuid =
                UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
            mediaDrm = MediaDrm(widevineUuid)
            // Can throw on devices without this DRM scheme or property. The catch below then logs
            // the device name and returns the fallback string.
            val widevineId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            return Base64.encodeToString(widevineId, Base64.NO_WRAP) ?: run {
                AppLog.log("MediaDRM null , device:" + deviceName())
                AppLog.logException(Exception("Failed to obtain MediaDRM"))
                "UnsupportedDeviceDetectedPossiblyEmulator"
            }
        } catch (e: Exception) {
            AppLog.log("Failed to get MediaDRM , device:" + deviceName())
            AppLog.logException(e)
            return "UnsupportedDeviceDetectedPossiblyEmulator"
        } finally {
            // Frees the MediaDrm with close() on API 28 and above and with release() below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mediaDrm?.close()
            } else {
                mediaDrm?.release()
            }
        }
    }

    /**
     * Expands a message with:
     * Name of the device user is using
     * Android version user is using
     * Current app version
     * */
    fun expandMessageTemplate(message: String): String {
        val brand = Build.BRAND
        val model = Build.MODEL
        // Avoids repeating the brand when the model already starts with it. A model "X1" goes
        // through concatStrings with the brand, while "Acme X1" is kept as is.
        val deviceName = if (!model.startsWith(brand)) {
            brand.concatStrings(" ", model)
        } else {
            model
        }
        val androidVersion = "Android " + Build.VERSION.RELEASE
        // String.replace substitutes every occurrence of each placeholder. Text without
        // placeholders comes back unchanged.
        return message
            .replace("{device_name}", deviceName)
            .replace("{android_version}", androidVersion)
            .replace("{app_version}", "v4.10.0")
    }

    /**
     * Formats price to location's currency format
     */
    fun formatCurrency(
        value: Double,
        language: String,
        country: String,
        replaceWith: String?,
    ): String {
        val locale = Locale(language, country)
        val currencyFormatter: NumberFormat = NumberFormat.getCurrencyInstance(
            locale,
        ).apply {
            // Whole values print with no fraction digits, and other values are rounded to at most
            // two.
            minimumFractionDigits = 0
            maximumFractionDigits = 2
        }
        val symbol = currencyFormatter.currency.getSymbol(locale)
        val replace = replaceWith ?: symbol
        // Replaces the locale's own symbol with replaceWith, or with the symbol itself when
        // replaceWith is null, and adds a space after it. This separates the symbol from the
        // amount.
        return currencyFormatter.format(value).replace(symbol, "$replace ")
    }

    /**
     * Formats rupiah with Rp prefix
     */
    fun formatIdr(value: Double): String = formatCurrency(value, "in", "ID", null)

    // dd MMMM yyyy -> 31 Desember 2022
    fun formatDateWithPattern(
        date: Date,
        pattern: String,
    ): String {
        // Builds a new SimpleDateFormat on each call, with the language tag of the selected app
        // language. Month and day names therefore follow that language.
        val format = SimpleDateFormat(pattern, Locale.forLanguageTag(LanguageHelper.selectedLanguage))
        return format.format(date)
    }

    // EEEE, dd MMM yyyy -> Senin, 31 Des 2022
    fun formatLongDate(date: Date): String = formatDateWithPattern(date, "EEEE, dd MMM yyyy")

    /**
     * Uses 24-hour clock time in hours and minutes.
     */
    fun formatTime(date: Date): String = formatDateWithPattern(date, "HH:mm")

    // dd MMM yyyy -> 31 Des 2022
    fun formatDate(date: Date): String = formatDateWithPattern(date, "dd MMM yyyy")

    /**
     * A count in the app language's digits (e.g. 1.200 in Indonesian), or [empty] when it is 0 or
     * less.
     */
    fun formatQuantity(context: Context, quantity: Int, empty: String): String =
        if (quantity > 0) {
            // Uses the first locale of the context's configuration for digit grouping.
            NumberFormat.getIntegerInstance(context.resources.configuration.locales[0]).format(quantity)
        } else {
            empty
        }

    /**
     * Formats milliseconds as minutes and seconds, e.g. 3 minutes : 15 seconds
     */
    fun formatDuration(
        duration: Long,
        resources: Resources,
    ): String =
        String.format(
            "%d ${resources.getString(R.string.minutes)} : %d ${resources.getString(R.string.seconds)}",
            TimeUnit.MILLISECONDS.toMinutes(duration),
            TimeUnit.MILLISECONDS.toSeconds(duration) % 60,
        )

    fun formatDistanceKm(distance: Float): String {
        // Float.MIN_VALUE is the smallest positive float, so zero and negative distances show "-
        // km".
        if (distance <= Float.MIN_VALUE) {
            return "- km"
        }
        // Rounds to one decimal and then drops a trailing zero and dot. 2.0 becomes "2.0", then
        // "2.", then "2km". 10.0 becomes "10." and then "10km", because trimming stops at the dot.
        val distanceKmFormatted =
            String.format(java.util.Locale.US, "%.1f", distance)
                .trimEnd('0')
                .trimEnd('.')
        return "${distanceKmFormatted}km"
    }

    fun truncateText(
        startAt: Int,
        text: String,
    ): String =
        if (text.length > startAt) {
            // Keeps the first startAt characters and appends an ellipsis. "hello world" with
            // startAt 5 gives "hello...".
            text.substring(startIndex = 0, endIndex = startAt) + "..."
        } else {
            text
        }

    /**
     * Adds static url path
     */
    fun toStaticUrl(url: String): String = "https://static.cdn.example/" + url

    /**
     * Formats order status text to label
     */
    fun orderStatusText(
        context: Context,
        order: OrderModel,
    ): String {
        val status = order.orderStatus
        val paymentMethodId = order.paymentMethod.id
        val queueNumber = order.queueNumber
        val isFinished = order.isFinished
        // Finished orders show the label in upper case. Unfinished orders append a positive queue
        // number, so label "Ready" with queue 12 gives "Ready - 12".
        val orderStatusLabel = orderStatusLabel(context, status, paymentMethodId)
        return if (isFinished) {
            orderStatusLabel.uppercase()
        } else {
            queueNumber.takeIf { it > 0 }?.let { "$orderStatusLabel - $it" } ?: orderStatusLabel
        }
    }

    /**
     * Formats points to appropriate language format
     */
    fun formatPoints(
        context: Context?,
        count: Int,
        prefix: String,
    ): String {
        // A null context falls back to a built-in template. Grouping uses the Indonesian locale,
        // so prefix "+" and count 1200 give "+1.200pts".
        val format = context?.getString(R.string.points_short_format) ?: "{count}pts"
        val numberFormat = NumberFormat.getIntegerInstance(Locale("in", "ID"))
        numberFormat.maximumFractionDigits = 0
        return prefix + format.replace("{count}", numberFormat.format(count))
    }

    /**
     * Returns the device's brand and model
     */
    fun deviceName(): String {
        val brand = Build.BRAND
        val model = Build.MODEL
        // Applies the same brand-and-model rule as expandMessageTemplate.
        return if (model.startsWith(brand)) {
            model
        } else {
            brand.concatStrings(" ", model)
        }
    }

    fun orderStatusLabel(
        context: Context,
        orderStatus: OrderStatus,
        paymentMethodId: Int,
    ): String {
        // Payment method 2 goes through the OVO3 handler when that flag is on
        val handler = if (paymentMethodId == 2 &&
            FeatureFlags.ovo3Enabled
        ) {
            PaymentHandlers.ovo3Handler
        } else {
            // Payment method ids that are missing from the handler map fall back to the default
            // handler.
            PaymentHandlers.paymentHandlerMap[paymentMethodId] ?: PaymentHandlers.DEFAULT_HANDLER
        }

        // Only a waiting-for-payment order whose handler reports PROCESSING after payment gets the
        // dedicated waiting text. Every other case uses the status's own string resource.
        val statusText =
            if (orderStatus == OrderStatus.WAITING_FOR_PAYMENT && handler.postPaymentBehaviour() ==
                PostPaymentBehaviour.PROCESSING
            ) {
                context.getString(R.string.order_status_waiting_for_payment)
            } else {
                context.getString(orderStatus.stringResId)
            }

        return statusText
    }

    /**
     * Formats store time as {open} - {close}
     */
    /** The opening hours, as storeLabel; the store list passes its context too. */
    fun storeLabel(store: StoreModel, context: Context?): String = storeLabel(store)

    /**
     * Coming-soon stores have no hours, so they get an empty string.
     */
    fun storeLabel(store: StoreModel): String =
        if (store.isComingSoon()) {
            ""
        } else {
            "${store.openHour} - ${store.closeHour}"
        }

    fun storeStatusText(
        store: StoreModel,
        context: Context?,
    ): String =
        context?.let {
            // Returns an empty string when context is null. Coming-soon takes priority over the
            // open or closed flag.
            if (store.isComingSoon()) {
                context.getString(R.string.general_coming_soon)
            } else {
                val isOpen = store.isOpen
                val statusLabel = if (isOpen) R.string.general_open else R.string.general_closed
                context.getString(statusLabel)
            }
        } ?: ""

    fun stripCountryCode(
        number: String,
        countryCode: String,
    ): String {
        // Removes the code once, and only when it is a prefix.
        return if (number.startsWith(countryCode)) {
            number.removePrefix(countryCode)
        } else {
            number
        }
    }

    /**
     * Keeps digits only. A leading 0 is replaced with +62, and any other start just gets a plus
     * sign. "(021) 55" becomes "02155" and then "+622155", while "62812" becomes "+62812". Input
     * with no digits returns an empty string.
     */
    fun normalizePhoneNumber(number: String): String {
        val regex = "[^0-9]".toRegex()
        var sanitized = number.replace(regex, "")

        if (sanitized.isNotBlank()) {
            if (sanitized.startsWith("0")) {
                sanitized = sanitized.drop(1)
                sanitized = "+62$sanitized"
            } else {
                sanitized = "+$sanitized"
            }
        }

        return sanitized
    }

    /**
     * Synchronized so that concurrent callers don't generate and store the id twice
     */
    @Synchronized
    fun getUniqueId(context: Context): String {
        // Checks memory first, then preferences, and calls MediaDrm only when both are empty. A
        // fallback string returned by mediaDrmDeviceId is saved and reused like a real id.
        if (uniqueId == null) {
            val pref = context.getSharedPreferences("PREF_UNIQUE_ID", Context.MODE_PRIVATE)
            uniqueId = pref.getString("PREF_UNIQUE_ID", null)
            if (uniqueId == null) {
                uniqueId = mediaDrmDeviceId()
                // The commit = true argument writes synchronously, so the id is stored before this
                // call returns.
                pref.edit(commit = true) {
                    putString("PREF_UNIQUE_ID", uniqueId)
                }
            }
        }
        // Every path above assigns a non-null value before this line is reached.
        return uniqueId!!
    }
}

// The extension forms the order and store lists call.
fun StoreModel.getStoreStatusText(context: Context?): String = FormatUtils.storeStatusText(this, context)

/**
 * The context argument is ignored, and the result equals storeLabel(store).
 */
fun StoreModel.getSchedule(context: Context?): String = FormatUtils.storeLabel(this)

/**
 * Uses the dd MMM yyyy pattern in the selected app language.
 */
fun Date.toDateText(): String = FormatUtils.formatDate(this)

/**
 * Uses HH:mm in the selected app language.
 */
fun Date.toTimeText(): String = FormatUtils.formatTime(this)
