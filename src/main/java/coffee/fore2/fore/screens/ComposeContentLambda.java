/*
 * Compose content bodies chosen by kind: each call takes the Composer and an integer flags value
 * and returns Unit. Kind 0 calls ViewFinder.render unless the flags pass the skip test and the
 * composer is skipping. Every other kind makes the same skip test but never draws anything. The
 * shared First and Second instances are the ones the two lambda holders wrap.
 */
package coffee.fore2.fore.screens;

import androidx.compose.runtime.Composer;
import views.ViewFinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public static final ComposeContentLambda First = new ComposeContentLambda(0);
    public static final ComposeContentLambda Second = new ComposeContentLambda(1);
    public final int kind;

    public ComposeContentLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                Composer skippingComposer;
                // Skip recomposition when nothing changed, otherwise draw the content
                if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = composer).getSkipping()) {
                    skippingComposer.skipToGroupEnd();
                } else {
                    ViewFinder.render(null, composer, 0, 1);
                }
                return Unit.INSTANCE;
            default:
                // Worked values: flags 6 gives 6 & 3 = 2, so a skipping composer skips to the
                // group end; flags 3 gives 3, so nothing is called.
                int i = ((Number) obj2).intValue();
                if ((i & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
