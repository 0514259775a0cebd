/*
 * Implements many unrelated callback interfaces in one class, and the constructor's kind decides
 * what each method does. Text-selection kinds compute a new selection from a layout and the
 * previous selection. Component kinds build objects from a container lookup. Other kinds serialize
 * a protobuf message, apply sRGB transfer curves, pad a view by window insets, or continue a task.
 * The only instance state is kind, and a method called with a kind it has no branch for falls to
 * its default behaviour.
 */
package dispatch.tagged

import android.view.View
import androidx.compose.animation.core.u_2
import androidx.compose.foundation.text.e_2
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.a_2
import androidx.compose.foundation.text.selection.g_2
import androidx.compose.foundation.text.selection.h_2
import androidx.compose.foundation.text.selection.i_2
import androidx.compose.foundation.text.selection.j_2
import androidx.compose.foundation.text.selection.k_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.M0_2
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import components.ComponentCreator
import container.ComponentLookup
import network.AddressContinuation
import network.ResolvedAddress
import platform.AgentPublisher
import platform.VersionInfo
import platform.VersionRegistry
import proto.StoredMessage
import records.RecordValue
import registry.Registrar
import registry.RegistrarCallback
import results.ResultConverter
import results.ResultValue
import taskutil.TaskResults
import com.google.android.gms.tasks.Task
import tasks.TaskContinuation
import textselection.SelectionLayoutState
import transform.Transformer
import java.io.IOException
import java.lang.reflect.Constructor
import java.net.InetAddress
import java.util.concurrent.ScheduledExecutorService

