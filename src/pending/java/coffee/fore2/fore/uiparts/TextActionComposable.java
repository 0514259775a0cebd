/*
 * Replays one of two composable calls with a stored text and two callbacks: kind 0 calls
 * TextPromptKt.TextPrompt, and any other kind calls g_2.b with the same arguments. In both
 * branches the Composer comes from the first invoke argument, the changed flags come from
 * updateChangedFlags(1), and Unit is returned.
 */
package coffee.fore2.fore.uiparts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import prompt.TextPromptKt;

public final class TextActionComposable implements Function2 {
    // Selects which of the merged composables is called.
    public final int kind;
    public final String text;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    /**
     * The fourth parameter is not stored; only the last int sets kind.
     */
    public TextActionComposable(String str, Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.primaryAction = function0;
        this.secondaryAction = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (i) {
            case 0:
                // Text, primary action and secondary action are passed in the same order as in the
                // default branch.
                TextPromptKt.TextPrompt(this.text, this.primaryAction, this.secondaryAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                String str = this.text;
                Function0 function0 = this.primaryAction;
                Function0 function02 = this.secondaryAction;
                android.support.v4.media.session.g_2.b(str, function0, function02, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
