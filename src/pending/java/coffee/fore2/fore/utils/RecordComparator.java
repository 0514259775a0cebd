/*
 * Orders SortableItem objects by their sortKey through ComparisonUtils.compareValues; elements of
 * any other type fail the cast.
 */
package coffee.fore2.fore.utils;

import java.util.Comparator;

import comparison.ComparisonUtils;
import sorting.SortableItem;

public final class RecordComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o, Object o2) {
        return ComparisonUtils.compareValues(((SortableItem) o).sortKey, ((SortableItem) o2).sortKey);
    }
}
