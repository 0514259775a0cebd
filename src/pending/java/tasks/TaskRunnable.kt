/*
 * Carries out one deferred operation per instance, chosen by the integer kind, by casting the
 * three untyped fields owner, payload and extra to the types that branch expects. The four values
 * are fixed at construction and run only reads them, so branches share no state beyond the objects
 * passed in. A caller must pair each kind with matching argument types, since a mismatch surfaces
 * as a ClassCastException inside run. Any kind outside 0 to 22 falls to the last branch, which
 * writes a byte array to a stream.
 */
package tasks

import app.core2.SplashVideoDao
import app.core2.SubscriptionDao
import emoji.EmojiLoader
import emoji.FontMetadataLoader
import emoji.LoadCallbackAdapter
import emoji.MetadataLoader
import emojiconfig.EmojiConfigFactory
import emojiload.LoadCallback
import eventlog.EventLogger
import eventlog.EventLoggerImpl
import gmstasks.TaskSource
import handlers.ResponseHandler
import listeners.ListenerEntry
import mediasource.CatalogItemState
import mediasource.CheckoutViewModel
import mediasource.LoadEventData
import mediasource.LoadEventListener
import model.WorkKey
import api.ApiResponse
import perfmetrics.MetricRecord
import perfmetrics.RequestMetric
import perfmetrics.SubscribeStatusCompanion
import perfmetrics.TraceMetric
import perftransport.TraceConfig
import personalization.PersonalizationListener
import playback.PeriodQueueState
import playback.PlaybackEventCollector
import pushutil.QueueFlusher
import pushutil.ReceiverLog
import remoteconfig.AddressViewData
import renderer.ChildEventQueue
import renderer.PaymentMethodModelCreator
import renderer.RenderEvent
import renderer.ViewBridge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Pair
import android.view.PixelCopy
import android.view.View
import android.view.Window

import androidx.room.C
import androidx.work.impl.WorkDatabase
import androidx.work.impl.v

import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFd1hSDK
import com.appsflyer.internal.AFi1iSDK
import com.appsflyer.internal.AFi1sSDK
import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver
import com.google.android.exoplayer2.Q0_2
import com.google.android.exoplayer2.l0_2
import com.google.android.exoplayer2.u0_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.x_2
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.v1.ApplicationProcessState

import io.sentry.M1_2
import io.sentry.SentryLevel
import io.sentry.U1_2
import io.sentry.V0_2
import io.sentry.W1_2
import io.sentry.X_2
import io.sentry.f1_2

import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor

