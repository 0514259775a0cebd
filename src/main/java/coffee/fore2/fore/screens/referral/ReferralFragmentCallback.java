package coffee.fore2.fore.screens.referral;

import coffee.fore2.fore.utils.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReferralFragmentCallback implements Function0<Unit> {

    public final int kind;
    public final ReferralFragment fragment;

    /**
     * The kind selects the action: 0 goes back (home when nothing lies below), and any other value opens the category screen
     * with -1.
     */
    public ReferralFragmentCallback(ReferralFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                AppUtilsKt.navigateBackOrHome(fragment);
                return Unit.INSTANCE;
            default:
                fragment.navigateToCategory(-1);
                return Unit.INSTANCE;
        }
    }
}
