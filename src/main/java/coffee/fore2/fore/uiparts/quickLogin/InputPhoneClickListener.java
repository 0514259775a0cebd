/*
 * Dispatches clicks on a ModalBottomInputPhone sheet by the action code given at construction.
 * Code 0 empties the phone field and hides its label. Codes 1 and 2 run the getOnClickNumberInput
 * and getOnClickCode callbacks, and any other code runs getOnClickGoogle. Each callback is skipped
 * when it is null.
 */
package coffee.fore2.fore.uiparts.quickLogin;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class InputPhoneClickListener implements View.OnClickListener {
    // Selects which of the sheet's buttons this listener handles.
    public final int action;
    public final ModalBottomInputPhone sheet;

    public InputPhoneClickListener(ModalBottomInputPhone modalBottomInputPhone, int i) {
        this.action = i;
        this.sheet = modalBottomInputPhone;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0 function0;
        ModalBottomInputPhone modalBottomInputPhone = this.sheet;
        // Only code 0 changes the sheet's own views. The other branches just forward to callbacks
        // supplied by whoever owns the sheet.
        switch (this.action) {
            case 0:
                // Clearing also hides the label, so no label is left over an
                // empty field.
                modalBottomInputPhone.phoneInput.getText().clear();
                modalBottomInputPhone.getLabelText().setVisibility(View.GONE);
                return;
            case 1:
                function0 = modalBottomInputPhone.getOnClickNumberInput();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 2:
                function0 = modalBottomInputPhone.getOnClickCode();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            // Any code outside 0 to 2, for example 3, lands in this branch.
            default:
                function0 = modalBottomInputPhone.getOnClickGoogle();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
    }
}
