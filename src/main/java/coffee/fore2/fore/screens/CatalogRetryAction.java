/*
 * Runs one of several no-argument actions, chosen by kind, against a catalog fragment. Kind 2
 * navigates through navigateSafe. Every other kind sets the login view model's firstLoad to false.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.utils.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Catalog screen lambdas: most clear the loading flag on the login view model,
 * one navigates away.
 */
public final class CatalogRetryAction implements Function0<Unit> {
    public final int kind;

    public final CatalogV2Fragment fragment;

    public CatalogRetryAction(CatalogV2Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        // Kinds 0, 1, 3 and any value other than 2 do the same thing, so an unlisted kind such as
        // 9 also resets firstLoad.
        switch (kind) {
            case 0:
                fragment.getLoginViewModel().firstLoad = false;
                return Unit.INSTANCE;
            case 1:
                fragment.getLoginViewModel().firstLoad = false;
                return Unit.INSTANCE;
            case 2:
                AppUtilsKt.navigateSafe(fragment, 2131362736, 2131361922, null, null, 28);
                return Unit.INSTANCE;
            case 3:
                fragment.getLoginViewModel().firstLoad = false;
                return Unit.INSTANCE;
            default:
                fragment.getLoginViewModel().firstLoad = false;
                return Unit.INSTANCE;
        }
    }
}
