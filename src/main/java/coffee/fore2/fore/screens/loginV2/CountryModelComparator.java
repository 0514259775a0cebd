/*
 * Orders CountryModel objects by their names for sorting; the int passed to the constructor picks
 * a branch in compare, but case 0 and every other value run the same name comparison, so any value
 * gives the same order.
 */
package coffee.fore2.fore.screens.loginV2;

import coffee.fore2.fore.data.model.CountryModel;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class CountryModelComparator implements Comparator {
    // Both variants order countries by name.
    public final int type;

    public CountryModelComparator(int i) {
        this.type = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                CountryModel countryModel = (CountryModel) obj;
                CountryModel countryModel2 = (CountryModel) obj2;
                // compareValues returns 0 for the same reference, puts a null name before any
                // non-null one, and otherwise uses String.compareTo, so "Brazil" sorts before
                // "brazil".
                return ComparisonsKt.compareValues(countryModel.getName(), countryModel2.getName());
            default:
                CountryModel countryModel3 = (CountryModel) obj;
                CountryModel countryModel4 = (CountryModel) obj2;
                return ComparisonsKt.compareValues(countryModel3.getName(), countryModel4.getName());
        }
    }
}
