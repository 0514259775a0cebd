/*
 * Draws a title and a message with a boolean flag through one of two composables, chosen by the
 * constructor. The argument order String, String, boolean sets kind 0 and calls
 * VoucherScreens.showLoadingMessage, while String, boolean, String sets kind 1 and calls
 * VoucherCardParts.statusBadge. Swapping the argument order at a call site therefore changes which
 * composable is drawn.
 */
package coffee.fore2.fore.compose.screens;

import coffee.fore2.fore.uiparts.VoucherCardParts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {

    public final String title;
    public final String message;
    public final boolean logoImage;
    public final int kind;

    /**
     * Sets kind 1; neither constructor stores the changed value.
     */
    public TextLambda(String title, boolean logoImage, String message, int changed) {
        this.kind = 1;
        this.title = title;
        this.logoImage = logoImage;
        this.message = message;
    }

    public TextLambda(String title, String message, boolean logoImage, int changed) {
        this.kind = 0;
        this.title = title;
        this.message = message;
        this.logoImage = logoImage;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch(kind) {
            case 0: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                String message = this.message;
                boolean logoImage = this.logoImage;
                // Both targets take the title, the message and the flag first, then the composer
                // and the flags.
                VoucherScreens.showLoadingMessage(this.title, message, logoImage, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                // statusBadge gets the flag before the message, following the order of the kind 1
                // constructor.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                boolean logoImage = this.logoImage;
                String message = this.message;
                VoucherCardParts.statusBadge(this.title, logoImage, message, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
