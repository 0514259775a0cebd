/*
 * One Function2 that redraws one of three screens picked by variant: ProductCard for variant 0,
 * SubscriptionList for 1, and MessageDialog for any other value. Its state, payload and extra
 * fields are typed as Object and hold different types per variant, which invoke casts back. The
 * constructor used, and the variant it sets, therefore decide how those fields are read. Every
 * branch passes a fixed mask of 1 to updateChangedFlags.
 */
package coffee.fore2.fore.compose;

import coffee.fore2.fore.compose.screens.StateFormLambda;
import coffee.fore2.fore.compose.screens.SubscriptionListConfig;
import coffee.fore2.fore.compose.screens.SubscriptionListScreenState;
import coffee.fore2.fore.compose.screens.SubscriptionScreenComposables;
import dialog.MessageDialogComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentComposable implements Function2 {
    public final int variant;
    /**
     * A ProductItemState, a SubscriptionListScreenState, or the dialog's first string.
     */
    public final Object state;
    public final Function0 onFirst;
    /**
     * A StateFormLambda for variant 0, otherwise a String.
     */
    public final Object payload;
    public final Function0 onSecond;
    public final Function0 onThird;
    /**
     * The fourth callback for variant 0, a SubscriptionListConfig for variant 1, or the dialog's
     * second string.
     */
    public final Object extra;

    /**
     * Always sets variant 0. Arguments map onto fields by position, so the StateFormLambda lands
     * in payload and the last callback in extra.
     */
    public ScreenContentComposable(final ProductItemState productItemState, final Function0 onFirst, final StateFormLambda handler, final Function0 onSecond, final Function0 onThird, final Function0 onFourth, final int changed) {
        this.variant = 0;
        this.state = productItemState;
        this.onFirst = onFirst;
        this.payload = handler;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.extra = onFourth;
    }

    // The variant selects which composable is redrawn with the stored arguments.
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (variant) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                o2.getClass();
                final int b0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                coffee.fore2.fore.compose.screens.MainContentProductItemKt.ProductCard(ActionCardComposables.INSTANCE, (ProductItemState)this.state, this.onFirst, (StateFormLambda)this.payload, this.onSecond, this.onThird, (Function0)this.extra, composer, b0);
                return Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                o2.getClass();
                final int b0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // SubscriptionList receives extra before payload, the opposite of their field
                // order.
                SubscriptionScreenComposables.SubscriptionList((SubscriptionListScreenState)this.state, (SubscriptionListConfig)this.extra, (String)this.payload, this.onFirst, this.onSecond, this.onThird, composer, b0);
                return Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                o2.getClass();
                final int b0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // MessageDialog receives state, extra and payload as strings in that order. A
                // non-String in any of them throws ClassCastException.
                MessageDialogComposables.MessageDialog((String)this.state, (String)this.extra, (String)this.payload, this.onFirst, this.onSecond, this.onThird, composer, b0);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Used for variants 1 and 2. The types passed must match the casts of the branch that variant
     * selects.
     */
    public ScreenContentComposable(final Object state, final Object extra, final String payload, final Function0 onFirst, final Function0 onSecond, final Function0 onThird, final int changed, final int variant) {
        this.variant = variant;
        this.state = state;
        this.extra = extra;
        this.payload = payload;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
    }
}
