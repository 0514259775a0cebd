/*
 * Captures every argument of one VoucherCardParts.voucherCard call so the Compose runtime can
 * repeat the call with a new composer. The arguments are a modifier, a voucher list item state,
 * five boolean display flags and two click callbacks. The constructor stores them as given, and
 * invoke passes them on in the same order.
 */
package coffee.fore2.fore.uiparts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoreInfoContentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final VoucherListItemState state;
    public final boolean isEnabled;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showDivider;
    public final boolean showBadge;
    public final Function1 onItemClick;
    public final Function1 onSelect;
    public final int changedFlags;
    public final int defaultFlags;

    public StoreInfoContentLambda(androidx.compose.ui.Modifier modifier,
                           VoucherListItemState state, boolean isEnabled, boolean showHeader, boolean showFooter,
                           boolean showDivider, boolean showBadge, Function1 onItemClick, Function1 onSelect,
                           int changedFlags, int defaultFlags) {
        super();
        this.modifier = modifier;
        this.state = state;
        this.isEnabled = isEnabled;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showDivider = showDivider;
        this.showBadge = showBadge;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        Function1 onSelect = this.onSelect;

        int i = defaultFlags;
        VoucherCardParts.voucherCard(modifier,state, isEnabled, showHeader,showFooter, showDivider,showBadge, onItemClick,onSelect, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), i);
        return Unit.INSTANCE;
    }
}
