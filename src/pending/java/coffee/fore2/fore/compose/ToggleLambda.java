/*
 * Captures the arguments for one of two composables and replays it with a Composer. The String
 * constructor sets kind 0, which draws ActionCardComposables.StatusLabel. The Function1
 * constructor sets kind 1, which draws ComposeCards.renderToggleSwitch. The content field is
 * stored as Object and cast back according to kind.
 */
package coffee.fore2.fore.compose;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final int changed;
    public final Object content;
    public final boolean enabled;
    /**
     * Set only by the constructors: 0 for String content and 1 for Function1 content. Any non-zero
     * value takes the toggle branch.
     */
    public final int kind;

    public ToggleLambda(int changed, Function1 content, boolean enabled) {
        this.kind = 1;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        switch (kind) {
            case 0:
                // Both branches force the replay by adding bit 0 to the stored changed mask. For
                // example, 2 becomes 3.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ActionCardComposables.StatusLabel((String) this.content, this.enabled, composer, flags);
                return Unit.INSTANCE;
            default:
                int toggleFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeCards.renderToggleSwitch(this.enabled, (Function1) this.content, composer, toggleFlags);
                return Unit.INSTANCE;
        }
    }

    public ToggleLambda(String content, int changed, boolean enabled) {
        this.kind = 0;
        this.content = content;
        this.enabled = enabled;
        this.changed = changed;
    }
}
