package coffee.fore2.fore.screens.compose

import a0.d_2

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.b_2

import coffee.fore2.fore.uiparts.LocationNotFoundCmp

import z.n_2

/**
 * Holds the composable lambda built once, so every recomposition reuses the same instance instead
 * of allocating a new one.
 */
object `ComposableSingletons$MapSelectScreenCmpKt` {
    // List item showing the location-not-found view, padded 144 from the top
    @JvmField
    var locationNotFoundItem: ComposableLambdaImpl = r0.b_2.b(-591052947, false, @Composable { _: d_2 ->
        LocationNotFoundCmp(n_2.j(SizeKt.g(b_2.a_2.u), 0f, 144f, 0f, 0f, 13))
    }) as ComposableLambdaImpl
}
