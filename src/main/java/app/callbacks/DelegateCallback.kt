// Tags below 25 are the libraries' own callbacks that R8 merged into this class; they call the
// libraries' members, some of which the libraries keep internal.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.callbacks

import com.google.android.exoplayer2.Player
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Canvas
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import android.view.View
import java.io.Flushable
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.stripe.android.PaymentConfiguration
import javax.inject.Provider
import com.google.firebase.crashlytics.internal.Logger
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.Player.Listener
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.OnFailureListener
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import kotlin.text.Charsets

/**
 * CompletionCallback, TaskResultCallback and LoginSuccessCallback all name the same type, (Any?)
 * -> Any?, so a cast to any one of them checks only that the delegate is a one-argument function.
 */
private typealias CompletionCallback = (Any?) -> Any?
private typealias InstanceValueProvider = Provider<Any?>
private typealias ReportTaskCallable = java.util.concurrent.Callable<Any?>
private typealias ListenerEvent = com.google.android.exoplayer2.util.ListenerSet.Event<Any>
private typealias PlayerOutputUpdate = List<com.google.android.exoplayer2.text.Cue>
private typealias TaskCompleteListener = com.google.android.gms.tasks.OnCompleteListener<Any?>
private typealias TaskHandle = com.google.android.gms.tasks.Task<Any?>
private typealias TaskSuccessListener = com.google.android.gms.tasks.OnSuccessListener<Any>
private typealias TaskContinuation = com.google.android.gms.tasks.Continuation<Any?, Any?>
private typealias EventTransformer = com.google.android.datatransport.Transformer<Any?, Any>
private typealias TaskResultCallback = (Any?) -> Any?
private typealias LoginSuccessCallback = (Any?) -> Any?
private typealias BooleanResultCallback = (Boolean) -> Any?

/**
 * Shared callback object: the tag chosen at construction decides which action is run on the delegate.
 */
