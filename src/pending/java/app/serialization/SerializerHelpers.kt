/*
 * makeNullable returns the serializer unchanged when its descriptor already accepts null, and
 * otherwise wraps it in NullableSerializer.
 */
package app.serialization

import kotlin.jvm.internal.q_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.b0_2

@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.makeNullable(): KSerializer<T?> {
    return if (descriptor.isNullable) this as KSerializer<T?> else NullableSerializer(this)
}

fun q_2.serializer() {
    val serializer = b0_2.a
}
