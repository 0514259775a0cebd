// Several members are Compose's, ExoPlayer's and the pooling container's own helpers that R8
// merged here; they reach the libraries' members that the libraries keep internal.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.interop

import com.google.android.gms.common.internal.ClientSettings
import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.includeSelfInTraversal
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.Modifier.Node
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.util.ParsableByteArray
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ForeToast
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Api.Client
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.exception.LocalStripeException
import com.stripe.android.core.exception.StripeException
import com.stripe.android.core.strings.ResolvableString
import com.stripe.android.stripe3ds2.init.ui.BaseCustomization
import com.stripe.android.view.CardWidgetViewModel
import com.stripe.android.stripe3ds2.init.ui.Customization
import androidx.lifecycle.viewmodel.CreationExtras.Empty
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import io.sentry.ILogger
import io.sentry.SentryLevel
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import com.clevertap.android.sdk.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import results.Result
import androidx.compose.ui.geometry.Rect
import com.stripe.android.core.strings.resolvableString
import androidx.compose.ui.unit.IntRect
import com.google.android.exoplayer2.extractor.FlacStreamMetadata.SeekTable
import com.google.android.gms.common.api.Result as CallbackResult
import androidx.lifecycle.ViewModelProvider
import androidx.customview.poolingcontainer.PoolingContainerListenerHolder
import androidx.core.content.res.ResourcesCompat
import androidx.compose.ui.util.packFloats

/**
 * Abstract base with two callback hooks that subclasses must supply and a client factory whose
 * default path fails unless buildClient is overridden. Its companion holds static helpers for
 * Stripe errors and text styling, JSON and map conversion, toasts, view-model lookup, Compose node
 * traversal, packed floats and byte-order reading and writing.
 */
abstract class InteropUtils {

    abstract fun onResult(result: CallbackResult?)

    abstract fun onFailure(e: Throwable)

    /**
     * Forwards all six arguments unchanged to buildClient, so overriding buildClient is enough to
     * give createClient a working result.
     */
    open fun createClient(
        context: Context?,
        looper: Looper?,
        clientSettings: ClientSettings?,
        options: Any?,
        connectionCallbacks: ConnectionCallbacks?,
        connectionFailedListener: OnConnectionFailedListener?,
    ): Client? {

        return buildClient(
            context, looper, clientSettings, options, connectionCallbacks,
            connectionFailedListener
        )
    }

