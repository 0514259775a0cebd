/*
 * A key function that returns null for every item, shared through the static INSTANCE.
 */
package coffee.fore2.fore.compose.screens

class VoucherItemKeyDefault : Function1<Any, Any?> {
    override fun invoke(p0: Any): Any? = null

    companion object {
        @JvmField
        val INSTANCE = VoucherItemKeyDefault()
    }
  }
