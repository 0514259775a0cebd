/*
 * Replays ComposeCards.renderStyledTextBox with the stored text, style, modifier, changed mask and
 * defaults mask, so Compose can call it again given only a Composer.
 */
package coffee.fore2.fore.compose;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextBoxLambda implements Function2 {
    public final int changed;
    public final int defaults;
    public final androidx.compose.ui.Modifier modifier;
    public final TextBoxStyle style;
    public final String text;

    public TextBoxLambda(String text, TextBoxStyle style, androidx.compose.ui.Modifier modifier, int changed, int defaults) {
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Forces the replay by setting bit 0 of the stored changed mask, while defaults passes
        // through unchanged. For example, changed 0 and defaults 4 become updateChangedFlags(1)
        // and 4.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        int defaults = this.defaults;
        ComposeCards.renderStyledTextBox(this.text, this.style, modifier, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
