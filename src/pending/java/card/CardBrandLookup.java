/*
 * Resolves Stripe card brands either from a brand code or from a typed card number. Codes are
 * matched case-insensitively against the CardBrand entries, falling back to Unknown. Numbers are
 * tested against each brand's length-specific pattern, and only brands flagged shouldRender are
 * kept. An empty match becomes a one-item Unknown list, while a null or blank number yields the
 * full orderedBrands list instead.
 */
package card;

import com.stripe.android.model.CardBrand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

public final class CardBrandLookup {
    /**
     * Walks the entries in order and stops at the first whose code equals code ignoring case, so
     * "AbC" and "abc" pick the same brand; no match, or no entries at all, gives Unknown, never
     * null.
     */
    public static CardBrand findBrandByCode(String code) {
        Iterator iterator = CardBrand.getEntries().iterator();
        Object entry;
        do {
            if (!iterator.hasNext()) {
                entry = null;
                break;
            }
            entry = iterator.next();
        } while (!kotlin.text.StringsKt.equals(((CardBrand) entry).getCode(), code, true));
        CardBrand brand = (CardBrand) entry;
        if (brand == null) {
            return CardBrand.Unknown;
        }
        return brand;
    }

    public static List getBrandsForNumber(String number) {
        if (number != null && !kotlin.text.StringsKt.isBlank(number)) {
            ArrayList arrayList = CardBrandLookup.matchingBrands(number);
            List list2 = arrayList;
            if (arrayList.isEmpty()) {
                list2 = null;
            }
            return list2 == null ? CollectionsKt.listOf(CardBrand.Unknown) : list2;
        }
        return CardBrand.orderedBrands;
    }

    /**
     * Keeps entry order; a brand counts only when getPatternForLength returns a pattern for this
     * number and the whole number matches it, not just a prefix.
     */
    public static ArrayList matchingBrands(String number) {
        Iterable entries = CardBrand.getEntries();
        ArrayList matching = new ArrayList<>();
        for (Object entry : entries) {
            Pattern pattern = ((CardBrand) entry).getPatternForLength(number);
            if (pattern != null) {
                Matcher matcher = pattern.matcher(number);
                if (matcher != null && matcher.matches()) {
                    matching.add(entry);
                }
            }
        }
        ArrayList rendered = new ArrayList<>();
        for (Object entry : matching) {
            if (((CardBrand) entry).shouldRender) {
                rendered.add(entry);
            }
        }
        return rendered;
    }
}
