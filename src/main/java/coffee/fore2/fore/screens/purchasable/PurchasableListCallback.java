package coffee.fore2.fore.screens.purchasable;

import coffee.fore2.fore.R;
import coffee.fore2.fore.utils.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PurchasableListCallback implements Function0<Unit> {

    public final int kind;
    public final PurchasableListFragment fragment;

    /**
     * The kind selects the action: 0 goes back (home when nothing lies below), and any other value opens checkout from the
     * purchasable detail destination.
     */
    public PurchasableListCallback(PurchasableListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0: {
                PurchasableListFragment fragment = this.fragment;
                fragment.getClass();
                AppUtilsKt.navigateBackOrHome(fragment);
                return Unit.INSTANCE;
            }
            default:
                // The final argument 28 is passed as given to the defaults helper, alongside the
                // two navigation ids.
                AppUtilsKt.navigateSafeWithDefaults(fragment, R.id.purchasable_detail, R.id.action_purchasableList_to_checkoutScreenNavigation, null, null, 28);
                return Unit.INSTANCE;
        }
    }
}
