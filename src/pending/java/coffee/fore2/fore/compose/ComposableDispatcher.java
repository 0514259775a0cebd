/*
 * Stores one data object, an enabled flag and a callback. On invoke with a Composer, it redraws
 * one of four composables picked by variant: OptionRow, TextInput, SubscriptionOption, or the map
 * screen's itemList. The data and callback fields are loosely typed and cast per variant, so the
 * variant given at construction must match the stored types, or the casts fail.
 */
package coffee.fore2.fore.compose;

import coffee.fore2.fore.compose.screens.SubscriptionScreenComposables;
import coffee.fore2.fore.screens.compose.MapSelectScreenCmpKt;
import coffee.fore2.fore.uiparts.OptionModel;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    public final int variant;
    /**
     * An OptionItem, a String, an OptionModel or a List, depending on the variant.
     */
    public final Object data;
    public final boolean enabled;
    /**
     * A Function0 for variants 0 and 2, and a Function1 for variants 1 and 3.
     */
    public final Function callback;

    /**
     * Any variant other than 0, 1 or 2 uses the default itemList branch. The changed argument is
     * not kept, and every branch uses a fixed mask of 1.
     */
    public ComposableDispatcher(final Object data, final boolean enabled, final Function callback, final int changed, final int variant) {
        this.variant = variant;
        this.data = data;
        this.enabled = enabled;
        this.callback = callback;
    }

    // The variant selects which composable is redrawn with the stored arguments.
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        o2.getClass();
        switch (variant) {
            case 0: {
                final int b0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionCardComposables.OptionRow((OptionItem)this.data, this.enabled, (Function0)this.callback, composer, b0);
                return Unit.INSTANCE;
            }
            case 1: {
                final int b0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                TextInputComposables.TextInput((String)this.data, this.enabled, (Function1)this.callback, composer, b0);
                return Unit.INSTANCE;
            }
            case 2: {
                final int b0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SubscriptionScreenComposables.SubscriptionOption((OptionModel)this.data, this.enabled, (Function0)this.callback, composer, b0);
                return Unit.INSTANCE;
            }
            default: {
                final int b0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // itemList takes the enabled flag first and the list second, the reverse of the
                // other branches.
                MapSelectScreenCmpKt.itemList(this.enabled, (List)this.data, (Function1)this.callback, composer, b0);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes the variant at 3, so an object built by this constructor always reaches the itemList
     * branch.
     */
    public ComposableDispatcher(final boolean enabled, final List data, final Function1 callback, final int changed) {
        this.variant = 3;
        this.enabled = enabled;
        this.data = data;
        this.callback = callback;
    }
}
