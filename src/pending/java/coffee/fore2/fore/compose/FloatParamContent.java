package coffee.fore2.fore.compose;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.i_2;
import androidx.compose.ui.p_2;

import coffee.fore2.fore.compose.screens.VoucherScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable wrapper whose content type depends on kind: kind 0 needs a Function0 button action,
 * any other kind a modifier; a mismatch fails the cast.
 */
public final class FloatParamContent implements Function2 {
    public final Object content;
    public final float elevation;
    public final int kind;

    public FloatParamContent(Object content, float elevation, int changedBits, int kind) {
        this.kind = kind;
        this.content = content;
        this.elevation = elevation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        i_2 composer = (i_2) obj;
        switch (kind) {
            case 0:
                // Passes 49 as the changed mask here, unlike the 1 used in the other branch.
                ActionCardComposables.ElevatedActionButton((Function0) content, elevation, composer, c_2.b0(49));
                return Unit.INSTANCE;
        }
        VoucherScreens.VoucherDivider((p_2) content, elevation, composer, c_2.b0(1));
        return Unit.INSTANCE;
    }
}
