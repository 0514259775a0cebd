/*
 * One class serves as many unrelated callbacks and helpers, and each method casts the shared
 * target field to the type it expects. Its work covers image memory-cache lookup and key building,
 * Google API client connection events, payment transaction results routed to views, Lottie
 * network-cache file naming and writing, and reading a gzip extra-field length. A constructor
 * fixes kind and target together, so the instance only works for the methods whose casts match
 * that target; any other method fails its cast at run time. No method changes kind after
 * construction, and only the constructors and the activity constructor's callers decide target.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.handler

import accessibility.CommandArguments
import accessibility.FunctionClickListener
import app.adapter.ProductAdapter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.animation.s_2
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import apiclient.ApiCall
import apiclient.ApiClientHelper
import apiclient.ApiClientImpl
import apiclient.ConnectingState
import apiclient.ScheduleClickListener
import apiclient.ViewHolderListener
import audio.AudioApi29
import audio.AudioApi32
import audio.AudioSettings
import app.callbacks.FaqSelectionHandler
import app.callbacks.RefreshListener
import checks.Checks
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import coil.decode.DataSource
import coil.i_2
import coil.memory.MemoryCache
import coil.size.Scale
import com.airbnb.lottie.network.FileExtension
import com.google.android.gms.common.ConnectionResult
import com.koushikdutta.async.u_2
import com.koushikdutta.async.v
import com.midtrans.sdk.corekit.callback.GetTransactionStatusCallback
import com.midtrans.sdk.corekit.callback.TransactionCallback
import com.midtrans.sdk.corekit.models.TransactionResponse
import com.midtrans.sdk.corekit.models.snap.TransactionStatusResponse
import com.midtrans.sdk.uikit.views.shopeepay.payment.ShopeePayPaymentActivity
import com.midtrans.sdk.uikit.views.uob.app.UobAppPaymentActivity
import compression.GzipFilter
import data.CatalogData
import defaults.DefaultValues
import io.reactivex.rxjava3.functions.Consumer
import gzip.ZipStreamHolder
import image.CacheResult
import app.image.ImageLoaderOptions
import app.image.ImageRequest
import imagecache.CachedBitmap
import imagecache.MemoryCacheStore
import imagecache.WeakCacheEntry
import keys.CacheKeyer
import lifecycle.DeferredLifecycle
import lifecycle.DelegateHandle
import lifecycle.PendingAction
import listeners.DismissListener
import lottiecache.CacheDirProvider
import pager.PageAccessibilityProvider
import payment.PaymentCallbackHolder
import paymentcore.PaymentParser
import paymentcore.PaymentView
import platform.DeviceInfo
import request.RequestService
import services.ServiceContext
import payment.PaymentInstructions
import shopeepay.ShopeePayView
import sizing.ImageSize
import sizing.PixelDimension
import support.Dimension
import text.EditTextHelper
import util.ParcelListHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

/**
 * Only the kind constructor and the error, success and failure callbacks for TransactionResponse
 * branch on kind; every other method relies on target alone.
 */
