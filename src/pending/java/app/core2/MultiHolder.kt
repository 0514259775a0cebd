/*
 * Bundles unrelated behaviours into one class: each constructor sets kind and decides what the
 * untyped source and target fields hold, and every method casts those fields to the types it
 * needs, so calling a method on an instance built for another kind throws ClassCastException. Kind
 * 9 keeps a map from keys to entries plus a circular list headed by a sentinel entry, and get,
 * set, pollEntry and toString all share it. Other methods search sorted microsecond timestamps,
 * walk text boundaries with a BreakIterator, load a properties asset, choose an identity key set,
 * open an in-app notification activity, and build tracks from a session description. No method
 * locks the instance; onComplete locks only the manager it is given.
 */
package app.core2

import A3.E
import A3.h0
import A3.l0_2

import C5.K_2
import C5.P_2

import I4.x_2

import M5.q_2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

import androidx.compose.ui.node.V_2

import coffee.fore2.fore.screens.purchasable.PurchasableAction
import coffee.fore2.fore.utils.database.AppDatabase_Impl

import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.InAppNotificationActivity
import com.google.android.exoplayer2.ParserException
import com.google.common.collect.ImmutableList
import com.google.common.collect.N_2
import com.koushikdutta.async.l_2

import g5.X_2

import io.sentry.J_2
import io.sentry.SentryLevel

import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.text.BreakIterator
import java.util.Arrays
import java.util.Collections
import java.util.Properties
import java.util.regex.Pattern

import m5.A
import m5.C
import m5.n_2
import m5.o
import m5.r_2
import m5.s_2
import m5.t_2
import m5.u_2

import app.measurement.Q0_2

class MultiHolder : t6.e_2, h0, V3.b_2, b0.f_2, K8.a_2, io.sentry.internal.debugmeta.a_2, q5.f_2 {
    // Selects which of the merged behaviours this instance provides.
    @JvmField
    val kind: Int

    @JvmField
    var source: Any? = null

    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun a(key: String): Boolean {
        // The check runs against the identity set stored in source, which the kind 4 constructor
        // fills in.
        val isIdentity = l0_2.a((source as V3.c_2).a, key)
        val log = "ConfigurableIdentityRepoisIdentity [Key: $key , Value: $isIdentity]"
        (this.target as CleverTapInstanceConfig).i("ON_USER_LOGIN", log)
        return isIdentity
    }

    override fun b() {
        val inAppNotification = source as K3.d_2
        val context = inAppNotification.c as E0.d_2
        val activity = target as Activity
        val shouldShowFallbackSettings: Boolean = inAppNotification.a_4
        // An activity that is already an InAppNotificationActivity handles the fallback flag
        // itself, so no new activity is started.
        if (activity is InAppNotificationActivity) {
            activity.v(shouldShowFallbackSettings)
            return
        }
        val config = context.d as CleverTapInstanceConfig
        val cls: Class<*> = activity.javaClass
        if (cls != InAppNotificationActivity::class.java) {
            // The intent carries the config and both prompt flags, so the started activity can
            // rebuild its state from extras.
            val intent = Intent(activity, InAppNotificationActivity::class.java)
            intent.putExtra("config", config)
            intent.putExtra("displayPushPermissionPrompt", true)
            intent.putExtra("shouldShowFallbackSettings", shouldShowFallbackSettings)
            activity.startActivity(intent)
        }
    }

    override fun c(timeUs: Long): Int {
        val times = target as ArrayList<Long>
        // The list must be sorted in ascending order for binarySearch to be valid.
        var sampleIndex = Collections.binarySearch(times, timeUs)
        if (sampleIndex < 0) {
            // A miss returns -(insertionPoint) - 1, and inv turns it back into the insertion
            // point: for times [0, 10, 20] and timeUs 15 the search gives -3, and inv gives 2.
            sampleIndex = sampleIndex.inv()
        } else {
            val size = times.size
            // Step past every sample that shares this timestamp.
            while (++sampleIndex < size && times[sampleIndex].compareTo(timeUs) == 0);
        }
        // -1 means no sample lies strictly after timeUs; for [0, 10] with timeUs 10 the index
        // reaches 2, which equals the size.
        return if (sampleIndex < times.size) sampleIndex else -1
    }

    override fun d(e: Exception?) {
        val emitter = source as l_2
        // A non-null exception goes to the trampoline's handler together with the emitter, and no
        // callbacks are installed.
        if (e != null) {
            ((target as V_2).c as com.koushikdutta.async.http.a_2).a(e, emitter)
            return
        }
        val dataCallback = MultiCallback(8, false)
        // The handler gets a reference to this instance, so it can read the emitter and trampoline
        // later.
        dataCallback.handler = MultiHandler(this, 8)
        emitter.h(dataCallback)
        emitter.d(PurchasableAction(this, 21))
    }

