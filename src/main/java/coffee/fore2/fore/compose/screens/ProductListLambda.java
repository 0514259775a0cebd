/*
 * Packs the arguments of VoucherScreensKt.SelectionDialog so the dialog can be drawn later through
 * a Composer as a Function2. invoke passes the nine stored values in constructor order, then the
 * composer and flags built from the constant 1. The incoming flags are only cast to Integer.
 */
package coffee.fore2.fore.compose.screens;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProductListLambda implements Function2 {

    public final String androidxBrowserBrowserVersion;
    public final String impactQuote;
    public final int defaultHeaderContent;
    public final List colorScheme;
    public final List textState;
    public final Function0 colorSchemeIdle;
    public final Function0 componentHeaderGroup;
    public final Function0 effect;
    public final Function0 review;

    /**
     * The final changed parameter is not stored; every invocation computes its flags from 1
     * instead.
     */
    public ProductListLambda(String androidxBrowserBrowserVersion, String impactQuote, int defaultHeaderContent, List colorScheme, List textState, Function0 colorSchemeIdle, Function0 componentHeaderGroup, Function0 effect, Function0 review, int changed) {
        this.androidxBrowserBrowserVersion = androidxBrowserBrowserVersion;
        this.impactQuote = impactQuote;
        this.defaultHeaderContent = defaultHeaderContent;
        this.colorScheme = colorScheme;
        this.textState = textState;
        this.colorSchemeIdle = colorSchemeIdle;
        this.componentHeaderGroup = componentHeaderGroup;
        this.effect = effect;
        this.review = review;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 effect = this.effect;
        Function0 review = this.review;
        VoucherScreensKt.SelectionDialog(this.androidxBrowserBrowserVersion, this.impactQuote, this.defaultHeaderContent, this.colorScheme, this.textState, this.colorSchemeIdle, this.componentHeaderGroup, effect, review, composer, changed);
        return Unit.INSTANCE;
    }
}
