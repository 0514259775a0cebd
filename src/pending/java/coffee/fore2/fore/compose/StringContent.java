/*
 * Holds one string and, each time it is invoked with a Composer, redraws it as CaptionText when
 * the variant is 0 or as LabelText for any other variant.
 */
package coffee.fore2.fore.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringContent implements Function2 {
    public final int variant;
    public final String text;

    /**
     * Only the text and the variant are kept, and both branches use a fixed mask of 1.
     */
    public StringContent(final String text, final int changed, final int variant) {
        this.variant = variant;
        this.text = text;
    }

    // The variant selects which text composable is redrawn.
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        // A null second argument throws NullPointerException before either text composable runs.
        o2.getClass();
        switch (variant) {
            case 0: {
                ActionCardComposables.CaptionText(this.text, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                ActionCardComposables.LabelText(this.text, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
