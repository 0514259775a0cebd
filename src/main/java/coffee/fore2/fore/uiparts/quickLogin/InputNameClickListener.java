/*
 * Handles clicks on a ModalBottomInputName sheet, with the action code given at construction
 * deciding the effect. Code 0 empties the name field, 1 submits the field's text to the confirm
 * callback, and any other code runs the back callback.
 */
package coffee.fore2.fore.uiparts.quickLogin;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InputNameClickListener implements View.OnClickListener {
    // Selects which of the sheet's buttons this listener handles.
    public final int action;
    public final ModalBottomInputName sheet;

    public InputNameClickListener(ModalBottomInputName modalBottomInputName, int i) {
        this.action = i;
        this.sheet = modalBottomInputName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ModalBottomInputName modalBottomInputName = this.sheet;
        switch (this.action) {
            case 0:
                modalBottomInputName.nameInput.getText().clear();
                return;
            case 1: {
                // Submission is gated on the sheet's isValid check, so an invalid name is never
                // passed on. When the check fails, or the confirm callback is null, the click
                // changes nothing.
                if (modalBottomInputName.isValid()) {
                    Function1 onSubmit = modalBottomInputName.getOnClickConfirmButton();
                    if (onSubmit != null) {
                        // The callback receives a String copy of the field text taken at the
                        // moment of the click.
                        onSubmit.invoke(modalBottomInputName.nameInput.getText().toString());
                    }
                    return;
                }
                return;
            }
            default: {
                Function0 function0 = modalBottomInputName.getOnClickBackButton();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
        }
    }
}
