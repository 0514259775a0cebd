/*
 * Captures the arguments of an OptionCard call: a modifier, the product state, an
 * AddressSelectionHandler and three callbacks. When invoked with a Composer, it replays them into
 * OptionCard and returns Unit.
 */
package coffee.fore2.fore.compose;

import address.AddressSelectionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifiedContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final ProductItemState state;
    public final AddressSelectionHandler handler;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    /**
     * Change mask from the first call. Each replay passes it through updateChangedFlags OR-ed with
     * 1, so 0x4 becomes 0x5.
     */
    public final int changed;

    public ModifiedContent(final androidx.compose.ui.Modifier modifier, final ProductItemState state, final AddressSelectionHandler handler, final Function0 onFirst, final Function0 onSecond, final Function0 onThird, final int changed) {
        this.modifier = modifier;
        this.state = state;
        this.handler = handler;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        // The second argument is only checked for null via getClass; its value is otherwise
        // ignored.
        o2.getClass();
        ActionCardComposables.OptionCard(this.modifier, this.state, this.handler, this.onFirst, this.onSecond, this.onThird, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
