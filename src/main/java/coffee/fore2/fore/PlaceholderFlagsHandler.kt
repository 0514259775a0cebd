/*
 * Implements ItemState with a four-argument invoke that does nothing.
 */
package coffee.fore2.fore

import callbacks.ItemState

class PlaceholderFlagsHandler : ItemState {
    override fun invoke(
        value1: Any?,
        value2: Any?,
        value3: Any?,
        value4: Any?
    ) {
        // The results are ignored
    }
}
