/*
 * Captures the arguments of a StoreInfoCard call: a modifier, a float size, a StoreCatalogState
 * and three callbacks. When invoked with a Composer, it calls StoreInfoCard again with them and
 * returns Unit.
 */
package coffee.fore2.fore.compose;

import coffee.fore2.fore.uiparts.StoreCatalogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SizedContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final float size;
    public final StoreCatalogState state;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    /**
     * Change mask from the first call. Each replay passes updateChangedFlags(changed | 1).
     */
    public final int changed;

    public SizedContent(final androidx.compose.ui.Modifier modifier, final float size, final StoreCatalogState state, final Function0 onFirst, final Function0 onSecond, final Function0 onThird, final int changed) {
        this.modifier = modifier;
        this.size = size;
        this.state = state;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        // A null second argument throws before StoreInfoCard runs.
        o2.getClass();
        ActionCardComposables.StoreInfoCard(this.modifier, this.size, this.state, this.onFirst, this.onSecond, this.onThird, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
