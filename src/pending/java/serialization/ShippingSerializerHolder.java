/*
 * Exposes one KSerializer, the shared MenuLambda INSTANCE, through its serializer method.
 */
package serialization;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ShippingSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return MenuLambda.INSTANCE;
    }
}
