/*
 * Comparator whose ordering is chosen by kind. Kinds 0, 1, 5 and any unlisted kind compare numbers
 * in ascending order by their double values. Kinds 2 and 3 compare PaymentMethodModel by
 * isSubscriptionActive, and kind 4 compares ProductModel by isActive, each with the arguments
 * swapped so that true sorts first.
 */
package coffee.fore2.fore.screens;

import kotlin.comparisons.ComparisonsKt;
import coffee.fore2.fore.data.model.PaymentMethodModel;
import coffee.fore2.fore.data.model.ProductModel;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Both values are widened to double, so Integer 2 and Double 2.0 compare equal.
                // Elements that are not Numbers throw ClassCastException.
                return ComparisonsKt.compareValues(((Number) obj).doubleValue(), ((Number) obj2).doubleValue());
            case 1:
                return ComparisonsKt.compareValues(((Number) obj).doubleValue(), ((Number) obj2).doubleValue());
            case 2:
                PaymentMethodModel second = (PaymentMethodModel) obj2;
                PaymentMethodModel first = (PaymentMethodModel) obj;
                // Worked case: first is active and second is not, so the call is
                // compareValues(false, true), which is negative, and first sorts ahead.
                return ComparisonsKt.compareValues(second.isSubscriptionActive(), first.isSubscriptionActive());
            case 3:
                PaymentMethodModel secondMethod = (PaymentMethodModel) obj2;
                PaymentMethodModel firstMethod = (PaymentMethodModel) obj;
                return ComparisonsKt.compareValues(secondMethod.isSubscriptionActive(), firstMethod.isSubscriptionActive());
            case 4:
                ProductModel secondProduct = (ProductModel) obj2;
                ProductModel firstProduct = (ProductModel) obj;
                return ComparisonsKt.compareValues(secondProduct.isActive(), firstProduct.isActive());
            case 5:
                return ComparisonsKt.compareValues(((Number) obj).doubleValue(), ((Number) obj2).doubleValue());
            default:
                return ComparisonsKt.compareValues(((Number) obj).doubleValue(), ((Number) obj2).doubleValue());
        }
    }
}
