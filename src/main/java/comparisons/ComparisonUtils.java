package comparisons;

/**
 * Null-safe ordering of two comparable values, as the sort comparators use it: null sorts first.
 */
public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    @SuppressWarnings("rawtypes")
    public static int compare(Comparable a, Comparable b) {
        return compareValues(a, b);
    }
}
