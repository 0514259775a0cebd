/*
 * One callback class serves several interfaces by casting the untyped parent to whatever each
 * method needs, with type choosing the branch inside j and k. c posts a gzipped JSON body over
 * HttpURLConnection and reduces every outcome to a U_2 built from a status code, an optional
 * redirect URL and a wait in milliseconds. j runs database work on an events store, each SQL
 * branch inside its own transaction. k applies Sentry scope changes. A parent that does not match
 * the branch fails with ClassCastException when the method is called.
 */
package app.signin

import L8.f_2

import android.util.Log

import coffee.fore2.fore.uiparts.quickLogin.MultiCaseFunction1

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.firebase.encoders.EncodingException

import d3.j_2

import g5.U_2

import io.sentry.C1_2
import io.sentry.M1_2
import io.sentry.O_2
import io.sentry.R1_2
import io.sentry.S0_2
import io.sentry.SentryLevel
import io.sentry.SpanStatus
import io.sentry.T1_2
import io.sentry.V1_2
import io.sentry.W0_2
import io.sentry.Z_2
import io.sentry.android.core.L_2
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.android.replay.capture.`BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$2`
import io.sentry.android.replay.capture.n_2
import io.sentry.i_2

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream


import r4.u_2

import t6.g_2

import z4.h_2

/**
 * Methods a, b, c, d and e ignore type; only j and k branch on it, so parent must match the branch
 * the instance's type selects.
 */
