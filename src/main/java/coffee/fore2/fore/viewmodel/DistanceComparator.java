/*
 * Orders AddressModel items by compareValues on their distanceFrom the stored location; the type
 * field does not change the result.
 */
package coffee.fore2.fore.viewmodel;

import android.location.Location;

import coffee.fore2.fore.data.model.AddressModel;

import comparisons.ComparisonUtils;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {
    public final int type;
    public final Location location;

    public DistanceComparator(Location location, int type) {
        this.type = type;
        this.location = location;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // Both distances are recomputed on every comparison, so distanceFrom runs once per
                // item per comparison rather than once per item.
                return ComparisonUtils.compareValues(((AddressModel) obj).distanceFrom(this.location), ((AddressModel) obj2).distanceFrom(this.location));
            default:
                return ComparisonUtils.compareValues(((AddressModel) obj).distanceFrom(this.location), ((AddressModel) obj2).distanceFrom(this.location));
        }
    }
}
