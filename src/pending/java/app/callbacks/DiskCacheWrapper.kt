/*
 * Implements DiskCache on a lazily opened DiskLruCache and writes each key at most once under a
 * per-key lock. It also carries other helpers: hourly event batching, token-keyed delayed
 * runnables on a Handler, session start and teardown, instrumented HTTP connections and a
 * stored-timestamp reset. Each method casts the shared fields to the types its role needs, so an
 * instance only works for the methods whose fields were assigned to match, and a mismatch fails
 * with a cast or null error. get and put need holder as a SafeKeyProvider, config as the cache
 * directory and lock as a CacheStore.
 */
package app.callbacks

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.util.Log
import app.callbacks.TargetConsumer
import androidx.work.impl.h_2
import app.measurement.AppContext
import app.measurement.ConfigKeys
import app.measurement.MeasurementController
import app.util.CacheRequest
import app.util.CacheStore
import bitmap.BitmapStreamReader
import bitmap.HttpConnectionParams
import coffee.fore2.fore.screens.purchasable.PurchasableCallbackDispatcher
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.validation.a_2
import com.google.android.gms.internal.measurement.a1_2
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.measurement.internal.b_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import diskcache.CacheEntry
import diskcache.DiskCache
import disklrucache.DiskLruCache
import io.sentry.android.core.SentryLogcatAdapter
import keys.SafeKeyProvider
import load.CacheKey
import load.CacheOptions
import load.CacheWriter
import tasks.DelayedTask
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.Pair

/**
 * Reuses its generic fields for several independent roles: disk cache access, session bookkeeping,
 * delayed work, event batching and bitmap connections.
 */
class DiskCacheWrapper : DiskCache {
    /**
     * Depending on role, this is the opened DiskLruCache, a b_2, an a_2, a MeasurementController,
     * or the token-to-runnable LinkedHashMap used by schedule and cancel.
     */
    @JvmField
    var store: Any? = null

    /**
     * Only sets store; every other field keeps its null or 0 default until assigned.
     */
    constructor(store: b_2) {
        this.store = store
    }

    /**
     * Read as a SafeKeyProvider, a TargetConsumer, a SessionState, HttpConnectionParams or a
     * preference key String, depending on the method.
     */
    @JvmField
    var holder: Any? = null
    /**
     * Read as the cache directory File, the list of event times, a CleverTapInstanceConfig or a
     * preference key String.
     */
    @JvmField
    var config: Any? = null
    /**
     * Read as the CacheStore of per-key write locks, the queued-event list, the monitor for the
     * runnable map, or a preference key String.
     */
    @JvmField
    var lock: Any? = null
    /**
     * Serves as the size argument to DiskLruCache.open, the running batch total in tryAddEvent and
     * the postDelayed delay in schedule.
     */
    @JvmField
    var accumulatedMillis: Long = 0

    /**
     * JvmOverloads also generates a Java overload without the pair, which then defaults to (false,
     * 0).
     */
    @JvmOverloads
    constructor(
        httpUrlConnectionParams: HttpConnectionParams,
        bitmapInputStreamReader: BitmapStreamReader,
        sizeConstrainedPair: Pair<Boolean, Int> = Pair(false, 0)
    ) {
        // openConnection reads holder back as HttpConnectionParams for its timeouts, flags and
        // request properties.
        holder = httpUrlConnectionParams
        config = bitmapInputStreamReader
        lock = sizeConstrainedPair
    }

    /**
     * tryAddEvent creates its two lists on first use, but every other field must be assigned
     * before a method casts it.
     */
    constructor()


