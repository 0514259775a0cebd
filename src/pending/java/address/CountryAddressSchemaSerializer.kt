/*
 * Encodes and decodes CountryAddressSchema as three indexed elements: type, required and schema.
 * Encoding writes them in index order. Decoding loops over the indexes the input reports, records
 * each one found as a bit in seen, and passes seen with the values to CountryAddressSchema's
 * four-argument constructor. Element 2 goes through FieldSchemaSerializer, so a nested schema is
 * read and written by it.
 */
package address

import com.stripe.android.uicore.address.FieldType
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.Q_2
import kotlinx.serialization.internal.y_2
import kotlinx.serialization.json.internal.t_2

object CountryAddressSchemaSerializer : y_2<CountryAddressSchema> {
    @JvmField
    val descriptor: Q_2 = Q_2("com.stripe.android.uicore.address.CountryAddressSchema", this, 3).apply {
            m("type", false)
            m("required", false)
            m("schema", true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(encoder: t_2, value: CountryAddressSchema) {
        val output = encoder.a(descriptor)
        // The serializer for type is taken from position 0 of CountryAddressSchema.d.
        output.o(descriptor, 0, CountryAddressSchema.d[0] as kotlinx.serialization.b_2<FieldType>, value.type)
        output.c(descriptor, 1, value.required)
        // schema is written only when output.w(descriptor) is true or the value is non-null.
        if (output.w(descriptor) || value.schema != null) {
            output.o(descriptor, 2, FieldSchemaSerializer, value.schema)
        }
        output.u(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(decoder: gc.b_2): CountryAddressSchema {
        val input = decoder.q(descriptor)
        val serializers = CountryAddressSchema.d
        var type: FieldType? = null
        var schema: FieldSchema? = null
        var reading = true
        // one bit per decoded element
        var seen = 0
        var required = false
        while (reading) {
            // -1 ends the loop; any other index outside 0 to 2 throws UnknownFieldException.
            val index = input.v(descriptor)
            when (index) {
                -1 -> reading = false

                0 -> {
                    type = input.x(descriptor, 0, serializers[0] as kotlinx.serialization.b_2<FieldType>, type)
                    seen = seen or 1
                }

                1 -> {
                    required = input.s(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    schema = input.x(descriptor, 2, FieldSchemaSerializer, schema)
                    seen = seen or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Runs once after the loop, before the object is built.
        input.i(descriptor)
        return CountryAddressSchema(seen, type, required, schema)
    }

    override fun c(): Array<kotlinx.serialization.b_2<*>?> {
        val typeSerializer = fc.a_2.a(CountryAddressSchema.d[0])
        val schemaSerializer = fc.a_2.a(FieldSchemaSerializer)
        // The array order matches the element indexes; position 1 is the same f_2.a entry that
        // FieldSchemaSerializer uses for the Boolean isNumeric.
        return arrayOf<kotlinx.serialization.b_2<*>?>(typeSerializer, kotlinx.serialization.internal.f_2.a, schemaSerializer)
    }

    override fun d(): kotlinx.serialization.descriptors.g_2 = descriptor
}
