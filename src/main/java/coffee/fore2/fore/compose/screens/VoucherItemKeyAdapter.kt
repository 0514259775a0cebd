/*
 * Maps a list index to the key of the item at that index by delegating to VoucherItemKeyDefault.
 */
package coffee.fore2.fore.compose.screens

class VoucherItemKeyAdapter(
    contentType: VoucherItemKeyDefault,
    private val items: List<Any>
  ) : Function1<Int, Any?> {
    private val contentType: Function1<Any, Any?> = contentType

    override fun invoke(p1: Int): Any? =
        contentType(items[p1])
  }
