/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores an integer kind
 * and, usually, a target object. run() switches on kind, casts target to the type that branch
 * expects and performs that action. Callers must pair each kind with a matching target, because a
 * mismatch fails with a ClassCastException only when run() executes. Any kind outside 0 to 18
 * falls to the final branch, which expects a MenuLambda.
 */
package app.task

import android.graphics.PorterDuff
import android.os.Messenger
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.view.menu.MenuBuilder
import androidx.constraintlayout.helper.widget.Carousel
import com.google.android.gms.measurement.internal.b_2
import com.midtrans.sdk.uikit.activities.PaymentMethodsActivity
import com.midtrans.sdk.uikit.views.creditcard.bankpoints.BankPointsActivity
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import panel.CourierTierParser
import app.measurement.AppContext
import analytics.CatalogData
import analytics.ClientRunnable
import app.measurement.ConfigKeys
import analytics.CourierViewModel
import analytics.InboxViewModel
import analytics.PaymentMethodBaseViewHolder
import analytics.PaymentSelectCallback
import analytics.ProductHolder
import analytics.ScreenUiState
import analytics.ServiceCallback
import analytics.ServiceMonitor
import analytics.TypedComponent
import analytics.UploadComponent
import tasks.CancelListener
import tasks.CancelableTask
import lists.MenuLambda
import androidx.core.content.ContextCompat
import wakelock.WakeLockHolder
import connection.ServiceConnectionHolder
import concurrent.TaskQueue
import logging.LogFormatter
import common.Checks
import listeners.FunctionClickListener
import util.TaskLog
import graphics.ContainerDrawable
import params.InitParams

/**
 * kind is fixed at construction and picks the branch in run(). With only this constructor, target
 * stays null until it is assigned.
 */
