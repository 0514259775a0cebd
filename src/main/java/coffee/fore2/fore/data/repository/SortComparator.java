/*
 * Compares two objects by one of four rules fixed at construction. Kinds 0 and 1 order product
 * categories by category order, kind 2 orders stores by name, and any other value orders stores by
 * distance.
 */
package coffee.fore2.fore.data.repository;

import app.model.ProductCategoryModel;

import coffee.fore2.fore.data.model.StoreModel;

import comparisons.ComparisonUtils;

import java.util.Comparator;

/**
 * Sort comparators for categories and stores, chosen by kind.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both objects must match the type the kind expects, or the cast throws
        // ClassCastException. For example, kind 2 given two categories fails, and kind 7 behaves
        // like distance ordering.
        switch (kind) {
            case 0:
                return ComparisonUtils.compare(((ProductCategoryModel) first).getCategoryOrder(),
                        ((ProductCategoryModel) second).getCategoryOrder());
            case 1:
                return ComparisonUtils.compare(((ProductCategoryModel) first).getCategoryOrder(),
                        ((ProductCategoryModel) second).getCategoryOrder());
            case 2:
                return ComparisonUtils.compare(((StoreModel) first).getName(), ((StoreModel) second).getName());
            default:
                return ComparisonUtils.compare(((StoreModel) first).getDistance(), ((StoreModel) second).getDistance());
        }
    }
}
