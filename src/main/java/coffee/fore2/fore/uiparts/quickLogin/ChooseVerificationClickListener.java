/*
 * Routes a click on a ModalBottomChooseVerification sheet to the callback the sheet exposes for
 * that button, chosen by the action code fixed at construction. Code 0 runs getOnClickBackButton,
 * 1 runs getOnClickWaButton, and any other value runs getOnClickSmsButton. When the chosen
 * callback is null, the click does nothing.
 */
package coffee.fore2.fore.uiparts.quickLogin;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ChooseVerificationClickListener implements View.OnClickListener {
    // Selects which of the sheet's buttons this listener handles.
    public final int action;
    public final ModalBottomChooseVerification sheet;

    public ChooseVerificationClickListener(ModalBottomChooseVerification modalBottomChooseVerification, int i) {
        this.action = i;
        this.sheet = modalBottomChooseVerification;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0 function0;
        ModalBottomChooseVerification modalBottomChooseVerification = this.sheet;
        // Codes other than 0 or 1, such as 2 or -1, all fall through to the SMS branch. Nothing is
        // validated when the listener is built.
        switch (this.action) {
            case 0:
                function0 = modalBottomChooseVerification.getOnClickBackButton();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                function0 = modalBottomChooseVerification.getOnClickWaButton();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                function0 = modalBottomChooseVerification.getOnClickSmsButton();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
    }
}
