/*
 * Stores a CheckoutSubscriptionToggleState, three booleans, a change handler and a click handler.
 * On invoke with a Composer, it redraws StoreListItem with them in the same order.
 */
package coffee.fore2.fore.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StatusContent implements Function2 {
    public final CheckoutSubscriptionToggleState state;
    public final boolean first;
    public final boolean second;
    public final boolean third;
    public final Function1 onChange;
    public final Function0 onClick;

    /**
     * The changed argument is not stored, so the redraw uses a fixed mask of 1.
     */
    public StatusContent(final CheckoutSubscriptionToggleState state, final boolean first, final boolean second, final boolean third, final Function1 onChange, final Function0 onClick, final int changed) {
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
        this.onChange = onChange;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        // A null second argument throws NullPointerException before StoreListItem is called.
        o2.getClass();
        ActionCardComposables.StoreListItem(this.state, this.first, this.second, this.third, this.onChange, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
