/*
 * Dispatches clicks on a ModalBottomPin sheet by the action code set at construction. Code 0
 * empties the pin field, hides the title text and then runs the back callback. Any other code runs
 * the getOnClickOtherMethod callback. A null callback leaves only the case-0 reset in effect.
 */
package coffee.fore2.fore.uiparts.quickLogin;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PinClickListener implements View.OnClickListener {
    // Selects which of the sheet's buttons this listener handles.
    public final int action;
    public final ModalBottomPin sheet;

    public PinClickListener(ModalBottomPin modalBottomPin, int i) {
        this.action = i;
        this.sheet = modalBottomPin;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ModalBottomPin modalBottomPin = this.sheet;
        // Any code but 0, for example 1, goes to the default branch.
        switch (this.action) {
            case 0: {
                modalBottomPin.pinField.setText("");
                modalBottomPin.titleText.setVisibility(View.GONE);
                Function0 function0 = modalBottomPin.getOnClickBackButton();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            default: {
                Function0 function02 = modalBottomPin.getOnClickOtherMethod();
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
            }
        }
    }
}
