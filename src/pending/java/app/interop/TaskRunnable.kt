/*
 * Packs many unrelated small jobs into one Runnable. The integer kind picks which branch of run
 * executes, and first and second carry that job's two inputs, cast to the types the branch
 * expects. Each branch reads only its own pair, so a kind paired with the wrong payload fails with
 * a cast exception when run, not when built. Kinds 0 to 28 have their own branches, and any other
 * value falls to the last branch, which runs first as a Runnable. Branch 20 alone rewrites first,
 * reusing one instance to drain a queue and possibly hand itself on.
 */
package app.interop

import app.callbacks.CallableTask
import app.callbacks.DeviceInfo
import app.callbacks.InfoItem
import app.callbacks.ListAdapter
import app.callbacks.LookupRequest
import com.clevertap.android.sdk.Logger
import app.callbacks.RunnableTask
import app.adapter.MultiTypeAdapter
import app.completion.CompletedCallback
import app.core2.SubscriptionDao
import app.delay.WorkDelayer
import app.dispatch.LimitedTaskDispatcher
import app.fonts.FontCallback
import app.future.SimpleResult
import app.imageload.LoaderThreadFactory
import app.inbox.InboxItemViewHolder
import app.inbox.InboxListFragment
import app.inbox.InboxListener
import app.inbox.InboxMessageUpdate
import app.inboxview.ReadMarker
import app.locale.LocaleDelegate
import app.lookup.LookupCallback
import app.measurement.AppContext
import app.measurement.ConfigFetchOwner
import app.measurement.ConfigKeys
import app.messaging.ConnectionTask
import app.messaging.MessengerConnection
import app.messaging.PendingRequest
import app.pager.PageChangeListener
import app.parcel.util.TypefaceCompatBase
import app.perf.PerfFlags
import app.queue.QueuedRequest
import app.queue.RequestDispatcher
import com.midtrans.raygun.RaygunLogger
import app.scheduler.DelayedScheduler
import app.server.RouteHandler
import app.server.ServerHolder
import app.server.ServerRequest
import app.splits.SplitStorage
import app.store.DatabaseProvider
import io.reactivex.rxjava3.functions.Consumer
import app.stream.InputStreamSource
import app.tasks.FailureTask
import app.tasks.ThreadTracker
import app.text.FontRequestHolder
import app.work.BinderMessenger
import app.work.FutureResults
import app.work.ObjectHelper
import app.work.WorkItem

import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.os.StrictMode
import android.support.v4.media.session.g_2
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.room.E
import androidx.work.impl.constraints.k_2

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.cryption.CryptHandler
import com.clevertap.android.sdk.customviews.CloseImageView
import com.clevertap.android.sdk.inbox.CTInboxActivity
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.google.android.gms.cloudmessaging.zzt
import com.google.android.gms.measurement.internal.zzno
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.koushikdutta.async.http.BodyDecoderException
import com.koushikdutta.async.http.v
import com.koushikdutta.async.n_2
import com.midtrans.raygun.MessageApiKey
import com.midtrans.raygun.RaygunPostService
import com.midtrans.sdk.corekit.models.snap.ItemDetails
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity
import com.midtrans.sdk.uikit.abstracts.BaseVaPaymentStatusActivity

import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectOutputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.util.Arrays
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledExecutorService

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.C

import org.json.JSONObject

