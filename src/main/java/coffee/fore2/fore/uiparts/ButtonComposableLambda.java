/*
 * Captures every argument of StyledButtons.styledButton so the call can be replayed later as a
 * Compose Function2 whose first argument is the Composer. invoke casts that argument, ignores the
 * second one, re-issues the call with the stored values and returns Unit.
 */
package coffee.fore2.fore.uiparts;

import buttons.StyledButtons;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonComposableLambda implements Function2 {
    public final ButtonStyle style;
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final long color;
    public final float width;
    public final float height;
    public final Function0 onClick;
    public final boolean enabled;
    /**
     * Changed-flags value from the original call; invoke ORs in the lowest bit before passing it
     * through updateChangedFlags, so for example 0b0110 becomes 0b0111.
     */
    public final int changed;
    /**
     * Default-parameter mask, forwarded to styledButton unchanged as the last argument.
     */
    public final int defaults;

    public ButtonComposableLambda(ButtonStyle buttonStyle, androidx.compose.ui.Modifier modifier, String str, long j, float f, float f2, Function0 function0, boolean z, int i, int i2) {
        this.style = buttonStyle;
        this.modifier = modifier;
        this.text = str;
        this.color = j;
        this.width = f;
        this.height = f2;
        this.onClick = function0;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ButtonStyle buttonStyle = this.style;
        androidx.compose.ui.Modifier modifier = this.modifier;
        String text = this.text;
        long j = this.color;
        float f = this.width;
        float f2 = this.height;
        Function0 function0 = this.onClick;
        boolean z = this.enabled;
        int i = this.defaults;
        // Argument order is positional and must match styledButton's parameter list: the button
        // values come first, then the Composer and flags, then the defaults mask.
        StyledButtons.styledButton(buttonStyle, modifier, text, j, f, f2, function0, z, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
