/*
 * Holds two untyped slots, delegate and lock, and serves several unrelated interfaces through
 * them. Each method casts the slots to the types it needs, so an instance only works for the
 * methods that match the constructor that built it. The scheduling methods need the kind-11
 * constructor: an executor plus an AutoClosableReentrantLock. The work lookups need the
 * single-argument constructor, which adds its own monitor. Line buffering needs another kind
 * value, and the other methods need slots filled by the two-object constructors.
 */
package app.core2

import android.content.Context
import android.graphics.Rect
import android.media.MediaCodec
import android.os.HandlerThread
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import bytes.ByteUtils
import callback.DataReceiver
import codec.CodecAdapterFactory
import codec.CodecCallback
import codec.CodecConfiguration
import codec.CodecInputQueue
import codec.HandlerThreadSupplier
import com.koushikdutta.async.ByteBufferList
import com.koushikdutta.async.DataEmitter
import com.koushikdutta.async.s_2
import com.midtrans.sdk.corekit.models.snap.EnabledPayment
import com.midtrans.sdk.uikit.views.banktransfer.list.BankTransferListActivity
import di.ContextBoundInstance
import di.Dependency
import di.DependencyProvider
import encoding.CharsetConstants
import functions.PredicateFilter
import holder.ValueHolder
import io.sentry.C
import io.sentry.ISentryExecutorService
import io.sentry.util.AutoClosableReentrantLock
import media.AsyncCodecAdapter
import payment.PaymentOption
import provider.InstanceFactory
import trace.TraceUtil
import work.WorkId
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ResourceHolder : OnApplyWindowInsetsListener, CodecAdapterFactory, DataReceiver, ISentryExecutorService, InstanceFactory {
    /**
     * First slot. Each method casts it to a different type: an executor, a ByteBufferList of
     * pending line bytes, a Rect, an activity, a ValueHolder, a handler-thread supplier, or the
     * wrapped lookup object.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Second slot, used as a monitor, lock, lookup table, payment list, line callback, ViewPager
     * or supplier, depending on the method.
     */
    @JvmField
    var lock: Any? = null

    constructor(lock: Any?, delegate: Any?) {
        this.lock = lock
        this.delegate = delegate
    }

    /**
     * Fills the same two slots as the first constructor, taking the arguments in the other order;
     * marker is not read.
     */
    constructor(delegate: Any?, lock: Any?, marker: Boolean) {
        this.delegate = delegate
        this.lock = lock
    }

    /**
     * Kind 11 builds a single-thread scheduled executor guarded by an AutoClosableReentrantLock,
     * for schedule, submit, close and isClosed. Any other kind starts an empty ByteBufferList for
     * onDataAvailable and leaves lock null.
     */
    constructor(kind: Int, marker: Boolean) {
        when (kind) {
            11 -> {
                val newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor(C(1))
                this.lock = AutoClosableReentrantLock()
                this.delegate = newSingleThreadScheduledExecutor
            }
            else -> {
                this.delegate = ByteBufferList()
            }
        }
    }

    /**
     * Pairs the delegate with a fresh private monitor, so the four lookup methods serialize their
     * access to it.
     */
    constructor(delegate: androidx.navigation.fragment.h_2) {
        this.delegate = delegate
        this.lock = Any()
    }

    /**
     * Leaves both slots null; any method would fail until they are set.
     */
    constructor()

    /**
     * Runs the lookup while holding the monitor, so it cannot interleave with removeWork on the
     * same delegate.
     */
    fun containsId(id: WorkId): Boolean {
        return synchronized(lock!!) {
            (delegate as androidx.navigation.fragment.h_2).a.containsKey(id)
        }
    }

    @Throws(IOException::class)
    override fun createCodec(configuration: CodecConfiguration): AsyncCodecAdapter {
        val codecName = configuration.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var mediaCodec: MediaCodec? = null
        try {
            TraceUtil.beginSection("createCodec:$codecName")
            mediaCodec = MediaCodec.createByCodecName(codecName)
            val handlerThread = (delegate as HandlerThreadSupplier).get() as HandlerThread
            val handlerThread2 = (lock as HandlerThreadSupplier).get() as HandlerThread
            val created = AsyncCodecAdapter()
            created.codec = mediaCodec
            created.callback = CodecCallback(handlerThread)
            created.inputQueue = CodecInputQueue(mediaCodec, handlerThread2)
            created.state = 0
            adapter = created
            // Tracing ends before initialize, so the traced section covers codec creation and
            // wiring only.
            TraceUtil.endSection()
            AsyncCodecAdapter.initialize(created, configuration.mediaFormat, configuration.surface, configuration.crypto)
            return created
        } catch (e: Exception) {
            // Release whatever was created before the failure.
            if (adapter == null) {
                // If the adapter was never built, only the raw codec exists, so it is released
                // directly. The exception is then rethrown.
                mediaCodec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Maps each enabled payment in lock to a PaymentOption, using the activity in delegate for
     * string lookups. A type that is empty or not one of the six listed is skipped. A null or
     * empty list gives an empty result.
     */
    fun buildPaymentOptions(): ArrayList<PaymentOption> {
        val arrayList = ArrayList<PaymentOption>()
        val arrayList2 = lock as ArrayList<EnabledPayment>?
        if (arrayList2 != null && !arrayList2.isEmpty()) {
            for (enabledPayment in arrayList2) {
                val type = enabledPayment.type
                val status = enabledPayment.status
                var option: PaymentOption? = null
                if (!TextUtils.isEmpty(type)) {
                    val context: Context = delegate as BankTransferListActivity
                    // Each known type gets its own fixed last argument; for example, bca_va gets 1
                    // and echannel gets 2.
                    option = when (type) {
                        "bca_va" -> PaymentOption(type, 2131231300, context.getString(2132017527), context.getString(2132019352), status, 1)
                        "bni_va" -> PaymentOption(type, 2131231301, context.getString(2132017588), context.getString(2132019353), status, 4)
                        "bri_va" -> PaymentOption(type, 2131231302, context.getString(2132017621), context.getString(2132019354), status, 5)
                        "other_va" -> PaymentOption(type, 2131231298, context.getString(2132017433), context.getString(2132019356), status, 6)
                        "permata_va" -> PaymentOption(type, 2131231365, context.getString(2132019483), context.getString(2132019357), status, 3)
                        "echannel" -> PaymentOption(type, 2131231350, context.getString(2132018859), context.getString(2132019355), status, 2)
                        else -> null
                    }
                }
                if (option != null) {
                    arrayList.add(option)
                }
            }
        }
        // The result is sorted by PredicateFilter(29) before it is returned.
        Collections.sort(arrayList, PredicateFilter(29))
        return arrayList
    }

    /**
     * Holds the lock for the whole shutdown. An executor that is already shut down is left alone.
     * Otherwise it stops new tasks and waits up to timeoutMillis; if work is still running after
     * that, it calls shutdownNow.
     */
    override fun close(timeoutMillis: Long) {
        val executorService: ExecutorService = delegate as ScheduledExecutorService
        val token = (lock as AutoClosableReentrantLock).acquire()
        try {
            if (!executorService.isShutdown) {
                executorService.shutdown()
                try {
                    if (!executorService.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        executorService.shutdownNow()
                    }
                } catch (e: InterruptedException) {
                    // An interrupt during the wait also forces shutdownNow and restores the
                    // thread's interrupt flag, so callers can still see it.
                    executorService.shutdownNow()
                    Thread.currentThread().interrupt()
                }
            }
        } catch (e: Throwable) {
            // The lock token is released on the failure path too; an error from closing it is
            // added as suppressed to the original exception.
            try {
                token.close()
            } catch (e2: Throwable) {
                e.addSuppressed(e2)
            }
            throw e
        }
        token.close()
    }

    // Runs the 16-byte block through the lookup table, last byte first.
    fun transformBlock(block: ByteArray) {
        // Lock must hold 256 rows of two longs each. Each byte is masked to 0 through 255 before
        // it is used as a row index.
        val first = (lock as Array<LongArray>)[block[15].toInt() and 0xff]
        var high = first[0]
        var low = first[1]
        for (i in 14 downTo 0) {
            val row = (lock as Array<LongArray>)[block[i].toInt() and 0xff]
            // The 128-bit value high:low moves right by one byte. The byte pushed out of low is
            // folded back into high through shifts of 0, 1, 2 and 7 bits, and then the next table
            // row is XORed in.
            val carry = low shl 56
            low = ((low ushr 8) or (high shl 56)) xor row[1]
            high = (high ushr 8) xor row[0] xor carry xor (carry ushr 1) xor (carry ushr 2) xor (carry ushr 7)
        }
        // The result overwrites the input: high goes to bytes 0 to 7 and low to bytes 8 to 15,
        // both big-endian.
        ByteUtils.writeLongBigEndian(0, high, block)
        ByteUtils.writeLongBigEndian(8, low, block)
    }

    // Buffers incoming bytes until a newline, then passes the collected line to the callback.
    override fun onDataAvailable(emitter: DataEmitter?, data: ByteBufferList) {
        // The scratch buffer is sized to everything available, so a chunk with no newline always
        // fits.
        val allocate = ByteBuffer.allocate(data.c)
        while (data.c > 0) {
            val b = data.i(1).get()
            data.c--
            if (b.toInt() == 10) {
                (allocate as Buffer).flip()
                (delegate as ByteBufferList).a(allocate)
                // On a newline, all buffered pieces, including this chunk's bytes before the
                // newline, are decoded as UTF-8. The newline itself is not part of the line.
                val lineCallback = lock as s_2
                val pending = delegate as ByteBufferList
                val utf8 = CharsetConstants.utf8
                val builder = StringBuilder()
                for (item in pending.a) {
                    val byteBuffer = item as ByteBuffer
                    var offset = 0
                    val bytes: ByteArray
                    val length: Int
                    // Direct buffers are copied out first. Heap buffers are decoded in place from
                    // their backing array, starting at arrayOffset plus position.
                    if (byteBuffer.isDirect) {
                        bytes = ByteArray(byteBuffer.remaining())
                        length = byteBuffer.remaining()
                        byteBuffer.get(bytes)
                    } else {
                        bytes = byteBuffer.array()
                        offset = byteBuffer.arrayOffset() + byteBuffer.position()
                        length = byteBuffer.remaining()
                    }
                    builder.append(String(bytes, offset, length, utf8))
                }
                val line = builder.toString()
                pending.k()
                lineCallback.o(line)
                // A fresh list starts the next line. Returning here leaves any bytes after the
                // newline unread in data.
                this.delegate = ByteBufferList()
                return
            }
            // Bytes other than a newline are collected. When the chunk runs out with no newline,
            // they are added to the pending list for the next call.
            allocate.put(b)
        }
        (allocate as Buffer).flip()
        (delegate as ByteBufferList).a(allocate)
    }

    /**
     * Builds a new ContextBoundInstance on every call, from the Context in the delegate's
     * ValueHolder and the dependency from the provider in lock.
     */
    override fun get(): Any {
        val context = (delegate as ValueHolder).value as Context
        val dependency = (lock as DependencyProvider).get()
        return ContextBoundInstance(context, dependency as Dependency)
    }

    fun findWork(id: WorkId): androidx.work.impl.h_2? {
        return synchronized(lock!!) {
            (delegate as androidx.navigation.fragment.h_2).a(id)
        }
    }

    fun getWorkSpecs(workSpecId: String): List<androidx.work.impl.h_2> {
        return synchronized(lock!!) {
            (delegate as androidx.navigation.fragment.h_2).b(workSpecId)
        }
    }

    /**
     * Takes the same lock as close, so it waits while close is shutting down and awaiting
     * termination.
     */
    override fun isClosed(): Boolean {
        val token = (lock as AutoClosableReentrantLock).acquire()
        val isShutdown: Boolean
        try {
            isShutdown = (delegate as ScheduledExecutorService).isShutdown
        } catch (e: Throwable) {
            try {
                token.close()
            } catch (e2: Throwable) {
                e.addSuppressed(e2)
            }
            throw e
        }
        token.close()
        return isShutdown
    }

    fun removeWork(id: WorkId): androidx.work.impl.h_2? {
        return synchronized(lock!!) {
            (delegate as androidx.navigation.fragment.h_2).c(id)
        }
    }

    /**
     * Returns the applied insets unchanged when the check on them is true. Otherwise it starts
     * from those four sides, dispatches to each ViewPager child and keeps the smallest value per
     * side. For example, a parent left of 40 with children reporting 40 and 0 gives a left of 0.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val applied = ViewCompat.p(view, insets)
        if (applied.a.n()) {
            return applied
        }
        val left = applied.b()
        val rect = delegate as Rect
        rect.left = left
        rect.top = applied.d()
        rect.right = applied.c()
        rect.bottom = applied.a()
        val viewPager: ViewGroup = lock as ViewPager
        val childCount = viewPager.childCount
        for (i in 0 until childCount) {
            val childInsets = ViewCompat.c(viewPager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.b(), rect.left)
            rect.top = Math.min(childInsets.d(), rect.top)
            rect.right = Math.min(childInsets.c(), rect.right)
            rect.bottom = Math.min(childInsets.a(), rect.bottom)
        }
        return applied.f(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * The delay is in milliseconds and runs on the single executor thread.
     */
    override fun schedule(runnable: Runnable, delayMillis: Long): Future<*> {
        return (delegate as ScheduledExecutorService).schedule(runnable, delayMillis, TimeUnit.MILLISECONDS)
    }

    override fun submit(runnable: Runnable): Future<*> {
        return (delegate as ScheduledExecutorService).submit(runnable)
    }
}
