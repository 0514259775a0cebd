/*
 * Exposes one KSerializer, the shared CatalogRefreshInfo INSTANCE, through its serializer method.
 */
package serialization;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LinkSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return CatalogRefreshInfo.INSTANCE;
    }
}
