/*
 * Returns the shared SecondSerializer instance as this type's KSerializer.
 */
package card;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SecondSerializerCompanion {
    @NotNull
    public final KSerializer serializer() {
        return SecondSerializer.INSTANCE;
    }
}
