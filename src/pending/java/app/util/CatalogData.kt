/*
 * Holds two untyped slots, first and second, whose meaning depends on which constructor filled
 * them and which method is called. Each method casts the slots to the types its role needs, so one
 * instance serves only one role; calling a method from another role throws ClassCastException. The
 * roles are building API requests, forwarding log calls, looking up timed cues in a sorted time
 * array, Reed-Solomon parity encoding with a cache of generator polynomials, reading and writing
 * preferences through a database, binding bodies, handling card-deletion and task callbacks,
 * loading a properties file, locking a file, and dispatching named messages to registered
 * handlers.
 */
package app.util

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.room.A
import androidx.room.C
import androidx.work.impl.WorkDatabase_Impl
import audio.EventRunnable
import bodies.Body
import bodies.DeferredBody
import bodies.InlineBody
import bodies.ReferenceBody
import bodies.StatefulBody
import com.google.android.gms.internal.measurement.o
import com.google.android.gms.internal.measurement.r_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.x1_2
import com.google.android.gms.internal.measurement.zzbv
import com.google.firebase.messaging.n_2
import com.midtrans.sdk.corekit.callback.DeleteCardCallback
import com.midtrans.sdk.corekit.models.SaveCardRequest
import com.stripe.android.core.AppInfo
import com.stripe.android.core.networking.ApiRequest
import com.stripe.android.core.networking.StripeRequest
import compat.PermissionsCompat
import decoder.DecoderStats
import instrumentation.FileStreams
import io.sentry.J_2
import io.sentry.M1_2
import io.sentry.SentryLevel
import io.sentry.SpanStatus
import io.sentry.X_2
import io.sentry.f1_2
import io.sentry.y0_2
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Properties
import kotlin.jvm.functions.Function2
import media.Checks
import media.DismissListener
import messaging.DirectExecutor
import messaging.MessengerRpc
import messaging.ReplyContinuation
import notifications.PermissionScreen
import org.json.JSONObject
import payment.SavedCardsScreen
import reedsolomon.GaloisField
import reedsolomon.GaloisPoly
import shared.Outlines
import shared.PermissionPrompt
import subtitle.CueEntry
import subtitle.TimedCues
import com.google.android.gms.tasks.Task
import tasks.TaskContinuation

