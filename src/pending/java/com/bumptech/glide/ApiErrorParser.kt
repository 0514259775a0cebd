/*
 * One class implements many unrelated callback and factory interfaces. The constant `kind`, fixed
 * at construction, picks the branch taken by construct() and readFlag(), and the other overrides
 * ignore it. Its methods range from opening paired UDP channels and dispatching barcode encoding
 * by format to deciding whether a string needs quoting and feeding a ByteBuffer to media
 * extractors. The companion object holds stateless helpers. parseResponseError() reads the first
 * payload error of a failed ApiResponse and hands it to parseEndpointError(), falling back to the
 * raw response value. isClassAvailableFor() and isClassAvailable() delegate to loadClassSafely(),
 * which logs load failures to an optional Sentry logger.
 */
package com.bumptech.glide

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

import barcode.BarcodeWriter

import bits.BitMatrix

import app.callbacks.ParcelLogger

import closing.Closeables

import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.network.EndpointError

import coil.network.MatrixCodeWriter

import com.google.android.gms.internal.measurement.DefaultFlags
import com.google.android.gms.internal.measurement.DefaultFlagsHolder
import com.google.android.gms.internal.measurement.DefaultFlagsImpl
import com.google.android.gms.internal.measurement.Flags23
import com.google.android.gms.internal.measurement.Flags23Impl
import com.google.android.gms.internal.measurement.Flags25
import com.google.android.gms.internal.measurement.Flags25Impl
import com.google.android.gms.internal.measurement.Flags26
import com.google.android.gms.internal.measurement.Flags26Impl
import com.google.android.gms.internal.measurement.Flags27
import com.google.android.gms.internal.measurement.Flags27Impl
import com.google.android.gms.internal.measurement.FlagsHolder23
import com.google.android.gms.internal.measurement.FlagsHolder25
import com.google.android.gms.internal.measurement.FlagsHolder26
import com.google.android.gms.internal.measurement.FlagsHolder27
import com.google.gson.internal.ObjectConstructor
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import com.razzaghimahdi78.dotsloading.core.DotSize
import com.stripe.android.stripe3ds2.observability.ErrorReporter
import com.stripe.android.stripe3ds2.security.MessageTransformer
import com.stripe.android.stripe3ds2.transaction.ChallengeRequestExecutor
import com.stripe.android.view.StateListener

import features.FeatureFlags

import flags.FlagSource

import api.ApiResponse

import images.AppRequestManager

import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.hints.QrCodeWriter

import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.LinkedHashMap
import java.util.NoSuchElementException
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

import linear.CodabarWriter
import linear.EanUpcWriter
import linear.LinearWriter

import manager.Lifecycle
import manager.RequestManagerFactory
import manager.RequestManagerTreeNode

import media.ChunkIterator
import media.ChunkSource

import naming.NameResolver

import org.json.JSONObject

import outcome.OutcomeCode
import outcome.OutcomeDetail
import outcome.OutcomeFactory
import outcome.SimpleOutcome

import pdf.Pdf417Writer

import quoting.QuotingChars
import quoting.QuotingRule

import rtp.DataChannel
import rtp.DataChannelFactory
import rtp.UdpChannel

import rtputil.RtpSpecs

import settings.Settings
import settings.SettingsParser

import state.Resettable

import taskutil.TaskHelpers

import tasks.SuccessContinuation
import tasks.Task

import upc.UpcAWriter

import upstream.DataSpec
import upstream.Outcome

import video.ByteBufferDataSource
import video.MediaInitializer

/**
 * construct() maps kind 1 and 2 to specific collections and every other kind to a skip-list map.
 * readFlag() maps kinds 23 to 28 to specific flags and every other kind to the default flag.
 */
