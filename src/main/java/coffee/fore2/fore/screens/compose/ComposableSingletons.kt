/*
 * Holds one prebuilt composable lambda for a lazy list item showing the location-not-found
 * component full width, pushed down by top padding.
 */
package coffee.fore2.fore.screens.compose

import androidx.compose.foundation.lazy.LazyItemScope

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import coffee.fore2.fore.uiparts.LocationNotFoundCmp

/**
 * As an object field, the lambda is built once and shared by every caller rather than recreated on
 * recomposition.
 */
object `ComposableSingletons$MapSelectScreenCmpKt` {
    // List item showing the location-not-found view, padded 144 from the top
    @JvmField
    var locationNotFoundItem: ComposableLambda = composableLambdaInstance(-591052947, false, @Composable { _: LazyItemScope ->
        LocationNotFoundCmp(Modifier.fillMaxWidth().padding(top = 144.dp))
    })
}
