/*
 * Composable lambda that pairs a captured object with a float. Kind 0 treats the object as a
 * Function0 and draws ActionCardComposables.ElevatedActionButton. Any other kind treats it as a
 * Modifier and draws VoucherScreens.VoucherDivider.
 */
package coffee.fore2.fore.compose;


import coffee.fore2.fore.compose.screens.VoucherScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FloatParamContent implements Function2 {
    public final Object content;
    public final float elevation;
    public final int kind;

    /**
     * content must match kind, a Function0 for kind 0 and a Modifier otherwise, or invoke throws
     * ClassCastException.
     */
    public FloatParamContent(Object content, float elevation, int changedBits, int kind) {
        this.kind = kind;
        this.content = content;
        this.elevation = elevation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (kind) {
            case 0:
                ActionCardComposables.ElevatedActionButton((Function0) content, elevation, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
        VoucherScreens.VoucherDivider((androidx.compose.ui.Modifier) content, elevation, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
