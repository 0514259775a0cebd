/*
 * Captures the arguments for one of two policy-text composables and replays it with a Composer.
 * The Modifier constructor sets type 0, which calls f_2.N; the String constructor sets type 1,
 * which calls ViewModelDelegates.PolicyTitle. Both branches receive the same stored title,
 * callback and enabled flag, plus flags forced from the stored changed mask.
 */
package coffee.fore2.fore.compose.modal;

import androidx.compose.runtime.Composer;

import delegates.ViewModelDelegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback with two forms; modifier holds a androidx.compose.ui.Modifier for type 0 and a String for type 1,
 * matching the constructor used.
 */
public final class PolicyTextLambda implements Function2 {
    /**
     * The caller's changed mask. Both branches add bit 0 to force the replay, so 0 becomes 1 and 4
     * becomes 5.
     */
    public final int changed;
    public final boolean enabled;
    public final Object modifier;
    public final Function0 onClick;
    public final String title;
    /**
     * Set by the constructor used. Any non-zero value takes the PolicyTitle branch, which casts
     * modifier to String.
     */
    public final int type;

    public PolicyTextLambda(int changed, androidx.compose.ui.Modifier modifier, String title, Function0 onClick, boolean enabled) {
        this.type = 0;
        this.enabled = enabled;
        this.title = title;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.type) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Number) flagsArg).intValue();
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                    Function0 onClick = this.onClick;
                    // The argument order here is enabled, title, modifier, onClick, then composer
                    // and flags.
                    com.bumptech.glide.f_2.N(this.enabled, this.title, modifier, onClick, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Number) flagsArg).intValue();
                    // PolicyTitle takes the flags and the composer first, then title, the String
                    // held in modifier, onClick and enabled. The two branches order their
                    // arguments differently, so an edit must keep each call's own order.
                    ViewModelDelegates.PolicyTitle(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.title, (String) this.modifier, this.onClick, this.enabled);
                    return Unit.INSTANCE;
                }
        }
    }

    public PolicyTextLambda(int changed, String title, String modifier, Function0 onClick, boolean enabled) {
        this.type = 1;
        this.onClick = onClick;
        this.enabled = enabled;
        this.title = title;
        this.modifier = modifier;
        this.changed = changed;
    }
}