    /**
     * Returns the first boundary after start whose character is not whitespace; hitting the end of
     * the text or running out of boundaries gives -1.
     */
    override fun e(start: Int): Int {
        var start2 = start
        while (true) {
            val finder = target as K_2
            // finder.b is called with the current offset before every iterator step, in this
            // method and in f, i and j.
            finder.b(start2)
            start2 = (finder.e as BreakIterator).following(start2)
            if (start2 == -1) {
                return -1
            }
            val text = source as CharSequence
            // A boundary at text.length has no character to test, so the search stops there with
            // -1.
            if (start2 == text.length) {
                break
            }
            if (!Character.isWhitespace(text[start2])) {
                return start2
            }
        }
        return -1
    }

    /**
     * Returns the closest boundary before start whose preceding character is not whitespace;
     * reaching offset 0 counts as not found.
     */
    override fun f(start: Int): Int {
        var start2 = start
        while (true) {
            val finder = target as K_2
            finder.b(start2)
            start2 = (finder.e as BreakIterator).preceding(start2)
            if (start2 == -1 || start2 == 0) {
                return -1
            }
            if (!Character.isWhitespace((source as CharSequence)[start2 - 1])) {
                return start2
            }
        }
    }

    /**
     * Returns a one-element list with the loaded properties, or null when the asset is missing,
     * unreadable or malformed; each failure is logged at its own level.
     */
    override fun g(): List<Properties>? {
        val logger: J_2 = target as J_2
        val assets =
            (source as Context).assets
        try {
            // use closes the stream whether the load succeeds or throws, including on the early
            // return inside the block.
            BufferedInputStream(
                assets.open(
                    "sentry-debug-meta.properties",
                ),
            ).use { debugMetaPropertiesStream ->
                val properties = Properties()
                properties.load(debugMetaPropertiesStream)
                return Collections.singletonList(properties)
            }
        } catch (e: FileNotFoundException) {
            logger.e(
                SentryLevel.INFO,
                e,
                "%s file was not found.",
                "sentry-debug-meta.properties",
            )
        } catch (e: IOException) {
            logger.f(SentryLevel.ERROR, "Error getting Proguard UUIDs.", e)
        } catch (e: RuntimeException) {
            logger.e(
                SentryLevel.ERROR,
                e,
                "%s file is malformed.",
                "sentry-debug-meta.properties",
            )
        }
        return null
    }

    override fun h(i: Int): Long {
        // Both bounds are checked before the read, so any i outside 0 to size - 1 fails in
        // C5.a_2.h and not in the list access.
        C5.a_2.h(i >= 0)
        val times = target as ArrayList<Long>
        C5.a_2.h(i < times.size)
        return times[i]
    }

    /**
     * Returns the closest boundary before start whose own character is not whitespace, or -1 when
     * the iterator has none left.
     */
    override fun i(start: Int): Int {
        var start2 = start
        while (true) {
            val finder = target as K_2
            finder.b(start2)
            start2 = (finder.e as BreakIterator).preceding(start2)
            if (start2 == -1) {
                return -1
            } else if (!Character.isWhitespace((source as CharSequence)[start2])) {
                return start2
            }
        }
    }

    /**
     * Returns the first boundary after start whose preceding character is not whitespace, or -1
     * when none is left.
     */
    override fun j(start: Int): Int {
        var start2 = start
        while (true) {
            val finder = target as K_2
            finder.b(start2)
            start2 = (finder.e as BreakIterator).following(start2)
            if (start2 == -1) {
                return -1
            } else if (!Character.isWhitespace((source as CharSequence)[start2 - 1])) {
                return start2
            }
        }
    }

    override fun k(): V3.c_2 {
        return source as V3.c_2
    }

    /**
     * Drops both references; afterwards every method that casts source or target fails on null.
     */
    fun clear() {
        source = null
        target = null
    }

