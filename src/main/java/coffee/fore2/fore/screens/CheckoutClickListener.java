/*
 * Handles clicks on checkout views by kind. Kind 0 shows the payment coach mark. Any other kind
 * turns automatic delivery voucher application back on, clears the cart's delivery vouchers, shows
 * the loading state and emits false on the fragment's selection subject.
 */
package coffee.fore2.fore.screens;

import android.view.View;

import coffee.fore2.fore.data.model.CartModel;
import coffee.fore2.fore.data.repository.CartRepository;

/**
 * Checkout click actions: shows the payment coach mark, or re-enables the
 * automatic delivery voucher and reloads.
 */
public final class CheckoutClickListener implements View.OnClickListener {
    public final int kind;

    public final CheckoutFragment fragment;

    public CheckoutClickListener(CheckoutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            CheckoutFragment thiz = fragment;
            thiz.getCartViewModel().getClass();
            CartModel current = CartRepository.INSTANCE.currentCart();
            CartModel cart = CartRepository.getCart();
            cart.autoApplyDeliveryVoucher = true;
            cart.clearDeliveryVouchers();
            // Loading is switched on before FALSE is emitted, so any subscriber that reacts
            // synchronously to onNext already sees the fragment in its loading state.
            fragment.updateLoadingState(true);
            fragment.selectionSubject.onNext(Boolean.FALSE);
        } else {
            fragment.showPaymentCoachMark(true);
        }
    }
}
