/*
 * Handles the two kinds of click on a ModalBottomOtp sheet, chosen by the action code given at
 * construction. Code 0 hides the helper text and empties the pin field, then leaves through the
 * back callback. Any other code asks for a new code through the resend callback, but only while
 * the sheet reports no running timer.
 */
package coffee.fore2.fore.uiparts.quickLogin;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class OtpClickListener implements View.OnClickListener {
    // Selects which of the sheet's buttons this listener handles.
    public final int action;
    public final ModalBottomOtp sheet;

    public OtpClickListener(ModalBottomOtp modalBottomOtp, int i) {
        this.action = i;
        this.sheet = modalBottomOtp;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ModalBottomOtp modalBottomOtp = this.sheet;
        switch (this.action) {
            case 0: {
                // This reset runs even when the back callback is null, so the entry state is
                // cleared by every code-0 click.
                modalBottomOtp.getHelperText().setVisibility(View.GONE);
                modalBottomOtp.getPinField().setText("");
                Function0 function0 = modalBottomOtp.getOnClickBackButton();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            default: {
                // Resend fires only once timerRunning is false; otherwise the click is ignored.
                if (!modalBottomOtp.getTimerRunning()) {
                    Function0 function02 = modalBottomOtp.getOnClickResendConfirmation();
                    if (function02 != null) {
                        function02.invoke();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