    /**
     * Maps the key through the SafeKeyProvider, looks it up and returns the entry's first file; a
     * missing entry gives null, and an IOException is logged at WARN when loggable and also gives
     * null.
     */
    override fun get(key: CacheKey): File? {
        val safeKey = (holder as SafeKeyProvider).keyFor(key)
        if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
            Log.v("DiskLruCacheWrapper", "Get: Obtained: $safeKey for for Key: $key")
        }
        var result: File? = null
        try {
            val diskCache = getDiskCache()
            val value = diskCache.get(safeKey) ?: return null
            // Only index 0 of the entry's files is returned, so the entry must hold at least one
            // file.
            result = (value.files as Array<File>)[0]
        } catch (e: IOException) {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.WARN)) {
                SentryLogcatAdapter.w("DiskLruCacheWrapper", "Unable to get from disk cache", e)
            }
        }
        return result
    }

    /**
     * Synchronized so that concurrent first calls open the cache only once; a failure to open
     * propagates as IOException to the caller.
     */
    @Synchronized
    @Throws(IOException::class)
    fun getDiskCache(): DiskLruCache {
        if (store == null) {
            store = DiskLruCache.open(
                config as File?,
                accumulatedMillis
            )
        }
        return store as DiskLruCache
    }

    /**
     * Serializes writers of the same key through a counted lock taken from the CacheStore, skips
     * keys already present, and commits only when the writer reports success; the finally always
     * releases the key's lock, even after the early return.
     */
    override fun put(cacheKey: CacheKey, request: CacheRequest) {
        val safeKey = (holder as SafeKeyProvider).keyFor(cacheKey)
        // Take (or create) the write lock for this key and count this thread as a holder.
        val writeLocker = lock as CacheStore
        // Lookup and count increment run under the CacheStore monitor, so two threads putting the
        // same new key share one entry instead of each inserting their own.
        val writeLock = synchronized(writeLocker) {
            var entry = (writeLocker.locks as HashMap<String, CacheEntry>)[safeKey]
            if (entry == null) {
                // New entries come from the pool's obtain() rather than being constructed here.
                entry = (writeLocker.pool as PurchasableCallbackDispatcher).obtain()
                (writeLocker.locks as HashMap<String, CacheEntry>)[safeKey] = entry
            }
            entry.holdCount++
            entry
        }
        // The per-key lock is taken outside the monitor, so a slow write on one key does not block
        // lock lookups for other keys.
        writeLock.lock.lock()
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
                Log.v("DiskLruCacheWrapper", "Put: Obtained: $safeKey for for Key: $cacheKey")
            }
            try {
                // We assume we only need to put once, so if data was already cached, we can just do nothing.
                val diskCache = getDiskCache()
                val current = diskCache.get(safeKey)
                if (current != null) {
                    return
                }
                // A null editor is treated as a second concurrent edit of this key; the
                // IllegalStateException is not an IOException, so it escapes put after the lock is
                // released.
                val editor = diskCache.edit(safeKey)
                    ?: throw IllegalStateException("Had two simultaneous puts for: $safeKey")
                try {
                    val file = editor.file()
                    // The edit is completed only when the writer returns true; false leaves
                    // committed unset, and the finally then aborts the edit.
                    if ((request.writer as CacheWriter)
                            .write(request.key, file, request.options as CacheOptions)
                    ) {
                        DiskLruCache.completeEdit(editor.cache as DiskLruCache, editor, true)
                        // Marks success so that the finally block skips abort.
                        editor.committed = true
                    }
                } finally {
                    // Abort the edit unless it was committed; a failing abort is ignored.
                    if (!editor.committed) {
                        try {
                            editor.abort()
                        } catch (e: IOException) {
                        }
                    }
                }
            } catch (e: IOException) {
                // IOExceptions from opening, lookup or editing are logged and swallowed, so put
                // does not throw them to its caller.
                if (Log.isLoggable("DiskLruCacheWrapper", Log.WARN)) {
                    SentryLogcatAdapter.w("DiskLruCacheWrapper", "Unable to put to disk cache", e)
                }
            }
        } finally {
            (lock as CacheStore).release(safeKey)
        }
    }



    fun setHolder(holder: i1_2?) {
        this.holder = holder
    }

    /**
     * Queues the event when it falls in the same hour as the first queued one and the size limit allows it.
     * Returns whether more events may still be added.
     */
    fun tryAddEvent(event_time: Long, event_timestamp: a1_2): Boolean {
        // lock holds the queued events and config their times, and the two lists stay aligned by
        // index.
        if (lock == null) { // lazy init
            lock = ArrayList<a1_2>()
        }
        if (config == null) {
            config = ArrayList<Long>()
        }
        val eventsList = lock as ArrayList<a1_2>
        val eventTimesList = config as ArrayList<Long>
        // Hour buckets come from integer division of z() by 3,600,000: values 7,200,000 and
        // 10,799,999 both give 2 and may share a batch, while 10,800,000 gives 3 and is refused.
        if (eventsList.isEmpty() ||
            (eventsList[0].z() / 1000 / 60 / 60) == (event_timestamp
                .z() / 1000 / 60 / 60)
        ) {
            // The new event's a(null) is added to the running total, which must stay strictly
            // below maxBatchSize floored at 0; a total of 900 plus 200 against a limit of 1000 is
            // refused and nothing is queued.
            val lengthOfEventAddition = accumulatedMillis +
                    event_timestamp.a(null)
            (store as b_2).P()
            val maxLength =
                Math.max(0, ConfigKeys.maxBatchSize.get(null) as Int)
            if (lengthOfEventAddition < maxLength) {
                accumulatedMillis = lengthOfEventAddition
            } else {
                return false
            }
            // Both lists are appended together, so an event and its time keep the same index.
            eventsList.add(event_timestamp)
            eventTimesList.add(event_time)
            (store as b_2).P()
            // Returns true only while the count stays below maxBatchCount floored at 1; with a
            // limit of 1 the first add returns false even though its event was queued.
            return eventsList.size < Math.max(
                1, ConfigKeys.maxBatchCount.get(
                    null
                ) as Int
            )
        }
        // An event from a different hour than the first queued one is refused and leaves the total
        // and the lists unchanged.
        return false
    }

    /**
     * Records a DelayedTask under the token in the store map, then posts it on the
     * TargetConsumer's handler after accumulatedMillis; lock must be non-null and serves only as
     * the map's monitor.
     */
    fun schedule(token: h_2) {
        val runnable = DelayedTask(6, this, token)
        // A repeated token overwrites the stored runnable, so cancel later finds and removes only
        // the latest one.
        synchronized(lock!!) {

            (store as LinkedHashMap<h_2, Runnable>).put(token, runnable)
        }
        val holder = holder as TargetConsumer
        (holder.c as Handler).postDelayed(
            runnable,
            accumulatedMillis
        )
    }

    /**
     * Takes the token's runnable out of the map under the lock and removes it from the handler; an
     * unknown token does nothing.
     */
    fun cancel(token: h_2) {
        var task: Runnable?
        synchronized(lock!!) {
            task = (store as LinkedHashMap<h_2, Runnable>).remove(token)
        }
        if (task != null) {
            val holder = holder as TargetConsumer
            (holder.c as Handler).removeCallbacks(task!!)
        }
    }

    /**
     * Starts a session only when none is active: sets the ID to the current Unix seconds, derives
     * the previous session's length from two stored ints, flags a first session when no
     * lastSessionId was stored, and saves the new ID.
     */
    fun startSession(context: Context) {
        // A positive sessionCount means a session is already running, so repeated calls do nothing
        // until destroySession sets it back to 0.
        if ((holder as SessionState).sessionCount > 0) {
            return
        }

        (holder as SessionState).wasInBackground = true

        (store as a_2).a = null
        (holder as SessionState).sessionCount = (System.currentTimeMillis() / 1000).toInt()

        var last_session_length: Int
        var last_session_id: Int

        val d = config as CleverTapInstanceConfig
        val account_id: String
        // The also block assigns account_id as a side effect of passing d.a to log, so later log
        // calls reuse it.
        d.g().log(
            d.a.also {
                account_id = it
            },
            "Session created with ID: " + (holder as SessionState).sessionCount
        )

        val prefs: SharedPreferences =
            AddressController.getPreferences(
                context
            )
        last_session_id = AddressController.getInt(
            context,
            d,
            "lastSessionId"
        )
        val session_last_time: Int =
            AddressController.getInt(
                context,
                d,
                "sexe"
            )
        // The length is the stored sexe value minus the stored lastSessionId, e.g. 5,600 − 5,000 =
        // 600 seconds; when sexe is 0 or less, retryCount keeps its previous value and that is
        // what is logged.
        if (session_last_time > 0) {
            last_session_length = session_last_time - last_session_id
            (holder as SessionState).retryCount = last_session_length
        }
        last_session_length = (holder as SessionState).retryCount
        d.g().log(
            account_id,
            "Last session length: $last_session_length seconds"
        )
        if (last_session_id == 0) {
            // no previous session was recorded
            (holder as SessionState).notifyEnabled = true
        }
        // The new ID is saved under this config's lastSessionId storage key, so the next
        // startSession measures against it.
        last_session_id = (holder as SessionState).sessionCount
        AddressController.persist(
            prefs.edit()
                .putInt(
                    AddressController.storageKey(
                        d,
                        "lastSessionId"
                    ),
                    last_session_id
                )
        )
    }

    /**
     * Destroys the session
     */
    fun destroySession() {
        (holder as SessionState).sessionCount = 0
        (holder as SessionState).debugMode = false
        (holder as SessionState).setPaused(false)
        // Clears the first-session flag set by startSession so that it does not carry into the
        // next session.
        val it = holder as SessionState
        if (it.notifyEnabled) {
            it.notifyEnabled = false
        }
        (config as CleverTapInstanceConfig)
            .g().log(
                (config as CleverTapInstanceConfig).a,
                "Session destroyed; Session ID is now 0"
            )
        val sv = holder as SessionState

        // Only deviceId is cleared under the SessionState's own monitor; the other fields are
        // changed without it.
        synchronized(sv, {
            sv.deviceId = null
        })

        (holder as SessionState).clearSource()
        (holder as SessionState).clearMedium()
        (holder as SessionState).clearCampaign()
    }

    /**
     * Opens the URL through Firebase Performance instrumentation, then copies timeouts, the cache
     * and input flags and every request property from holder; the connection is returned before it
     * is connected.
     */
    fun  openConnection(url: URL): HttpURLConnection {
        val httpURLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        val it = holder as HttpConnectionParams
        httpURLConnection.connectTimeout = it.connectTimeout
        httpURLConnection.readTimeout = it.readTimeout
        httpURLConnection.useCaches = it.useCaches
        httpURLConnection.doInput = it.doInput
        // addRequestProperty appends, so a property already present on the connection keeps its
        // earlier values as well.
        it.requestProperties.forEach {
            httpURLConnection.addRequestProperty(it.key, it.value)
        }
        return httpURLConnection
    }

    /**
     * store must be a MeasurementController, and config, lock and holder must be preference key
     * strings: the first two keys are removed and the clock's current time is written under the
     * third with an asynchronous apply.
     */
    fun resetTimestamp() {
        (store as MeasurementController).run {
            // Runs before the clock and the preferences are read.
            ensureInitialized()
            (appContext as AppContext).clock.run {
                currentTimeMillis()
            }.let {
                val edit = preferences.edit()
                edit.remove(config as String)
                edit.remove(lock as String)
                edit.putLong(holder as String, it)
                edit.apply()
            }
        }
    }

}
