package coffee.fore2.fore.viewmodel;

import coffee.fore2.fore.compose.ProductItemState;
import coffee.fore2.fore.data.model.AddressModel;
import coffee.fore2.fore.data.model.CountryModel;
import coffee.fore2.fore.data.model.PaymentMethodModel;
import coffee.fore2.fore.data.model.ProductModel;
import coffee.fore2.fore.uiparts.VoucherListItemState;

import comparisons.ComparisonUtils;

import java.util.Comparator;

import kotlin.Pair;

import app.model.DeactivateReason;

/**
 * One Comparator class whose int type chooses which model and key to compare, with each case
 * casting both arguments to that model. Cases that pass obj2 before obj reverse the order
 * compareValues gives, so larger or true keys sort first.
 */
public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(int type) {
        this.type = type;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return ComparisonUtils.compareValues(((AddressModel) obj).getDistanceKm(), ((AddressModel) obj2).getDistanceKm());
            case 1:
                // The arguments are swapped to rank addresses by isDefault in reverse, so with
                // false before true, the default address comes first.
                return ComparisonUtils.compareValues(((AddressModel) obj2).isDefault(), ((AddressModel) obj).isDefault());
            case 2:
                return ComparisonUtils.compareValues(((ProductItemState) obj).data.getSuggestionOrder(), ((ProductItemState) obj2).data.getSuggestionOrder());
            case 3:
                // Sorts in reverse on the Pair's numeric second value. For example, pairs (a, 2.0)
                // and (b, 5.0) compare 5.0 against 2.0, so b sorts before a.
                return ComparisonUtils.compareValues(((Number) ((Pair) obj2).getSecond()).doubleValue(), ((Number) ((Pair) obj).getSecond()).doubleValue());
            case 4:
                // Reversed on updatedTime in milliseconds, which places the latest-updated payment
                // method first.
                return ComparisonUtils.compareValues(((PaymentMethodModel) obj2).updatedTime.getTimeInMillis(), ((PaymentMethodModel) obj).updatedTime.getTimeInMillis());
            case 5:
                // Cases 5 and 6 both order countries by name.
                return ComparisonUtils.compareValues(((CountryModel) obj).getName(), ((CountryModel) obj2).getName());
            case 6:
                return ComparisonUtils.compareValues(((CountryModel) obj).getName(), ((CountryModel) obj2).getName());
            case 7:
                // Sorts ascending by deactRsnOrder.
                return ComparisonUtils.compareValues(((DeactivateReason) obj).deactRsnOrder, ((DeactivateReason) obj2).deactRsnOrder);
            case 8:
                // Reversed on isActive, so active products come first.
                return ComparisonUtils.compareValues(((ProductModel) obj2).isActive(), ((ProductModel) obj).isActive());
            default:
                // The default covers any other type: vouchers whose info isApplicable sort first,
                // reversed in the same way.
                return ComparisonUtils.compareValues(((VoucherListItemState) obj2).getVoucherInfo().isApplicable(), ((VoucherListItemState) obj).getVoucherInfo().isApplicable());
        }
    }
}
