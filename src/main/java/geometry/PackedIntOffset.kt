package geometry

/** Reading a packed IntOffset (or IntSize) as Compose packs it: x in the high 32 bits, y in the low. */
object IntOffset {
    fun x(packed: Long): Int = (packed shr 32).toInt()

    fun y(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()
}
