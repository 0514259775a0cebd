/*
 * On click, runs a callback fetched from a DialogView: the one from getCardView() for kind 0, and
 * the one from getLeftButton() otherwise.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ModalButtonClickListener implements View.OnClickListener {

    public final DialogView owner;
    public final int kind;

    public ModalButtonClickListener(DialogView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DialogView owner2 = owner;

        switch (kind) {
            case 0:
               // The returned object must be a Function0 or null, or the cast throws
               // ClassCastException; a null value is skipped.
               Function0 right = (Function0) owner2.getCardView();
               if (right != null) {
                   right.invoke();
               }
               return;
            default:
               Function0 cardView = (Function0) owner2.getLeftButton();
               if (cardView != null) {
                   cardView.invoke();
               }
        }
    }
}
