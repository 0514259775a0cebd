/*
 * Replays ActionCardComposables.drawItemCard with the stored toggle state, the enabled, selected
 * and visible booleans, a one-argument click callback and a dismiss callback, so Compose can call
 * it again given only a Composer.
 */
package coffee.fore2.fore.compose;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonBarLambda implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final CheckoutSubscriptionToggleState state;
    public final Function0 onDismiss;
    public final boolean selected;
    public final Function1 onClick;
    public final boolean visible;

    public ButtonBarLambda(CheckoutSubscriptionToggleState state, boolean enabled, boolean selected, boolean visible, Function1 onClick, Function0 onDismiss, int changed) {
        this.state = state;
        this.enabled = enabled;
        this.selected = selected;
        this.visible = visible;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Keeps the caller's changed mask and adds bit 0 to force the replay. For example, changed
        // 8 becomes 9 before updateChangedFlags runs.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ActionCardComposables.drawItemCard(this.state, this.enabled, this.selected, this.visible, this.onClick, this.onDismiss, composer, flags);
        return Unit.INSTANCE;
    }
}
