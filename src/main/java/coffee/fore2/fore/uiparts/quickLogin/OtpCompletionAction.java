/*
 * Wraps a ModalBottomOtp sheet as a no-argument Kotlin function that calls clearInput on the sheet
 * and returns Unit. Every action code runs the same call.
 */
package coffee.fore2.fore.uiparts.quickLogin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OtpCompletionAction implements Function0 {
    public final int action;
    public final ModalBottomOtp sheet;

    public OtpCompletionAction(ModalBottomOtp modalBottomOtp, int i) {
        this.action = i;
        this.sheet = modalBottomOtp;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ModalBottomOtp modalBottomOtp = this.sheet;
        switch (this.action) {
            case 0:
                modalBottomOtp.clearInput();
                return Unit.INSTANCE;
            default:
                modalBottomOtp.clearInput();
                return Unit.INSTANCE;
        }
    }
}