class DelegateCallback(val delegate: Any, val tag: Int) :
    ListenerEvent,
    AccessibilityViewCommand,
    CanvasCompat.CanvasOperation,
    TaskCompleteListener,
    OnFailureListener,
    EventTransformer,
    Flushable,
    InstanceValueProvider,
    TaskContinuation,
    TaskSuccessListener {
    // Tag 13 sends get() to the branch that invokes this no-argument function and casts its result
    // to String, so a function returning anything else fails there with ClassCastException.
    constructor(function: () -> Any?) : this(function as Any, 13)

    // Tag 25 and every other tag pass the task result unchanged to the delegate function, so the
    // two branches behave the same.
    override fun onSuccess(result: Any) {
        when (tag) {
            25 -> {
                (delegate as LoginSuccessCallback).invoke(result)
            }

            else -> {
                (this.delegate as TaskResultCallback).invoke(result)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(exception: Exception) {
        // Tag 26 gives the delegate the exception itself; tag 27 and every other tag drop the
        // exception and report only false.
        when (tag) {
            26 ->
                (this.delegate as TaskResultCallback).invoke(exception)

            27 -> {
                (this.delegate as (Boolean) -> Unit).invoke(false)
            }

            else -> (this.delegate as BooleanResultCallback).invoke(false)
        }
    }

    // Runs once per registered player listener; the tag picks which listener method gets the
    // delegate: 0 video size, 1 cues, 2 media metadata, any other tag raw metadata.
    override fun invoke(target: Any) {
        val listener = target as Listener
        when (tag) {
            0 -> {
                listener.onVideoSizeChanged(this.delegate as VideoSize)
            }

            1 -> {
                listener.onCues(this.delegate as PlayerOutputUpdate)
            }

            2 -> {
                // The player's mediaMetadata is read when each listener is notified, not when this
                // object was built.
                listener.onMediaMetadataChanged((this.delegate as Player).mediaMetadata)
            }

            else -> {
                listener.onMetadata(this.delegate as Metadata)
            }
        }
    }

    // Tag 5 draws the children of a MaskableFrameLayout; any other tag treats the delegate as a
    // NavigationView.
    override fun run(canvas: Canvas) {
        when (tag) {
            5 -> drawChildren(this.delegate as MaskableFrameLayout, canvas)

            else -> {
                drawChildren(this.delegate as NavigationView, canvas)
            }
        }
    }

    // The tag is ignored; any delegate that is not Flushable fails the cast.
    override fun flush() {
        (this.delegate as Flushable).flush()
    }

    override fun onComplete(task: TaskHandle) {
        // Tags 8 to 10 ignore the task's outcome and only release a resource: 8 completes the
        // wakeful intent, 9 finishes the bind request, 10 cancels the future with false, so a run
        // already in progress is not interrupted. Other tags hand task.isSuccessful to the
        // delegate function.
        when (tag) {
            8 -> {
                com.google.firebase.messaging.WakeLockHolder.completeWakefulIntent(this.delegate as Intent)
            }

            9 -> {
                (delegate as com.google.firebase.messaging.WithinAppServiceConnection.BindRequest).finish()
            }

            10 -> {
                (delegate as ScheduledFuture<*>).cancel(false)
            }

            else -> {
                (this.delegate as CompletionCallback).invoke(task.isSuccessful)
            }
        }
    }

    override fun get(): Any? {
        // Tags 14 and 16 both read publishableKey from the provided PaymentConfiguration; 15
        // returns the provider's value unchanged. Any tag not listed falls through to treating the
        // delegate as a Context.
        when (tag) {
            13 -> {
                return (this.delegate as Function0<*>).invoke() as String
            }

            14 -> {
                return ((this.delegate as Provider<*>).get() as PaymentConfiguration).publishableKey
            }

            15 -> {
                return (this.delegate as Provider<*>).get()
            }

            16 -> {
                return ((this.delegate as Provider<*>).get() as PaymentConfiguration).publishableKey
            }
        }
        val context: Context = this.delegate as Context
        // PaymentConfiguration.getInstance keeps that order: the cached configuration, else the
        // one stored in shared preferences, else IllegalStateException.
        val configuration: PaymentConfiguration = PaymentConfiguration.getInstance(context)
        return configuration
    }

    @Throws(IOException::class)
    override fun then(task: TaskHandle): Any? {
        when (tag) {
            7 -> {
                // getResult(IOException::class.java) rethrows a failed task's IOException
                // unchanged; other failures surface wrapped by the Tasks API. A null bundle
                // becomes SERVICE_NOT_AVAILABLE.
                val bundle: BaseBundle = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // The bundle is read in a fixed order: registration_id, then unregistered, then
                // error. For example, error "RST" throws INSTANCE_ID_RESET, error "X" throws
                // IOException("X"), and a bundle with none of the three keys is logged and throws
                // SERVICE_NOT_AVAILABLE.
                var value: String? = bundle.getString("registration_id")
                if (value == null) {
                    value = bundle.getString("unregistered")
                    if (value == null) {
                        val error: String? = bundle.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        io.sentry.android.core.SentryLogcatAdapter.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return value
            }

            // A successful enqueue returns true even when the report file cannot be deleted; a
            // failed enqueue is logged with the task's exception and returns false.
            19 -> {
                if (task.isSuccessful()) {
                    val reportQueueCallable: CrashlyticsReportWithSessionId = task.getResult() as CrashlyticsReportWithSessionId
                    val logger: Logger = Logger.getLogger()
                    logger.d("Crashlytics report successfully enqueued to DataTransport: " + reportQueueCallable.sessionId)
                    val fileToRemove: File = reportQueueCallable.reportFile
                    // Deleting the file once it is queued keeps the same report from being picked
                    // up again; a failed delete is only logged.
                    if (fileToRemove.delete()) {
                        logger.d("Deleted report file: " + fileToRemove.path)
                    } else {
                        logger.w("Crashlytics could not delete report file: " + fileToRemove.path, null as Throwable?)
                    }
                    return true
                } else {
                    io.sentry.android.core.SentryLogcatAdapter.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
                    return false
                }
            }

            // Counting down lets a thread blocked on this latch continue; the task's result and
            // failure are both ignored.
            20 -> {
                (delegate as CountDownLatch).countDown()
                return null
            }

            23 -> {
                // The callable runs on whichever thread runs the continuation; its return value
                // becomes the continuation's result, and anything it throws fails the continued
                // task.
                val callable: ReportTaskCallable = delegate as ReportTaskCallable
                return callable.call()
            }

            else -> {
                (this.delegate as Runnable).run()
                // After the Runnable runs, an already-completed Task holding null is returned, not
                // null itself.
                return Tasks.forResult(null)
            }
        }
    }

    // The tag is ignored. The session event is encoded to a string and then to UTF-8 bytes; input
    // that is not a SessionEvent fails the cast.
    override fun apply(simpleEvent: Any?): Any {
        val event = simpleEvent as com.google.firebase.sessions.SessionEvent
        val encoded: String = com.google.firebase.sessions.SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event Type: " + event.eventType.name)
        return encoded.toByteArray(Charsets.UTF_8)
    }

    // The tag and the arguments are ignored; the result is performClick's, which is true only when
    // a click listener was called.
    override fun perform(button: View, arguments: CommandArguments?): Boolean {
        return (delegate as BottomSheetDragHandleView).performClick()
    }

    // What the views' own super.dispatchDraw does: each child drawn at its place in the parent.
    private fun drawChildren(group: android.view.ViewGroup, canvas: Canvas) {
        // Children are drawn in index order, so a later child paints over an earlier one where
        // they overlap.
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            // Both INVISIBLE and GONE children are skipped.
            if (child.visibility != View.VISIBLE) continue
            // Saving and then restoring to this count undoes the translation after each child, so
            // offsets never add up across children; a child at left 10, top 20 draws with its
            // origin at (10, 20), and the next child starts again from the parent's origin.
            val saved = canvas.save()
            canvas.translate(child.left.toFloat(), child.top.toFloat())
            child.draw(canvas)
            canvas.restoreToCount(saved)
        }
    }
}
