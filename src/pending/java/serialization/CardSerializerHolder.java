/*
 * Exposes one KSerializer, the shared AddressController INSTANCE, through its serializer method.
 */
package serialization;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CardSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return AddressController.INSTANCE;
    }
}
