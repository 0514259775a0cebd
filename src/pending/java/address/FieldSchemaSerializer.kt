/*
 * Encodes and decodes FieldSchema as isNumeric, examples and nameType at indexes 0, 1 and 2.
 * Encoding leaves out a false isNumeric and an empty examples list unless output.w(descriptor) is
 * true, and always writes nameType. Decoding collects whatever elements arrive, marks each one in
 * seen and passes them to FieldSchema's seen constructor, which supplies defaults and requires
 * nameType.
 */
package address

import com.stripe.android.uicore.address.NameType
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.Q_2
import kotlinx.serialization.internal.y_2
import kotlinx.serialization.json.internal.t_2

object FieldSchemaSerializer : y_2<FieldSchema> {
    @JvmField
    val descriptor: Q_2 = Q_2("com.stripe.android.uicore.address.FieldSchema", this, 3).apply {
        m("isNumeric", true)
        m("examples", true)
        m("nameType", false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(encoder: t_2, value: FieldSchema) {
        val output = encoder.a(descriptor)
        // If isNumeric is false and w is false, nothing is written for index 0, and decoding
        // restores false.
        if (output.w(descriptor) || value.isNumeric) {
            output.c(descriptor, 0, value.isNumeric)
        }
        // The list is compared by content with a new empty list, so any non-empty list is written.
        if (output.w(descriptor) || value.examples != ArrayList<String>()) {
            output.p(descriptor, 1, FieldSchema.d[1] as kotlinx.serialization.b_2<ArrayList<String>>, value.examples)
        }
        output.p(descriptor, 2, FieldSchema.d[2] as kotlinx.serialization.b_2<NameType>, value.nameType)
        output.u(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(decoder: gc.b_2): FieldSchema {
        val input = decoder.q(descriptor)
        val serializers = FieldSchema.d
        var examples: ArrayList<String>? = null
        var nameType: NameType? = null
        var reading = true
        // one bit per decoded element
        var seen = 0
        var isNumeric = false
        while (reading) {
            // -1 ends the loop; any other index outside 0 to 2 throws UnknownFieldException.
            val index = input.v(descriptor)
            when (index) {
                -1 -> reading = false

                0 -> {
                    isNumeric = input.s(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    examples = input.o(descriptor, 1, serializers[1] as kotlinx.serialization.b_2<ArrayList<String>>, examples)
                    seen = seen or 2
                }

                2 -> {
                    nameType = input.o(descriptor, 2, serializers[2] as kotlinx.serialization.b_2<NameType>, nameType)
                    seen = seen or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.i(descriptor)
        return FieldSchema(seen, isNumeric, examples, nameType)
    }

    override fun c(): Array<kotlinx.serialization.b_2<*>?> {
        // Uses the same index order, with entries 1 and 2 taken from FieldSchema.d.
        return arrayOf<kotlinx.serialization.b_2<*>?>(kotlinx.serialization.internal.f_2.a, FieldSchema.d[1], FieldSchema.d[2])
    }

    override fun d(): kotlinx.serialization.descriptors.g_2 = descriptor
}