class CatalogData : PermissionPrompt, TaskContinuation, androidx.compose.runtime.saveable.j_2, DeleteCardCallback,
    J_2, TimedCues {
    /**
     * Role-dependent slot: for example a field, a database, a handler, a path or a handler map,
     * depending on the constructor used.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second role-dependent slot; lockFile also replaces it with the opened channel, or with null
     * after a failure.
     */
    @JvmField
    var second: Any? = null

    /**
     * Both slots start as null, which lockFile treats as no channel being held yet.
     */
    constructor()

    constructor(o1: Any?, o2: Any?) {
        first = o1
        second = o2
    }

    /**
     * Seeds the generator cache with the constant polynomial 1, so the list index equals the
     * generator degree as encodeErrorCorrection extends it.
     */
    constructor(a1: GaloisField) {
        first = a1
        val generators = ArrayList<GaloisPoly>()
        second = generators
        generators.add(GaloisPoly(a1, intArrayOf(1)))
    }

    /**
     * The app info may be null; the version string is passed into every request this instance
     * builds.
     */
    constructor(a1: AppInfo?, apiVersion: String) {
        first = a1
        second = apiVersion
    }

    /**
     * Builds a POST request from the stored app info and version string; params default to null
     * when the caller has none.
     */
    fun createPost(url: String, options: ApiRequest.Options, params: Map<String, *>? = null): com.stripe.android.core.networking.e_2 {
        return com.stripe.android.core.networking.e_2(StripeRequest.Method.POST, url, params, options, first as AppInfo?, second as String)
    }

    fun createGet(url: String, options: ApiRequest.Options, params: Map<String, *>? = null): com.stripe.android.core.networking.e_2 {
        return com.stripe.android.core.networking.e_2(StripeRequest.Method.GET, url, params, options, first as AppInfo?, second as String)
    }

    /**
     * Delegates to the two-argument function held in first and returns its result unchanged.
     */
    override fun a(scope: androidx.compose.runtime.saveable.b_2?, value: Any?): Any? {
        val functionType = first as Function2<Any?, Any?, Any?>
        val saved = functionType.invoke(scope, value)
        return saved
    }

    /**
     * Asks the activity in second for the notification posting permission under request code 102,
     * which its permission result handling must match.
     */
    override fun requestNotificationPermission() {
        // the host field is read, its value is not used
        (first as PermissionScreen).host
        val activity = second as FragmentActivity
        PermissionsCompat.requestPermissions(activity, arrayOf("android.permission.POST_NOTIFICATIONS"), 102)
    }

    /**
     * Gets an index from ceilIndex over the sorted times in second; an index at or past the array
     * end is mapped to -1, so callers never receive an out-of-range position.
     */
    override fun findIndex(time: Long): Int {
        val key = second as LongArray
        val index = DismissListener.ceilIndex(key, time, false)

        return if (index < key.size) index else -1
    }

    /**
     * Forwards to the logger in second only when one is set and n accepts the level; otherwise the
     * call does nothing.
     */
    override fun e(level: SentryLevel?, throwable: Throwable?, message: String?, vararg args: Any?) {
        val logger = second as J_2?
        if (logger != null && this.n(level)) {
            logger.e(level, throwable, message, *args)
        }
    }

    override fun f(level: SentryLevel?, message: String?, throwable: Throwable?) {
        val logger = second as J_2?
        if (logger != null && this.n(level)) {
            logger.f(level, message, throwable)
        }
    }

    /**
     * Both bounds are checked before the read, so an index outside 0 until size fails through
     * checkArgument.
     */
    override fun getLongAt(i: Int): Long {
        Checks.checkArgument(i >= 0)
        val key = second as LongArray
        Checks.checkArgument(i < key.size)
        return key[i]
    }

    fun postEvent(stats: DecoderStats) {
        // only acquires and releases the lock of the stats
        synchronized(stats) {
        }

        (first as Handler?)?.post(EventRunnable(this, stats, 1))
    }

    // Appends ecBytes Reed-Solomon error correction values to the data values of bytes.
    fun encodeErrorCorrection(bytes: IntArray, ecBytes: Int) {
        if (ecBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        // For example, 10 values with ecBytes 4 leave 6 data values; the last 4 slots receive the
        // parity.
        val dataBytes = bytes.size - ecBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val cachedGenerators = second as ArrayList<GaloisPoly>
        val size = cachedGenerators.size
        val telsaRo = first as GaloisField
        // Extends the cache until index ecBytes exists: each new generator of degree d is the
        // previous one times a linear factor whose root is taken at exp index d - 1 +
        // generatorBase. Example: with only the constant 1 cached and ecBytes 2, degrees 1 and 2
        // are added.
        if (ecBytes >= size) {
            var lastGenerator = Outlines.elementFromEnd(1, cachedGenerators) as GaloisPoly
            for (degree in cachedGenerators.size..ecBytes) {
                val factor = IntArray(2)
                factor[0] = 1
                factor[1] = telsaRo.expTable[degree - 1 + telsaRo.generatorBase]
                lastGenerator = lastGenerator.multiply(GaloisPoly(telsaRo, factor))
                cachedGenerators.add(lastGenerator)
            }
        }

        val generator = cachedGenerators[ecBytes]
        var infoCoefficients = IntArray(dataBytes)
        System.arraycopy(bytes, 0, infoCoefficients, 0, dataBytes)
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        // Strips leading zeros so the data polynomial's leading coefficient is nonzero; [0, 0, 5,
        // 7] becomes [5, 7], and all zeros become [0].
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == dataBytes) {
                infoCoefficients = intArrayOf(0)
            } else {
                val trimmedLength = dataBytes - firstNonZero
                val trimmed = IntArray(trimmedLength)
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, trimmedLength)
                infoCoefficients = trimmed
            }
        }
        if (ecBytes < 0) {
            throw IllegalArgumentException()
        }
        // Multiplies the data polynomial by x^ecBytes by appending ecBytes zero coefficients, so
        // [5, 7] with ecBytes 2 becomes [5, 7, 0, 0].
        val length = infoCoefficients.size
        val shifted = IntArray(length + ecBytes)
        for (index in 0 until length) {
            shifted[index] = telsaRo.multiply(infoCoefficients[index], 1)
        }
        var remainder = GaloisPoly(telsaRo, shifted)
        if (telsaRo != generator.telsaRo) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (generator.isZero()) {
            throw IllegalArgumentException("Divide by 0")
        }
        // The inverse of the generator's leading coefficient scales each division step so the
        // remainder's top term cancels.
        val inverseLeading = telsaRo.inverse(generator.coefficientAt(generator.degree()))
        var quotient = telsaRo.zero
        // Polynomial long division: each pass subtracts a shifted, scaled generator, lowering the
        // remainder's degree until it is below the generator's degree or the remainder is zero.
        while (remainder.degree() >= generator.degree() && !remainder.isZero()) {
            val degreeDifference = remainder.degree() - generator.degree()
            val scale = telsaRo.multiply(remainder.coefficientAt(remainder.degree()), inverseLeading)
            val term = generator.multiplyByMonomial(degreeDifference, scale)
            quotient = quotient.addOrSubtract(telsaRo.buildMonomial(degreeDifference, scale))
            remainder = remainder.addOrSubtract(term)
        }
        // Only the remainder is written out; the quotient is built but not used.
        val remainderCoefficients = arrayOf(quotient, remainder)[1].coefficients
        // The remainder can have fewer than ecBytes coefficients, so zeros are written first to
        // right-align it. With ecBytes 4 and a 3-coefficient remainder, one zero is written, then
        // the 3 values.
        val numZeroCoefficients = ecBytes - remainderCoefficients.size
        for (index in 0 until numZeroCoefficients) {
            bytes[dataBytes + index] = 0
        }
        System.arraycopy(remainderCoefficients, 0, bytes, dataBytes + numZeroCoefficients, remainderCoefficients.size)
    }

    /**
     * Binds key to the query's single placeholder and returns the long value of the first row. The
     * result is null when there is no row or the column is null.
     */
    fun getLongPreference(key: String): Long? {
        val parentSpan = f1_2.c()
        val childSpan = if (parentSpan == null) null as X_2? else parentSpan.z("db.sql.room", "androidx.work.impl.model.PreferenceDao") as X_2?
        val _sql = "SELECT long_value FROM Preference where `key`=?"
        val _statement: C = C.m(1, _sql)
        var _argIndex = 1
        _statement.p(_argIndex, key)
        val __db: A = first as WorkDatabase_Impl
        __db.b()
        val _cursor: Cursor = androidx.room.util.a_2.m(__db, _statement)

        var _result: Long?
        try {
            val _cursorIndexOfValue = 0
            if (_cursor.moveToFirst()) {
                val _tmp: Long?
                if (!_cursor.isNull(_cursorIndexOfValue)) {
                    _tmp = _cursor.getLong(_cursorIndexOfValue)
                } else {
                    _tmp = null
                }

                _result = _tmp
            } else {
                _result = null
            }
        } finally {
            // Runs on both success and failure, so the cursor is closed, any child span is
            // finished and the statement is released even if reading throws.
            _cursor.close()
            if (childSpan != null) {
                childSpan.m()
            }

            _statement.q()
        }

        return _result
    }

    override fun l(level: SentryLevel?, message: String?, vararg args: Any?) {
        val logger = second as J_2?
        if (logger != null && this.n(level)) {
            logger.l(level, message, *args)
        }
    }

    /**
     * When toActivity is set, InlineBody, ReferenceBody and DeferredBody entries are skipped, and
     * StatefulBody entries use bindState instead of bind. Otherwise every body is enabled or
     * disabled and bound.
     */
    fun dispatchBodies(enabled: Boolean, props: JSONObject?, propsStr: String, toActivity: Boolean) {
        val abstractBodiesList = second as List<Body>
        val context = first as Context
        if (toActivity) {
            val clearBodies = abstractBodiesList.filter { it !is InlineBody && it !is ReferenceBody && it !is DeferredBody }
            for (it in clearBodies) {
                it.enabled = enabled
                if (it is StatefulBody) {
                    it.bindState(props, context, true)
                    continue
                }
                it.bind(props, propsStr, context)
            }
        } else {
            for (it in abstractBodiesList) {
                it.enabled = enabled
                it.bind(props, propsStr, context)
            }
        }
    }

    /**
     * A null level is always rejected; otherwise logging needs debug on and a level whose ordinal
     * is at least the diagnostic level's.
     */
    override fun n(level: SentryLevel?): Boolean {
        val options = first as M1_2
        val diagnosticLevel = options.diagnosticLevel
        if (level == null) {
            return false
        }
        return options.isDebug && level.ordinal >= diagnosticLevel.ordinal
    }

    /**
     * Looks up the last cue time via floorIndex; -1 or a BLANK entry yields an empty list,
     * otherwise a single-element list with that cue.
     */
    override fun getItemsForKey(time: Long): List<Any?> {
        val index: Int = DismissListener.floorIndex(second as LongArray, time, false)
        if (index != -1) {
            val item = (first as Array<CueEntry>)[index]
            if (item != CueEntry.BLANK) {
                return Collections.singletonList<Any?>(item)
            }
        }
        return Collections.emptyList()
    }

    /**
     * Failure and error both show the same delete error on the screen in first.
     */
    override fun onFailure(response: Void?) {
        val paymentsActivity = (first as SavedCardsScreen)
        paymentsActivity.showDeleteError()
    }

    /**
     * On success, removes the masked card of the request in second from the screen in first.
     */
    override fun onSuccess(response: Void?) {
        val maskedCard = (second as SaveCardRequest).getMaskedCard()
        val paymentsActivity = (first as SavedCardsScreen)
        paymentsActivity.removeCard(maskedCard)
    }

    override fun onError(error: Throwable?) {
        val paymentsActivity = (first as SavedCardsScreen)
        paymentsActivity.showDeleteError()
    }

    /**
     * The insert runs through the adapter in second after b() and c(). s() and the OK span status
     * are reached only if the insert returns normally, while n() and span finishing run in finally
     * on both paths.
     */
    fun insertPreference(preference: Preference) {
        val parentSpan = f1_2.c()
        val childSpan = if (parentSpan == null) null as X_2? else parentSpan.z("db.sql.room", "androidx.work.impl.model.PreferenceDao") as X_2?
        val __db: A = first as WorkDatabase_Impl

        __db.b()
        __db.c()

        try {
            (second as PreferenceInsertAdapter).s(preference)
            __db.s()
            if (childSpan != null) {
                childSpan.b(SpanStatus.OK)
            }
        } finally {
            __db.n()
            if (childSpan != null) {
                childSpan.m()
            }
        }
    }

    /**
     * Failed tasks are returned as they are. A successful result bundle with the
     * "google.messenger" key triggers sending the bundle in second, continued on success on a
     * direct executor; any other result returns the original task.
     */
    override fun then(task: Task<Any?>): Any? {
        val rpc = first as MessengerRpc
        if (!task.succeeded()) {
            return task
        }
        val bundle = task.result() as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger"))
            rpc.send(second as Bundle).continueOnSuccess(DirectExecutor.INSTANCE, ReplyContinuation.INSTANCE)
        else
            task
    }

    /**
     * Returns null when the path is not a readable file. An IOException is logged at ERROR through
     * the logger in second and also gives null; use closes the stream when returning from inside
     * it.
     */
    fun loadProperties(): Properties? {
        val path = first as String
        return try {
            val file = File(path)
            if (file.isFile && file.canRead()) {
                BufferedInputStream(FileInputStream(file)).use { stream ->
                    val properties = Properties()
                    properties.load(stream)
                    return properties
                }
            } else {
                return null
            }
        } catch (e: IOException) {
            val logger = second as y0_2
            val level = SentryLevel.ERROR
            logger.e(level, e, "Failed to load Sentry configuration from file: %s", path)
            null
        }
    }

    /**
     * Does nothing if a channel is already held. Parent directories are created first, and
     * FileChannel.lock blocks until the lock is granted.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = first as String
        if ((second as FileChannel?) == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                val channel = FileStreams.wrap(FileOutputStream(file), file).channel
                second = channel
                // On any failure the channel is closed and cleared before wrapping the cause, so a
                // later call starts again from no channel.
                channel?.lock()
            } catch (e: Throwable) {
                (second as FileChannel?)?.close()
                second = null

                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }

    /**
     * Values that are not r_2 are returned unchanged. An r_2 is dispatched by its name to the
     * handler registered in first, falling back to the handler in second when the name is absent.
     */
    fun resolveMessage(scope: n_2, value: o): o {
        x1_2.j(scope)
        if (value is r_2) {
            val args = value.c
            val handlers = first as HashMap<*, *>
            val name = value.a
            return (if (handlers.containsKey(name)) handlers[name] as t_2 else second as t_2)
                .b(name, scope, args)
        }
        return value
    }

    /**
     * Each command's string form becomes a key for this handler; registering the same name again
     * replaces the earlier handler.
     */
    fun registerHandler(handler: t_2) {
        for (command in handler.a as ArrayList<zzbv>) {
            val name = command.toString()
            (first as HashMap<String, t_2>)[name] = handler
        }
    }

    /**
     * Number of entries in the sorted times array in second.
     */
    override fun size(): Int {
        return (second as LongArray).size
    }
}