/** Runs one of several deferred operations, chosen by [kind], on the three given objects. */
public class TaskRunnable(
  @JvmField public val owner: Any?,
  @JvmField public val payload: Any?,
  @JvmField public val extra: Any?,
  @JvmField public val kind: Int
) : Runnable {

  /**
   * Dispatches on kind. Each branch decides which fields may be null, and a cast to a non-null
   * type throws when that field is null.
   */
  override fun run() {
    when (this.kind) {
      // Forwards a load error to the listener together with the window index and period id read
      // from the dispatcher. The exception may be null.
      0 -> {
        val dispatcher = owner as ErrorEventDispatcher
        val windowIndex = dispatcher.windowIndex
        val listener = payload as ErrorEventListener
        val exception = extra as Exception?
        listener.onError(windowIndex, dispatcher.periodId, exception)
      }
      1 -> {
        // Passes the session manager, context and session straight to one static call on
        // SessionManager and does nothing else.
        SessionManager.f(
          owner as SessionManager,
          payload as Context?,
          extra as PerfSession?
        )
      }
      // Kinds 2, 3 and 4 differ only in which setter fills the record: a trace, a request or a
      // status companion metric. Each builds a fresh record and dispatches it with the process
      // state taken from extra.
      2 -> {
        val traceConfig = owner as TraceConfig
        val builder = MetricRecord.newBuilder()
        builder.prepare()
        MetricRecord.setTrace(builder.instance as MetricRecord, payload as TraceMetric?)
        traceConfig.dispatch(
          builder,
          extra as ApplicationProcessState?
        )
      }
      3 -> {
        val traceConfig = owner as TraceConfig
        val builder = MetricRecord.newBuilder()
        builder.prepare()
        MetricRecord.setRequest(builder.instance as MetricRecord, payload as RequestMetric?)
        traceConfig.dispatch(
          builder,
          extra as ApplicationProcessState?
        )
      }
      4 -> {
        val traceConfig = owner as TraceConfig
        val builder = MetricRecord.newBuilder()
        builder.prepare()
        MetricRecord.setStatusCompanion(builder.instance as MetricRecord, payload as SubscribeStatusCompanion?)
        traceConfig.dispatch(
          builder,
          extra as ApplicationProcessState?
        )
      }
      // Loads emoji metadata on the given executor. Any failure reports to the callback, and the
      // executor is shut down so it accepts no further tasks.
      5 -> {
        val emojiLoader = owner as EmojiLoader
        val loadCallback = payload as LoadCallback
        val executor = extra as ThreadPoolExecutor

        try {
          val callbackFactory = emojiLoader.context
          // A null config means no font provider is available. The RuntimeException thrown here is
          // caught below and reaches onFailure instead of escaping run.
          val callback = EmojiConfigFactory.create(callbackFactory)
            ?: throw RuntimeException(
              "EmojiCompat font provider not available on this device."
            )

          val metadataRepoLoader = callback.loader as FontMetadataLoader
          // The executor is assigned under the loader's lock, so the write is ordered with other
          // code that holds the same lock.
          synchronized(metadataRepoLoader.lock) {
            metadataRepoLoader.executor = executor
          }

          (callback.loader as MetadataLoader).load(LoadCallbackAdapter(loadCallback, executor))
        } catch (th: Throwable) {
          // Because Throwable is caught, errors thrown by load itself also land here. The callback
          // is told before the executor stops.
          loadCallback.onFailure(th)
          executor.shutdown()
        }
      }
      // Logs a personalization assignment once per distinct choice. It returns quietly when no
      // logger is available, when either JSON object is empty, when the assignment id has no
      // entry, or when that entry has no choiceId.
      6 -> {
        val listener = owner as PersonalizationListener
        val assignmentId = payload as String
        val addressViewData = extra as AddressViewData

        val personalization = listener.personalization
        val eventChannel = personalization.analyticsProvider.get() as EventLogger? ?: return
        val armValues = addressViewData.personalizationMetadata
        // length() counts the object's keys, so a value below 1 means the object is empty.
        if (armValues.length() < 1) return
        val arms = addressViewData.configValues
        if (arms.length() < 1) return

        val armInfo = armValues.optJSONObject(assignmentId) ?: return
        val choiceId = armInfo.optString("choiceId")
        if (choiceId.isEmpty()) return

        // The check and the write happen under one lock, so two threads reporting the same choice
        // log it only once. Example: with "c1" stored, a new "c1" returns here, while "c2"
        // replaces the stored value and is logged.
        synchronized(personalization.loggedChoices) {
          if (choiceId == personalization.loggedChoices[assignmentId]) {
            return
          }

          personalization.loggedChoices[assignmentId] = choiceId
        }

        // Two events are sent in order: the detailed assignment first, then a short event holding
        // only the choice id.
        run {
          val assignmentData = Bundle().apply {
            putString("arm_key", assignmentId)
            putString("arm_value", arms.optString(assignmentId))
            putString("personalization_id", armInfo.optString("personalizationId"))
            // armIndex defaults to -1 when absent, so a missing index can be told apart from index
            // 0.
            putInt("arm_index", armInfo.optInt("armIndex", -1))
            putString("group", armInfo.optString("group"))
          }
          (eventChannel as EventLoggerImpl).logEvent("fp", "personalization_assignment", assignmentData)
        }

        run {
          val choiceData = Bundle().apply {
            putString("_fpid", choiceId)
          }
          (eventChannel as EventLoggerImpl).logEvent("fp", "_fpc", choiceData)
        }
      }
      // Flushes a queue for the account id found in the extras. The receiver is signalled in
      // finally, even when the lookup or the flush fails.
      7 -> {
        val cTFirebaseMessagingReceiver = owner as CTFirebaseMessagingReceiver
        val context = payload as Context?
        val extras = extra as Bundle?

        try {
          // The !! throws when extras is null. That NullPointerException is an Exception, so it is
          // caught and logged like any other failure. A missing key falls back to the given
          // default.
          val ctInstanceId =
            extras!!.getString("wzrk_acct_id", "")

          val ctRMReceiver = com.clevertap.android.sdk.a_2.d(context, ctInstanceId)

          // No flush happens when the lookup returns null.
          if (ctRMReceiver != null) {
            QueueFlusher.flush(context, ctRMReceiver, "CTRM#flushQueueSync", "PI_R")
          }
        } catch (t: Exception) {
          t.printStackTrace()
          ReceiverLog.log("CTRM", "Failed executing CTRM flushQueueSync thread.", t)
        } finally {
          cTFirebaseMessagingReceiver.a("flush from receiver is done!")
        }
      }
      // Finishes one work run. It reads the run's reschedule flag, then, while holding the monitor
      // of processor.k, compares the running item, logs the outcome and notifies each element of
      // processor.j.
      8 -> {
        val processor = owner as androidx.work.impl.c_2
        val future = payload as androidx.concurrent.futures.k_2
        val runnable = extra as v

        // reschedule stays true if waiting on the future is interrupted or the future failed, so
        // those runs are reported with reschedule = true.
        var reschedule = true
        try {
          reschedule = future.c.get() as Boolean
        } catch (ignored: InterruptedException) {
        } catch (ignored: ExecutionException) {
        }

        synchronized(processor.k) {
          val id: WorkKey = android.support.v4.media.session.g_2.p(runnable.a)
          val workSpecId = id.workSpecId
          val runningWorkItem = processor.d(workSpecId)

          // If this is correct WorkRunnable we can remove all its references
          if (runningWorkItem === runnable) {
            processor.b(workSpecId)
          }

          val logger = androidx.work.s_2.e()
          val simpleName = androidx.work.impl.c_2::class.java.simpleName
          logger.a(
            androidx.work.impl.c_2.l,
            simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
          )

          // processor.j must be an ArrayList for this cast to succeed. Each element receives the
          // same key and flag, in list order.
          val it = (processor.j as ArrayList<*>).iterator()
          while (it.hasNext()) {
            (it.next() as androidx.work.impl.a_2).e(id, reschedule)
          }
        }
      }
      // Forwards the token and DAO to a call on the processor taken from the subscription DAO.
      9 -> {
        val subscriptionDao = owner as SubscriptionDao
        val workManagerImpl = subscriptionDao.processor as androidx.work.impl.c_2
        val token = payload as androidx.work.impl.h_2?
        val splashVideoDao = extra as SplashVideoDao?

        workManagerImpl.h(token, splashVideoDao)
      }
      // Collects the ids of work specs linked to the given name whose state is not 2, 3 or 5. It
      // then passes each id, together with extra, to a utility call.
      10 -> {
        val workDatabase = owner as WorkDatabase
        val workName = payload as String

        val processor = workDatabase.z()
        val spanManager = f1_2.c()
        var span: X_2? = null
        // A span is opened only when a span manager is present. Otherwise span stays null, and the
        // finally block skips it.
        if (spanManager != null) {
          val operation = "db.sql.room"
          val description = "androidx.work.impl.model.WorkSpecDao"
          span = spanManager.z(operation, description)
        }

        // The statement has one bind slot, and index 1 is bound to the work name below, so the
        // name is never spliced into the SQL text.
        val statement = C.m(
          1,
          "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN " +
            "(SELECT work_spec_id FROM workname WHERE name=?)"
        )
        statement.p(1, workName)

        val db = processor.database
        db.b()
        val query = androidx.room.util.a_2.m(db, statement)
        val ids: ArrayList<String>
        try {
          // The list is presized to the cursor's row count. Column 0 is the only selected column,
          // id.
          ids = ArrayList(query.count)
          while (query.moveToNext()) {
            val id = query.getString(0)
            ids.add(id)
          }
        } finally {
          query.close()
          span?.m()
          statement.q()
        }

        // ids is complete before this loop starts, so every per-id call runs after the cursor is
        // closed. An empty result means no calls.
        for (id in ids) {
          androidx.work.impl.utils.b_2.a(extra as androidx.work.impl.n_2?, id)
        }
      }
      // Kinds 11, 12 and 13 each pass their three values straight to one static call on the
      // owner's class.
      11 -> {
        val afb1tSDK = owner as AFb1tSDK
        val context = payload as Context?
        val intent = extra as Intent?

        AFb1tSDK.d(afb1tSDK, context, intent)
      }
      12 -> {
        val afd1hSDK = owner as AFd1hSDK
        val throwable = payload as Throwable?
        val str = extra as String?

        AFd1hSDK.b(afd1hSDK, throwable, str)
      }
      13 -> {
        val afi1iSDK = owner as AFi1iSDK
        val afi1sSDK = payload as AFi1sSDK?
        val runnable = extra as Runnable?

        AFi1iSDK.b(afi1iSDK, afi1sSDK, runnable)
      }
      // Replaces the tracked period queue with the sorted items. The first and reading periods
      // change only when the list is non-empty, and the current period is resolved only if none is
      // set yet.
      14 -> {
        val listener = owner as l0_2
        val sortedSet = payload as x_2
        val listImpl = sortedSet.h() as ImmutableList<CatalogItemState>

        val collector = listener.c as PlaybackEventCollector
        val player = collector.player
        val state = collector.queueTracker

        state.periodQueue = ImmutableList.m(listImpl)
        if (!listImpl.isEmpty()) {
          state.firstPeriod = listImpl[0]
          // extra is cast to a non-null type only on this path, so with an empty list extra is
          // never read.
          state.readingPeriod = extra as CatalogItemState
        }
        if (state.currentPeriod == null) {
          val itemProvider = PeriodQueueState.resolveCurrentPeriod(
            player,
            state.periodQueue as ImmutableList<*>,
            state.firstPeriod as CatalogItemState?,
            state.period as Q0_2?
          )
          state.currentPeriod = itemProvider
        }

        // The tracker is refreshed from the player's current timeline after every queue
        // replacement, whether or not the current period changed.
        state.update(player.getCurrentTimeline())
      }
      // Unpacks a pair of reason code and period, then forwards them with the exception to the
      // playback collector behind the listener entry.
      15 -> {
        val resettingListener = (owner as ListenerEntry).listener as u0_2
        val eventCollector = resettingListener.h

        val itemCreationFailed = payload as Pair<*, *>
        // first is cast to a non-null Int, so a pair whose first element is null throws here.
        val mediaReason = itemCreationFailed.first as Int
        val periodUpdateKey = itemCreationFailed.second as CatalogItemState?
        val exception = extra as Exception?

        eventCollector as PlaybackEventCollector
        eventCollector.onError(mediaReason, periodUpdateKey, exception)
      }
      // Handles the intent, then completes the task source with null in finally, so anything
      // waiting on it is released even when handling throws.
      16 -> {
        val intent = payload as Intent?
        val taskSource = extra as TaskSource
        val service = owner as EnhancedIntentService

        try {
          service.handleIntent(intent)
        } finally {
          taskSource.setResult(null)
        }
      }
      // Offers the response to each handler in list order and stops at the first whose handle
      // returns false. The loop body is empty, and all the work happens in the condition. Example:
      // with handlers returning true, false, true, only the first two run.
      17 -> {
        val result = payload as ApiResponse
        val processors = extra as ArrayList<ResponseHandler>

        val processor = processors.iterator()
        while (processor.hasNext() && processor.next().handle(result));
      }
      // Forwards a load event to the listener in payload, using the view model's window index and
      // period id.
      18 -> {
        val checkoutViewModel = owner as CheckoutViewModel
        val windowIndex = checkoutViewModel.windowIndex
        val messageTypeHint = checkoutViewModel.periodId

        val flightState = extra as LoadEventData?
        val networkHandle = payload as LoadEventListener

        networkHandle.onLoadEvent(
          windowIndex,
          messageTypeHint,
          flightState
        )
      }
      // Starts an asynchronous pixel copy of the window after clearing the recorder's v flag. If
      // the request throws, the error is logged as a warning and the x flag is cleared instead.
      19 -> {
        val window = payload as Window
        val view = extra as View?

        val recorder = owner as io.sentry.android.replay.p_2
        try {
          recorder.v.set(false)

          PixelCopy.request(
            window,
            recorder.q,
            io.sentry.android.replay.n_2(view, recorder),
            recorder.d.c as Handler
          )
        } catch (error: Throwable) {
          recorder.c.getLogger().f(
            SentryLevel.WARNING,
            "Failed to capture replay recording",
            error
          )
          recorder.x.set(false)
        }
      }
      // Runs the task and logs any Throwable at error level with the task name, so a failure never
      // propagates out of run.
      20 -> {
        val task = owner as Runnable
        val options = payload as M1_2
        val taskName = extra as String

        try {
          task.run()
        } catch (error: Throwable) {
          options.getLogger().f(
            SentryLevel.ERROR,
            "Failed to execute task $taskName",
            error
          )
        }
      }
      // Writes a transaction to the cache under the name trace.json. When one is passed it is
      // written as is; otherwise the fallback gets the name "default" and has q set to "auto"
      // before being written.
      21 -> {
        val cache = owner as io.sentry.cache.e_2
        val transaction = payload as U1_2?

        if (transaction == null) {
          // No transaction given: write a default one built from the scope's trace context
          val pair = extra as V0_2
          val tracer = pair.r
          val newTransaction = U1_2(
            tracer.b as io.sentry.protocol.r_2?, tracer.c as W1_2?,
            "default", null
          )
          newTransaction.q = "auto"
          cache.c(newTransaction, "trace.json")
        } else {
          cache.c(transaction, "trace.json")
        }
      }
      // Stores the chosen id on the child queue. If the event has a marker, it is stored under the
      // event's target id and the gateway is marked dirty. The gateway is refreshed in every case.
      22 -> {
        val holder = (owner as ViewBridge).holder
        val choiceId = payload as String?

        val childrenEventQueue = holder.value as ChildEventQueue
        childrenEventQueue.currentId = choiceId

        val event = extra as RenderEvent

        val marker = event.marker()
        val gateway = childrenEventQueue.gateway
        if (marker != null) {
          val registry = gateway.registry
          val gatewayId = event.targetId()
          val markerIndex = registry.markerIndex
          // A later marker for the same target id overwrites the earlier one.
          markerIndex.markers[gatewayId] = marker
          gateway.dirty = true
        }
        gateway.refresh()
      }
      else -> {
        // Every kind not matched above lands here and writes payload's bytes to the creator's
        // stream.
        val outputStreamWriter = owner as PaymentMethodModelCreator
        val bytes = payload as ByteArray?
        try {
          outputStreamWriter.stream.write(bytes)
        } catch (exception: Exception) {
          val checkoutSdk = outputStreamWriter.session.closed
          if (!checkoutSdk) {
            val paymentMethodFilterHandler = outputStreamWriter.session.runner
          }
        }
      }
    }
  }
}
