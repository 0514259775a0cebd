/*
 * Gives each subscription voucher status a lowercase string form and builds, once in the static
 * initializer, a reverse map from that string back to the constant. Entries go in declaration
 * order, so valueStrings maps "active", "inactive" and "fully_used" to ACTIVE, INACTIVE and
 * FULLY_USED.
 */
package coffee.fore2.fore.data.model;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public enum SubsVoucherStatus {
    ACTIVE("active"),
    INACTIVE("inactive"),
    FULLY_USED("fully_used");

    @NotNull
    public static final SubsVoucherStatusCompanion Companion = new SubsVoucherStatusCompanion();

    @NotNull
    static final Map<String, SubsVoucherStatus> valueStrings;

    @NotNull
    private final String type;

    static {
        SubsVoucherStatus[] values = values();
        int capacity = MapsKt.mapCapacity(values.length);
        // Never start the lookup map below 16 buckets
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap<String, SubsVoucherStatus> linkedHashMap = new LinkedHashMap<>(initialCapacity);
        for (SubsVoucherStatus subsVoucherStatus : values) {
            // Keys are the type strings, so a repeated string would replace the earlier constant;
            // each type must stay unique for lookups to work.
            linkedHashMap.put(subsVoucherStatus.type, subsVoucherStatus);
        }
        valueStrings = linkedHashMap;
    }

    SubsVoucherStatus(String str) {
        this.type = str;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    public static final class SubsVoucherStatusCompanion {
    }
}