    /**
     * Returns and removes the most recently added value for the key, or null when it has none; the
     * key's entry moves to the front even when it is empty, and an unknown key gets a new entry.
     */
    operator fun get(key: e3.h_2): Any? {
        val map = target as HashMap<e3.h_2, e3.c_2>
        var entry = map[key]
        if (entry == null) {
            entry = e3.c_2(key)
            map[key] = entry
        } else {
            key.a()
        }
        // Unlink the entry and move it to the front, right after the head.
        val previous = entry.d
        // The entry is unlinked from its neighbours through its c and d links before it is placed
        // just after the sentinel head in source.
        previous.c = entry.c
        entry.c.d = previous
        entry.d = source as e3.c_2
        entry.c = entry.d.c
        entry.c.d = entry
        entry.d.c = entry
        val values = entry.b
        val size = values?.size ?: 0
        if (size > 0) {
            // Values come off the end of the list, so each key behaves as a stack: set(k, x) then
            // set(k, y) makes get(k) return y first.
            return entry.b.removeAt(size - 1)
        }
        return null
    }

    /**
     * Parses the range attribute, keeps streams whose media type is in the list below, registers
     * one loader per track with the session, then publishes duration and flags on its timeline.
     */
    fun handleSdp(sdpResponse: J5.h_2) {
        var segmentInfo = A.c
        val sdpSegmentInfo =
            (sdpResponse.c as C).a.get("range") as String?
        val sdpInfoDoc =
            target as n_2
        if (sdpSegmentInfo != null) {
            try {
                // On a parse failure the error goes to the listener and nothing is registered;
                // with no range attribute, A.c is used.
                segmentInfo = A.a(sdpSegmentInfo)
            } catch (exception: ParserException) {
                sdpInfoDoc.a.I(exception, "SDP format error.")
                return
            }
        }
        val uri = sdpInfoDoc.p
        // The array starts with room for 4 tracks; when a track would not fit, it is copied into a
        // larger one sized by q_2.f from the old and needed lengths.
        N_2.d(4, "initialCapacity")
        var tracks = arrayOfNulls<Any>(4)
        var trackCount = 0
        for (i in (sdpResponse.c as C).b.indices) {
            val streamDescription =
                (sdpResponse.c as C).b[i] as m5.c_2
            val mediaType =
                com.google.common.base.i_2.p(
                    streamDescription.j.b,
                )
            // Media types not in this list are skipped without error.
            when (mediaType) {
                "MPEG4-GENERIC",
                "L8",
                "AC3",
                "AMR",
                "L16",
                "VP8",
                "VP9",
                "H264",
                "H265",
                "OPUS",
                "PCMA",
                "PCMU",
                "MP4A-LATM",
                "AMR-WB",
                "MP4V-ES",
                "H263-1998",
                "H263-2000",
                -> {
                    val info =
                        u_2(sdpResponse.a as o, streamDescription, uri)
                    val newCount = trackCount + 1
                    if (tracks.size < newCount) {
                        tracks = Arrays.copyOf(tracks, q_2.f(tracks.size, newCount))
                    }
                    tracks[trackCount] = info
                    trackCount = newCount
                }

                else -> {}
            }
        }
        // Only the first trackCount slots are used, so the unused nulls at the end of the array
        // stay out of the list.
        val playableTracks: ImmutableList<*> = ImmutableList.l(trackCount, tracks)
        val listener = sdpInfoDoc.a
        // When every stream is skipped, the listener gets an error and no loader is created.
        if (playableTracks.isEmpty()) {
            listener.I(null, "No playable track.")
            return
        }
        var trackIndex = 0
        var session: s_2
        while (true) {
            val size = playableTracks.size
            // session is assigned before the bound check, so it is set when the loop exits, and
            // the code after the loop reads it.
            session = listener.c as s_2
            if (trackIndex >= size) {
                break
            }
            val track = playableTracks[trackIndex] as u_2
            // The track index and session.p are passed along, so each loader knows its place and
            // shares the session's setting.
            val loadInfo = r_2(session, track, trackIndex, session.p)
            session.i.add(loadInfo)
            val description = loadInfo.a.b
            loadInfo.b.f(description, session.d, 0)
            trackIndex++
        }
        val timelineHolder = session.n
        val startUs = segmentInfo.a
        val endUs = segmentInfo.b
        // The duration comes from the range's end minus start, converted by P_2.M before it is
        // stored on the timeline.
        val durationMs = P_2.M(endUs - startUs)
        val timeline = timelineHolder.c as t_2
        timeline.k = durationMs
        // n and p are set to opposite values, depending only on whether endUs equals this
        // constant.
        timeline.n = endUs != -9223372036854775807L
        timeline.p = endUs == -9223372036854775807L
        timeline.q = false
        timeline.a()
        // y is set only on success; every early return above leaves it unchanged.
        sdpInfoDoc.y = true
    }

