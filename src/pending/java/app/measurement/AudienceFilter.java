/*
 * Accumulates per-index filter results for one app id in four structures: two BitSets for boolean
 * outcomes, a map holding the latest timestamp in seconds per index, and a map holding a list of
 * timestamps per index. The first constructor starts everything empty, leaves audience null and
 * marks the record new. The second restores saved bitsets and the latest-timestamp map, turns each
 * saved single timestamp into a list, keeps the given audience and marks the record not new.
 * addFilterResult merges one FilterInput into these structures, reading the owner's config for
 * this app id to decide how lists are handled.
 */
package app.measurement;

import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.l1_2;

import filters.FilterInput;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;

public final class AudienceFilter {

    public final String appId;
    public final ArrayMap longValues;
    public final boolean isNew;
    public final ArrayMap listValues;
    public final BitSet boolValues;
    public final BitSet boolFlags;
    public final FilterOwner owner;
    public l1_2 audience;

    public AudienceFilter(FilterOwner owner, String str) {
        this.owner = owner;
        this.appId = str;
        this.isNew = true;
        this.boolValues = new BitSet();
        this.boolFlags = new BitSet();
        this.longValues = new ArrayMap(0);
        this.listValues = new ArrayMap(0);
    }

    public AudienceFilter(FilterOwner owner, String str, l1_2 audience, BitSet bitSet, BitSet bitSet2, ArrayMap sparseArray, ArrayMap sparseArray2) {
        this.owner = owner;
        this.appId = str;
        this.boolValues = bitSet;
        this.boolFlags = bitSet2;
        this.longValues = sparseArray;
        this.listValues = new ArrayMap(0);
        // Each restored value becomes a one-element list, so later addFilterResult calls can
        // append to it.
        Iterator<Integer> it = sparseArray2.keySet().iterator();
        while (it.hasNext()) {
            Integer key = it.next();
            List arrayList = new ArrayList();
            arrayList.add((Long) sparseArray2.get(key));
            this.listValues.put(key, arrayList);
        }
        this.isNew = false;
        this.audience = audience;
    }

    public final void addFilterResult(FilterInput input) {
        // A null field in the input leaves the matching structure untouched, so partial results
        // only change what they carry.
        int index = input.getIndex();
        Boolean bool = (Boolean) input.boolFlag;
        if (bool != null) {
            this.boolFlags.set(index, bool.booleanValue());
        }
        Boolean bool2 = (Boolean) input.boolValue;
        if (bool2 != null) {
            this.boolValues.set(index, bool2.booleanValue());
        }
        Long l = (Long) input.timestamp;
        if (l != null) {
            // Inputs are in milliseconds and are stored as whole seconds, with truncation, so
            // 1,999 ms becomes 1. A stored value is replaced only by a strictly larger one, so the
            // map keeps the latest value per index.
            long longValue = l.longValue() / 1000;
            Long l2 = (Long) this.longValues.get(Integer.valueOf(index));
            if (l2 == null || longValue > l2.longValue()) {
                this.longValues.put(index, longValue);
            }
        }
        Long l3 = (Long) input.listTimestamp;
        if (l3 != null) {
            List list = (List) this.listValues.get(Integer.valueOf(index));
            if (list == null) {
                list = new ArrayList();
                this.listValues.put(index, list);
            }
            // A reset input empties the list before anything is added. With the config flag on, a
            // clearing input empties it as well.
            if (input.isReset()) {
                list.clear();
            }
            h3_2.a();
            AppConfigReader config = ((AppContext) this.owner.context).config;
            if (config.getBoolean(this.appId, ConfigKeys.AUDIENCE_FILTER_KEY) && input.isClearing()) {
                list.clear();
            }
            h3_2.a();
            // With the flag on, the list behaves as a set: inputs of 5,000 ms and 5,400 ms both
            // give 5, so 5 is stored once. With the flag off, every value is appended, duplicates
            // included.
            if (((AppContext) this.owner.context).config.getBoolean(this.appId, ConfigKeys.AUDIENCE_FILTER_KEY)) {
                long longValue2 = l3.longValue() / 1000;
                if (!list.contains(Long.valueOf(longValue2))) {
                    list.add(Long.valueOf(longValue2));
                    return;
                }
                return;
            }
            list.add(Long.valueOf(l3.longValue() / 1000));
        }
    }
}
