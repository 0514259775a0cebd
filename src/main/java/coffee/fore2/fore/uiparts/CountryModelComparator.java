/*
 * Orders CountryModel objects by comparing their getName values.
 */
package coffee.fore2.fore.uiparts;

import coffee.fore2.fore.data.model.CountryModel;

import comparisons.ComparisonUtils;

import java.util.Comparator;

public final class CountryModelComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be CountryModel, or the casts throw ClassCastException.
        return ComparisonUtils.compareValues(((CountryModel) obj).getName(), ((CountryModel) obj2).getName());
    }
}
