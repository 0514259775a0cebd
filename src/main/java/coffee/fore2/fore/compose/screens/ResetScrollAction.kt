/*
 * Resets the header's offset and scale, marks one item as selected, then launches a coroutine that
 * scrolls the list to that item.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ResetScrollAction(
    val itemIndex: Int,
    val scope: kotlinx.coroutines.CoroutineScope,
    val scrollOffsetState: MutableState<*>,
    val negatedOffsetState: MutableState<Float>,
    val scaleState: MutableState<Float>,
    val indexState: MutableState<Int>,
    val jobRef: Ref.ObjectRef<*>,
    val attemptRef: Ref.IntRef,
    val listState: androidx.compose.foundation.lazy.LazyListState,
) : Function0<Unit> {
    override fun invoke() {
        // Stores the scroll offset negated, so 48 becomes -48.0f; the stored value must be a
        // Number, or the cast fails.
        negatedOffsetState.value = -(scrollOffsetState.value as Number).toFloat()
        scaleState.value = 1.0f
        indexState.value = itemIndex
        // The states are written before the launch, so scrollToSelectedItem already sees itemIndex
        // in indexState.
        scope.launch(
            block = { scrollToSelectedItem(jobRef as Ref.ObjectRef<List<Int>>, attemptRef, indexState, listState) }
        )
    }
}