    open fun buildClient(
        context: Context?,
        looper: Looper?,
        clientSettings: ClientSettings?,
        options: Any?,
        connectionCallbacks: ConnectionCallbacks?,
        connectionFailedListener: OnConnectionFailedListener?,
    ): Client? {

        // Reached whenever a subclass has not overridden buildClient, so the default createClient
        // throws as well.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    /**
     * The list from Collections.emptyList is immutable despite the MutableList type, so a caller
     * that adds to this default result gets UnsupportedOperationException; subclasses override
     * this to return real scopes.
     */
    open fun getImpliedScopes(options: GoogleSignInOptions?): MutableList<Any?> {

        return Collections.emptyList()
    }

    companion object {

        @JvmStatic
        fun disposeViewTree(view: View) {
            // Every view of the tree runs its pooling-container listeners, last added first, so
            // the compositions they hold are disposed.
            view.callPoolingContainerOnRelease()
        }

        /**
         * Picks the message in a fixed order. A connection failure always maps to the
         * connection-error resource. Next comes a non-null local display message, then the message
         * of an attached Stripe error. Anything else, null messages included, falls back to the
         * generic unexpected-error resource.
         */
        @JvmStatic
        fun toStripeErrorString(e: Throwable): ResolvableString {

            if (e is APIConnectionException) {

                return ApplicationInitializer.fromResource(R.string.stripe_failure_connection_error)
            }

            // A LocalStripeException whose displayMessage is null is not returned here and goes on
            // to the StripeException check below.
            val localException = e as? LocalStripeException

            if (localException != null) {

                val displayMessage = localException.displayMessage

                if (displayMessage != null) {

                    return ApplicationInitializer.fromValue(displayMessage)
                }
            }

            val stripeException = e as? StripeException

            if (stripeException != null) {

                val stripeError = stripeException.stripeError

                if (stripeError != null) {

                    val message = stripeError.message

                    if (message != null) {

                        return ApplicationInitializer.fromValue(message)
                    }
                }
            }

            return ApplicationInitializer.fromResource(R.string.stripe_unexpected_error_occurred)
        }

        /**
         * Applies the text colour, size and font name from the customization as spans that each
         * cover the whole text with flags 0, and adds each one only when its value is set.
         */
        @JvmStatic
        fun createCustomizedSpannable(
            context: AppCompatActivity,
            text: String,
            customization: Customization
        ): SpannableString {

            val spannable = SpannableString(text)
            // A Customization that is not a BaseCustomization makes this cast throw
            // ClassCastException.
            val baseCustomization =
                customization as BaseCustomization

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // bad colour value fails the whole call.
            baseCustomization.textColor?.let { color ->

                spannable.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor(color)
                    ),
                    0, // start
                    spannable.length, // end
                    0 // flags
                )
            }

            // Sizes of zero or less count as unset. The size is in sp and becomes whole pixels: 14
            // sp at a scaled density of 1.5 gives 21f and so 21, while 15 sp gives 22.5f, which
            // toInt truncates to 22.
            val fontSize = baseCustomization.textFontSize.takeIf { it > 0 }?.let { fontSizeSp ->

                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    fontSizeSp.toFloat(),
                    context.resources.displayMetrics
                ).toInt()
            }

            fontSize?.let {

                spannable.setSpan(
                    AbsoluteSizeSpan(it),
                    0, // start
                    spannable.length, // end
                    0 // flags
                )
            }

