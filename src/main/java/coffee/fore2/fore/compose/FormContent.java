/*
 * Composable lambda that repeats one PaymentInputNumberCmp call with values captured at
 * construction. Only the composer argument is used; the second argument is ignored.
 */
package coffee.fore2.fore.compose;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable wrapper that forwards a form field's two texts, two flags and three callbacks to
 * PaymentInputNumberCmp.
 */
public final class FormContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean showIcon;
    public final boolean isSelected;
    public final Function1 onPrimary;
    public final Function1 onSecondary;
    public final Function1 onTertiary;

    public FormContent(String title, String subtitle, boolean showIcon, boolean isSelected, Function1 onPrimary,
                       Function1 onSecondary, Function1 onTertiary, int changedBits) {
        this.title = title;
        this.subtitle = subtitle;
        this.showIcon = showIcon;
        this.isSelected = isSelected;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The captured fields go through in the constructor's order. Swapping the two Strings, the
        // two booleans or any of the three Function1 callbacks would still compile but would show
        // the wrong values or wire the wrong handler.
        PaymentInputNumberCmpKtKt.PaymentInputNumberCmp(title, subtitle, showIcon, isSelected, onPrimary, onSecondary, onTertiary, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
