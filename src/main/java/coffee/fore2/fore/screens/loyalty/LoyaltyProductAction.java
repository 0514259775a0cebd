/*
 * Runs the two outcomes of a dialog on the loyalty product screen, with the fragment and
 * DialogView fixed at construction. Type 0 sets the shared order method to pickup, confirms it
 * when the view model allows, and then navigates forward; any other type navigates up. Both
 * branches navigate first, then dismiss the dialog and return Unit.
 */
package coffee.fore2.fore.screens.loyalty;

import coffee.fore2.fore.data.model.OrderMethod;
import coffee.fore2.fore.uiparts.DialogView;
import coffee.fore2.fore.viewmodel.OrderMethodViewModel;


import coffee.fore2.fore.utils.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoyaltyProductAction implements Function0 {
    public final int type;
    public final LoyaltyProductFragment fragment;
    public final DialogView dialog;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                LoyaltyProductFragment loyaltyProductFragment = this.fragment;
                OrderMethodViewModel checkoutViewModel = loyaltyProductFragment.getSharedViewModel();
                // Switches the order to pickup before continuing.
                checkoutViewModel.setOrderMethod(OrderMethod.PICKUP);
                // Confirmation is skipped when canProceed fails, but the navigation and dismiss
                // below still run.
                if (checkoutViewModel.canProceed()) {
                    OrderMethodViewModel.confirmOrderMethod(checkoutViewModel);
                }
                AppUtilsKt.navigateSafeWithDefaults(loyaltyProductFragment, 2131363996, 2131362052, null, null, 28);
                this.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                AppUtilsKt.navigateUp(this.fragment);
                this.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }

    public LoyaltyProductAction(LoyaltyProductFragment loyaltyProductFragment, DialogView dialogView, int i) {
        this.type = i;
        this.fragment = loyaltyProductFragment;
        this.dialog = dialogView;
    }
}
