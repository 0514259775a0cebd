/*
 * One object serves many unrelated roles. The `kind` number picked by the constructor decides what
 * the two untyped slots `first` and `second` hold, and the methods that read them cast them back
 * to the types they expect. Most constructors fill the slots for a single role: decoder buckets, a
 * hex lookup table, resources, a data-source factory, caption tracks, a barcode row index, an
 * emoji-aware text field or a database driver. The two three-argument constructors store the slots
 * as given. A method works only on an object built for its role; any other object fails at the
 * method's first cast. File operations lock on the class object, bucket lookups lock on the
 * instance, and settings reads lock on a shared cache.
 */
package app.db.subscription

import app.appsflyer.AnalyticsTracker

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.widget.EditText

import androidx.compose.ui.text.input.L_2
import androidx.recyclerview.widget.V0_2
import androidx.room.x_2

import cea.CeaUtil

import checks.Preconditions

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.MultiContent
import coffee.fore2.fore.data.model.CrossSellingGroupModel
import coffee.fore2.fore.data.model.CrossSellingProductModel
import coffee.fore2.fore.data.model.CrossSellingType
import coffee.fore2.fore.uiparts.CartItemDialog
import coffee.fore2.fore.uiparts.CartResultHandler
import coffee.fore2.fore.viewmodel.CartViewModel

import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.a2_2
import com.google.android.gms.internal.measurement.v1_2
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.gms.internal.measurement.zzgt
import com.stripe.android.ui.core.elements.v
import com.stripe.android.uicore.elements.m0_2
import com.stripe.android.uicore.elements.t0_2
import com.stripe.android.uicore.elements.u0_2
import com.stripe.android.uicore.elements.v0_2
import com.stripe.android.uicore.elements.y0_2

import app.callbacks.DateUtils
import com.clevertap.android.sdk.Logger

import crashlytics.FileStore

import emoji.EmojiEditableFactory
import emoji.EmojiTextWatcher

import extractor.ExtractorOutput
import extractor.TrackOutput

import functions.Consumer

import gservices.GservicesCache

import io.sentry.android.core.SentryLogcatAdapter
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Writer
import java.nio.channels.FileChannel
import java.util.Formatter
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.flow.S_2
import kotlinx.coroutines.flow.T_2
import kotlinx.coroutines.flow.h_2

import locking.ExclusiveLock

import observer.GservicesObserver

import org.json.JSONObject

import pdf417.BoundingBox

import process.ProcessLock

import registry.DecoderEntry

import sqlite.SqlConnection
import sqlite.SqlDriver

import tasks.OnCompleteListener
import tasks.TaskCompletionSource
import tasks.TaskSource

import text.StringBuilders

import ts.TrackIdGenerator

import upstream.BaseDataSourceFactory
import upstream.DataSource
import upstream.DataSourceFactory
import upstream.DefaultDataSource

import util.Assertions
import util.ParsableByteArray

import work.TaskTracker
import io.sentry.instrumentation.file.SentryFileInputStream

open class ObjectHolder : DataSourceFactory, OnCompleteListener, SqlDriver, Consumer, m0_2 {
    /**
     * Main slot. Its type depends on `kind`: for example a list of bucket names, the hex digit
     * bytes, a Resources object, a caption format list or a copied bounding box.
     */
    @JvmField
    var first: Any? = null
    /**
     * Second slot, paired with `first`. It is read with casts that match the constructor that
     * filled it.
     */
    @JvmField
    var second: Any? = null
    /**
     * Every constructor sets this once. Only toString branches on it, for kinds 12 and 15.
     */
    @JvmField
    val kind: Int;

