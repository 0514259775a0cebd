/*
 * Click listener whose type, fixed at construction, picks a branch in onClick; neither branch
 * reads the clicked view.
 */
package coffee.fore2.fore.screens.loginV2;

import android.view.View;

import coffee.fore2.fore.uiparts.LoadingMessageDialog;

public final class UiPartsClickListener implements View.OnClickListener {
    public final int type;

    public UiPartsClickListener(int i) {
        this.type = i;
    }

    private final void handleClick(View view) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                break;
            default: {
                // Only touches the dialog class; the click itself does nothing.
                int i = LoadingMessageDialog.DEFAULT_STATE;
                break;
            }
        }
    }
}
