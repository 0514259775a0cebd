/*
 * Implements many unrelated callback, loader and reader interfaces in one class, and chooses its
 * behaviour from the object held in `target` and, in a few methods, from `kind`. Each interface
 * method casts `target` to the type that method needs, so an instance only supports the methods
 * that match what it was built with, and any other call fails with a ClassCastException. Several
 * methods use the delegate itself as a callback: build hands `this` to loaders, which then call
 * back into the fetcherFor overloads. Only the constructors, build, onError and the
 * TransactionResponse callbacks read `kind`.
 */
package app.delegate

import android.app.Activity
import android.app.Service
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.n_2
import androidx.appcompat.view.menu.y_2
import androidx.appcompat.widget.C1_2
import androidx.fragment.app.FragmentActivity
import appmodule.ContextModule
import barcode.BarcodeEncoder
import checks.Require
import coachmark.CoachMarkSession
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.coachmark.components.CoachMarkOverlay
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.android.gms.internal.measurement.zzs
import com.google.zxing.BarcodeFormat
import com.midtrans.sdk.corekit.callback.CardTokenCallback
import com.midtrans.sdk.corekit.callback.TransactionCallback
import com.midtrans.sdk.corekit.models.TokenDetailsResponse
import com.midtrans.sdk.corekit.models.TransactionResponse
import com.midtrans.sdk.uikit.views.creditcard.details.CreditCardDetailsActivity
import com.midtrans.sdk.uikit.views.webview.WebViewPaymentActivity
import compat.WindowDelegate
import convert.ConvertValue
import convert.Converter
import app.core2.SubscriptionDao
import creditcard.CardPresenter
import creditcard.CardView
import dialogs.DialogHelper
import ean.ProductCodeWriter
import fileio.StreamTracing
import imageheader.ByteReader
import app.imageloader.DispatchRunnable
import app.interop.CloseableUtils
import io.sentry.J0_2
import io.sentry.J_2
import io.sentry.M1_2
import io.sentry.SentryLevel
import io.sentry.Z0_2
import io.sentry.a1_2
import io.sentry.android.core.B_2
import io.sentry.android.core.F_2
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.core.l_2
import io.sentry.b1_2
import io.sentry.x0_2
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.Method
import java.lang.reflect.Type
import matrix.BitGrid
import app.measurement.AppContext
import app.measurement.ClientRequest
import app.measurement.DiagnosticLogger
import measurement.EventLogger
import measurement.LogChannel
import org.json.JSONObject
import outbox.OutboxPaths
import overlay.OverlayDismissListener
import paymentui.TransactionListener
import pool.IdleConnectionPool
import presenter.TransactionPresenter
import provide.TypeHolder
import provide.ValueProvider
import scheduling.TaskScheduler
import settings.FileStore
import com.google.android.gms.tasks.Task
import tasks.TaskContinuation
import taskutil.TaskFactory

/**
 * `target` is a mutable JVM field that all methods read at call time, so replacing it changes the
 * behaviour of every later call; `kind` is fixed at construction.
 */
