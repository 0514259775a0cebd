/*
 * Composes the content of a sticky list header as a Function3 that Compose calls with the item
 * scope, the composer and change flags. The header is a full-width LazyRow with a background
 * colour and vertical padding. A remembered StateUpdateHandler receives the row's layout position
 * and is tied to headerOffsetState. The row's items are built from the shared catalog, scale,
 * offset, index, job and counter states. A 1dp shadowed divider is added below the row only when
 * the offset and scale states line up.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.MutableState
import coffee.fore2.fore.compose.StateUpdateHandler
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned

class StickyHeaderContent(
    val headerOffsetState: MutableState<*>,
    val lazyListState: androidx.compose.foundation.lazy.LazyListState,
    val stateHolder: CatalogScreenStates,
    val sizeState: MutableState<*>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val scaleState: MutableState<*>,
    val offsetState: MutableState<Float>,
    val indexState: MutableState<*>,
    val jobRef: Ref.ObjectRef<*>,
    val countRef: Ref.IntRef,
    val pinnedListState: androidx.compose.foundation.lazy.LazyListState,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        itemScope: Any?,
        composerArg: Any?,
        flags: Any?
    ): Any {
        val lazyItemScope: androidx.compose.foundation.lazy.LazyItemScope = itemScope as androidx.compose.foundation.lazy.LazyItemScope
        val composer: androidx.compose.runtime.Composer = composerArg as androidx.compose.runtime.Composer
        // The casts above and here fail if Compose passes anything other than a LazyItemScope, a
        // Composer and a numeric flag value.
        val intValue: Int = (flags as Number).toInt()
        val int: Int = intValue
        // Skip the content when the composer reports no changes
        if ((int and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
            val modifier1: androidx.compose.ui.Modifier = modifier.fillMaxWidth(1.0f)
            val color: Long = colors.ColorResources.colorResource(composer, 2131099834)
            val shape: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape
            val background: androidx.compose.ui.Modifier = modifier1.background(colorOf(color), shape)
            val modifier2: androidx.compose.ui.Modifier =
                background.padding(vertical = resources.DimensResources.dimensionResource(composer, 2131165358).dp)
            val composerImpl: androidx.compose.runtime.Composer = composer as androidx.compose.runtime.Composer
            // The remembered handler is cached inside this replace group, so the start and end
            // calls must stay paired around it.
            composerImpl.startReplaceGroup(-1759142536)
            val changed: Boolean = composerImpl.changedInstance(this.headerOffsetState)
            var nValue: Any? = composerImpl.rememberedValue()
            // A new handler is built on the first composition, when nothing is remembered yet, or
            // when a different headerOffsetState instance arrives; otherwise the cached one is
            // reused.
            val shouldRecreateLambda: Boolean = changed || nValue == androidx.compose.runtime.Composer.Empty
            if (shouldRecreateLambda) {
                nValue = StateUpdateHandler(this.headerOffsetState, 9)
                composerImpl.updateRememberedValue(nValue)
            }
            val typedLambda: Function1<Any?, Unit> = nValue as Function1<Any?, Unit>
            composerImpl.endReplaceGroup()
            // Compose calls the handler with the row's layout coordinates after each placement.
            val modifier3: androidx.compose.ui.Modifier = modifier2.onGloballyPositioned(typedLambda as (androidx.compose.ui.layout.LayoutCoordinates) -> Unit)
            // The item content gets the shared states, while lazyListState drives the row's own
            // scrolling.
            val buildContent = MainContentLazyRowBuilder(
                this.stateHolder,
                this.sizeState,
                this.scope,
                this.scaleState,
                this.offsetState,
                this.indexState,
                this.jobRef,
                this.countRef,
                this.pinnedListState
            )
            composerImpl.runComposable { androidx.compose.foundation.lazy.LazyRow(modifier = modifier3,
                state = this.lazyListState,
                content = buildContent) }
            // The divider needs exact float equality: if scaleState holds 12 and currentFloat
            // returns -12.0f, the line appears, and otherwise nothing is added.
            val currentFloat: Float = VoucherScreens.currentFloat(this.offsetState)
            val negatedOffset: Float = -(this.scaleState.value as Number).toFloat()
            if (currentFloat == negatedOffset) {
                val dividerColor: Long = colors.ColorResources.colorResource(composerImpl, 2131099740)
                val dividerModifier = modifier.height(1.dp).fillMaxWidth(1.0f).background(colorOf(dividerColor), shape)
                composerImpl.runComposable { androidx.compose.foundation.layout.Spacer(
                    dividerModifier.shadow(elevation = 1.dp)) }
            }
        }
        // Both branches return Unit, because Function3 requires a return value.
        return Unit
    }
}