    /**
     * Only kinds 14, 13 and 9 fill the slots here. Any other kind leaves both slots null.
     */
    constructor(kind: Int){
        this.kind = kind
        if (kind == DECODER_REGISTRY) {
            first = ArrayList<String>()
            second = HashMap<String, MutableList<Any>>()
        } else if (kind == HEX_DIGITS) {
            // The position of each digit is its value, so index 10 holds 'a' and index 15 holds
            // 'f'.
            val i = byteArrayOf(
                '0'.code.toByte(),
                '1'.code.toByte(),
                '2'.code.toByte(),
                '3'.code.toByte(),
                '4'.code.toByte(),
                '5'.code.toByte(),
                '6'.code.toByte(),
                '7'.code.toByte(),
                '8'.code.toByte(),
                '9'.code.toByte(),
                'a'.code.toByte(),
                'b'.code.toByte(),
                'c'.code.toByte(),
                'd'.code.toByte(),
                'e'.code.toByte(),
                'f'.code.toByte()
            )
            // Maps an ASCII code to its hex digit value, -1 for anything else.
            val j = ByteArray(128)
            // Every code starts at -1, so any byte that is not a hex digit decodes to -1.
            for (k: Int in j.indices) {
                j[k] = -1
            }
            for (k: Int in i.indices) {
                // Fills the reverse map. For example, i[10] is 'a' (97), so j[97] becomes 10.
                j[i[k].toInt()] = k.toByte()
            }
            // Uppercase letters copy the lowercase values, for example j[65] = j[97] = 10.
            // Decoding therefore ignores case, while encoding always yields lowercase.
            j['A'.code] = j[97]
            j['B'.code] = j[98]
            j['C'.code] = j[99]
            j['D'.code] = j[100]
            j['E'.code] = j[101]
            j['F'.code] = j[102]
            // `first` holds the encoding table and `second` holds the decoding table.
            first = i
            second = j
        } else if(kind == TEXT_FIELD_CONFIG){
            // Both slots are built with h_2.c, one from null and one from false. d() returns
            // `first` and b() returns `second`.
            first = h_2.c(null)
            second = h_2.c(false)
        }
    }

