/*
 * A suspending CoroutineScope extension that returns at once without doing anything.
 */
package coffee.fore2.fore.screens

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.setupViewModelNoOp()
{
    // Intentionally does nothing
}