class ApiErrorParser(val kind: Int) : RequestManagerFactory, ObjectConstructor<Any>, StateListener,
    BarcodeWriter, QuotingRule, SuccessContinuation, Resettable, NameResolver, MediaInitializer,
    OutcomeFactory, DataChannelFactory, FlagSource, SettingsParser, ChunkSource, ChunkIterator {

    /**
     * The Stripe 3DS2 arguments are not stored; this constructor only yields kind 5, which falls
     * into the else branch of both construct() and readFlag().
     */
    constructor(
        messageTransformer: MessageTransformer,
        errorReporter: ErrorReporter,
        creqExecutorConfig: ChallengeRequestExecutor.Config
    ) : this(5)

    /**
     * Opens two UDP channels on neighbouring ports; the one with the even port is returned
     * and the other one is attached to it.
     */
    @Throws(IOException::class)
    override fun openChannel(index: Int): DataChannel {
        // Both channels are created before the try, so the catch can close them whichever open
        // call fails.
        val mark = UdpChannel()
        val mark2 = UdpChannel()
        return try {
            // The first channel is opened from incomingSpec(0), and the local port it actually got
            // is read back to choose the neighbouring port for the second.
            val spec: DataSpec = RtpSpecs.incomingSpec(0)
            mark.dataSource.open(spec)
            val port: Int = mark.localPort()
            val even = port % 2 == 0
            // Example: if the first channel reports port 5004, the second opens on 5005 and the
            // first is returned; if it reports 5005, the second opens on 5004 and is returned
            // instead, with the first attached as its pair.
            val spec2: DataSpec = RtpSpecs.incomingSpec(if (even) port + 1 else port - 1)
            mark2.dataSource.open(spec2)
            if (even) {
                mark.pairedChannel = mark2
                mark
            } else {
                mark2.pairedChannel = mark
                mark2
            }
        } catch (e: IOException) {
            Closeables.closeQuietly(mark)
            Closeables.closeQuietly(mark2)
            throw e
        }
    }

    override fun onState(index: Int, value: Serializable?) {}

    /**
     * This iterator never has a current chunk: next() returns false, and both chunk time accessors
     * throw NoSuchElementException.
     */
    override fun chunkStartTime(): Long {
        throw NoSuchElementException()
    }

    override fun build(
        glide: Glide,
        lifecycle: Lifecycle,
        treeNode: RequestManagerTreeNode,
        context: Context
    ): RequestManager {
        // Each call builds a new AppRequestManager bound to the given lifecycle, tree node and
        // context.
        return AppRequestManager(glide, lifecycle, treeNode, context)
    }

    override fun reset() {}

    override fun encode(
        contents: String?,
        format: BarcodeFormat?,
        width: Int,
        height: Int,
        hints: LinkedHashMap<*, *>?
    ): BitMatrix {
        // A null format throws NullPointerException before dispatch, and a format without a case
        // throws IllegalArgumentException naming it.
        val writer: BarcodeWriter = when (format!!) {
            BarcodeFormat.EAN_8 -> EanUpcWriter(1)
            BarcodeFormat.UPC_E -> EanUpcWriter(2)
            BarcodeFormat.EAN_13 -> EanUpcWriter(0)
            BarcodeFormat.UPC_A -> UpcAWriter(25)
            BarcodeFormat.QR_CODE -> QrCodeWriter(3)
            BarcodeFormat.CODE_39 -> LinearWriter(1)
            BarcodeFormat.CODE_93 -> LinearWriter(2)
            BarcodeFormat.CODE_128 -> Code128Writer()
            BarcodeFormat.ITF -> LinearWriter(0)
            BarcodeFormat.PDF_417 -> Pdf417Writer()
            BarcodeFormat.CODABAR -> CodabarWriter()
            BarcodeFormat.DATA_MATRIX -> MatrixCodeWriter(21)
            BarcodeFormat.AZTEC -> MatrixCodeWriter(13)
            else -> throw IllegalArgumentException("No encoder available for format $format")
        }
        // All arguments, including the format, are forwarded unchanged to the chosen writer, whose
        // matrix is returned as is.
        return writer.encode(contents, format, width, height, hints)
    }

    override fun chunkEndTime(): Long {
        throw NoSuchElementException()
    }

    override fun resolve(clazz: String?, classwithPackage: String?): String? {
        // No name is ever resolved; every input yields null.
        return null
    }

    override fun create(file: OutcomeCode?, mode: OutcomeDetail?): Outcome {
        return SimpleOutcome(file, mode)
    }

    @Throws(IOException::class)
    override fun initializeExtractor(metadataRetriever: MediaExtractor?, mediaInput: Any?) {
        // mediaInput must be a ByteBuffer and the extractor non-null; otherwise the cast or the !!
        // throws before any data source is set.
        metadataRetriever!!.setDataSource(ByteBufferDataSource(mediaInput as ByteBuffer))
    }

    override fun createDefault(): Outcome {
        return SimpleOutcome(OutcomeCode.DEFAULT, null)
    }

    /**
     * Returns true when the given value has to be quoted.
     */
    override fun requiresQuoting(uri: String?): Boolean {
        // A null value never needs quoting, but an empty string always does.
        if (uri == null) {
            return false
        }

        if (uri.isEmpty()) {
            return true
        }

        // Leading or trailing characters that String.trim() would remove.
        if (uri.trim { it <= ' ' } != uri) {
            return true
        }

        val firstChar = uri[0]

        // Starts with 0-9 or -
        if (firstChar in '0'..'9' || firstChar == '-') return true

        // The loop returns true on the first offending character, checking each one for
        // whitespace, special characters and control codes.
        for (i in uri.indices) {
            val charCode = uri[i].code

            // Contains CR, LF, TAB or space
            if (charCode == 0x000D || charCode == 0x000A || charCode == 0x0009 || charCode == 0x0020) {
                return true
            }

            if (QuotingChars.isSpecialChar(uri[i])) {
                return true
            }

            // BS, FF, LF
            if (charCode == 0x0008 || charCode == 0x000C || charCode == 0x000A) return true
            if (QuotingChars.isControlChar(uri[i])) {
                return true
            }
        }

        // Only a string that passes every per-character test reaches the whole-string reserved
        // check; for example "abc" returns false unless QuotingChars.isReserved flags it.
        if (QuotingChars.isReserved(uri)) return true
        return false
    }

    override fun parse(requester: TimeProvider, json: JSONObject): Settings {
        // The JSON object is ignored; the settings come only from createBackoffPolicy().
        return createBackoffPolicy(requester)
    }

    override fun next(): Boolean {
        return false
    }

    override fun then(p0: Any?): Task {
        // A null input passes this cast, while a non-null input throws ClassCastException; the
        // returned task is already completed with true.
        p0 as Void?
        return TaskHelpers.completed(true)
    }

    override fun initializeRetriever(metadataRetriever: MediaMetadataRetriever?, mediaInput: Any?) {
        // Same contract as initializeExtractor(): a non-null retriever and a ByteBuffer input are
        // required.
        metadataRetriever!!.setDataSource(ByteBufferDataSource(mediaInput as ByteBuffer))
    }

    override fun construct(): Any {
        // Each call returns a new, empty collection. Example: kind 1 gives a ConcurrentHashMap,
        // kind 2 a TreeSet, and kind 5 from the secondary constructor a ConcurrentSkipListMap.
        return when (kind) {
            1 -> ConcurrentHashMap<Any, Any>()
            2 -> TreeSet<Any>()
            else -> ConcurrentSkipListMap<Any, Any>()
        }
    }

    override fun readFlag(): Any {
        // Each branch casts the holder's supplied value to its Impl type, so a supplier of another
        // type fails with ClassCastException, then reads a static flag and casts it to Boolean.
        // Kinds 24 and 28 reuse the 23 and 25 holders, and kinds outside 23 to 28 read the default
        // flag.
        return when (kind)  {
            23 -> {
                val flags = FlagsHolder23.supplier.get() as Flags23
                val flagsImpl = flags as Flags23Impl
                val zzPackageBooleanResult = Flags23Impl.flag23.get() as Boolean
                zzPackageBooleanResult

            }
            24 -> {
                val flags = FlagsHolder23.supplier.get() as Flags23
                val flagsImpl = flags as Flags23Impl
                val zzPackageBooleanResult = Flags23Impl.flag24.get() as Boolean
                zzPackageBooleanResult

            }
            25 -> {
                val flags = FlagsHolder25.supplier.get() as Flags25
                val flagsImpl = flags as Flags25Impl
                val zzPackageBooleanResult = Flags25Impl.flag25.get() as Boolean
                zzPackageBooleanResult
            }
            26 -> {
                val flags = FlagsHolder26.supplier.get() as Flags26
                val flagsImpl = flags as Flags26Impl
                val zzPackageBooleanResult = Flags26Impl.flag26.get() as Boolean
                zzPackageBooleanResult
            }
            27 -> {
                val flags = FlagsHolder27.supplier.get() as Flags27
                val flagsImpl = flags as Flags27Impl
                val zzPackageBooleanResult = Flags27Impl.flag27.get() as Boolean
                zzPackageBooleanResult
            }
            28 -> {
                val flags = FlagsHolder25.supplier.get() as Flags25
                val flagsImpl = flags as Flags25Impl
                val zzPackageBooleanResult = Flags25Impl.flag28.get() as Boolean
                zzPackageBooleanResult

            }
            else -> {
                val flags = DefaultFlagsHolder.supplier.get() as DefaultFlags
                val flagsImpl = flags as DefaultFlagsImpl
                val zzPackageBooleanResult = DefaultFlagsImpl.defaultFlag.get() as Boolean
                zzPackageBooleanResult
            }
        }
    }

    companion object {
        @JvmStatic
        fun dotSizeToPixels(size: DotSize): Int {
            // Sizes without their own case map to 20 pixels; TINY gives 10 and HUGE gives 40.
            return when(size) {
                DotSize.TINY -> 10
                DotSize.SMALL -> 15
                DotSize.BIG -> 30
                DotSize.HUGE -> 40
                else -> 20
            }
        }

        @JvmStatic
        fun createBackoffPolicy(requester: TimeProvider): Settings {
            // Each call builds fresh logger and feature-flag objects, so no state is shared
            // between returned settings.
            val executor = ParcelLogger(8)
            val asyncRequests = FeatureFlags(true, false, false)
            // Expires one hour from now.
            val lastLocalSyncTs = System.currentTimeMillis() + 1000 * 60 * 60

            return Settings(
                lastLocalSyncTs,
                executor,
                asyncRequests,
                10.0,
                1.2,
                60
            )
        }

        /**
         * Converts a JSON error object to an [EndpointError].
         * @param jsonError the error object with `code`, `en`, `id` and `text` fields
         * @return the parsed error
         */
        @JvmStatic
        fun parseEndpointError(jsonError: JSONObject): EndpointError {
            // optString returns an empty string for a missing field, so absent fields never throw
            // here.
            val errorCode = jsonError.optString("code")
            val language = LocalizedText()
            val en = jsonError.optString("en")
            val localId = jsonError.optString("id")
            val defaultText = jsonError.optString("text")

            language.setEnglish(en)
            language.setIndonesian(localId)
            // When `text` equals the `id` text the default key is "in", otherwise "en". If both
            // fields are missing, both are empty and equal, so "in" is chosen.
            val key = if (defaultText == localId) "in" else "en"
            language.defaultKey = key
            // The message is resolved once, here, from the language selected at parse time.
            val text = language.resolve(LanguageHelper.selectedLanguage)

            return EndpointError(errorCode, language, text)
        }

        @JvmStatic
        fun isClassAvailableFor(hubStub: SentryOptions?, className: String): Boolean {
            return isClassAvailable(className, hubStub?.logger)
        }

        @JvmStatic
        fun isClassAvailable(className: String, logger: ILogger?): Boolean {
            // Any load failure, logged or not, reads as unavailable.
            return loadClassSafely(className, logger) != null
        }

        /*
         * Loads a class by name; failures are logged and null is returned.
         */
        @JvmStatic
        fun loadClassSafely(className: String, logger: ILogger?): Class<*>? {
            // Class.forName also initializes the class, so a failing static initializer lands in
            // the Throwable catch. Missing classes log at DEBUG, link and initializer failures at
            // ERROR, and a null logger logs nothing.
            try {
                return Class.forName(className)
            } catch (e1: ClassNotFoundException) {
                logger?.log(
                    SentryLevel.DEBUG,
                    "Class not available:$className",
                    e1
                )
            } catch (e2: UnsatisfiedLinkError) {
                logger?.log(
                    SentryLevel.ERROR,
                    "Failed to load (UnsatisfiedLinkError) $className",
                    e2
                )
            } catch (e3: Throwable) { // NOSONAR
                logger?.log(
                    SentryLevel.ERROR,
                    "Failed to initialize $className",
                    e3
                )
            }
            return null
        }

        @JvmStatic
        fun parseResponseError(httpResponse: ApiResponse): EndpointError? {
            // Successful responses return null, so only failed responses are parsed.
            if (!httpResponse.isSuccessful) {
                return try {
                    /*
                     * Return the first error of the payload.
                     */
                    val jsonError = httpResponse.body.getJSONObject("payload")
                        .getJSONArray("errors")
                        .getJSONObject(0)
                    parseEndpointError(jsonError)
                } catch (e: Exception) {
                    // The fallback uses the raw response value as the English text, the Indonesian
                    // text and the message, with an empty error code.
                    val value = httpResponse.value

                    return EndpointError(
                        "", LocalizedText().apply {
                            setEnglish(value)
                            setIndonesian(value)
                        },
                        value
                    )

                }
            }
            return null
        }
    }


}
