/*
 * Captures the arguments of a CapsuleText call: text, CapsuleStyle, modifier, color and two masks.
 * When invoked with a Composer, it calls CapsuleText again with them and returns Unit.
 */
package coffee.fore2.fore.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CapsuleContent implements Function2 {
    public final String text;
    public final CapsuleStyle style;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * The color is kept as a packed long and forwarded unchanged.
     */
    public final long color;
    public final int changed;
    /**
     * The defaults mask is passed to CapsuleText unchanged, unlike changed, which is OR-ed with 1
     * first.
     */
    public final int defaults;

    public CapsuleContent(final String text, final CapsuleStyle style, final androidx.compose.ui.Modifier modifier, final long color, final int changed, final int defaults) {
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        // A null second argument throws NullPointerException before anything is drawn.
        o2.getClass();
        final int b0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        ActionCardComposables.CapsuleText(this.text, this.style, this.modifier, this.color, composer, b0, this.defaults);
        return Unit.INSTANCE;
    }
}
