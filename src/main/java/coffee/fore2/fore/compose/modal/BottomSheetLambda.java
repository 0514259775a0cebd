/*
 * Replays AppBottomSheet.bottomSheet with a stored dismiss callback, sheet state, elevation and
 * content lambda, so Compose can call it again given only a Composer. The stored defaults mask is
 * passed through unchanged.
 */
package coffee.fore2.fore.compose.modal;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomSheetLambda implements Function2 {
    /**
     * Passed unchanged as the last argument of bottomSheet.
     */
    public final int defaults;
    public final float elevation;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final androidx.compose.material3.SheetState sheetState;
    public final Function0 onDismiss;

    public BottomSheetLambda(Function0 onDismiss, androidx.compose.material3.SheetState sheetState, float elevation, androidx.compose.runtime.internal.ComposableLambda content, int changed, int defaults) {
        this.onDismiss = onDismiss;
        this.sheetState = sheetState;
        this.elevation = elevation;
        this.content = content;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // The flags come from the constant 3073 (binary 110000000001), which sets bit 0 to force
        // the replay along with two higher bits. They do not depend on the changed constructor
        // argument or on the incoming flags.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
        androidx.compose.runtime.internal.ComposableLambda content = this.content;
        int defaults = this.defaults;
        AppBottomSheet.bottomSheet(this.onDismiss, this.sheetState, this.elevation, content, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
