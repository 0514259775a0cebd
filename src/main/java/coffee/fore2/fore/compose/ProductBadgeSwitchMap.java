/*
 * Maps each ProductBadgeType ordinal to a case number: 1 for BEST_SELLER, 2 for TOP_ORDERED, 3 for
 * MOST_POPULAR, and 0 for any other. Each NoSuchFieldError catch leaves that slot at 0 if the
 * constant is missing at run time.
 */
package coffee.fore2.fore.compose;

public abstract class ProductBadgeSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$compose$ProductBadgeType;

    static {
        int[] map = new int[ProductBadgeType.values().length];
        try {
            map[ProductBadgeType.BEST_SELLER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductBadgeType.TOP_ORDERED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductBadgeType.MOST_POPULAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$compose$ProductBadgeType = map;
    }
}