    constructor(context: Context){
        kind = 3
        // Fails fast on a null context, before getResources is called.
        Preconditions.checkNotNull(context)
        val resources: Resources = context.getResources()
        first = resources
        // The package name comes from a known resource id. getStringResourceByName then searches
        // that package for names.
        second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    constructor(context: Context, factory: BaseDataSourceFactory){
        kind = DATA_SOURCE_FACTORY
        first = factory
        // The application context is stored, not the context passed in. Each DefaultDataSource
        // that createDataSource builds receives it.
        second = context.getApplicationContext()
    }

    constructor(formats: List<*>){
        kind = SAMPLE_STREAMS
        first = formats
        // One output slot per caption format, all null until createTracks fills them.
        // consumeUserData hands this same array on.
        second = arrayOfNulls<TrackOutput>(formats.size)
    }

    constructor(boundingBox: BoundingBox){
        kind = 15
        // Keeps its own copy of the box. Each slot stands for one image row, from minY to maxY
        // inclusive: minY 10 and maxY 14 give 5 slots.
        first = BoundingBox(boundingBox)
        second = arrayOfNulls<V0_2>(boundingBox.maxY - boundingBox.minY + 1)
    }

    constructor(config: x_2, actual: SqlDriver){
        kind = 6
        second = config
        // openDatabase reads the config from `second`. It passes this object, which holds the
        // wrapped driver in `first`, to its lock callback.
        first = actual
    }

    constructor(editText: EditText){
        kind = 5
        first = editText
        val watcher = EmojiTextWatcher(editText)
        second = watcher
        // The watcher is attached before the editable factory is replaced.
        editText.addTextChangedListener(watcher)
        if (EmojiEditableFactory.instance == null) {
            synchronized(EmojiEditableFactory.LOCK) {
                // Checked again inside the lock, so a thread that waited cannot replace the
                // factory another thread created.
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // The class is loaded without running its initializers.
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (t: Throwable) {
                        // The watcher class is optional.
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        // Every field built this way shares the same factory instance.
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    /**
     * Takes `second` before `first`, the reverse of the overload below.
     */
    constructor(kind: Int, second: Any?, first: Any?){
        this.kind = kind
        this.second = second
        this.first = first
    }

    // The flag only tells this overload apart from the one above.
    constructor(first: Any?, flag: Boolean, second: Any?, kind: Int){
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The class has no primary constructor, so these initializers run before each constructor
     * body. The kind checks therefore see the set values.
     */
    private val DECODER_REGISTRY = 14

    private val HEX_DIGITS = 13

    private val TEXT_FIELD_CONFIG = 9

    private val DATA_SOURCE_FACTORY = 1

    private val SAMPLE_STREAMS = 4


    override fun a(): Int? {
        return R.string.sub_terms_msg
    }

    /**
     * Handles a cross-sell product picked in the cart dialog. For PAIRS groups it records "yes",
     * updates the buttons and fetches a bundle, but only if the view model has a bundle name for
     * the product id. For other groups it records "no" and calls applyCrossSell with false and a
     * product whose numbers are zero and strings empty.
     */
    override fun accept(x: Any) {
        val model: CrossSellingProductModel = x as CrossSellingProductModel;
        val bottomsheet: CartItemDialog = this.first as CartItemDialog;
        val group: CrossSellingGroupModel = this.second as CrossSellingGroupModel;
        if (group.type == CrossSellingType.PAIRS) {
            val sentData: String = bottomsheet.context.getString(R.string.value_yes);
            AnalyticsTracker.track(sentData, null);
            bottomsheet.updateButtons(true, true);
            val selectedItemId: Int = model.productId;
            // The handler is built with 0 here and with 1 in the other branch.
            val resultHandler: CartResultHandler = CartResultHandler(bottomsheet, 0);
            val vm: CartViewModel = bottomsheet.viewModel;
            // The lookup uses the product id. When nothing is stored, only tracking and the button
            // update happen.
            val bundleName: String? = vm.bundleSelections.get(selectedItemId) as String?
            if (bundleName != null) {
                val content: MultiContent = MultiContent(
                    vm,
                    selectedItemId,
                    resultHandler
                )
                // MultiContent receives the view model, the product id and the handler for the
                // fetched bundle.
                vm.cartRepository.fetchBundle(bundleName, content);
            }
        } else {
            val sentData: String = bottomsheet.context.getString(R.string.value_no);
            AnalyticsTracker.track(sentData, null);
            bottomsheet.updateButtons(true, false);
            val resultHandler: CartResultHandler = CartResultHandler(bottomsheet, 1);
            bottomsheet.viewModel.applyCrossSell(
                false, CrossSellingProductModel(
                    0, 0, 0, 0.0, 0.0, "", "", 0, "", "",
                    emptyList(), 0.0
                ), resultHandler
            );
        }
    }


    override fun f(): String {
        return "10-80-00";
    }

    /**
     * The finished task itself is not inspected. Its completion source is dropped from the
     * tracker's pending set while holding tracker.lock.
     */
    override fun onComplete(task: TaskSource) {
        val tracker: TaskTracker = this.first as TaskTracker;
        val source: TaskCompletionSource = this.second as TaskCompletionSource;
        synchronized(tracker.lock) { tracker.pendingSources.remove(source) }
    }

    /**
     * Each call builds a new upstream source from the stored factory and wraps it.
     */
    override fun createDataSource(): DataSource {
        val upstream: DataSource = (first as BaseDataSourceFactory).createDataSource()
        val context = second as Context
        return DefaultDataSource(context, upstream)
    }

    fun consumeUserData(timeUs: Long, data: ParsableByteArray) {
        // Needs 9 bytes: two 4-byte ints and one byte. These reads advance the position even when
        // the header does not match.
        if (data.bytesLeft() >= 9) {
            val startCode = data.readInt()
            val identifier = data.readInt()
            val typeCode = data.readUnsignedByte()
            // User data start code 0x1B2, "GA94" identifier, closed caption type code.
            if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
                // Routes to the outputs from createTracks, so createTracks must run first.
                CeaUtil.consume(timeUs, data, second as Array<TrackOutput?>)
            }
        }
    }

    /**
     * Creates an empty marker file named by `first` under the store's root directory. An existing
     * file is left as it is and createNewFile's result is ignored. An IOException is logged, not
     * thrown.
     */
    fun createMarker() {
        val markerName = first as String
        try {
            val fileStore = second as FileStore
            File(fileStore.rootDir as File, markerName).createNewFile()
        } catch (e: IOException) {
            SentryLogcatAdapter.e("FirebaseCrashlytics", "Error creating marker: " + markerName, e)
        }
    }

    /**
     * For each caption format it takes a fresh id, opens a track of type 3 on the extractor output
     * and writes a format copied from the source. A MIME type other than cea-608 or cea-708 makes
     * checkArgument throw.
     */
    fun createTracks(extractorOutput: ExtractorOutput, idGenerator: TrackIdGenerator) {
        val outputs = second as Array<TrackOutput?>
        for (i in outputs.indices) {
            // nextId must run before trackId and formatId are read.
            idGenerator.nextId()
            idGenerator.checkInitialized()
            val output: TrackOutput = extractorOutput.track(idGenerator.trackId, 3)
            val channelFormat = (first as List<*>)[i] as com.google.android.exoplayer2.T_2
            val mimeType = channelFormat.v
            val valid = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            Assertions.checkArgument("Invalid closed caption MIME type provided: " + mimeType, valid)
            val builder = com.google.android.exoplayer2.S_2()
            idGenerator.checkInitialized()
            builder.a = idGenerator.formatId
            builder.k = mimeType
            builder.d = channelFormat.e
            builder.c = channelFormat.d
            builder.C = channelFormat.Y
            builder.m = channelFormat.x
            DateUtils.buildAndOutput(builder, output)
            // Stores the output so consumeUserData can route caption data to it.
            outputs[i] = output
        }
    }

    @Throws(IOException::class)
    fun writeInternalFile(dir: String?, fileName: String?, obj: JSONObject?) {
        // Returns without writing when the object is null or the directory or file name is empty.
        if (obj == null) return
        var writer: Writer? = null
        try {
            // Locks on the class object, the same lock deleteInternalFile takes. File writes and
            // deletes from all instances therefore run one at a time.
            if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) return else synchronized(
                ObjectHolder::class.java
            ) {
                val dirFile = File((second as Context).filesDir, dir)
                // mkdir creates only the last level, so `dir` must sit directly under filesDir. If
                // it cannot be created, nothing is written.
                if (dirFile.exists() || dirFile.mkdir()) {
                    val file = File(dirFile, fileName)
                    writer = io.sentry.instrumentation.file.g_2(
                        io.sentry.instrumentation.file.e_2(
                            io.sentry.instrumentation.file.e_2.b(file, null, false)
                        )
                    )
                    // The whole JSON is written as one string.
                    writer!!.append(obj.toString())
                    writer?.flush()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            (first as CleverTapInstanceConfig).g()
            Logger.v((first as CleverTapInstanceConfig).a, "writeFileOnInternalStorage: failed" + e.localizedMessage)
        } finally {
            writer?.close()
        }
    }

    @Throws(IOException::class)
    fun readInternalFile(fileName: String): String {
        var fin: InputStream? = null
        var isr: InputStreamReader? = null
        var br: BufferedReader? = null
        try {
            val f = File((second as Context).filesDir.toString() + "/" + fileName)
            fin = SentryFileInputStream.Factory.create(FileInputStream(f), f)
            val sb = StringBuilder()
            isr = InputStreamReader(fin)
            br = BufferedReader(isr)
            var temp: String? = ""
            while (br.readLine().also { temp = it } != null) {
                sb.append(temp)
            }
            fin!!.close()
            return sb.toString()
        } catch (e: Exception) {
            (first as CleverTapInstanceConfig).g()
            Logger.v((first as CleverTapInstanceConfig).a, "[Exception While Reading: " + e.localizedMessage);
            return ""
        } finally {
            fin?.close()
            isr?.close()
            br?.close()
        }
    }

    /**
     * An empty name returns at once. A missing file does nothing. Success or failure of the delete
     * is only logged.
     */
    fun deleteInternalFile(fileName: String?) {
        if (TextUtils.isEmpty(fileName)) return
        try {
            synchronized(ObjectHolder::class.java) {
                val file = File((second as Context).filesDir, fileName)
                if (file.exists()) {
                    if (file.delete()) {
                        (first as CleverTapInstanceConfig).g()
                        Logger.v(
                            (first as CleverTapInstanceConfig).a,
                            "File Deleted:$fileName"
                        )
                    } else {
                        (first as CleverTapInstanceConfig).g()
                        Logger.v(
                            (first as CleverTapInstanceConfig).a,
                            "Failed to delete file$fileName"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            (first as CleverTapInstanceConfig).g()
            Logger.v(
                (first as CleverTapInstanceConfig).a,
                StringBuilders.builderOf("writeFileOnInternalStorage: failed", fileName, " Error:")
                    .append(e.localizedMessage).toString()
            )
        }
    }

    // Looks for a codeword on the given row, then up to four rows above and below it.
    fun findNearbyCodeword(imageRow: Int): V0_2? {
        // `imageRow` must lie between minY and maxY, or this direct lookup throws. If the row is
        // empty, nearer rows are tried first: for index 7 the order is 6, 8, 5, 9 and so on, down
        // to 3 and up to 11.
        val codewords = second as Array<V0_2?>
        val codeword = codewords[rowToIndex(imageRow)]
        if (codeword != null) {
            return codeword
        }
        for (distance in 1 until 5) {
            val before = rowToIndex(imageRow) - distance
            // Indexes outside the array are skipped, so rows near an edge search only one side.
            if (before >= 0) {
                val nearby = codewords[before]
                if (nearby != null) {
                    return nearby
                }
            }
            val after = rowToIndex(imageRow) + distance
            if (after < codewords.size) {
                val nearby = codewords[after]
                if (nearby != null) {
                    return nearby
                }
            }
        }
        return null
    }

    /**
     * Bucket names keep their first insertion order in `first`, and their lists live in `second`.
     * A repeated name is not added twice. The lock is the instance, which getResourceClasses also
     * uses.
     */
    @Synchronized
    fun getOrAddBucket(bucket: String?): MutableList<Any?> {
        if (!(first as ArrayList<String?>).contains(bucket)) {
            (first as ArrayList<String?>).add(bucket)
        }
        var list = (second as HashMap<String?, MutableList<Any?>>).get(bucket)
        if (list == null) {
            list = ArrayList()
            (second as HashMap<String?, MutableList<Any?>>).put(bucket, list)
        }
        return list
    }

    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        for (bucket in first as ArrayList<String>) {
            // A bucket with no entry list is skipped.
            val entries = (second as HashMap<String, List<DecoderEntry>>).get(bucket) ?: continue
            for (entry in entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                    && !list.contains(entry.resourceClass)
                ) {
                    list.add(entry.resourceClass)
                }
            }
        }
        return list
    }

    override fun toString(): String {
        // Kind 12 joins its two strings. Kind 15 prints one line per row slot, blank for empty
        // rows. Every other kind uses the default text.
        when (kind) {
            12 -> return (first as String) + ", " + (second as String)
            15 -> {
                Formatter().use { formatter ->
                    var row = 0
                    for (codeword in second as Array<V0_2?>) {
                        if (codeword == null) {
                            // `row` counts array slots, not image rows: with minY 10, row 0 stands
                            // for image row 10.
                            formatter.format("%3d:    |   %n", row)
                            row++
                        } else {
                            formatter.format("%3d: %3d|%3d%n", row, codeword.f, codeword.e)
                            row++
                        }
                    }
                    return formatter.toString()
                }
            }
            else -> return super.toString()
        }
    }

    fun getStringResourceByName(aString: String?): String? {
        val packageName = second as String
        // getIdentifier returns 0 for an unknown name, which maps to null here.
        val resId = (first as Resources).getIdentifier(aString, "string", packageName)
        return if (resId == 0) {
            null
        } else (first as Resources).getString(resId)
    }

    fun rowToIndex(imageRow: Int): Int {
        // For example, minY 10 and imageRow 12 give index 2.
        return imageRow - (first as BoundingBox).minY
    }

    /**
     * The first call creates the cache maps and registers a content observer. Later calls see a
     * set invalidation flag, clear every cache and make a new version token. Keys under a known
     * prefix are answered only from one bulk load. Other keys are read one at a time and cached.
     */
    fun getGservicesValue(): Any? {
        val holder = this.first as D1_2
        val key = this.second as String
        val contentResolver: ContentResolver? = (holder.c as Context).contentResolver
        val cache: GservicesCache = w1_2.a
        if (contentResolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        var version: Any? = null
        synchronized(cache) {
            if (cache.stringCache == null) {
                (cache.invalidated as AtomicBoolean).set(false)
                cache.stringCache = HashMap<String, String?>(16, 1.0f)
                // A fresh object serves as the version token. It is compared by identity when a
                // single lookup's result is stored.
                cache.version = Any()
                // Runs only while stringCache is null, so the observer is registered once.
                contentResolver.registerContentObserver(v1_2.a, true, GservicesObserver(cache, 1))
            } else if ((cache.invalidated as AtomicBoolean).getAndSet(false)) {
                (cache.stringCache as HashMap<*, *>).clear()
                (cache.booleanCache as HashMap<*, *>).clear()
                (cache.intCache as HashMap<*, *>).clear()
                (cache.longCache as HashMap<*, *>).clear()
                (cache.floatCache as HashMap<*, *>).clear()
                cache.version = Any()
                cache.prefixesLoaded = false
            }
            version = cache.version
            // containsKey is used so a cached null is returned without querying again.
            if ((cache.stringCache as HashMap<String, String?>).containsKey(key)) {
                return (cache.stringCache as HashMap<String, String?>).get(key)
            }
            for (prefix in cache.prefixes as Array<String>) {
                if (key.startsWith(prefix)) {
                    if (!cache.prefixesLoaded) {
                        try {
                            // Loads every prefixed key in one query.
                            val map = a2_2.b(contentResolver, cache.prefixes as Array<String>, a2_2(1))
                                    as HashMap<String, String?>
                            if (!map.isEmpty()) {
                                val keys = map.keys
                                // Keys already cached as typed values are removed, so they are not
                                // also held as strings.
                                keys.removeAll((cache.booleanCache as HashMap<String, *>).keys)
                                keys.removeAll((cache.intCache as HashMap<String, *>).keys)
                                keys.removeAll((cache.longCache as HashMap<String, *>).keys)
                                keys.removeAll((cache.floatCache as HashMap<String, *>).keys)
                            }
                            if (!map.isEmpty()) {
                                // An empty cache is replaced by the loaded map. Otherwise the map
                                // is merged in.
                                if ((cache.stringCache as HashMap<String, String?>).isEmpty()) {
                                    cache.stringCache = map
                                } else {
                                    (cache.stringCache as HashMap<String, String?>).putAll(map)
                                }
                            }
                            // Set only when the bulk read succeeds. A zzgt leaves it false, so the
                            // next call retries.
                            cache.prefixesLoaded = true
                        } catch (e: zzgt) {
                        }
                        if ((cache.stringCache as HashMap<String, String?>).containsKey(key)) {
                            return (cache.stringCache as HashMap<String, String?>).get(key)
                        }
                    }
                    // A prefixed key missing from the bulk result returns null, with no single
                    // lookup.
                    return null
                }
            }
        }
        // The single lookup runs outside the lock, so other readers are not held up.
        var value: String?
        try {
            value = a2_2.a(contentResolver, key)
        } catch (e: zzgt) {
            return null
        }
        if (value != null && value.equals(null)) {
            value = null
        }
        synchronized(cache) {
            // Only cache the value if the cache was not reset meanwhile.
            if (version === cache.version) {
                (cache.stringCache as HashMap<String, String?>).put(key, value)
            }
        }
        return value
    }

    /**
     * Blank input returns u0_2.c. Input shorter than 6 characters returns an error with the
     * complete_password text. Otherwise it returns y0_2.a. For example, "12345" fails and "123456"
     * passes.
     */
    override fun s(input: String): t0_2 {
        if (input.isBlank()) {
            return u0_2.c
        }
        if (input.length < 6) {
            return v0_2(R.string.complete_password)
        }
        return y0_2.a
    }

    override fun g(rawValue: String): String {
        return rawValue
    }

    override fun j(displayName: String): String {
        return displayName
    }

    override fun o(userTyped: String): String {
        // Character.isDigit also accepts non-ASCII digits, so those survive the filter as well.
        val builder = StringBuilder()
        for (ch in userTyped) {
            if (Character.isDigit(ch)) {
                builder.append(ch)
            }
        }
        // Only digits are kept, and the result is cut to its first 6 characters. For example, "12-34 56"
        // becomes "123456".
        return builder.toString().take(6)
    }

    override fun e(): L_2 {
        return v.a
    }

    override fun b(): T_2<*> {
        // Returns the slot built from false by the TEXT_FIELD_CONFIG constructor.
        return second as T_2<*>
    }

    override fun d(): S_2<*> {
        return first as T_2<*>
    }

    override fun i(): Int {
        return 0;
    }

    override fun m(): Int {
        return 8;
    }

    /**
     * ":memory:" is used as is, and any other name becomes a database path. A file lock is
     * requested only for a file-backed database when both config flags are false. The connection
     * is opened by the callback while the locks are held.
     */
    override fun openDatabase(
        fileName: String
    ): SqlConnection {
        val config: x_2 = second as x_2;
        val path = if (fileName == ":memory:") fileName else (config.c as androidx.room.d_2).a.getDatabasePath(fileName).absolutePath
        val exclusiveLock = ExclusiveLock(
            path, !config.a && !config.b && path != ":memory:"
        )
        // The callback receives the config, this object and the resolved path.
        val onLocked = androidx.room.a_2(config, this, path, 0)
        val onLockError = androidx.room.b_2(path, 0)
        val lock: ReentrantLock = exclusiveLock.threadLock
        // The thread lock is taken first, so threads in this process wait here before contending
        // for the file lock. It is released last, in the outer finally.
        lock.lock()
        val fileLock: ProcessLock? = exclusiveLock.fileLock
        try {
            try {
                fileLock?.lock()
            } catch (t: Throwable) {
                // The error callback is expected to throw.
                onLockError.invoke(t)
                throw NullPointerException()
            }
            val connection: Any?
            try {
                connection = onLocked.invoke()
            } finally {
                // Closing the channel releases its file lock, even when opening the connection
                // threw. Clearing the field lets the next lock open a new channel.
                if (fileLock != null) {
                    val channel = fileLock.channel as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.channel = null
                        }
                    }
                }
            }
            return connection as SqlConnection
        } finally {
            lock.unlock()
        }
    }

}
