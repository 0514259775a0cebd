/*
 * Click handler for a HomeNewUserVoucherModal. Kind 0 runs the modal's onClickCloseButton and any
 * other kind runs onClickSeeVoucherButton.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class HomeNewUserVoucherClickListener implements View.OnClickListener {

    public final HomeNewUserVoucherModal modal;

    public HomeNewUserVoucherClickListener(HomeNewUserVoucherModal modal, int which) {
        this.kind = which;
        this.modal = modal;
    }

    @Override
    public final void onClick(View view) {
        HomeNewUserVoucherModal modal2 = modal;

        // The callback is read from the modal on each click, so one set after this handler was
        // built is still used; a null callback makes the click a no-op.
        switch (kind) {
            case 0:
               Function0 onClickCloseButton = modal2.onClickCloseButton;
               if (onClickCloseButton != null) {
                   onClickCloseButton.invoke();
               }
               return;
            default:
               Function0 onClickSeeVoucherButton = modal2.onClickSeeVoucherButton;
               if (onClickSeeVoucherButton != null) {
                   onClickSeeVoucherButton.invoke();
               }
        }
    }

    public final int kind;
}