    /**
     * P_2.c finds an index into target, and the list at the same index in source is returned, so
     * both lists must be the same length; -1 gives an empty list.
     */
    override fun o(timeUs: Long): List<*> {
        val index: Int =
            P_2.c(target as ArrayList<Long>, timeUs, false)
        return if (index == -1) {
            Collections.EMPTY_LIST
        } else (source as ArrayList<*>)[index] as List<*>
    }

    override fun onComplete(task: t6.j_2) {
        val manager = source as C6.k_2
        val completionSource = target as t6.k_2
        // Removal happens under manager.f, so other code that locks the same object sees a
        // consistent set.
        synchronized(manager.f) {
            manager.e.remove(completionSource)
        }
    }

    /**
     * Requires dash.x to be 2, checked by C5.a_2.l, before resetting to 1; a pending seek in M is
     * converted by P_2.Y and passed to dash.t.
     */
    fun resetState() {
        val dash: n_2 =
            target as n_2
        C5.a_2.l(dash.x == 2)
        dash.x = 1
        dash.L = false
        val pendingSeekUs = dash.M
        if (pendingSeekUs != -9223372036854775807L) {
            val elapsedMs = P_2.Y(pendingSeekUs)
            dash.t(elapsedMs)
        }
    }

    /**
     * Adds value to the key's list; a new key gets an entry linked just before the sentinel head,
     * which puts it at the tail that pollEntry reads first.
     */
    operator fun set(key: e3.h_2, value: Any?) {
        val map = target as HashMap<e3.h_2, e3.c_2>
        var entry = map[key]
        if (entry == null) {
            entry = e3.c_2(key)
            entry.d = entry
            val head = source as e3.c_2
            // The new entry takes the head's previous neighbour as its own, then head and that
            // neighbour are pointed at it, closing the ring again.
            entry.d = head.d
            entry.c = head
            head.d = entry
            entry.d.c = entry
            map[key] = entry
        } else {
            key.a()
        }
        // The value list is created only when the first value arrives.
        if (entry.b == null) {
            entry.b = ArrayList()
        }
        entry.b.add(value)
    }

    /**
     * Takes a value from the least recently used key that still has values; entries left empty
     * along the way are unlinked and removed from the map, and null means none are left.
     */
    fun pollEntry(): Any? {
        val head = source as e3.c_2
        var entry = head.d
        // Walk back from the tail, dropping entries that have no values left.
        while (true) {
            if (entry == head) {
                return null
            }
            var value: Any? = null
            val values = entry.b
            val size = values?.size ?: 0
            if (size > 0) {
                value = entry.b.removeAt(size - 1)
            }
            if (value != null) {
                return value
            }
            // The empty entry is unlinked from both neighbours and removed from the map before the
            // walk moves to its d neighbour, so it is not visited again.
            entry.d.c = entry.c
            entry.c.d = entry.d
            val key = entry.a
            (target as HashMap<e3.h_2, e3.c_2>).remove(key)
            key.a()
            entry = entry.d
        }
    }

    @Throws(RemoteException::class)
    fun sendMessage(
        messageType: Int, data: Bundle, callback: Messenger,
    ) {
        // Message.obtain takes a message from the shared pool instead of allocating one.
        val message = Message.obtain()
        message.what = messageType
        message.arg1 = 1
        message.data = data
        // replyTo lets the receiving side answer through the given callback messenger.
        message.replyTo = callback
        (source as Messenger).send(message)
    }

