/*
 * Composable lambda that forwards nine captured values to HomeComposables.homeTopSection with the
 * given composer: an item list, an enabled flag, a loyalty banner state, an inbox banner state and
 * five callbacks.
 */
package coffee.fore2.fore.compose;


import java.util.List;

import coffee.fore2.fore.uiparts.HomeInboxBannerState;
import coffee.fore2.fore.uiparts.HomeLoyaltyBannerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductListContent implements Function2 {
    public final List items;
    public final boolean enabled;
    public final HomeLoyaltyBannerState header;
    public final HomeInboxBannerState footer;
    public final Function0 onBack;
    public final Function0 onConfirm;
    public final Function1 onQueryChange;
    public final Function0 onDismiss;
    public final Function1 onItemSelect;

    public ProductListContent(List items, boolean enabled, HomeLoyaltyBannerState header, HomeInboxBannerState footer, Function0 onBack,
                              Function0 onConfirm, Function1 onQueryChange, Function0 onDismiss, Function1 onItemSelect, int changedBits) {
        this.items = items;
        this.enabled = enabled;
        this.header = header;
        this.footer = footer;
        this.onBack = onBack;
        this.onConfirm = onConfirm;
        this.onQueryChange = onQueryChange;
        this.onDismiss = onDismiss;
        this.onItemSelect = onItemSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The callbacks keep their constructor order. onBack, onConfirm and onDismiss share the
        // Function0 type, and onQueryChange and onItemSelect share Function1, so swapping two of
        // them would still compile but wire the wrong action.
        HomeComposables.homeTopSection(items, enabled, header, footer, onBack, onConfirm, onQueryChange, onDismiss, onItemSelect, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(100663297));
        return Unit.INSTANCE;
    }
}
