/*
 * Zero-argument actions for the country picker, chosen by variant. 0 navigates up, 1 calls
 * AppUtilsKt.changeCountry with the fragment's search query, and any other value restarts the
 * activity. Variant 1 passes a new instance with variant 2 as the callback, so whenever
 * changeCountry invokes it, the activity restarts.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.utils.AppUtilsKt;
import coffee.fore2.fore.utils.ActivityRestartKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectCountryAction implements Function0 {
    public final int variant;
    public final SelectCountryFragment fragment;

    public SelectCountryAction(SelectCountryFragment selectCountryFragment, int variant) {
        this.variant = variant;
        this.fragment = selectCountryFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                AppUtilsKt.navigateUp(this.fragment);
                return Unit.INSTANCE;
            case 1: {
                SelectCountryFragment selectCountryFragment = this.fragment;
                // The search query is read at tap time, not when this action was built.
                AppUtilsKt.changeCountry(selectCountryFragment.getSearchQuery(), new SelectCountryAction(selectCountryFragment, 2));
                return Unit.INSTANCE;
            }
            default:
                ActivityRestartKt.restartActivity(this.fragment);
                return Unit.INSTANCE;
        }
    }
}
