/*
 * A no-argument callback whose int type selects what to run on target, which must be of the class
 * that type casts it to. Types 0 to 4 return Unit after updating a view model or invoking a stored
 * callback. Any other type returns the VoucherListViewModel's currently selected vouchers instead.
 */
package coffee.fore2.fore.viewmodel;

import coffee.fore2.fore.compose.SubscriptionCancelLambda;
import coffee.fore2.fore.screens.SplashStartAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int type;
    public final Object target;

    public ViewModelAction(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                CountryViewModel countryViewModel = (CountryViewModel) this.target;
                // Republishes the view model's country through its country-source LiveData.
                countryViewModel.getCountrySource().setValue(countryViewModel.getCountry());
                return Unit.INSTANCE;
            case 1:
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                homeViewModel.isLoading().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                ((SplashStartAction) this.target).invoke();
                return Unit.INSTANCE;
            case 3:
                ((SubscriptionCancelLambda) this.target).invoke(Boolean.TRUE, null);
                return Unit.INSTANCE;
            case 4:
                ((kotlin.jvm.functions.Function2) this.target).invoke(Boolean.TRUE, null);
                return Unit.INSTANCE;
            default:
                VoucherListViewModel voucherListViewModel = (VoucherListViewModel) this.target;
                // Returns the LiveData's current list, which is null if no value was ever set.
                return (List) voucherListViewModel.getSelectedVouchers().getValue();
        }
    }
}
