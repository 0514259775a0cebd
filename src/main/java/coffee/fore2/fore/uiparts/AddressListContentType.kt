/*
 * Looks up items[index] and returns contentType of it; an out-of-range index throws.
 */
package coffee.fore2.fore.uiparts

import uimodel.AddressItemState

class AddressListContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<AddressItemState>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
