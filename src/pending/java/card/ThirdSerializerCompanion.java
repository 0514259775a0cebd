/*
 * Returns the shared AddressController instance as this type's KSerializer.
 */
package card;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ThirdSerializerCompanion {
    @NotNull
    public final KSerializer serializer() {
        return AddressController.INSTANCE;
    }
}