class TaskFailureListener(
    val parent: Any,
    val type: Int
) : g_2, V1_2, W0_2, io.sentry.util.b_2, S0_2, A4.a_2 {

    override fun a(): Any? {
        return (parent as io.sentry.cache.b_2).a.getSerializer()
    }

    override fun b(value: Any?) {
        (parent as MultiCaseFunction1).invoke(value)
    }

    /**
     * Catches only errors raised while the body is written; an IOException while reading the
     * status or the response body escapes to the caller.
     */
    @Throws(IOException::class)
    fun c(request: j_2): U_2 {
        val backend = parent as q4.b_2
        val tag = U5.a_2.G("CctTransportBackend")
        // Level 4 is Log.INFO, the level the Log.i call below writes at.
        val loggable = Log.isLoggable(tag, 4)
        val url = request.c as URL
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }

        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from backend.g.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g
        connection.doOutput = true
        // Redirects are not followed; a 301, 302 or 307 is returned below together with its
        // Location header.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // These headers describe the GZIPOutputStream wrapping below and must change together with
        // it.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.e as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        // Only opening and writing the gzipped request body maps failures to 500/400 responses
        try {
            // The inner use closes the gzip stream first, which writes its trailer before the
            // connection stream is closed.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.a
                    val payload = request.d as r4.m_2?
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val encoderConfig = encoder.c as u7.d_2
                    val context = u7.e_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d)
                    context.h(payload)
                    context.j()
                    // The BufferedWriter is never closed, so this flush is what moves buffered
                    // text into the gzip stream before it closes.
                    context.b.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must stay ahead of that clause to be reported as 500.
            U5.a_2.v("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return U_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            U5.a_2.v("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return U_2(500, null, 0L)
        } catch (e: EncodingException) {
            // Encoding failures and any other IO error during the write give 400 with no URL and a
            // zero wait.
            U5.a_2.v("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return U_2(400, null, 0L)
        } catch (e: IOException) {
            U5.a_2.v("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return U_2(400, null, 0L)
        }

        val responseCode = connection.responseCode
        val statusTag = U5.a_2.G("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        U5.a_2.q("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        U5.a_2.q("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Example: a 307 whose Location names another host returns U_2(307, that URL, 0).
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            return U_2(responseCode, URL(location), 0L)
        }

        // Any other code other than 200, such as 404 or 503, returns with no URL and a zero wait.
        if (responseCode != 200) {
            return U_2(responseCode, null, 0L)
        }

        return connection.inputStream.use { inputStream ->
            val responseStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            responseStream.use { stream ->
                val nextRequestWaitMillis = u_2.a(BufferedReader(InputStreamReader(stream))).a
                U_2(responseCode, null, nextRequestWaitMillis)
            }
        }
    }

    /**
     * Passes the span to tracer.q when it is set. If options.p is set, it calls t() only when
     * options.n is false or F() returns true. Without options.p, it calls x() with the stored
     * status when finishStatus.a is true.
     */
    override fun d(span: T1_2) {
        val tracer = parent as R1_2
        val finishedCallback = tracer.q
        finishedCallback?.a(span)

        val finishStatus = tracer.f
        val options = tracer.r
        if (options.p != null) {
            if (!options.n || tracer.F()) {
                tracer.t()
                return
            }
        } else if (finishStatus.a) {
            tracer.x(finishStatus.b as SpanStatus?, null)
        }
    }

    /**
     * Installs a new i_2 on the parent through q, whatever context is passed in.
     */
    override fun e(propagationContext: i_2) {
        val freshContext = i_2()
        (parent as O_2).q(freshContext)
    }

    /**
     * In types 14, 15 and 16, setTransactionSuccessful is skipped when an exception is thrown, so
     * endTransaction in finally rolls the work back. Any other type runs the scheduler loop.
     */
    override fun j(): Any? {
        val target = parent
        when (type) {
            14 -> {
                // Loads the dropped-event counts into client metrics
                val store = target as h_2
                v4.a_2.e
                // f_2 receives these starting builder values along with the empty map.
                val builder = L1.i_2()
                builder.a = null
                builder.c = ArrayList()
                builder.d = null
                builder.e = ""
                val map = HashMap<Any?, Any?>()
                val database = store.b()
                database.beginTransaction()
                val metrics = try {
                    val loaded = h_2.A(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        f_2(store, map, builder, 14)
                    ) as v4.a_2?
                    database.setTransactionSuccessful()
                    loaded
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            15 -> {
                // Removes events older than the retention window and records them as dropped
                val store = target as h_2
                // Example: if store.c.h() is 1,000,000 and store.e.d is 600,000, the cutoff is
                // 400,000, and rows with timestamp_ms below that are counted and then deleted.
                val cutoff = store.c.h() - store.e.d
                val database = store.b()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        // Counts are recorded per transport_name before the delete, with the same
                        // argument inside the same transaction, so the counts match the rows
                        // removed.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.t(count.toLong(), Reason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // delete returns the number of rows removed, and j passes that number back.
                    val removed = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    removed
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            16 -> {
                val store = (target as y4.e_2).i as h_2
                val database = store.b()
                database.beginTransaction()
                // Clearing the dropped counts and writing last_metrics_upload_ms commit together
                // or not at all.
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.c.h())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // Calls scheduler.c.a with 1 and false once for each item that m returns.
                val scheduler = target as y4.f_2
                @Suppress("UNCHECKED_CAST")
                for (context in (scheduler.b as h_2).m(C1_2(29)) as Iterable<s4.j_2>) {
                    scheduler.c.a(context, 1, false)
                }
                return null
            }
        }
    }

    override fun k(scope: O_2) {
        when (type) {
            2 -> {
                val startTime = (parent as L_2).a
                // The value is set only while it is still zero, so the first session start seen
                // stays, and later calls leave it alone.
                if (startTime.get() == 0L) {
                    val session = scope.o()
                    if (session != null) {
                        val started = session.a
                        // A null session or a null start date leaves the value untouched.
                        if ((started?.clone() as Date?) != null) {
                            startTime.set((started?.clone() as Date?)!!.time)
                        }
                    }
                }
            }
            // Sets the parent flag once a session with a start date exists; this branch never
            // clears the flag.
            3 -> {
                val session = scope.o()
                if (session != null) {
                    val started = session.a
                    if ((started?.clone() as Date?) != null) {
                        (parent as AtomicBoolean).set(true)
                    }
                }
            }
            // Types 4, 5 and 6 each pass scope.C a new object built from the parent and the scope.
            4 -> {
                val tracker = parent as io.sentry.android.core.internal.gestures.f_2
                scope.C(io.sentry.android.core.internal.gestures.c_2(0, tracker, scope))
            }
            5 -> {
                val transaction = parent as Z_2
                scope.C(io.sentry.android.core.f_2(scope, transaction))
            }
            6 -> {
                val listener = parent as SentryNavigationListener
                scope.C(io.sentry.android.core.internal.gestures.c_2(2, listener, scope))
            }
            7 -> {
                val strategy: io.sentry.android.replay.capture.c_2 = parent as io.sentry.android.replay.capture.f_2
                scope.g(strategy.i())
            }
            else -> {
                val strategy: io.sentry.android.replay.capture.c_2 = parent as n_2
                scope.g(strategy.i())
                val transactionName = scope.B()
                val screen: String? = if (transactionName != null) {
                    // Keeps the text after the last dot: a.b.MainActivity gives MainActivity, and
                    // a name with no dot is kept whole.
                    transactionName.substringAfterLast('.')
                } else {
                    null
                }
                val delegate = strategy.l
                // getAndSet swaps in the new screen atomically, so the task is built only when the
                // value actually changed.
                val previous = delegate.a.getAndSet(screen)
                if (previous != screen) {
                    val task = `BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$2`(
                        previous,
                        screen,
                        delegate.c
                    )
                    val owner = delegate.b
                    val onMainThread = owner.a.getThreadChecker().b()
                    val options: M1_2 = owner.a
                    // On the main thread the task is passed to g_2.A under the name
                    // CaptureStrategy.runInBackground. Elsewhere it runs inline, and any Throwable
                    // is logged at ERROR instead of being thrown.
                    if (onMainThread) {
                        android.support.v4.media.session.g_2.A(
                            io.sentry.android.replay.capture.c_2.g(owner), options,
                            "CaptureStrategy.runInBackground", f9.c_2(task, 7)
                        )
                    } else {
                        try {
                            task.invoke()
                        } catch (e: Throwable) {
                            options.getLogger()
                                .f(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", e)
                        }
                    }
                }
            }
        }
    }
}
