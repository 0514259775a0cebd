/*
 * Maps each Country ordinal to a switch case: INDONESIA to 1, SINGAPORE to 2, every other constant
 * to 0. Each store catches NoSuchFieldError, which leaves that slot 0.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.utils.Country;

public abstract class CountryMapping {
    public static final int[] $SwitchMap$coffee$fore2$fore$utils$Country;

    static {
        int[] iArr = new int[Country.values().length];
        try {
            iArr[Country.INDONESIA.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Country.SINGAPORE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$coffee$fore2$fore$utils$Country = iArr;
    }

}