    /**
     * source and target are parallel arrays: the output at the index of the first matching type is
     * returned.
     */
    fun outputForType(type: Int): x_2 {
        for (i in (source as IntArray).indices) {
            if (type == (source as IntArray)[i]) {
                return (target as Array<X_2>)[i]
            }
        }
        // An unknown type is logged and gets a new I4.k_2 instead of an exception.
        C5.a_2.s("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return I4.k_2()
    }

    override fun toString(): String {
        when (kind) {
            9 -> {
                // Lists each key with its value count from front to back: keys a with 2 values and
                // b with 0 print as GroupedLinkedMap( {a:2}, {b:0} ).
                val result = StringBuilder("GroupedLinkedMap( ")
                val head = source as e3.c_2
                var entry = head.c
                var hadChild = false
                while (entry != head) {
                    result.append('{')
                    result.append(entry.a)
                    result.append(':')
                    val values = entry.b
                    result.append(values?.size ?: 0)
                    result.append("}, ")
                    entry = entry.c
                    hadChild = true
                }
                if (hadChild) {
                    // Removes the trailing ", " left after the last entry; with no entries nothing
                    // is removed.
                    result.delete(result.length - 2, result.length)
                }
                return result.append(" )").toString()
            }

            else -> return super.toString()
        }
    }

    override fun u(): Int {
        return (target as ArrayList<*>).size
    }

    constructor(kind: Int, source: Any?, target: Any?) {
        this.kind = kind
        this.source = source
        this.target = target
    }

    /**
     * Only target is set here, so source stays null for kind 13.
     */
    constructor(channel: Q0_2?) {
        kind = 13
        target = channel
    }

    /**
     * Builds an empty grouped map: a sentinel entry with a null key as the list head, and an empty
     * key-to-entry map.
     */
    constructor() {
        kind = 9
        source = e3.c_2(null)
        target = HashMap<e3.h_2, e3.c_2>()
    }

    /**
     * Chooses the identity key set: the comma-separated stored keys first, then the config's keys,
     * then the default E.b, and reports an error when stored and config sets are both non-empty
     * and differ.
     */
    constructor(config: CleverTapInstanceConfig, repo: L1.s_2, listener: h4.b_2) {
        kind = 4
        target = config
        val identityKeysFromPref: String = repo.I()
        val prefIdentitySet = V3.c_2(
            Pattern.compile(",").split(identityKeysFromPref),
        )
        config.i(
            "ON_USER_LOGIN",
            "ConfigurableIdentityRepoPrefIdentitySet [$prefIdentitySet]",
        )
        val configIdentitySet: V3.c_2 = V3.c_2(config.O)
        config.i(
            "ON_USER_LOGIN",
            "ConfigurableIdentityRepoConfigIdentitySet [$configIdentitySet]",
        )
        if (prefIdentitySet.a.isNotEmpty() && configIdentitySet.a.isNotEmpty() && prefIdentitySet != configIdentitySet) {
            listener.b(k6.e_2.s(531, -1))
            config.i(
                "ON_USER_LOGIN",
                "ConfigurableIdentityRepopushing error due to mismatch [Pref:$prefIdentitySet], [Config:$configIdentitySet]",
            )
        } else {
            config.i(
                "ON_USER_LOGIN",
                "ConfigurableIdentityRepoNo error found while comparing [Pref:$prefIdentitySet], [Config:$configIdentitySet]",
            )
        }
        if (prefIdentitySet.a.isNotEmpty()) {
            this.source = prefIdentitySet
            config.i(
                "ON_USER_LOGIN",
                "ConfigurableIdentityRepoIdentity Set activated from Pref[" + this.source + "]",
            )
        } else if (configIdentitySet.a.isNotEmpty()) {
            this.source = configIdentitySet
            config.i(
                "ON_USER_LOGIN",
                "ConfigurableIdentityRepoIdentity Set activated from Config[" + this.source + "]",
            )
        } else {
            this.source = V3.c_2(E.b)
            config.i(
                "ON_USER_LOGIN",
                "ConfigurableIdentityRepoIdentity Set activated from Default[" + this.source + "]",
            )
        }
        // The stored keys are written only when there were none, so the first choice is kept for
        // later runs.
        if (prefIdentitySet.a.isEmpty()) {
            val keys = (this.source as V3.c_2).toString()
            val editor = A3.g_2.j(repo.d as Context).edit()
            val repoConfig = repo.c as CleverTapInstanceConfig
            A3.g_2.o(
                editor.putString(
                    A3.g_2.v(repoConfig, "SP_KEY_PROFILE_IDENTITIES"),
                    keys,
                ),
            )
            repoConfig.i(
                "ON_USER_LOGIN",
                "saveIdentityKeysForAccount:$keys",
            )
            config.i(
                "ON_USER_LOGIN",
                "ConfigurableIdentityRepoSaving Identity Keys in Pref[$keys]",
            )
        }
    }

    constructor(
        context: Context,
        logger: J_2,
    ) {
        kind = 11
        // The application context is kept when there is one, otherwise the given context, for the
        // asset read in g.
        val appContext: Context? = context.applicationContext
        source = appContext ?: context
        target = logger
    }

    constructor(db: AppDatabase_Impl) {
        kind = 0
        source = db
        // kind 0 keeps the database in source and a new MultiAdapter(2) in target.
        target = MultiAdapter(2)
    }

    constructor(
        mTrampoline: V_2,
        emitter: l_2,
    ) {
        kind = 8
        target = mTrampoline
        source = emitter
    }

    /**
     * The session goes in target for resetState and handleSdp, and source holds the result of
     * P_2.m(null).
     */
    constructor(session: n_2) {
        kind = 12
        target = session
        source = P_2.m(null)
    }
}
