/*
 * Exposes one KSerializer, the shared ClickListenerWrapper INSTANCE, through its serializer
 * method.
 */
package serialization;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AddressSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return ClickListenerWrapper.INSTANCE;
    }
}
