/*
 * Wraps one of two text input composables for a Composer, with the constructor deciding the kind.
 * The constructor that takes a Painter sets kind 0 and draws VoucherScreensKt.InputTextCard, and
 * the one that takes a Function0 sets kind 1 and draws DatabaseBuilderKt.TextInputField.
 * defaultHeaderContent holds the painter or the callback to match, and the two int fields mean
 * different things for each kind.
 */
package coffee.fore2.fore.compose.screens;

import app.util2.DatabaseBuilderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2 implements Function2 {

    public final int kind;
    public final androidx.compose.ui.Modifier componentHeaderGroup;
    /**
     * A Painter for kind 0 and a Function0 for kind 1; invoke casts it on that basis.
     */
    public final Object defaultHeaderContent;
    public final String colorScheme;
    public final String title;
    public final Function1 textState;
    /**
     * For kind 0 this is an argument of InputTextCard; for kind 1 it holds the caller's flags,
     * which are ORed with 1 before updateChangedFlags.
     */
    public final int logoImage;
    public final int effect;

    public ScreenContentLambda2(androidx.compose.ui.Modifier componentHeaderGroup, androidx.compose.ui.graphics.painter.Painter painter, String colorScheme, String title, Function1 textState, int logoImage, int effect, int changed) {
        this.kind = 0;
        this.componentHeaderGroup = componentHeaderGroup;
        this.defaultHeaderContent = painter;
        this.colorScheme = colorScheme;
        this.title = title;
        this.textState = textState;
        this.logoImage = logoImage;
        this.effect = effect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Kind 0 passes a fixed flag constant to updateChangedFlags rather than a stored
                // value.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1769473);
                int logoImage = this.logoImage;
                int effect = this.effect;
                VoucherScreensKt.InputTextCard(this.componentHeaderGroup, (androidx.compose.ui.graphics.painter.Painter) this.defaultHeaderContent, this.colorScheme, this.title, this.textState, logoImage, effect, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Example: logoImage 6 becomes 6 | 1 = 7; effect then goes in as TextInputField's
                // last argument, after the flags.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.logoImage | 1);
                Function0 callback = (Function0) this.defaultHeaderContent;
                int effect = this.effect;
                DatabaseBuilderKt.TextInputField(this.componentHeaderGroup, this.colorScheme, this.title, this.textState, callback, composer, changed, effect);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The kind 1 constructor has no changed parameter; its flags arrive through logoImage.
     */
    public ScreenContentLambda2(androidx.compose.ui.Modifier componentHeaderGroup, String colorScheme, String title, Function1 textState, Function0 callback, int logoImage, int effect) {
        this.kind = 1;
        this.componentHeaderGroup = componentHeaderGroup;
        this.colorScheme = colorScheme;
        this.title = title;
        this.textState = textState;
        this.defaultHeaderContent = callback;
        this.logoImage = logoImage;
        this.effect = effect;
    }
}
