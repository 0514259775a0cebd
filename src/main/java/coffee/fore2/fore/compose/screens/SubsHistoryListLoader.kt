package coffee.fore2.fore.compose.screens

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The body of the effect that loads the subscription history list: when the effect starts it
 * calls [onLoad] once. It is a suspend block at run time, a (CoroutineScope, Continuation)
 * function that finishes without suspending. [completion] is the continuation it was created
 * with, null for a fresh block.
 */
class SubsHistoryListLoader(
    val onLoad: () -> Unit,
    val completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        onLoad()
        return Unit
    }
}