            // TypefaceSpan gets the font family name exactly as stored; nothing here checks that
            // such a family exists.
            baseCustomization.textFontName?.let { font ->

                spannable.setSpan(
                    TypefaceSpan(font),
                    0, // start
                    spannable.length, // end
                    0 // flags
                )
            }
            return spannable
        }

        /**
         * Splits the packed value into its two floats, halves each and repacks them. For example,
         * a value holding 100f in the high 32 bits and 40f in the low 32 bits comes back holding
         * 50f and 20f.
         */
        @JvmStatic
        fun halveOffset(value: Long): Long {

            // The packed "unspecified" value cannot be halved.
            if (value == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }

            // The high half is the first float; masking with 4_294_967_295 keeps only the low 32
            // bits before toInt.
            return packFloats(
                Float.fromBits((value shr 32).toInt()) / 2f,
                Float.fromBits((value and 4_294_967_295).toInt()) / 2f
            )
        }

        /**
         * Builds a HashMap copy in which nested JSONObjects become maps and JSONArrays become
         * lists, recursively, and JSON null becomes Kotlin null. Key order is not kept, since
         * HashMap has none. Returns null only for null input.
         */
        @JvmStatic
        fun jsonObjectToMap(jsonObject: JSONObject?): HashMap<String?, Any?>? {

            if (jsonObject == null) {

                return null
            }

            val map = HashMap<String?, Any?>()

            val keys = jsonObject.keys()

            // Use a loop with iterator
            while (keys.hasNext()) {

                val key = keys.next()

                var value = jsonObject.opt(key)

                // Both a missing value and JSONObject.NULL become a null map value, so the key is
                // still present in the result.
                if (value != null && JSONObject.NULL != value) {

                    if (value is JSONObject) {

                        value = jsonObjectToMap(
                            value

                        )

                    } else if (value is JSONArray) {

                        value = jsonArrayToList(
                            value
                        )

                    } else if (JSONObject.NULL == value) {

                        value = null
                    }

                } else {

                    value = null
                }

                map[key] = value
            }

            return map
        }

        /**
         * Returns null both for null input and for text that does not parse as a JSON object. The
         * parse error is only logged at verbose level, so callers cannot tell the two cases apart.
         */
        @JvmStatic
        fun jsonStringToMap(json: String?): HashMap<String?, Any?>? {

            if (json == null) {

                return null
            }

            try {

                return jsonObjectToMap(

                    JSONObject(

                        json

                    )
                )

            } catch (e: JSONException) {

                Logger.v(

                    "Error converting $json from JSON",
                    e
                )

                return null
            }
        }

        /**
         * Inverse of jsonObjectToMap: nested maps and iterables are converted recursively,
         * Editable values are stored as their text, and other values are put as they are. Null
         * values become JSONObject.NULL so that the key is kept instead of being removed by put.
         */
        @JvmStatic
        fun mapToJsonObject(map: Map<*, *>?): JSONObject? {

            if (map == null) {

                return null
            }

            val jsonObject = JSONObject()

            for (entry in map.entries) {

                // A key that is not a String makes this cast throw ClassCastException.
                val key = entry.key as String?

                var value: Any? = entry.value

                if (value is Map<*, *>) {

                    value = mapToJsonObject(
                        value
                    )

                } else if (value is Iterable<*>) {

                    value = listToJsonArray(
                        value
                    )

                } else if (value is Editable) {

                    value = value.toString()

                } else if (value == null) {

                    value = JSONObject.NULL
                }

                jsonObject.put(key, value)
            }

            return jsonObject
        }

        /**
         * Copies the array into a list, converting nested objects to maps and nested arrays to
         * lists recursively. JSON null and missing entries become null elements, so indexes stay
         * aligned with the source array.
         */
        @JvmStatic
        fun jsonArrayToList(jsonArray: JSONArray?): ArrayList<Any?>? {

            if (jsonArray == null) {

                return null
            }

            // Capacity is preset to the array length, so adding every element needs no resizing.
            val list = ArrayList<Any?>(
                jsonArray.length()
            )

            for (i in 0 until jsonArray.length()) {

                var value = jsonArray.opt(i)

                if (value != null && JSONObject.NULL != value) {

                    if (value is JSONObject) {

                        value = jsonObjectToMap(
                            value

                        )

                    } else if (value is JSONArray) {

                        value = jsonArrayToList(
                            value
                        )

                    } else if (JSONObject.NULL == value) {

                        value = null
                    }

                } else {

                    value = null
                }

                list.add(value)
            }

            return list
        }

        /**
         * Builds a JSONArray the way mapToJsonObject builds an object, and nulls become
         * JSONObject.NULL so that each source element keeps its position. Editable values are not
         * converted here and go to put as they are.
         */
        @JvmStatic
        fun listToJsonArray(iterable: Iterable<*>?): JSONArray? {

            if (iterable == null) {

                return null
            }

            val array = JSONArray()

            for (value in iterable) {

                var subValue = value

                if (subValue is Map<*, *>) {

                    subValue = mapToJsonObject(
                        subValue
                    )

                } else if (subValue is Iterable<*>) {

                    subValue = listToJsonArray(
                        subValue
                    )

                } else if (subValue == null) {

                    subValue = JSONObject.NULL
                }

                array.put(subValue)
            }

            return array
        }

        /**
         * Creates a ForeToast whose background is tinted with one colour-state-list resource and
         * whose icon is one drawable resource, both given by fixed ids and resolved with a null
         * theme. The toast is only built here; nothing in this method shows it.
         */
        @JvmStatic
        fun createWarningToast(context: Context): ForeToast {

            val toast = ForeToast(context)

            toast.backgroundView.setBackgroundTintList(

                ResourcesCompat.getColorStateList(

                    context.resources,
                    2131099806,
                    null
                )
            )

            val imageView = toast.imageView

            imageView.setImageDrawable(

                ResourcesCompat.getDrawable(

                    context.resources,
                    2131231534,
                    null
                )
            )
            return toast
        }

        /** The warning toast, as the screens name it for errors. */
        @JvmStatic
        fun errorToast(context: Context): ForeToast = createWarningToast(context)

        /** The success toast under the name the screens use. */
        @JvmStatic
        fun successToast(context: Context): ForeToast = createSuccessToast(context)

        /**
         * Built the same way as createWarningToast and differs only in the tint and icon resource
         * ids.
         */
        @JvmStatic
        fun createSuccessToast(context: Context): ForeToast {

            val toast = ForeToast(context)

            toast.backgroundView.setBackgroundTintList(

                ResourcesCompat.getColorStateList(

                    context.resources,
                    2131099758,
                    null
                )
            )

            val imageView = toast.imageView

            imageView.setImageDrawable(

                ResourcesCompat.getDrawable(

                    context.resources,
                    2131230965,
                    null
                )
            )
            return toast
        }

        /**
         * Returns the Fragment that FragmentManager.findFragment reports for the view, and throws
         * IllegalStateException naming the view when there is none.
         */
        @JvmStatic
        fun findFragment2(view: View): androidx.fragment.app.Fragment {
            return androidx.fragment.app.FragmentManager.findFragment<androidx.fragment.app.Fragment>(
                view
            ) ?: throw IllegalStateException("View " + view + " does not have a Fragment set")
        }

        /**
         * Takes the lifecycle owner from the view tree and a view-model store owner, preferring
         * the one passed in. It then fetches CardWidgetViewModel from that store and hands both to
         * action. When either owner cannot be found, it returns without calling action and without
         * any error.
         */
        @JvmStatic
        fun launchWithViewModel(
            view: View,
            owner: ViewModelStoreOwner? = null,
            action: (LifecycleOwner, CardWidgetViewModel) -> Unit,
        ) {

            val provider = view.findViewTreeLifecycleOwner(
            )

            val viewModelStoreOwner = owner ?: view.findViewTreeViewModelStoreOwner(
            )

            if (provider == null || viewModelStoreOwner == null) {

                return
            }

            val factory = CardWidgetViewModel.Factory(
            )

            val store = viewModelStoreOwner.viewModelStore

            // Owners that supply default creation extras pass them on to the factory; all other
            // owners use the empty extras.
            val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                Empty
            }

            val modelProvider = ViewModelProvider(
                store,
                factory,
                extras
            )

            val modelClass = CardWidgetViewModel::class

            val className = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

            // The key has the form ViewModelProvider uses for its class-based get, so this call
            // and a plain provider lookup of CardWidgetViewModel on the same store share one
            // instance instead of creating a second.
            val viewModel = modelProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className,
                modelClass.java
            )

            action(
                provider,
                viewModel
            )
        }

        @JvmStatic
        fun getOrCreateViewTag(view: View): PoolingContainerListenerHolder {
            // One PoolingContainerListenerHolder is kept per view under this tag, created on first use and then
            // reused.
            var tag =
                (view.getTag(R.id.wrapped_composition_tag) as PoolingContainerListenerHolder?)
            if (tag == null) {
                tag = PoolingContainerListenerHolder()
                view.setTag(R.id.wrapped_composition_tag, tag)
            }
            return tag
        }

        /**
         * Reads the last entry without removing it, so the vector acts as a stack whose top is its
         * end. After collectLayoutNodes that entry is the head node of the first child. A null or
         * empty vector gives null, and an entry that is not a Node throws ClassCastException.
         */
        @JvmStatic
        fun getLastNodeOrNull(set: MutableVector<*>?): Node? {
            return if (set == null || set.isEmpty()) {
                null
            } else set[set.size - 1] as Node
        }

        /**
         * Throws IllegalStateException through Checks when the layout node reports no owner.
         */
        @JvmStatic
        fun getNodeOwner(node: DelegatableNode): Owner =
            (getNodeCoordinator(node) as LayoutNode).owner
                ?: Checks.failNullCheck("This node does not have an owner.")

        /**
         * Returns the layout node of the coordinator of the node's delegating root (node.node),
         * not the coordinator itself. A node without a coordinator throws IllegalStateException.
         */
        @JvmStatic
        fun getNodeCoordinator(node: DelegatableNode): LayoutNode {
            val coordinator = (node as Node).node.coordinator
                ?: Checks.failNullCheck("Cannot obtain node coordinator. Is the Modifier.Node attached?")
            return coordinator.layoutNode
        }

        /**
         * Returns the first node implementing LayoutModifierNode, checking the node itself and
         * then its delegate chain, but only when bit 2 of the node's kind set is on. Otherwise, or
         * when the chain runs out, it returns null.
         */
        @JvmStatic
        fun findDelegateOfType(node: Node): LayoutModifierNode? {
            if (node.kindSet and 2 != 0) {
                if (node is LayoutModifierNode) {
                    return node
                }
                if (node is DelegatingNode) {
                    var delegate: Node? = node.delegate
                    while (delegate != null) {
                        if (delegate is LayoutModifierNode) {
                            return delegate
                        }
                        // The search goes down into y only for a DelegatingNode whose d has bit 2 set;
                        // otherwise it moves on through k.
                        delegate = if (delegate is DelegatingNode && delegate.kindSet and 2 != 0) {
                            delegate.delegate
                        } else {
                            delegate.child
                        }
                    }
                }
            }
            return null
        }

        /**
         * Returns the outer coordinator for kind mask 2 after checking that both the node and that
         * coordinator's tail are attached. Either failed check throws IllegalStateException
         * through Checks.
         */
        @JvmStatic
        fun getLayoutCoordinates(node: DelegatableNode): NodeCoordinator {
            if (!(node as Node).node.isAttached) {
                Checks.failCheck("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
            }
            val coordinator: NodeCoordinator = getOuterCoordinator(node, 2)
            if (!coordinator.tail.isAttached) {
                Checks.failCheck("LayoutCoordinates is not attached.")
            }
            return coordinator
        }

        /**
         * Uses the node's own coordinator unless the node is that coordinator's tail and the
         * mask's kind includes itself in traversal; in that case it returns the wrapped
         * coordinator. Each !! throws NullPointerException when there is no coordinator or nothing
         * is wrapped.
         */
        @JvmStatic
        fun getOuterCoordinator(node: DelegatableNode, mask: Int): NodeCoordinator {
            val coordinator = (node as Node).node.coordinator!!
            return if (coordinator.tail !== node || !NodeKind<Any>(mask).includeSelfInTraversal) {
                coordinator
            } else {
                coordinator.wrapped!!
            }
        }

        /**
         * Adds the head node of every child of [node]'s layout node to [target], last child first.
         */
        @JvmStatic
        fun collectLayoutNodes(
            target: MutableVector<Node>,
            node: Node,
        ) {
            val children = (getNodeCoordinator(node) as LayoutNode)._children
            var index = children.size
            // Walks the indexes from the last down to 0: with children A, B, C, target receives
            // C's head, then B's, then A's. With no children, nothing is added.
            if (index > 0) {
                index--
                val content = children.content
                do {
                    target.add((content[index] as LayoutNode).nodes.head)
                } while (--index >= 0)
            }
        }

        /**
         * Builds a [Result] from the number of entries and how many of them
         * are active at the current time.
         */
        @JvmStatic
        fun ExoTrackSelection.countActiveItems(): Result {
            // The time is read once before the loop, so every entry is judged by isBlacklisted at
            // the same instant.
            val currentTime = SystemClock.elapsedRealtime()
            var activeCount = 0

            val totalCount = this.length()
            for (i in 0 until totalCount) {
                if (this.isBlacklisted(i, currentTime)) {
                    activeCount++
                }
            }

            // Example: 4 entries of which isBlacklisted reports 1 give Result(1, 0, 4, 1); the
            // first two arguments are always 1 and 0.
            return Result(1, 0, totalCount, activeCount)
        }

        /**
         * Each edge is rounded on its own with Math.round, halves going up: 1.5 becomes 2 and -1.5
         * becomes -1. The integer width can therefore differ from the float width; left 0.4 and
         * right 2.6 give 0 and 3.
         */
        @JvmStatic
        fun toIntRect(rect: Rect): IntRect {
            return IntRect(
                Math.round(rect.left),
                Math.round(rect.top),
                Math.round(rect.right),
                Math.round(rect.bottom)
            )
        }

        /**
         * Calls Throwable.addSuppressed through reflection and drops any Exception. A missing
         * method or a rejected argument, such as a throwable suppressing itself, therefore leaves
         * this throwable unchanged without any error.
         */
        @JvmStatic
        fun Throwable.addSuppressedSafely(suppressed: Throwable) {

            try {
                val method = Throwable::class.java.getDeclaredMethod(
                    "addSuppressed",

                    Throwable::class.java
                )
                method.invoke(this, suppressed)
            } catch (t: Exception) {

                // Ignored when the method cannot be called.
            }
        }

        /**
         * Log a type mismatch.
         *
         * @param clazz The class type expected.
         * @param object The object actually received.
         * @param logger The logger to write to.
         */
        @JvmStatic
        fun logTypeMismatch(clazz: Class<*>, `object`: Any?, logger: ILogger) {
            // A null object is reported under the name Hint, and the message is logged at DEBUG
            // level, for example "java.lang.String is not java.lang.Integer".
            logger.log(
                SentryLevel.DEBUG,
                "%s is not %s",
                if (`object` != null) `object`.javaClass.canonicalName else "Hint",
                clazz.canonicalName
            )
        }

        /**
         * A null message gives a NullPointerException without a message.
         */
        @JvmStatic
        fun throwIfNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Copies 8192 bytes at a time until read returns a negative count, and a read of zero
         * bytes simply loops again. Neither stream is closed or flushed here, so the caller keeps
         * ownership of both.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun copyStream(input: InputStream, out: OutputStream) {
            val buf = ByteArray(8192)
            var len: Int
            while ((input.read(buf).also { len = it }) >= 0) {
                out.write(buf, 0, len)
            }
        }

        /**
         * Example: bytes 0x12 0x34 0x56 0x78 at index give 0x12345678. The first byte is not
         * masked because shifting by 24 pushes its sign-extension bits out. Positions index
         * through index + 3 must exist, or ArrayIndexOutOfBoundsException is thrown.
         */
        @JvmStatic
        fun readIntBigEndian(index: Int, source: ByteArray): Int {
            return ((source[index].toInt() shl 24) or ((source[index + 1].toInt() and 255) shl 16)
                    or ((source[index + 2].toInt() and 255) shl 8) or (source[index + 3].toInt() and 255))
        }

        /**
         * The lowest address is least significant here: bytes 0x78 0x56 0x34 0x12 give 0x12345678.
         * The top byte is left unmasked for the same reason as in readIntBigEndian.
         */
        @JvmStatic
        fun readIntLittleEndian(index: Int, source: ByteArray): Int {
            return ((source[index].toInt() and 255) or ((source[index + 1].toInt() and 255) shl 8)
                    or ((source[index + 2].toInt() and 255) shl 16) or (source[index + 3].toInt() shl 24))
        }

        /**
         * Each half is masked with 0xFFFFFFFF before combining, so a negative low word such as -1
         * does not sign-extend and fill the high 32 bits. The method needs eight bytes starting at
         * index.
         */
        @JvmStatic
        fun readLongLittleEndian(index: Int, source: ByteArray): Long {
            return (readIntLittleEndian(index, source).toLong() and 0xFFFFFFFFL or (
                    (readIntLittleEndian(
                        index + 4,
                        source
                    ).toLong() and 0xFFFFFFFFL) shl 32))
        }

        /**
         * Each toByte keeps only the low 8 bits of the shifted value, so 0x12345678 is written as
         * 0x12, 0x34, 0x56, 0x78.
         */
        @JvmStatic
        fun writeIntBigEndian(`val`: Int, destination: ByteArray, index: Int) {
            destination[index] = (`val` ushr 24).toByte()
            destination[index + 1] = (`val` ushr 16).toByte()
            destination[index + 2] = (`val` ushr 8).toByte()
            destination[index + 3] = `val`.toByte()
        }

        /**
         * Writes the same bytes in reverse order: 0x78, 0x56, 0x34, 0x12.
         */
        @JvmStatic
        fun writeIntLittleEndian(`val`: Int, destination: ByteArray, index: Int) {
            destination[index] = `val`.toByte()
            destination[index + 1] = (`val` ushr 8).toByte()
            destination[index + 2] = (`val` ushr 16).toByte()
            destination[index + 3] = (`val` ushr 24).toByte()
        }

        /**
         * Writes eight bytes, the high word at index and the low word at index + 4. Here index
         * comes first in the argument list, unlike in the int writers.
         */
        @JvmStatic
        fun writeLongBigEndian(index: Int, value: Long, destination: ByteArray) {
            writeIntBigEndian((value ushr 32).toInt(), destination, index)
            writeIntBigEndian((value and 0xFFFFFFFFL).toInt(), destination, index + 4)
        }

        /**
         * Uses the layout that halveOffset unpacks: a's raw bits in the high 32 bits and b's in
         * the low 32. Masking b stops a negative bit pattern from sign-extending into a's half; a
         * = 1f (0x3F800000) and b = 0f give 0x3F80000000000000.
         */
        @JvmStatic
        fun packFloatPair(a: Float, b: Float): Long {
            return (a.toRawBits().toLong() and 0xffffffff shl 32) or
                    (b.toRawBits().toLong() and 0xffffffff)
        }

        /**
         * Reads a table of 18-byte entries, each holding two longs, into a [SeekTable].
         *
         * @param buffer source buffer positioned one byte before the table length.
         * @return A [SeekTable] containing two parallel arrays.
         */
        @JvmStatic
        fun readLongPairs(buffer: ParsableByteArray): SeekTable {

            // Skips the byte that comes before the 24-bit length field.
            buffer.skipBytes(1)
            val length = buffer.readUnsignedInt24()
            // endPos is computed after the length has been read, so it marks the first byte past
            // the table.
            val endPos = buffer.position.toLong() + length

            // Each entry takes 8 + 8 + 2 bytes, so a length of 54 gives 3 entries. A length of 60
            // also gives 3, and its 6 extra bytes are left for the final skip.
            val maxEntries = length / 18

            var `val` = LongArray(maxEntries)
            var time = LongArray(maxEntries)

            for (i in 0 until maxEntries) {
                val firstLong = buffer.readLong()
                // A first long of -1 ends the table early; that entry's second long and its two
                // trailing bytes are never read, and the final skip makes up for them.
                if (firstLong
                    == -1L
                ) { // end marker
                    // Compress arrays to the number of entries actually read.
                    `val` = `val`.copyOf(i)
                    time = time.copyOf(i)
                    break
                }
                `val`[i] = firstLong
                time[i] = buffer.readLong()
                // The two trailing bytes of each entry are skipped unread.
                buffer.skipBytes(2)
            }

            // Advance the read pointer just past the table.
            buffer.skipBytes((endPos - buffer.position).toInt())

            return SeekTable(`val`, time)
        }
    }
}

// The failed-check helpers of the Compose node functions above: each throws IllegalStateException.
private object Checks {
    /**
     * Returning Nothing lets callers put these after ?: and keep the expression's non-null type,
     * as getNodeOwner and getNodeCoordinator do.
     */
    fun failNullCheck(message: String): Nothing = throw IllegalStateException(message)

    fun failCheck(message: String): Nothing = throw IllegalStateException(message)
}

// Stripe's resolvable strings, from a resource id or a plain value.
private object ApplicationInitializer {
    fun fromResource(id: Int): ResolvableString = resolvableString(id)

    fun fromValue(value: String): ResolvableString = resolvableString(value)
}
