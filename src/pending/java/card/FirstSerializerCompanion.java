/*
 * Returns the shared FunctionClickListener instance as this type's KSerializer.
 */
package card;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FirstSerializerCompanion {
    @NotNull
    public final KSerializer serializer() {
        return FunctionClickListener.INSTANCE;
    }
}
