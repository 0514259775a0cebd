/*
 * Collects a flow only while a lifecycle owner is at or above a chosen state: collection stops
 * when the state falls below it and restarts when the state comes back.
 */
package coffee.fore2.fore.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectIn(

    lifecycleOwner: LifecycleOwner,

    minActiveState: Lifecycle.State,

    collector: suspend (T) -> Unit

) {

    lifecycleOwner.lifecycleScope.launch {

        lifecycleOwner.repeatOnLifecycle(minActiveState) {

            // collectLatest cancels a collector call that is still running when a newer value
            // arrives.
            this@collectIn.collectLatest(collector)

        }

    }

}

/** Collects this flow while [lifecycleOwner] is at least started (see [collectIn]). */
fun <T> Flow<T>.collectFlowIn(lifecycleOwner: LifecycleOwner, collector: suspend (T) -> Unit) =
    collectIn(lifecycleOwner, Lifecycle.State.STARTED, collector)
