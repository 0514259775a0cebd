/*
 * A composable body that draws nothing. Its only work is the usual Compose skip check.
 */
package coffee.fore2.fore.compose.modal;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyContentLambda implements Function2 {
    public static final EmptyContentLambda INSTANCE = new EmptyContentLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        // When the low flag bits equal 2 and the composer is skipping, it jumps to the group end;
        // otherwise it returns at once. Either way it produces no output.
        if ((((Number) flagsArg).intValue() & 3) == 2) {
            Composer composerImpl = composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