/**
 * first is a var only because branch 20 swaps in each newly fetched task; every other branch
 * treats both payloads as fixed.
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField var first: Any?, @JvmField val second: Any?) : Runnable {

    /**
     * Builds the same object from the same three values given in the opposite order, with the
     * payload second listed first and kind last.
     */
    constructor(second: Any?, overloadMarker: Boolean, first: Any?, kind: Int) : this(kind, first, second)

    /**
     * Fixes kind to 18, so run settles the continuation from the future's outcome.
     */
    constructor(futureToObserve: ObservedFuture<*>, continuation: kotlinx.coroutines.k_2) : this(18, futureToObserve, continuation)

    override fun run() {
        // Exactly one branch runs per call; returns inside a branch only end that branch early,
        // since nothing follows the when.
        when (kind) {
            0 -> {
                // Kind 0: second is the DAO holding owner and trigger, and first is the future
                // whose completion it reacts to.
                val engine = second as SubscriptionDao
                val task = first as ObservedFuture<*>
                try {
                    // Any failure of the future ends here. ExecutionException hands over its
                    // cause, while other runtime exceptions and Errors are passed as they are, and
                    // no trigger state is changed.
                    FutureResults.getDone(task)
                } catch (e: ExecutionException) {
                    engine.onFailure(e.cause)
                    return
                } catch (e: RuntimeException) {
                    engine.onFailure(e)
                    return
                } catch (e: Error) {
                    engine.onFailure(e)
                    return
                }
                // getting here means the future completed without error
                val owner = engine.owner as ConfigFetchOwner
                owner.ensureInitialized()
                // The flag decides between two outcomes. Both clear registeringTrigger before
                // asking for the next registration, but only the enabled path stores the trigger
                // and sets triggerState to 1.
                val driverFlag = (owner.appContext as AppContext).config.isEnabled(null, ConfigKeys.TRIGGER_URI_FLAG)
                val results = engine.trigger as zzno
                val task2 = results.a
                if (driverFlag) {
                    // The stored map is read, changed and saved back whole, keyed by results.d
                    // with results.c as the value.
                    val prefs = owner.settings().storedTriggers()
                    prefs.put(results.d, results.c)
                    owner.settings().saveTriggers(prefs)
                    owner.registeringTrigger = false
                    owner.triggerState = 1
                    owner.logger().verbose.log(task2, "Successfully registered trigger URI")
                    owner.registerNextTrigger()
                    return
                }
                owner.registeringTrigger = false
                owner.registerNextTrigger()
                owner.logger().verbose.log(task2, "registerTriggerAsync ran. uri")
            }
            1 -> {
                // Kind 1: second bundles profile, crypto, storage and config, and first is the id
                // the profile is stored under.
                val item = second as InfoItem
                // The profile map's own lock is held for the whole copy, convert and store
                // sequence, so other code locking the same map waits until the row is written.
                synchronized(item.profile as HashMap<*, *>) {
                    // Converting a copy leaves the in-memory profile holding its original values.
                    val fieldsMap = HashMap<String, Any?>(item.profile as HashMap<String, Any?>)
                    var shouldPreserve = true
                    // Only keys in encryptedKeys whose value is a non-null String are converted;
                    // keys with other value types are skipped unchanged.
                    for (key in ListAdapter.encryptedKeys as HashSet<String>) {
                        if (fieldsMap[key] == null) {
                            continue
                        }
                        val value = fieldsMap[key]
                        if (value !is String) {
                            continue
                        }
                        val transformedValue = (item.crypto as ObjectHelper).convert(value, key, CryptHandler.EncryptionAlgorithm.AES_GCM)
                        // A null result keeps the original value under that key and marks the run,
                        // so storage.v(false) is called once after the loop rather than per key.
                        if (transformedValue == null) {
                            shouldPreserve = false
                            continue
                        }
                        fieldsMap[key] = transformedValue
                    }
                    val encryptedJson = JSONObject(fieldsMap as Map<*, *>)
                    if (!shouldPreserve) {
                        ((item.crypto as ObjectHelper).storage as okhttp3.w_2).v(false)
                    }
                    // The status from storeProfile is only logged, so a failed store does not stop
                    // the run.
                    val status = (item.databaseProvider as DatabaseProvider).open(item.context as Context)
                        .storeProfile(first as String?, (item.deviceInfo as DeviceInfo).deviceId(), encryptedJson)
                    val config = item.config as CleverTapInstanceConfig
                    config.g()
                    Logger.v(config.a, "Persist Local Profile complete with status $status for id ${first}")
                }
            }
            2 -> {
                // Kind 2: when no callback is set, the typeface in second is dropped silently.
                val registerRequest = first as FontRequestHolder
                val callback = registerRequest.callback as FontCallback?
                if (callback != null) {
                    callback.onFontRetrieved(second as Typeface)
                }
            }
            3 -> {
                (first as Consumer<Any>).accept(second)
            }
            4 -> {
                // Kind 4: a failed removal is logged and swallowed, so the caller sees no error.
                try {
                    (second as SplitStorage).removeSplits(first as HashSet<String>)
                } catch (exception: Exception) {
                    SentryLogcatAdapter.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", exception)
                }
                return
            }
            5 -> {
                // Kind 5: the work item's id is logged first, then the item is handed to the
                // delayer's scheduler.
                val logger = androidx.work.s_2.e()
                val workItem = first as WorkItem
                logger.a(WorkDelayer.TAG, "Scheduling work " + workItem.id)
                (second as WorkDelayer).scheduler.schedule(workItem)
            }
            6 -> {
                // starts tracking the constraints of the work item with the given id
                val scheduler = second as DelayedScheduler
                val workItem = scheduler.database.workItems.find(first as String)
                if (workItem != null && workItem.hasConstraints()) {
                    // Holding scheduler.lock keeps constrainedItems and jobs in step, both keyed
                    // by the same g_2.p(workItem) value.
                    synchronized(scheduler.lock) {
                        scheduler.constrainedItems.put(g_2.p(workItem), workItem)
                        val job = k_2.a(scheduler.constraintsTracker, workItem, scheduler.taskExecutor.dispatcher, scheduler)
                        scheduler.jobs.put(g_2.p(workItem), job)
                    }
                }
            }
            7 -> {
                // Kind 7: runs with the connection's monitor held, so state, messenger and fail
                // are never changed halfway by another locked caller.
                val connection = first as MessengerConnection
                val binder = second as IBinder?
                synchronized(connection) {
                    if (binder != null) {
                        try {
                            // Only wrapping the binder is guarded; a RemoteException fails the
                            // connection with its message and leaves state as it was.
                            connection.messenger = BinderMessenger(binder)
                        } catch (e: RemoteException) {
                            connection.fail(e.message)
                            return
                        }
                        // State 2 is set before the follow-up ConnectionTask is queued on the
                        // client executor, so that task already sees the new state.
                        connection.state = 2
                        (connection.client.executor as ScheduledExecutorService).execute(ConnectionTask(connection, 0))
                        return
                    }
                    connection.fail("Null service connection")
                }
            }
            8 -> {
                // Kind 8: a timeout for the request in second, looked up again by id under the
                // connection's lock.
                val connection = first as MessengerConnection
                val requestId = (second as PendingRequest).requestId
                synchronized(connection) {
                    // A missing entry means the request was already answered or removed, so the
                    // timeout does nothing.
                    val request = connection.requests.get(requestId) as PendingRequest? ?: return
                    SentryLogcatAdapter.w("MessengerIpcClient", "Timing out request: $requestId")
                    // The entry is removed before the request is failed, so a late reply cannot
                    // find it; maybeUnbind then runs with the lock still held.
                    connection.requests.remove(requestId)
                    request.fail(zzt("Timed out waiting for response", null))
                    connection.maybeUnbind()
                }
            }
            9 -> {
                // Kind 9: the callback is given a null first argument and the result, and only
                // then is the result finished.
                val callback = (first as com.koushikdutta.async.http.g_2).c
                val result = second as SimpleResult
                callback.a(null, result)
                result.finish()
            }
            10 -> {
                // centres the close button on the layout's top right corner
                val closeButton = first as CloseImageView
                // Integer division, so a 41 px button gives 20. With layout right 300 and top 50,
                // a 40 px button lands at x 280, y 30.
                val halfWidth = closeButton.measuredWidth / 2
                val layout = second as RelativeLayout
                closeButton.x = (layout.right - halfWidth).toFloat()
                closeButton.y = (layout.top - halfWidth).toFloat()
            }
            11 -> {
                // closes the stream, then reports either the close failure or the pending error
                val source = second as InputStreamSource
                // Kind 11: a close failure is captured, not thrown, so the end callback still
                // runs.
                val closeError: Exception? = try {
                    (source.inputStream as InputStream).close()
                    null
                } catch (e: Exception) {
                    e
                }
                // The close error wins. If closing throws an IOException while first held an
                // earlier error, the callback gets the IOException; if both are null, it gets
                // null.
                val error = closeError ?: first as Exception?
                val callback = source.endCallback as CompletedCallback?
                if (callback != null) {
                    callback.onCompleted(error)
                }
            }
            // Kind 12: passes ServerHolder.instance and a RunnableTask of kind 16 built around
            // this object to com.koushikdutta.async.k_2.d.
            12 -> com.koushikdutta.async.k_2.d(ServerHolder.instance, RunnableTask(this, 16))
            13 -> {
                // Kind 13: the route handler receives first as the request and the response stored
                // on the ServerRequest.
                val request = second as ServerRequest
                (request.handler as RouteHandler).onRequest(first as com.koushikdutta.async.http.h_2, request.response)
            }
            14 -> {
                // Kind 14: the listener is told only when the unread indicator is still visible,
                // so a message that is already read is not reported again.
                val marker = second as ReadMarker
                val viewHolder = marker.viewHolder as InboxItemViewHolder
                if (viewHolder.unreadIndicator.visibility == View.VISIBLE) {
                    val fragment = first as InboxListFragment
                    var listener: InboxListener? = null
                    // Any throwable from reading the listener reference is treated like a missing
                    // listener.
                    try {
                        listener = fragment.listenerRef.get() as InboxListener?
                    } catch (ignored: Throwable) {
                    }
                    if (listener == null) {
                        Logger.d("InboxListener is null for messages")
                    }
                    if (listener != null) {
                        val position = marker.position
                        Logger.d("CTInboxListViewFragment:didShow() called with: data = [null], position = [$position]")
                        fragment.activity!!.baseContext
                        val message = fragment.messages[position] as CTInboxMessage
                        // The listener must be a CTInboxActivity, since it is cast directly to
                        // that type.
                        val activity = listener as CTInboxActivity
                        Logger.d("CTInboxActivity:messageDidShow() called with: data = [null], inboxMessage = [" + message.v + "]")
                        Logger.d("CTInboxActivity:didShow() called with: data = [null], inboxMessage = [" + message.v + "]")
                        val callbacks = activity.q()
                        // With no callbacks object, the show is only logged. Otherwise a
                        // CallableTask of kind 3 carrying the message is posted under the name
                        // handleMessageDidShow.
                        if (callbacks != null) {
                            val api = callbacks as com.clevertap.android.sdk.a_2
                            api.b.u.b().d("handleMessageDidShow", CallableTask(3, api, message))
                        }
                    }
                }
                // These two steps run whether or not the listener was told, so after any run the
                // indicator is gone and the message's t is true.
                viewHolder.unreadIndicator.visibility = View.GONE
                (marker.message as CTInboxMessage).t = true
            }
            15 -> {
                // Kind 15: checkLocale runs first, and after it the changed flag is always left
                // false.
                val delegate = first as LocaleDelegate
                delegate.checkLocale(second as LocalizationActivity)
                if (delegate.localeChanged) {
                    delegate.localeChanged = false
                }
            }
            // Kind 16: put may block until the queue has room.
            16 -> {
                try {
                    (second as RequestDispatcher).queue.put(first as QueuedRequest)
                } catch (e: InterruptedException) {
                    // If interrupted, the request is dropped, but the interrupt flag is restored
                    // so the thread's owner still sees it.
                    Thread.currentThread().interrupt()
                }
            }
            17 -> {
                // Kind 17: first is a Bundle carrying msg, apikey and isPulse as strings, and
                // second is the posting service.
                val message = (first as Bundle)["msg"] as String?
                val apiKey = (first as Bundle)["apikey"] as String?
                if ("True" == (first as Bundle)["isPulse"] as String?) {
                    // Pulse event, send directly and don't cache
                    try {
                        var apiKeyExists = true
                        // A missing apikey throws inside the try and is logged like a failed post,
                        // while an empty one is only logged and nothing is sent.
                        if (apiKey!!.isEmpty()) {
                            SentryLogcatAdapter.e(
                                "Raygun4Android",
                                "API key has not been provided, exception will not be logged"
                            )
                            apiKeyExists = false
                        }
                        if (apiKeyExists) {
                            val traceState = PerfFlags.state
                            val url = URL("https://api.raygun.io/events")
                            val connection =
                                FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                            try {
                                connection.requestMethod = "POST"
                                connection.setRequestProperty("X-ApiKey", apiKey)
                                connection.setRequestProperty(
                                    "Content-Type",
                                    "application/json; charset=UTF-8"
                                )

                                val os = connection.outputStream
                                os.write(message!!.toByteArray(charset("UTF-8")))
                                os.close()

                                // Reading responseCode makes the request complete; the code is
                                // only logged, and disconnect in finally runs even when writing
                                // fails.
                                val serverResponseCode = connection.responseCode
                                Log.d(
                                    "Raygun4Android",
                                    "Pulse HTTP POST result: $serverResponseCode"
                                )
                            } finally {
                                connection.disconnect()
                            }
                        }
                    } catch (ex: Exception) {
                        RaygunLogger.e(
                            "Couldn't post exception - " + ex.message
                        )
                        ex.printStackTrace()
                    }
                } else {
                    // Normal error message: cached when offline, posted otherwise
                    val serviceState = RaygunPostService.d
                    val connMgr =
                        (second as RaygunPostService).applicationContext.getSystemService(
                            Context.CONNECTIVITY_SERVICE
                        ) as ConnectivityManager

                    // Handle caching of error messages if connectivity isn't present
                    if (connMgr.activeNetworkInfo == null || !connMgr.activeNetworkInfo!!.isConnectedOrConnecting) {
                        synchronized(this) {
                            // The new file is numbered after the cached files already in order;
                            // once 64 are counted, the first listed file is deleted instead
                            val files = Arrays.asList(
                                *(second as RaygunPostService).getCacheDir().listFiles()!!
                            )
                            val myFiles =
                                ArrayList(files)
                            // If the cache lists 0.raygun then 1.raygun, i ends at 2 and the new
                            // file is 2.raygun. If 1.raygun is listed first, the loop stops at
                            // once and 0.raygun is written.
                            var i = 0
                            for (next in myFiles) {
                                val fileExt: String = CloseableUtils.getExtension(next.name)
                                if (fileExt == "raygun" && next.name != i.toString() + ".raygun") {
                                    break
                                }
                                if (i < 64) {
                                    i++
                                    continue
                                }
                                myFiles[0].delete()
                            }

                            val rgFile: File = File(
                                (second as RaygunPostService).getCacheDir(), i.toString() + ".raygun"
                            )
                            try {
                                val errorMsg = MessageApiKey()
                                errorMsg.apiKey = apiKey
                                errorMsg.message = message

                                // The file stream is closed in finally even when wrapping or
                                // serialising throws; both file errors are logged and not
                                // rethrown.
                                val file = FileOutputStream(rgFile)
                                try {
                                    val traceFile = TypefaceCompatBase.wrapTracedStream(file, rgFile)
                                    val os = ObjectOutputStream(traceFile)
                                    os.writeObject(errorMsg)
                                    os.close()
                                } finally {
                                    file.close()
                                }
                            } catch (fnf: FileNotFoundException) {
                                RaygunLogger.e(
                                    "Error creating file when caching message to filesystem - "
                                            + fnf.message
                                )
                            } catch (ioe: IOException) {
                                RaygunLogger.e(
                                    "Error writing message to filesystem - "
                                            + ioe.message
                                )
                            }
                        }
                    } else {
                        try {
                            var apiKeyExists = true
                            if (apiKey!!.isEmpty()) {
                                SentryLogcatAdapter.e(
                                    "Raygun4Android",
                                    "API key has not been provided, exception will not be logged"
                                )
                                apiKeyExists = false
                            }
                            if (apiKeyExists) {
                                val traceState = PerfFlags.state
                                val url = URL("https://api.raygun.io/entries")
                                val connection =
                                    FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                                try {
                                    connection.requestMethod = "POST"
                                    connection.setRequestProperty("X-ApiKey", apiKey)
                                    connection.setRequestProperty(
                                        "Content-Type",
                                        "application/json; charset=UTF-8"
                                    )

                                    val os = connection.outputStream
                                    os.write(message!!.toByteArray(charset("UTF-8")))
                                    os.close()

                                    val serverResponseCode = connection.responseCode
                                    Log.d(
                                        "Raygun4Android",
                                        "Exception message HTTP POST result: $serverResponseCode"
                                    )
                                } finally {
                                    connection.disconnect()
                                }
                            }
                        } catch (ex: Exception) {
                            RaygunLogger.e(
                                "Couldn't post exception - " + ex.message
                            )
                            ex.printStackTrace()
                        }
                    }
                }

                // Stop the service once no posts are left
                val service = second as RaygunPostService
                service.a--
                if (service.a == 0) {
                    service.stopSelf()
                }
                return
            }
            18 -> {
                // Kind 18: a cancelled future calls o(null) on the continuation instead of reading
                // a value.
                val future = first as ObservedFuture<*>
                val cancelled = future.isCancelled
                val deferred = second as kotlinx.coroutines.k_2
                if (cancelled) {
                    deferred.o(null)
                } else {
                    try {
                        // A failed future's cause must be non-null; it is wrapped through
                        // kotlin.c_2.a before going to d.
                        deferred.d(androidx.concurrent.futures.g_2.g(future))
                    } catch (e: ExecutionException) {
                        deferred.d(kotlin.c_2.a(e.cause!!))
                    }
                }
            }
            19 -> {
                // Kind 19: the finally calls d() under the lock of e even when the task throws,
                // and the throw still propagates afterwards.
                try {
                    (second as Runnable).run()
                } finally {
                    synchronized((first as E).e) {
                        (first as E).d()
                    }
                }
            }
            20 -> {
                // runs queued tasks inline; from the 16th task on, hands the worker back
                // to the underlying dispatcher as soon as it accepts
                var cycles = 0
                while (true) {
                    try {
                        (first as Runnable).run()
                    } catch (exception: Throwable) {
                        C.p(exception, EmptyCoroutineContext)
                    }
                    val dispatcher = second as LimitedTaskDispatcher
                    // The loop ends when the dispatcher has no next task.
                    val currentTask = dispatcher.nextTask() ?: return
                    first = currentTask
                    // cycles counts fetched tasks. From the 16th on, every pass asks r0 and, while
                    // it returns false, keeps running tasks here.
                    if (++cycles < 16) {
                        continue
                    }
                    val parent = dispatcher.dispatcher
                    if (parent.r0(dispatcher)) {
                        // This same object, now holding the next task in first, is passed to p0
                        // and the current thread leaves the loop.
                        parent.p0(dispatcher, this)
                        return
                    }
                }
            }
            // Kind 21: first is passed to c on second.
            21 -> (second as com.koushikdutta.async.a_2).c(first as n_2)
            // Kind 22: a successful lookup reports the addresses in first with null in the error
            // and last slots.
            22 -> ((second as LookupRequest).callback as LookupCallback).onComplete(null, first as Array<InetAddress>?, null)
            // Kind 23: a failed lookup reports only the exception, with null addresses.
            23 -> ((second as LookupRequest).callback as LookupCallback).onComplete(first as Exception?, null, null)
            // Kind 24: the decoder exception in second is passed to j on first.
            24 -> (first as v).j(second as BodyDecoderException)
            25 -> {
                // Kind 25: the failure is only logged, never retried or rethrown.
                val update = (second as FailureTask).payload as InboxMessageUpdate
                val error = first as Exception?
                val logMessage = "Failed to update message read state for id:" + update.messageId
                // Logs only when the static level value is above INFO's int value; the error in
                // first may be null.
                if (com.clevertap.android.sdk.a_2.c > CleverTapAPI.LogLevel.INFO.intValue()) {
                    Log.d("CleverTap", logMessage, error)
                }
            }
            26 -> {
                // records the running thread's id, then runs the task
                (second as ThreadTracker).threadId = Thread.currentThread().id
                (first as Runnable).run()
            }
            27 -> {
                // Kind 27: the adapter's list is created on first use, so the total loop below
                // never reads a null list.
                val activity = second as BasePaymentActivity
                val adapter = activity.x
                if (adapter.items == null) {
                    adapter.items = ArrayList()
                }
                val details = first as ItemDetails?
                if (null != details) {
                    val itemDetails = adapter.findItemById(details.id)
                    // Items are matched by id. A match has its price and name overwritten in
                    // place; otherwise the details are appended.
                    if (null == itemDetails) {
                        (adapter.items as ArrayList<ItemDetails?>).add(details)
                    } else {
                        itemDetails.price = details.price
                        itemDetails.name = details.name
                    }
                    adapter.notifyDataSetChanged()
                }
                // Null entries are skipped. Items priced 10000.0 and 5000.0 give a total of
                // 15000.0 passed to D.
                var total = 0.0
                for (item in activity.x.items as ArrayList<ItemDetails?>) {
                    if (item != null) {
                        total += item.price
                    }
                }
                activity.D(total)
            }
            28 -> {
                // Kind 28: the listener is told the pager's current item, as if that page had just
                // been selected.
                val currentItem = (second as BaseVaPaymentStatusActivity).H.currentItem
                (first as PageChangeListener).onPageSelected(currentItem)
            }
            else -> {
                // Every kind not matched above comes here, with second as the thread factory and
                // first as the task.
                val factory = second as LoaderThreadFactory
                if (factory.preventNetworkOperations) {
                    // The policy applies to the current thread, and with penaltyDeath any network
                    // access detected on it afterwards kills the process.
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                    )
                }
                try {
                    (first as Runnable).run()
                } catch (e: Throwable) {
                    // Throwables from the task are swallowed. They are logged only when the tag is
                    // loggable at level 6, the error level.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        SentryLogcatAdapter.e("GlideExecutor", "Request threw uncaught throwable", e)
                    }
                }
            }
        }
    }

    override fun toString(): String {
        // Kind 0 alone gets a custom description, built from the simple class name and a holder
        // linked to the DAO in second; other kinds use the default.
        if (kind == 0) {
            val helper = ObjectHelper(TaskRunnable::class.java.simpleName)
            val holder = io.sentry.internal.debugmeta.c_2()
            (helper.tail as io.sentry.internal.debugmeta.c_2).c = holder
            helper.tail = holder
            holder.a = second as SubscriptionDao
            return helper.toString()
        }
        return super.toString()
    }
}
