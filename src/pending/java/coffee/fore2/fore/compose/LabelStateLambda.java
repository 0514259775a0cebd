/*
 * Replays ActionCardComposables.SwitchPreferenceRow with a stored label, the enabled, selected and
 * visible flags and a one-argument click callback, so Compose can call it again given only a
 * Composer.
 */
package coffee.fore2.fore.compose;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabelStateLambda implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final String label;
    public final boolean selected;
    public final Function1 onClick;
    public final boolean visible;

    public LabelStateLambda(String label, boolean enabled, boolean selected, boolean visible, Function1 onClick, int changed) {
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.visible = visible;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Adds bit 0 to the caller's changed mask to force the replay. The incoming flags value
        // does not affect the result.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ActionCardComposables.SwitchPreferenceRow(this.label, this.enabled, this.selected, this.visible, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