class TaggedCallback : DismissListener,
    TransactionCallback,
    FunctionClickListener,
    CatalogData,
    GetTransactionStatusCallback,
    ViewHolderListener,
    ScheduleClickListener,
    Consumer<Any>,
    u_2,
    Animations {
    /**
     * Set once by a constructor; in the payment callbacks, 18 selects the UobAppPaymentActivity
     * handlers and other values select PaymentView.
     */
    val kind: Int
    /**
     * Each callback casts this to its own expected type; it stays null after the (kind, flag)
     * constructor, so callbacks that read it cannot work on such an instance.
     */
    var target: Any? = null

    /**
     * The flag argument is neither stored nor read.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 25 and keeps the activity as target.
     */
    constructor(activity: FragmentActivity) {
        kind = 25
        target = activity
    }

    /**
     * The second argument is not kept; the first becomes the target that
     * findReusableMemoryCacheValue and buildMemoryCacheKey cast back.
     */
    constructor(imageLoader: i_2, requestService: RequestService?) {
        kind = 2
        target = imageLoader
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 3 gets its own fresh CopyOnWriteArrayList; every other kind shares
        // DefaultValues.EMPTY.
        target = when (kind) {
            3 -> CopyOnWriteArrayList<Any?>()
            else -> DefaultValues.EMPTY
        }
    }

    /**
     * Only the executor is kept as target; context is passed to Checks.requireNonNull but not
     * stored, and the scheduler is ignored.
     */
    constructor(context: ServiceContext?, executor: Executor?, scheduler: ScheduledExecutorService?) {
        kind = 21
        Checks.requireNonNull(context)
        target = executor
    }

    constructor(settings: AudioSettings) {
        kind = 5
        val builder = AudioAttributes.Builder().setContentType(settings.contentType).setFlags(settings.flags)
            .setUsage(settings.usage)
        val sdkInt = DeviceInfo.SDK_INT
        // Capture policy is applied only from SDK 29 and spatialization only from 32, so on older
        // devices those settings from AudioSettings are dropped.
        if (sdkInt >= 29) {
            AudioApi29.setAllowedCapturePolicy(builder, settings.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            AudioApi32.setSpatializationBehavior(builder, settings.spatializationBehavior)
        }
        // The built AudioAttributes becomes the target.
        target = builder.build()
    }

    constructor(editText: EditText) {
        kind = 23
        target = EditTextHelper(editText)
    }

    /**
     * The third FloatSpringSpec argument is the visibility threshold, fixed at 0.01f; get returns
     * this spec.
     */
    constructor(dampingRatio: Float, stiffness: Float) {
        kind = 28
        target = FloatSpringSpec(dampingRatio, stiffness, 0.01f)
    }

    override fun onDismiss() { }

    /**
     * Each received item must be a LoyaltyProductModel; it is pushed into the adapter's
     * categoryClickSubject.
     */
    override fun accept(r: Any) {
        (target as ProductAdapter).categoryClickSubject.onNext(
            r as LoyaltyProductModel
        )
    }

    /**
     * Stores the argument as a nullable Boolean on the ParcelListHelper target, so a non-Boolean
     * value fails the cast.
     */
    override fun onResult(autoDownloadExpired: Any?) {
        this.target.let { (it as ParcelListHelper).autoDownloadExpired = autoDownloadExpired as Boolean? }
    }

    override fun onSaveState(outState: Bundle?) { }

    /**
     * Returns null when memory-cache reads are disabled, no value is found, or the found value
     * fails the checks below; otherwise it returns the cached bitmap with its extras.
     */
    fun findReusableMemoryCacheValue(
        request: ImageRequest,
        key: MemoryCache.Key,
        size: ImageSize,
        scale: Scale,
    ): CachedBitmap? {
        if (!request.memoryCachePolicy.readEnabled) return null

        // Find a cached value to reuse, first in the strong cache, then in the weak one.
        val store = (target as i_2).d.value as MemoryCacheStore?
        var cached: CachedBitmap?
        if (store != null) {
            // The strong cache is tried first; the weak cache is searched only on a miss.
            cached = store.strongCache.get(key)
            if (cached == null) {
                val weakCache = store.weakCache
                // The entry lookup and the clean-up counter update both happen under the weak
                // cache's monitor.
                synchronized(weakCache) {
                    val entries = (weakCache.entries as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                    cached = null
                    if (entries != null) {
                        // Entries for the key are scanned in order; references whose bitmap was
                        // collected are skipped and the first live one wins.
                        for (i in 0 until entries.size) {
                            val entry = entries[i] as WeakCacheEntry
                            val bitmap = entry.bitmapRef.get() as Bitmap?
                            val candidate = if (bitmap != null) CachedBitmap(bitmap, entry.extras) else null
                            if (candidate != null) {
                                cached = candidate
                                break
                            }
                        }
                        // Post-increment compares the old count, so cleanUp runs when the counter
                        // already stood at 10 or more; the counter only moves when the key has an
                        // entry list.
                        if (weakCache.operationsSinceCleanUp++ >= 10) {
                            weakCache.cleanUp()
                        }
                    }
                }
            }
        } else {
            cached = null
        }

        val found = cached
        if (found != null) {
            // Ensure we're allowed to use the cached value.
            val bitmap = found.bitmap
            // A null config is treated as ARGB_8888, so only bitmaps that really are HARDWARE
            // reach the next check.
            val valueConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
            var valid = true
            run check@{
                // Hardware bitmaps are rejected when the request disallows them; below API 26 the
                // check is skipped.
                if (Build.VERSION.SDK_INT >= 26 && valueConfig == Bitmap.Config.HARDWARE && !request.allowHardware) {
                    valid = false
                    return@check
                }
                // A missing or non-Boolean flag counts as not sampled.
                val isSampled = found.extras["coil#is_sampled"] as? Boolean ?: false
                // For ORIGINAL size a sampled bitmap is rejected and an unsampled one is accepted
                // with no size checks.
                if (size == ImageSize.ORIGINAL) {
                    if (isSampled) valid = false
                    return@check
                }
                // When the key records a transformation size, as buildMemoryCacheKey adds, the
                // value is reusable only if that string equals size.toString() exactly.
                val transformationSize = key.extras["coil#transformation_size"] as String?
                if (transformationSize != null) {
                    valid = transformationSize == size.toString()
                    return@check
                }
                val width = bitmap.width
                val height = bitmap.height
                val widthDimension = size.width
                // A non-pixel dimension becomes Int.MAX_VALUE, which the exact branch below treats
                // as unconstrained.
                val targetWidth = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                val heightDimension = size.height
                val targetHeight = if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                val multiplier = com.bumptech.glide.f_2.H(width, height, targetWidth, targetHeight, scale)
                val allowInexactSize = coil.util.e_2.a(request)
                // A value whose size already matches the target is reused as it is.
                if (allowInexactSize) {
                    // The multiplier is capped at 1.0 and one matching side is enough: e.g. a
                    // 200x100 bitmap with multiplier 0.5 scales to 100x50, accepted if the target
                    // width is 99 to 101 or the target height is 49 to 51.
                    val downsampleMultiplier = if (multiplier > 1.0) 1.0 else multiplier
                    if (Math.abs(targetWidth - width * downsampleMultiplier) <= 1.0 ||
                        Math.abs(targetHeight - downsampleMultiplier * height) <= 1.0
                    ) {
                        return@check
                    }
                } else if ((targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE ||
                            Math.abs(targetWidth - width) <= 1) &&
                    (targetHeight == Int.MIN_VALUE || targetHeight == Int.MAX_VALUE ||
                            Math.abs(targetHeight - height) <= 1)
                ) {
                    // Reached in exact mode when each side is unconstrained (Int.MIN_VALUE or
                    // Int.MAX_VALUE) or within 1 pixel, e.g. a 100x100 bitmap for a 101 by
                    // unconstrained target.
                    return@check
                }
                // A size mismatch rejects only when exact size is required and the multiplier is
                // not 1, or when the multiplier exceeds 1.0 on a sampled bitmap; e.g. inexact,
                // unsampled, multiplier 0.5 is still reused.
                if (multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled) {
                    valid = false
                }
            }
            if (valid) return found
        }
        return null
    }

    /**
     * Under the client's lock the state is replaced with a new ConnectingState built from the
     * client's own fields, that state is flushed, and waiters on connectedCondition are signalled.
     */
    override fun onConnected() {
        (target as ApiClientImpl).let {
            it.lock.lock()
            try {
                // Switch to the connecting state and start it.
                it.state = ConnectingState(
                    it,
                    it.clientSettings,
                    it.apiFlags,
                    it.availability,
                    it.clientBuilder,
                    it.lock,
                    it.context
                )
                // The flush and the signal both happen before the lock is released, so woken
                // threads only proceed after the new state is in place.
                it.state.onFlush()
                it.connectedCondition.signalAll()
            } finally {
                // Unlocking in finally keeps the lock from staying held if building or flushing
                // the state throws.
                it.lock.unlock()
            }
        }
    }

    /**
     * Hands the window manager's default display to the listener's updateRefreshRate.
     */
    override fun onRefreshDisplay(s: RefreshListener) {
        (target as WindowManager).defaultDisplay.let { s.updateRefreshRate(it) }
    }

    override fun onConnectionFailed(
        result: ConnectionResult?,
        api: com.google.android.gms.common.api.d_2?,
        fromService: Boolean,
    ) {

    }

    override fun onConnectionSuspended(cause: Int) {

    }

    /**
     * The index is ignored: every index gets the spring spec built by the (dampingRatio,
     * stiffness) constructor.
     */
    override fun get(index: Int): FloatAnimationSpec {
        return target as FloatSpringSpec
    }

    /**
     * Visits every client in the target's clients map, then replaces apiClient.scopes with an
     * immutable empty set.
     */
    override fun onFlush() {
        (target as ApiClientImpl).let {
            for (client in it.clients.values) {
                (client as com.google.android.gms.common.api.b_2).h()
            }

            it.apiClient.scopes = Collections.emptySet()
        }
    }

    /**
     * Returns null when no keyer yields a key; otherwise the key string plus extras from
     * parameters and transformations, which findReusableMemoryCacheValue reads back.
     */
    fun buildMemoryCacheKey(
        request: ImageRequest,
        data: Any,
        options: ImageLoaderOptions,
        eventListener: coil.d_2?,
    ): MemoryCache.Key? {
        // The first keyer registered for the data's type that yields a key wins.
        val keyers = (target as i_2).e.c
        var cacheKey: String? = null
        for (i in 0 until keyers.size) {
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.first as CacheKeyer
            // Matching uses isAssignableFrom, so a keyer registered for a supertype also serves
            // subclasses, and a keyer returning null passes control to the next match.
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                cacheKey = keyer.createKey(data, options)
                if (cacheKey != null) {
                    break
                }
            }
        }
        if (cacheKey == null) return null

        val parameterItems = request.parameters.items
        // A LinkedHashMap keeps insertion order: parameter keys first, then transformation keys,
        // then the size.
        val memoryCacheKey: MutableMap<String, String> = LinkedHashMap()
        // Each parameter that has a memory cache key adds it under the parameter's name.
        val iterator = parameterItems.entries.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val entry = item.value as coil.request.Parameters.Entry
            // Parameters whose memoryCacheKey is null are left out of the key.
            entry.memoryCacheKey?.let { memoryCacheKey[item.key as String] = it }
        }
        // Each transformation adds its cache key by index, and the size they run at is added once.
        request.transformations.forEachIndexed { index, transformation ->
            memoryCacheKey["coil#transformation_$index"] = (transformation as coil.transform.Transformation).cacheKey
        }
        // E.g. two transformations add coil#transformation_0, coil#transformation_1 and one
        // coil#transformation_size; with none, no size entry is added.
        if (request.transformations.isNotEmpty()) {
            memoryCacheKey["coil#transformation_size"] = options.sizeResolver.toString()
        }

        // With no extras the key gets an empty map instead of the builder map.
        if (memoryCacheKey.isEmpty()) return MemoryCache.Key(
            cacheKey,
            emptyMap()
        )

        // toMutableMap copies the map, so the key does not share memoryCacheKey with this method.
        return MemoryCache.Key(
            cacheKey,
            memoryCacheKey.toMutableMap()
        )
    }

    /**
     * Records a success result under the helper's lock, then lets completeConnection act on it
     * before unlocking.
     */
    override fun onConnectedInit(bundle: Bundle?) {
        (target as ApiClientHelper).let {
            it.lock.lock()
            try {
                it.remoteResult = ConnectionResult.RESULT_SUCCESS
                ApiClientHelper.completeConnection(it)
            } finally {
                it.lock.unlock()
            }
        }
    }

    /**
     * Rejects every call by throwing IllegalStateException.
     */
    override fun enqueue(call: ApiCall): ApiCall {
        throw IllegalStateException("GoogleApiClient is not connected yet.")
    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * Stores the given result, which may be null, and completes the connection in the same locked
     * way as onConnectedInit.
     */
    override fun onFailed(result: ConnectionResult?) {
        (target as ApiClientHelper).let {
            it.lock.lock()
            try {
                it.remoteResult = result
                ApiClientHelper.completeConnection(it)
            } finally {
                it.lock.unlock()
            }
        }
    }

    /**
     * pendingSuspension alternates: a call that finds it false sets it and dispatches the
     * suspension to callbacks; the next call clears it and passes the cause to finishSuspension.
     */
    override fun onIntChanged(cause: Int) {

        (target as ApiClientHelper).let {
            it.lock.lock()
            try {
                when (it.pendingSuspension) {
                    true -> {
                        it.pendingSuspension = false
                        ApiClientHelper.finishSuspension(it, cause)
                    }
                    false -> {
                        it.pendingSuspension = true
                        it.callbacks.dispatchSuspended(cause)
                    }
                }
            } finally {
                it.lock.unlock()
            }
        }
    }

    /**
     * Uses the item before the passed pager's current one; the target's pager is moved there only
     * when its M is true, and true is returned either way.
     */
    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        return ((view as ViewPager2).currentItem - 1).let { curItem ->
            ((target as PageAccessibilityProvider).viewPager as ViewPager2).let {
                if (it.M) it.d(curItem, true)
            }
            true
        }
    }

    /**
     * Installs the delegate, runs each queued PendingAction in order, then empties the queue and
     * drops saved state; if an action throws, the queue and saved state are left as they were.
     */
    fun clearPendingTasks(delegate: DelegateHandle?) {
        (target as DeferredLifecycle).let {
            it.delegate = delegate
            val iterator = (it.pendingActions as LinkedList<*>).iterator()
            while (iterator.hasNext()) {
                (iterator.next() as PendingAction).execute()
            }
            (it.pendingActions as LinkedList<*>).clear()
            it.savedState = null
        }
    }

    /**
     * Kind 18 passes the error to the UobAppPaymentActivity view; kinds 6, 14 and any unlisted
     * kind pass it to PaymentView.onPaymentError.
     */
    override fun onError(t: Throwable?) {
        when(kind) {
            6 -> {
                ((target as PaymentCallbackHolder).view as PaymentView).onPaymentError(t)
            } 11 -> {
                (target as PaymentInstructions).view as ShopeePayView
            } 14 -> {
                ((target as PaymentCallbackHolder).view as PaymentView).onPaymentError(t)
            } 18 -> {
                ((target as PaymentCallbackHolder).view as UobAppPaymentActivity).a(t)
            }
            else -> {
                ((target as PaymentCallbackHolder).view as PaymentView).onPaymentError(t)
            }
        }
    }


    /**
     * When the holder tracks a header CRC, the two bytes are folded into it first; the
     * little-endian short is masked with 0xffff to read it unsigned, e.g. bytes 0x00 0x80 give
     * 32768 rather than -32768, and the length goes to the parser with a FaqSelectionHandler of
     * kind 17.
     */
    override fun u(data: Any?) {
        (data as ByteArray).let { byteArray ->
            (target as ZipStreamHolder).let { holder ->
                if (holder.hasHeaderCrc) { (holder.filter as GzipFilter).crc.update(byteArray, 0, 2) }

                // Little-endian length of the extra field that follows.
                val length = GzipFilter.readShort(byteArray).toInt() and 0xffff
                (holder.parser as v).a(length, FaqSelectionHandler(this, 17))
            }
        }
    }

    override fun onFailure(response: TransactionStatusResponse?, message: String?) {
    }

    /**
     * A null response is ignored.
     */
    override fun onSuccess(response: TransactionStatusResponse?) {
        if (response == null) return

        (target as PaymentInstructions).let { paymentInstructions ->
            val statusCode = response.statusCode
            val transactionStatus = response.transactionStatus

            if ((!TextUtils.isEmpty(statusCode) && statusCode == "201")
                || (!TextUtils.isEmpty(transactionStatus)
                        && transactionStatus.equals(
                    "pending",
                    ignoreCase = true
                ))
            ) {
                // Transactions with status code 201 or status "pending" are left unprocessed.
            } else {
                // Any other status is converted, stored on the instructions, and then handed to
                // the ShopeePayPaymentActivity view.
                val transactionResponse = PaymentParser.toTransactionResponse(response)
                paymentInstructions.transactionResponse = transactionResponse
                (paymentInstructions.view as ShopeePayPaymentActivity).let {
                    it.L(transactionResponse, it.y.c())
                }

            }

        }

    }

    /**
     * The response is stored on the holder before the view is told, so the holder already has it
     * when the view reacts; kind 18 routes to UobAppPaymentActivity and others to PaymentView.
     */
    override fun onSuccess(result: TransactionResponse?) {
        (target as PaymentCallbackHolder).let {
            it.transactionResponse = result
            when(kind) {
                18 -> (it.view as UobAppPaymentActivity).e(result)
                else -> (it.view as PaymentView).onPaymentSuccess(result)
            }
        }
    }

    /**
     * Same storing and routing as onSuccess, but to the failure handlers; the message argument is
     * not used.
     */
    override fun onFailure(result: TransactionResponse?, message: String?) {
        (target as PaymentCallbackHolder).let {
            it.transactionResponse = result
            when(kind) {
                18 -> (it.view as UobAppPaymentActivity).f(result)
                else -> (it.view as PaymentView).onPaymentFailure(result)
            }
        }
    }

    companion object {
        /**
         * Wraps the cached bitmap in a BitmapDrawable built from the request context's resources
         * and reports MEMORY_CACHE as the source; a missing disk key gives null and a missing
         * sampled flag gives false.
         */
        @JvmStatic
        fun buildSuccessResult(
            chain: coil.intercept.d_2,
            request: ImageRequest,
            key: MemoryCache.Key,
            cached: CachedBitmap,
        ): CacheResult {
            val resultRes = BitmapDrawable(
                /* res = */ request.context.resources,
                /* bitmap = */ cached.bitmap
            )

            return CacheResult(
                resultRes,
                request,
                DataSource.MEMORY_CACHE,
                key,
                cached.extras["coil#disk_cache_key"] as? String,
                cached.extras["coil#is_sampled"] as? Boolean ?: false,
                s_2.B(chain) && chain.g
            )
        }

        /**
         * Removes every run of non-word characters from the URL, then puts a lottie_cache_ prefix
         * before it and the temp or final extension after it.
         */
        @JvmStatic
        fun lottieCacheFileName(url: String, fileExtension: FileExtension, isTemp: Boolean): String {
            val snapshotExtension = if (isTemp) fileExtension.tempExtension() else fileExtension.extension
            var sanitizedUrl = url.replace(Regex("\\W+"), "")
            // The URL part is capped at 242 minus the extension length; e.g. with a 5-character
            // extension, a 300-character cleaned URL exceeds 237 and is replaced by its
            // 32-hex-character MD5.
            val length = 242 - snapshotExtension.length
            if (sanitizedUrl.length > length) {
                // If the file name is too long, replace it with an MD5 hash of the file name.
                try {
                    val digest = MessageDigest.getInstance("MD5")
                    val md5Bytes = digest.digest(sanitizedUrl.toByteArray())
                    // Each byte becomes two lowercase hex digits; a negative byte prints as its
                    // unsigned value, e.g. -1 gives ff.
                    val digestString = buildString {
                        md5Bytes.forEach { byte ->
                            append(String.format("%02x", byte))
                        }
                    }
                    sanitizedUrl = digestString
                } catch (e: NoSuchAlgorithmException) {
                    // If md5 is unavailable, just truncate the file name, whatever it is.
                    sanitizedUrl = sanitizedUrl.substring(0, length)
                }
            }
            return "lottie_cache_$sanitizedUrl$snapshotExtension"
        }

    }

    /**
     * Returns lottie_network_cache under the context's cache directory, first deleting a plain
     * file at that path so mkdirs can create the directory.
     */
    fun getNetworkCacheDir(): File {
        val provider = target as CacheDirProvider

        val file: File =
            File(provider.context.cacheDir, "lottie_network_cache")

        if (file.isFile) {
            file.delete()
        }

        if (!file.exists()) {
            file.mkdirs();
        }

        return file
    }

    /**
     * Copies the stream into a file named with the temporary extension; the output is closed in an
     * inner finally and the input in the outer one, so both close even if copying throws, and the
     * IOException still propagates.
     */
    @Throws(IOException::class)
    fun writeNetworkCacheFile(
        url: String,
        stream: InputStream,
        extension: FileExtension,
    ): File {
        val file = File(getNetworkCacheDir(), lottieCacheFileName(url, extension, true))

        try {
            val output: OutputStream = Dimension.trackedOutputStream(FileOutputStream(file), file)

            try {
                val buffer = ByteArray(1024)

                while (true) {
                    val read = stream.read(buffer)
                    // Only -1 marks the end of the stream; any other count, including zero, is
                    // written and the loop reads again.
                    if (read == -1) {
                        break
                    }

                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }

        return file
    }
}