class TaskRunner(
  @JvmField val kind: Int
) : Runnable {
  /**
   * Public and mutable, so reassigning it before a later run redirects the same kind to another
   * object.
   */
  @JvmField
  var target: Any? = null

  constructor(target: Any?, kind: Int) : this(kind) { this.target = target }
  /**
   * The InitParams argument only selects this overload; it is never stored, and the kind is always
   * 12.
   */
  constructor(target: b_2, params: InitParams) : this(12) { this.target = target }
  /**
   * The Boolean argument is likewise ignored; the kind is always 10.
   */
  constructor(target: ServiceCallback, flag: Boolean) : this(10) { this.target = target }

  override fun run() {
    when (kind) {
      0 -> {
        val activity = target as PaymentMethodsActivity
        val drawable = ContextCompat.getDrawable(activity, 2131231299)
        // The icon is tinted only when a theme exists and its primary dark color is non-zero, so a
        // zero color leaves the drawable untinted.
        if (activity.X.getColorTheme() != null && activity.X.getColorTheme().getPrimaryDarkColor() != 0) {
          drawable?.setColorFilter(activity.X.getColorTheme().getPrimaryDarkColor(), PorterDuff.Mode.SRC_ATOP)
        }
        activity.Y.setNavigationIcon(drawable)
        activity.Y.setNavigationOnClickListener(FunctionClickListener(this, 18))
      }

      1 -> {
        val connection = target as ServiceConnectionHolder
        // Removes the entry keyed by the Messenger's binder; the cast fails if connection.d.c
        // holds anything other than a Messenger.
        connection.f.e.remove((connection.d.c as Messenger).getBinder())
      }

      // callbacks of the replay capture strategy's persisted values
      2 -> (target as Function0<*>).invoke()
      3 -> (target as Function0<*>).invoke()
      4 -> (target as Function0<*>).invoke()
      5 -> (target as Function0<*>).invoke()
      6 -> (target as Function0<*>).invoke()
      7 -> (target as Function0<*>).invoke()
      8 -> {
        val tierParser = target as CourierTierParser
        val panel = tierParser.b
        val menu = tierParser.x()
        val menuBuilder = menu as? MenuBuilder
        // Item-change dispatch is paused while the menu is cleared and rebuilt. The finally block
        // resumes it even if a panel callback throws, so listeners see one update rather than one
        // per item.
        menuBuilder?.stopDispatchingItemsChanged()
        try {
          menu.clear()
          // If either creating or preparing panel 0 returns false, the half-built menu is cleared
          // again so no partial items remain.
          if (!panel.onCreatePanelMenu(0, menu) || !panel.onPreparePanel(0, null, menu)) menu.clear()
        } finally {
          menuBuilder?.startDispatchingItemsChanged()
        }
      }

      9 -> {
        val carousel = target as Carousel
        carousel.y.setProgress(0.0f)
        carousel.x
        throw NullPointerException()
      }

      10 -> (target as ServiceCallback).a.D()
      11 -> {
        val selectListener = target as PaymentSelectCallback
        val runner = selectListener.d
        (runner.target as ScreenUiState).J()
        val screenUi = runner.target as ScreenUiState
        screenUi.e().x.d("Application going to the background")
        screenUi.H().P.a(true)
        screenUi.J()
        screenUi.i = true
        val appContext = screenUi.c as AppContext
        // The pending value from selectListener.c goes to hub.g only when appContext.n.W() is
        // false. Config P0 only decides whether CourierViewModel.a() runs after or before that
        // call.
        if (!appContext.n.W()) {
          val configOn = appContext.n.U(null, ConfigKeys.P0)
          val remaining = selectListener.c
          val hub = screenUi.n
          if (configOn) {
            hub.g(remaining, false, false)
            (hub.d as CourierViewModel).a()
          } else {
            (hub.d as CourierViewModel).a()
            hub.g(remaining, false, false)
          }
        }
        val log = screenUi.e()
        val timestamp = selectListener.a
        log.w.c(timestamp, "Application backgrounded at: timestamp_millis")
        val reader = appContext.n
        // The client task is queued only if config d1 is on, checked once through appContext.n and
        // again through the fetch component's own context. It also requires that client.Z() is
        // false or client.I().O0() is at least 242600.
        if (reader.U(null, ConfigKeys.d1)) {
          val fetch = screenUi.K()
          fetch.J()
          fetch.N()
          val ctx = fetch.c as AppContext
          if (ctx.n.U(null, ConfigKeys.d1)) {
            val client = LogFormatter.k(ctx)
            if (!client.Z() || client.I().O0() >= 242600) {
              val client2 = LogFormatter.k(ctx)
              val task = client2.c0(true)
              client2.R(ClientRunnable(client2, task, 2))
            }
          }
        }
      }

      12 -> {
        // Builds each component in turn, calling O() on it before storing it on the service, then
        // sets w to true.
        val service = target as b_2
        service.zzl().J()
        service.t = ServiceMonitor(service)
        val catalog = CatalogData(service)
        catalog.O()
        service.d = catalog
        val ref = service.P()
        val listener = service.a
        Checks.i(listener)
        ref.i = listener
        val charges = PaymentMethodBaseViewHolder(service)
        charges.O()
        service.q = charges
        val subscription = UploadComponent(service)
        subscription.O()
        service.k = subscription
        val isCharging = TypedComponent(service, 1)
        isCharging.O()
        service.p = isCharging
        val currentPlanId = ProductHolder(service)
        currentPlanId.O()
        service.i = currentPlanId
        service.e = ServiceCallback(service)
        // M and N are compared only after every component exists; a mismatch is logged and
        // initialization continues.
        if (service.M != service.N) {
          service.e().n.b(service.M, service.N, "Not all upload components initialized")
        }
        service.w = true
        service.zzl().J()
        val handler = service.d
        b_2.w(handler)
        handler.W0()
        val flags = service.d
        b_2.w(flags)
        flags.J()
        flags.N()
        if (flags.w0()) {
          val key = ConfigKeys.i0
          // A zero value for config i0 disables this cleanup. Otherwise trigger_uris rows whose
          // timestamp is more than that value away from now, in either direction, are deleted. For
          // example, with a value of 1000 and now at 5000, rows stamped 3500 or 6500 are removed
          // and one stamped 4500 is kept.
          if (key.a(null) as Long != 0L) {
            val db = flags.R()
            val deleted = db.delete(
              "trigger_uris",
              "abs(timestamp_millis - ?) > cast(? as integer)",
              arrayOf(
                System.currentTimeMillis().toString(),
                key.a(null).toString()
              )
            )
            if (deleted > 0) {
              flags.e().y.c(deleted, "Deleted stale trigger uris. rowsDeleted")
            }
          }
        }
        // A stored 0 means no time has been recorded yet, so the current time is written once;
        // later runs keep the first value.
        if (service.q.q.c() == 0L) {
          val store = service.q.q
          service.zzb()
          store.e(System.currentTimeMillis())
        }
        service.D()
      }

      13 -> {
        val ctx = target as AppContext
        val triggerStore = ctx.v
        AppContext.b(triggerStore)
        triggerStore.J()
        // Only a T0() result of exactly 1 starts registration, on a new thread running an
        // InboxViewModel of kind 3 bound to the broadcast component. Any other value just logs a
        // warning.
        if (triggerStore.T0() == 1L) {
          val broadcast = ctx.H
          AppContext.c(broadcast)
          val task = InboxViewModel(3)
          task.c = broadcast
          Thread(task).start()
        } else {
          val warningLog = ctx.q
          AppContext.d(warningLog)
          warningLog.r.d("registerTrigger called but app not eligible")
        }
      }

      14 -> {
        val drawableHolder = target as ContainerDrawable
        // a(true) changes the drawable's state, and invalidateSelf() makes it redraw with that
        // state.
        drawableHolder.a(true)
        drawableHolder.invalidateSelf()
      }

      15 -> {
        // runs queued tasks until none is left; on failure the loop is handed back to the executor
        val taskQueue = target as TaskQueue
        while (true) {
          // Polling holds the queue's lock, but the task runs outside it, so other threads can
          // enqueue while it executes.
          val next = synchronized(taskQueue) { taskQueue.c() }
          if (next == null) return
          val finalInfo = next.c!!
          // Timing is measured only when FINE logging is on; otherwise startTime is -1 and is
          // never read.
          val loggable = TaskQueue.i.isLoggable(Level.FINE)
          val startTime: Long
          if (loggable) {
            finalInfo.a.a
            startTime = System.nanoTime()
            TaskLog.c(next, finalInfo, "starting")
          } else {
            startTime = -1L
          }
          try {
            try {
              TaskQueue.a(taskQueue, next)
            } catch (e: Throwable) {
              (taskQueue.a.c as ThreadPoolExecutor).execute(this)
              // Rethrown so the outer handler can log the elapsed time and the exception still
              // ends this thread's run.
              throw e
            }
          } catch (e: Throwable) {
            if (loggable) {
              finalInfo.a.a
              TaskLog.c(next, finalInfo, "failed a run in " + TaskLog.z(System.nanoTime() - startTime))
            }
            throw e
          }
          if (loggable) {
            finalInfo.a.a
            TaskLog.c(next, finalInfo, "finished run in " + TaskLog.z(System.nanoTime() - startTime))
          }
        }
      }

      16 -> {
        val wakeLock = target as WakeLockHolder
        // Under the holder's lock, a lock that is still held is logged and released through d().
        // If b() still reports it held, c is set to 1 before e() is called.
        synchronized(wakeLock.a) {
          if (wakeLock.b()) {
            SentryLogcatAdapter.e("WakeLock", wakeLock.j.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **")
            wakeLock.d()
            if (wakeLock.b()) {
              wakeLock.c = 1
              wakeLock.e()
            }
          }
        }
      }

      17 -> {
        val cancelable = target as CancelableTask
        // onCanceled runs while holding cancelable.d, so it cannot overlap other code locked on
        // the same object; a null listener is skipped.
        synchronized(cancelable.d) {
          (cancelable.e as CancelListener?)?.onCanceled()
        }
      }

      18 -> {
        val activity = target as BankPointsActivity
        activity.y.requestFocus()
        // Setting the selection to the text length puts the cursor after the last character before
        // the keyboard is requested.
        activity.y.setSelection(activity.y.getText().toString().length)
        val imm = activity.getSystemService("input_method") as InputMethodManager
        imm.showSoftInput(activity.y, InputMethodManager.SHOW_IMPLICIT)
      }

      else -> (target as MenuLambda).d.notifyDataSetChanged()
    }
  }
}