class TaggedDelegate(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : LoaderFactory,
    AssetFetcherSource,
    UriFetcherSource,
    TransactionCallback,
    b1_2,
    ValueProvider,
    ByteReader,
    TypeHolder,
    y_2,
    EventLogger,
    Converter,
    TaskContinuation,
    BarcodeEncoder,
    CardTokenCallback,
    OverlayDismissListener {

    /**
     * Tag 23 goes with a List target, which is the only shape then() can handle.
     */
    constructor(list: List<*>) : this(list, 23)

    /**
     * The target comes from defaultTarget, so kind 25 yields an instance that encode() can use and
     * kind 19 gets a connection pool.
     */
    constructor(kind: Int) : this(defaultTarget(kind), kind)

    /**
     * Points at a fixed settings file name under the store's root directory, which
     * readCachedSettings later opens.
     */
    constructor(store: FileStore) : this(File(store.rootDir as File, "com.crashlytics.settings.json"), 15)

    /**
     * The parameter is declared as Any but is cast right away, so passing anything other than a
     * ByteArray throws here rather than at first use.
     */
    constructor(bytes: Any) : this(bytes as ByteArray, 10)

    // Big-endian: high byte first.
    override fun readUInt16(): Int {
        // Kotlin evaluates operands left to right, so the first byte read becomes the high byte;
        // reading 0x01 then 0x02 gives 258, and an end-of-stream exception from either read
        // propagates unchanged.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    override fun logEvent(appId: String?, eventName: String?, params: Bundle?) {
        // A null or empty appId is logged to the internal error log, when the service has a
        // context, and the event is dropped; otherwise the event is wrapped in a DispatchRunnable
        // tagged 13 and handed to the service instead of being logged inline.
        val empty = TextUtils.isEmpty(appId)
        val service = target as com.google.android.gms.measurement.internal.b_2
        if (empty) {
            val context = service.v
            if (context != null) {
                val logger = context.logger
                // The logger must pass this initialization check before it is written to.
                AppContext.checkInitialized(logger)
                logger.internalErrorLog.logArg(eventName, "AppId not known when logging event")
            }
            return
        }
        service.zzl().S(DispatchRunnable(this, appId, eventName, params, 13))
    }

    override fun type(): Type {
        return target as Type
    }

    override fun readUInt8(): Short {
        val read = (target as InputStream).read()
        // InputStream.read returns 0..255 or -1, so end of stream is turned into an exception and
        // every returned value is a real unsigned byte.
        if (read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return read.toShort()
    }

    /**
     * Identity conversion that returns its input unchanged, including null.
     */
    override fun convert(value: ConvertValue?): Any? {
        return value
    }

    override fun encode(
        contents: String?,
        format: BarcodeFormat?,
        width: Int,
        height: Int,
        hints: LinkedHashMap<*, *>?
    ): BitGrid {
        // Any format other than UPC_A, including null, is rejected before the writer is touched.
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // A UPC-A code is an EAN-13 code with a leading zero.
        val padded = "0$contents"
        val ean13 = BarcodeFormat.EAN_13
        return (target as ProductCodeWriter).encode(padded, ean13, width, height, hints)
    }

    /**
     * Keeps reading until `count` bytes are in the buffer or the stream ends, so a short stream
     * gives a partial count; with count 10 and 4 bytes left it returns 4. With count 0 the loop
     * never runs and 0 is returned without an exception.
     */
    override fun readInto(count: Int, buffer: ByteArray): Int {
        var total = 0
        var read = 0
        while (total < count) {
            read = (target as InputStream).read(buffer, total, count - total)
            if (read == -1) {
                break
            }
            total += read
        }
        // Only an end of stream with nothing read is an error; a partial read is returned as a
        // normal count.
        if (total == 0 && read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return total
    }

    override fun get(): Any {
        // Supplies the host context's package name and refuses to return null.
        val packageName: String? = ((target as ContextModule).context as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * The check applies only on API levels 26 to 28. There the caller's package must equal the
     * provider's own package, and a null calling package is rejected too; `context!!` throws if
     * the provider has no context.
     */
    fun checkCallingPackage(provider: F_2) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 26 && sdk <= 28) {
            val callingPackage = provider.callingPackage
            val packageName = provider.context!!.packageName
            if (callingPackage == null || callingPackage != packageName) {
                throw SecurityException("Provider does not allow for granting of Uri permissions")
            }
        }
    }

    /**
     * Returns null when the file is missing or when reading or JSON parsing throws, in which case
     * the error is logged. Log levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so these messages are
     * built only when that tag is enabled.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        var settings: JSONObject? = null
        try {
            val settingsFile = target as File
            if (settingsFile.exists()) {
                stream = StreamTracing.wrap(settingsFile, FileInputStream(settingsFile))
                settings = JSONObject(CloseableUtils.readString(stream))
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
            }
        } catch (e: Exception) {
            SentryLogcatAdapter.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs whether or not the file was opened, so `stream` may still be null here.
            CloseableUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    /**
     * Maps the level's ordinal to a channel: 0 is debug, 3 is verbose, 1 and 4 choose among the
     * error and warning variants, and any other ordinal is info. For 1 and 4, `serviceOnly` wins
     * over `internal`; for example, ordinal 4 with serviceOnly false and internal true goes to
     * internalWarningLog.
     */
    fun logToChannel(level: zzs, message: String?, args: List<*>, serviceOnly: Boolean, internal: Boolean) {
        val ordinal = level.ordinal
        val service = target as ClientRequest
        val channel: LogChannel = when (ordinal) {
            0 -> service.diagnostics().debugLog
            1 -> if (serviceOnly) {
                service.diagnostics().serviceErrorLog
            } else if (!internal) {
                service.diagnostics().errorLog
            } else {
                service.diagnostics().internalErrorLog
            }
            4 -> if (serviceOnly) {
                service.diagnostics().serviceWarningLog
            } else if (!internal) {
                service.diagnostics().warningLog
            } else {
                service.diagnostics().internalWarningLog
            }
            3 -> service.diagnostics().verboseLog
            else -> service.diagnostics().infoLog
        }
        // Between one and three args choose the matching overload; zero or more than three args
        // drop the arguments and log only the message.
        when (args.size) {
            1 -> channel.logArg(args[0], message)
            2 -> channel.logArgs(args[0], args[1], message)
            3 -> channel.logFormatted(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }

    fun getServiceLogger(): DiagnosticLogger {
        // The service must be the target; the logger is checked for initialization before it is
        // returned.
        val logger = AppContext.getInstance(target as Service, null, null).logger
        AppContext.checkInitialized(logger)
        return logger
    }

    /**
     * Returns a sender that reads envelopes from the outbox directory only when a path is set and
     * passes OutboxPaths.isUsable; otherwise it logs an error and returns null. The same message
     * is logged whether the path is missing or unusable.
     */
    override fun n(scopes: Z0_2, options: M1_2): a1_2? {
        Require.notNull(scopes, "Scopes are required")
        Require.notNull(options, "SentryOptions is required")
        val outboxPath = (target as l_2).a.outboxPath
        if (outboxPath != null && OutboxPaths.isUsable(outboxPath, options.logger)) {
            // Built from the options' envelope reader, serializer, logger, flush timeout and
            // maximum queue size.
            val sender = J0_2(
                scopes, options.envelopeReader, options.serializer, options.logger,
                options.flushTimeoutMillis, options.maxQueueSize
            )
            val logger = options.logger
            val file = File(outboxPath)
            return a1_2(logger, outboxPath, sender, file)
        }
        options.logger.l(SentryLevel.ERROR, "No outbox dir path is defined in options.")
        return null
    }

    /**
     * Notifies the window callback, when one is set, and always reports the menu as handled.
     */
    override fun o(menu: n_2): Boolean {
        val callback = (target as WindowDelegate).window.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    override fun onCloseMenu(menu: n_2, allMenusAreClosing: Boolean) {
        (target as WindowDelegate).closePanelMenu(menu)
    }

    override fun onError(error: Throwable?) {
        when (kind) {
            // Kinds 4, 20 and 21 expect a TransactionPresenter target; every other kind expects a
            // CardPresenter whose view is a CreditCardDetailsActivity.
            4, 20, 21 -> ((target as TransactionPresenter).view as TransactionListener).onTransactionError(error)
            else -> {
                // After calling the activity's u(), the generic error dialog is shown only when
                // its p flag is true.
                val activity = ((target as CardPresenter).view as CardView) as CreditCardDetailsActivity
                activity.u()
                if (activity.p) {
                    DialogHelper.showMessage(activity, activity.getString(R.string.error_msg_something_went_wrong))
                }
            }
        }
    }

    override fun onFailure(response: TokenDetailsResponse?, reason: String?) {
        // The token response and reason are ignored; this handles a token failure the same way
        // onError handles it for card kinds.
        val activity = ((target as CardPresenter).view as CardView) as CreditCardDetailsActivity
        activity.u()
        if (activity.p) {
            DialogHelper.showMessage(activity, activity.getString(R.string.error_msg_something_went_wrong))
        }
    }

    override fun onSuccess(response: TokenDetailsResponse?) {
        val presenter = target as CardPresenter
        // The token is stored before the activity checks, so the presenter holds it even when the
        // activity's p flag is false and nothing else happens.
        presenter.tokenDetails = response
        val activity = (presenter.view as CardView) as CreditCardDetailsActivity
        if (activity.p) {
            DialogHelper.dismissDialogs(activity)
            // `response!!` throws if the token succeeded with a null response; a redirect URL
            // replaces the activity's x0 only when it is non-empty.
            if (!TextUtils.isEmpty(response!!.redirectUrl)) {
                activity.x0 = response.redirectUrl
            }
            val basePresenter = activity.t0
            val cardNumber = activity.V()
            val savedToken = basePresenter.tokenStore.findToken(cardNumber)
            // When r0 is checked and a saved token exists for the entered card number, the flow
            // queries bank points with a SubscriptionDao callback tagged 14, or calls Z() if the
            // presenter has no token details, and then stops.
            if (activity.r0.isChecked && savedToken != null) {
                val cardPresenter = activity.t0
                if (cardPresenter.tokenDetails != null) {
                    val totalAmount = cardPresenter.sdk().paymentDetails.totalAmount
                    cardPresenter.sdk().getBanksPoint(
                        cardPresenter.tokenDetails.tokenId,
                        totalAmount,
                        SubscriptionDao(cardPresenter, false, savedToken, 14)
                    )
                    return
                }
                ((cardPresenter.view as CardView) as CreditCardDetailsActivity).Z()
                return
            }
            // Without a redirect URL, the input-error message is passed to C and the card is
            // charged directly using the q0 flag.
            if (TextUtils.isEmpty(activity.x0)) {
                activity.C(activity.getString(R.string.error_msg_input_error))
                activity.t0.chargeCard(activity.q0.isChecked, false)
                return
            }
            val redirectUrl = activity.x0
            val intent = Intent(activity, WebViewPaymentActivity::class.java)
            intent.putExtra("extra.3dsVersion", "")
            intent.putExtra("extra.url", redirectUrl)
            intent.putExtra("extra.paymentType", "credit_card")
            // Opens the payment web view with the redirect URL; results come back to the activity
            // under request code 100.
            activity.startActivityForResult(intent, 100)
        }
    }

    override fun build(registry: CatalogItemState): Loader {
        // Kind 0 serves assets through fetcherFor(AssetManager, path) on this delegate; kind 1
        // maps resources through the registry's Uri-to-AssetFileDescriptor loader. Every other
        // kind builds a ContentUriLoader that calls back into fetcherFor(Uri), so its target must
        // be a ContentResolver.
        when (kind) {
            0 -> {
                val assets = target as AssetManager
                return AssetResourceLoader(0, assets, this)
            }
            1 -> {
                val uriLoader = registry.loaderFor(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = target as Resources
                return AssetResourceLoader(resources, uriLoader)
            }
            else -> return ContentUriLoader(this)
        }
    }

    override fun fetcherFor(uri: Uri): com.bumptech.glide.load.data.e_2 {
        // Requires a ContentResolver target, matching the loader built by build() for kinds other
        // than 0 and 1.
        return com.bumptech.glide.load.data.n_2(1, uri, target as ContentResolver)
    }

    override fun skip(byteCount: Long): Long {
        // A negative request skips nothing and returns 0.
        if (byteCount < 0L) {
            return 0L
        }
        var remaining = byteCount
        while (remaining > 0L) {
            val inputStream = target as InputStream
            val skipped = inputStream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // skip() made no progress: read a single byte to detect the end of the stream.
            if (inputStream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        // Returns the number of bytes actually skipped; asking for 100 with 30 bytes left skips
        // 30, then the probing read hits -1, and 100 - 70 gives 30.
        return byteCount - remaining
    }

    override fun fetcherFor(assetManager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        // Fetcher for one asset path, used by the kind 0 loader.
        return com.bumptech.glide.load.data.k_2(assetManager, path, 1)
    }

    override fun then(task: Task<Any?>): Any {
        // Ignores the finished task's result and returns a completed task holding a fresh
        // ArrayList copy of the target list, so later changes to the target list do not alter the
        // result.
        val list = ArrayList<Any?>()
        list.addAll(target as List<*>)
        return TaskFactory.completedTask(list)
    }

    override fun onViewDismissed(view: View) {
        // The session's context must be an Activity; the dismissed view is detached from its decor
        // view and the session is reset so it can be shown again.
        val session = target as CoachMarkSession
        val context = session.context
        val decorView = (context as Activity).window.decorView
        (decorView as ViewGroup).removeView(view)
        session.steps.clear()
        session.showing = false
    }

    /**
     * Does the same teardown as onViewDismissed, reaching the activity and session through the
     * host's fields. The optional no-argument callback runs only after the session has been reset.
     */
    override fun onOverlayDismissed(overlay: CoachMarkOverlay) {
        val host = target as C1_2
        val decorView = (host.d as FragmentActivity).window.decorView
        (decorView as ViewGroup).removeView(overlay)
        val session = host.c as CoachMarkSession
        session.steps.clear()
        session.showing = false
        val onDismiss = host.n as Function0<*>?
        if (onDismiss != null) {
            onDismiss.invoke()
        }
    }

    override fun z(path: String, logger: J_2): Boolean {
        // Uses the same usability test that n() applies to the outbox path.
        return OutboxPaths.isUsable(path, logger)
    }

    override fun onFailure(response: TransactionResponse?, reason: String?) {
        // Every kind does the same thing here: the response is stored on the presenter before the
        // view is notified, so the view can read presenter.response during the callback.
        when (kind) {
            4 -> {
                val presenter = target as TransactionPresenter
                presenter.response = response
                (presenter.view as TransactionListener).onTransactionFailure(response)
            }
            20 -> {
                val presenter = target as TransactionPresenter
                presenter.response = response
                (presenter.view as TransactionListener).onTransactionFailure(response)
            }
            else -> {
                val presenter = target as TransactionPresenter
                presenter.response = response
                (presenter.view as TransactionListener).onTransactionFailure(response)
            }
        }
    }

    override fun onSuccess(response: TransactionResponse?) {
        // As in onFailure, every kind stores the response first and then reports success to the
        // view.
        when (kind) {
            4 -> {
                val presenter = target as TransactionPresenter
                presenter.response = response
                (presenter.view as TransactionListener).onTransactionSuccess(response)
            }
            20 -> {
                val presenter = target as TransactionPresenter
                presenter.response = response
                (presenter.view as TransactionListener).onTransactionSuccess(response)
            }
            else -> {
                val presenter = target as TransactionPresenter
                presenter.response = response
                (presenter.view as TransactionListener).onTransactionSuccess(response)
            }
        }
    }

    companion object {
        @JvmField
        var reflectedMethod: Method? = null

        private fun defaultTarget(kind: Int): Any {
            // Any kind other than 19 and 25 gets a B_2 target.
            return when (kind) {
                19 -> IdleConnectionPool(TaskScheduler.shared)
                25 -> ProductCodeWriter(0)
                else -> B_2(x0_2.a)
            }
        }
    }
}
