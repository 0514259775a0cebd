/*
 * Zero-argument actions for the loyalty voucher list, chosen by variant. 0 fetches vouchers
 * through the view model. 1 clears the entered voucher code and removes the vouchers from the cart
 * held by CartRepository. Any other value navigates up.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.data.model.CartModel;
import coffee.fore2.fore.data.repository.CartRepository;
import coffee.fore2.fore.utils.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VoucherLoyaltyAction implements Function0 {
    public final int variant;
    public final VoucherListLoyaltyFragment fragment;

    public VoucherLoyaltyAction(VoucherListLoyaltyFragment voucherListLoyaltyFragment, int variant) {
        this.variant = variant;
        this.fragment = voucherListLoyaltyFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VoucherListLoyaltyFragment voucherListLoyaltyFragment = this.fragment;
        switch (this.variant) {
            case 0:
                voucherListLoyaltyFragment.getViewModel().fetchVouchers();
                return Unit.INSTANCE;
            case 1: {
                // The code is reset to an empty string, not null, before the cart's vouchers are
                // cleared.
                voucherListLoyaltyFragment.getViewModel().getVoucherCode().setValue("");
                CartModel cartModel = CartRepository.INSTANCE.getCartData();
                // The vouchers are removed from the shared repository cart, not from any copy held
                // by this screen.
                CartRepository.INSTANCE.getCart().clearVouchers();
                return Unit.INSTANCE;
            }
            default:
                AppUtilsKt.navigateUp(voucherListLoyaltyFragment);
                return Unit.INSTANCE;
        }
    }
}
