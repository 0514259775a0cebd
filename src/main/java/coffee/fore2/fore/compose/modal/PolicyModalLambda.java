/*
 * Replays PolicyModal.PolicyModal with a stored PolicyModalType and the accept, decline and
 * dismiss callbacks, so Compose can call it again given only a Composer.
 */
package coffee.fore2.fore.compose.modal;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PolicyModalLambda implements Function2 {
    public final Function0 onAccept;
    public final Function0 onDecline;
    public final Function0 onDismiss;
    public final PolicyModalType type;

    public PolicyModalLambda(PolicyModalType type, Function0 onAccept, Function0 onDecline, Function0 onDismiss, int changed) {
        this.type = type;
        this.onAccept = onAccept;
        this.onDecline = onDecline;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Flags are built from the constant 1, forcing every replay. The changed constructor
        // argument is not stored, and the incoming flags have no effect.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PolicyModalType type = this.type;
        Function0 onDecline = this.onDecline;
        Function0 onDismiss = this.onDismiss;
        PolicyModal.PolicyModal(type, this.onAccept, onDecline, onDismiss, composer, flags);
        return Unit.INSTANCE;
    }
}
