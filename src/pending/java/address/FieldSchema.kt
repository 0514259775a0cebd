/*
 * Holds one address field's numeric flag, example strings and NameType. The four-argument
 * constructor builds it from decoded values plus the seen bits and fills in defaults for missing
 * optional elements. The two-argument constructor always starts with no examples.
 */
package address

import com.stripe.android.uicore.address.NameType
import kotlinx.serialization.internal.P_2
import kotlinx.serialization.internal.b0_2

@kotlinx.serialization.e_2
public class FieldSchema {
    public val isNumeric: Boolean
    public val examples: ArrayList<String>
    public val nameType: NameType

    // seen holds one bit per decoded element; nameType (bit 4) is required
    public constructor(seen: Int, isNumeric: Boolean, examples: ArrayList<String>?, nameType: NameType?) {
        // nameType is bit 4; without that bit, P_2.g is called with seen, the mask 4 and the
        // descriptor.
        if (4 != (seen and 4)) {
            P_2.g(seen, 4, FieldSchemaSerializer.descriptor)
        }
        // Missing elements get defaults, so seen 4 gives isNumeric false and an empty examples
        // list.
        this.isNumeric = if ((seen and 1) == 0) false else isNumeric
        this.examples = if ((seen and 2) == 0) arrayListOf() else examples!!
        this.nameType = nameType!!
    }

    public constructor(isNumeric: Boolean, nameType: NameType) {
        this.isNumeric = isNumeric
        this.examples = arrayListOf()
        this.nameType = nameType
    }

    public companion object {
        @JvmField
        public val d = arrayOf<kotlinx.serialization.b_2<*>?>(null, kotlinx.serialization.internal.c_2(b0_2.a, 0), NameType.Companion.serializer())
    }
}