/** Shared callback implementation; [kind] selects which behaviour each method has. */
class TaggedDispatcher(@JvmField val kind: Int) :
    ConstructorProvider, AddressContinuation, ComponentCreator, com.google.common.base.Function<Any?, Any?>,
    Transformer, OnApplyWindowInsetsListener,
    TaskContinuation, RegistrarCallback, u_2, k_2, androidx.compose.ui.graphics.colorspace.j_2 {

    /**
     * Ignores its argument and always yields kind 5.
     */
    constructor(source: M0_2) : this(5)

    /**
     * Kind 23 builds a selection from info's two anchors, marked crossed when the layout reports
     * CROSSED. Kinds 24 and 25 delegate to a_2.f with j_2.c and j_2.b. Other kinds use the kind 24
     * result when there is no previous selection. Otherwise they re-anchor only the handle being
     * dragged and return the previous selection untouched if that anchor did not change.
     */
    override fun a(layout: SelectionLayoutState): i_2 {
        when (kind) {
            23 -> {
                val info = layout.info as g_2
                return i_2(info.a(info.a), info.a(info.b), layout.crossStatus() == CrossStatus.CROSSED)
            }
            24 -> return a_2.f(layout, j_2.c)
            25 -> return a_2.f(layout, j_2.b)
            else -> {
                val previousSelection = layout.previousSelection as i_2?
                var selection: i_2
                if (previousSelection == null) {
                    selection = a_2.f(layout, j_2.c)
                } else {
                    selection = previousSelection
                    val info = layout.info as g_2
                    val isStartHandle = layout.isStartHandle
                    var previousAnchor = selection.b
                    var start = selection.a
                    val newAnchor: h_2
                    val end: h_2
                    // Dragging the start handle recomputes the start from the old start and keeps
                    // the old end. After the swap, previousAnchor holds the old start, so the
                    // comparison below tests the moved handle. Dragging the end handle recomputes
                    // the end from the old end and keeps the start.
                    if (isStartHandle) {
                        newAnchor = a_2.j(layout, info, start)
                        end = previousAnchor
                        previousAnchor = start
                        start = newAnchor
                    } else {
                        newAnchor = a_2.j(layout, info, previousAnchor)
                        end = newAnchor
                    }
                    if (newAnchor != previousAnchor) {
                        // A collapsed layout also counts as crossed when start's offset exceeds
                        // end's, for example start at 5 and end at 3.
                        val crossed = layout.crossStatus() == CrossStatus.CROSSED ||
                            layout.crossStatus() == CrossStatus.COLLAPSED && start.b > end.b
                        selection = i_2(start, end, crossed)
                        val currentInfo = layout.info as g_2
                        val newStart = selection.a
                        val startSelectableId = newStart.c
                        val newEnd = selection.b
                        // Only snap to boundaries when the selection is collapsed or lies exactly on the text's edges.
                        val collapsedOrAtEdges = if (startSelectableId == newEnd.c) {
                            // Within one selectable the test holds only for an empty selection,
                            // where both offsets are equal.
                            newStart.b == newEnd.b
                        } else {
                            // Across two selectables, the end anchor (the start anchor when
                            // crossed) must sit at offset 0 and the other at the length of
                            // currentInfo's text. For example, an uncrossed pair passes with start
                            // at 12 in a 12-character text and end at 0.
                            val handlesCrossed = selection.c
                            if ((if (handlesCrossed) newStart else newEnd).b != 0) {
                                false
                            } else {
                                val endAnchor = if (handlesCrossed) newEnd else newStart
                                currentInfo.d.a.a.a.length == endAnchor.b
                            }
                        }
                        if (collapsedOrAtEdges) {
                            val text = currentInfo.d.a.a.a
                            val previous = layout.previousSelection as i_2?
                            if (previous != null && text.length != 0) {
                                val fullText = currentInfo.d.a.a.a
                                val length = fullText.length
                                var crossedFlag = false
                                val startHandle = layout.isStartHandle
                                val offset = currentInfo.a
                                // With currentInfo.a at 0, the boundary comes from e_2.r. The
                                // result is marked crossed when the start handle moves and
                                // uncrossed when the end handle moves.
                                if (offset == 0) {
                                    val boundary = e_2.r(0, fullText)
                                    selection = if (startHandle) i_2.a(selection,
                                        a_2.l(selection.a, currentInfo, boundary), null, true, 2)
                                    else i_2.a(selection, null,
                                        a_2.l(selection.b, currentInfo, boundary), false, 1)
                                } else if (offset == length) {
                                    // At the text's end the boundary comes from e_2.u and the
                                    // crossed marks flip: uncrossed for the start handle, crossed
                                    // for the end handle.
                                    val boundary = e_2.u(length, fullText)
                                    if (startHandle) {
                                        selection = i_2.a(selection,
                                            a_2.l(selection.a, currentInfo, boundary), null, false, 2)
                                    } else {
                                        selection = i_2.a(selection, null,
                                            a_2.l(selection.b, currentInfo, boundary), true, 1)
                                    }
                                } else {
                                    // Inside the text, the previous selection's crossed flag is
                                    // carried over.
                                    if (previous.c) {
                                        crossedFlag = true
                                    }
                                    // e_2.u is chosen when exactly one of startHandle and
                                    // crossedFlag is true. The start handle on an uncrossed
                                    // selection uses u and the end handle uses r; a crossed
                                    // selection reverses both.
                                    val boundary = if (startHandle xor crossedFlag) {
                                        e_2.u(offset, fullText)
                                    } else {
                                        e_2.r(offset, fullText)
                                    }
                                    if (startHandle) {
                                        selection = i_2.a(selection,
                                            a_2.l(selection.a, currentInfo, boundary), null, crossedFlag, 2)
                                    } else {
                                        selection = i_2.a(selection, null,
                                            a_2.l(selection.b, currentInfo, boundary), crossedFlag, 1)
                                    }
                                }
                            }
                        }
                    }
                }
                return selection
            }
        }
    }

    override fun onRegister(registrar: Registrar) {}

    /**
     * Kind 12 pairs the container's set of VersionInfo values with the shared VersionRegistry.
     * Kinds 18 to 20 hand out executors held by ExecutorsRegistrar, and unmatched kinds return
     * UiExecutor.INSTANCE.
     */
    override fun createComponent(container: ComponentLookup): Any? = when (kind) {
        6 -> AbtRegistrar.a(container)
        12 -> {
            val versions = container.setOf(VersionInfo::class.java)
            var registry = VersionRegistry.instance
            if (registry == null) {
                // The instance is read again under the class lock so that two threads arriving
                // together create only one VersionRegistry.
                synchronized(VersionRegistry::class.java) {
                    registry = VersionRegistry.instance
                    if (registry == null) {
                        registry = VersionRegistry(0)
                        VersionRegistry.instance = registry
                    }
                }
            }
            AgentPublisher(versions, registry)
        }
        // Kinds 18, 19 and 20 read ExecutorsRegistrar's a, c and b holders respectively, not in
        // alphabetical order.
        18 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
        19 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
        20 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        else -> {
            val lazyExecutor = ExecutorsRegistrar.a
            UiExecutor.INSTANCE
        }
    }

    /**
     * Kind 8 only casts to RecordValue, throwing ClassCastException for other inputs. Every other
     * kind serializes a StoredMessage into a byte array sized by h(null).
     */
    override fun apply(obj: Any?): Any? = when (kind) {
        8 -> obj as RecordValue
        else -> {
            val message: com.google.protobuf.o = obj as StoredMessage
            try {
                val size = message.h(null)
                val bytes = ByteArray(size)
                val output = com.google.protobuf.d_2(size, bytes)
                message.r(output)
                // After writing, output.f must equal size. A difference means the computed size
                // and the written bytes disagree, and the array would come back partly filled.
                if (size - output.f != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                bytes
            } catch (e: IOException) {
                // IOException is rethrown unchecked so that apply keeps the plain Function
                // signature.
                throw RuntimeException("Serializing " + StoredMessage::class.java.name
                    + " to a byte array threw an IOException (should never happen).", e)
            }
        }
    }

    /**
     * The extractor class is looked up by name at call time. The caller gets
     * ClassNotFoundException when it is absent, ClassCastException from asSubclass when it is not
     * a ContainerExtractor, and NoSuchMethodException when it has no public no-argument
     * constructor.
     */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun provideConstructor(): Constructor<*> =
        Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
            .asSubclass(ContainerExtractor::class.java)
            .getConstructor()

    /**
     * Returns its input unchanged for every kind.
     */
    override fun c(f: Float): Float = f

    /**
     * Both curves strip the sign, transform the magnitude and restore the sign with copySign, so
     * negative inputs mirror positive ones; other kinds return d unchanged.
     */
    override fun f(d: Double): Double = when (kind) {
        27 -> { // sRGB encoding: linear to gamma
            var magnitude = if (d < 0.0) -d else d
            val divisor: Double
            // Above the threshold this equals 1.055·x^(1/2.4) − 0.055, written as division by
            // 1/1.055; below it, x divided by 0.0774, which is 12.92·x. For example, 1.0 maps to
            // 1.0, 0.001 to about 0.0129, and -0.5 to about -0.735.
            if (magnitude >= 0.0031308049535603718) {
                magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095
                divisor = 0.9478672985781991
            } else {
                divisor = 0.07739938080495357
            }
            Math.copySign(magnitude / divisor, d)
        }
        28 -> { // sRGB decoding: gamma to linear
            val magnitude = if (d < 0.0) -d else d
            // The inverse curve is ((x + 0.055) / 1.055)^2.4 from 0.04045 upward and x / 12.92
            // below it. For example, 1.0 maps back to 1.0 and 0.04 to about 0.0031.
            Math.copySign(
                if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                else magnitude * 0.07739938080495357,
                d
            )
        }
        else -> d
    }

    /**
     * Pads the view on the left, right and bottom by the insets that insets.a.f(7) returns and
     * sets the top padding to 0. It returns WindowInsetsCompat.b rather than the insets it
     * received.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.a.f(7)
        view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        return WindowInsetsCompat.b
    }

    /**
     * Kinds 13 and 14 finish with a null result without reading t. Every other kind casts t to
     * ResultValue and completes with its converted value.
     */
    override fun thenTask(t: Any?): Task<Any?> {
        return when (kind) {
            11 -> TaskResults.forResult(ResultConverter.convert(t as ResultValue))
            13 -> TaskResults.forResult(null)
            14 -> TaskResults.forResult(null)
            else -> TaskResults.forResult(ResultConverter.convert(t as ResultValue))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(t: Any?): ResolvedAddress {
        // Only the first resolved address is kept; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return ResolvedAddress((t as Array<InetAddress>)[0])
    }
}
