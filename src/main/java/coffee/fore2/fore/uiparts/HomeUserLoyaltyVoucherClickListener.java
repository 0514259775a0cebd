/*
 * Switches a HomeUserLoyaltyModalVoucher between three panels: kind 0 shows default, kind 1 shows
 * point, and any other kind shows promo. Each click makes exactly one panel visible and hides the
 * other two.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

public final class HomeUserLoyaltyVoucherClickListener implements View.OnClickListener {

    public final int kind;
    public final HomeUserLoyaltyModalVoucher voucher;

    public HomeUserLoyaltyVoucherClickListener(HomeUserLoyaltyModalVoucher voucher, int kind) {
        this.kind = kind;
        this.voucher = voucher;
    }

    @Override
    public final void onClick(View view) {
        HomeUserLoyaltyModalVoucher voucher2 = voucher;

        // GONE rather than INVISIBLE also removes the hidden panels' space from the layout.
        switch (kind) {
            case 0:
               final int kind2 = HomeUserLoyaltyModalVoucher.DEFAULT_STATE;
               voucher2.defaultView.setVisibility(View.VISIBLE);
               voucher2.pointView.setVisibility(View.GONE);
               voucher2.promoView.setVisibility(View.GONE);
               // voucherFloat gets numberText here, pointText for kind 1 and promoText otherwise,
               // so its content always matches the visible panel.
               voucher2.voucherFloat.set(voucher2.numberText);
               return;
            case 1:
               final int kind3 = HomeUserLoyaltyModalVoucher.DEFAULT_STATE;
               voucher2.defaultView.setVisibility(View.GONE);
               voucher2.pointView.setVisibility(View.VISIBLE);
               voucher2.promoView.setVisibility(View.GONE);
               voucher2.voucherFloat.set(voucher2.pointText);
               return;
            default:
               final int kind4 = HomeUserLoyaltyModalVoucher.DEFAULT_STATE;
               voucher2.defaultView.setVisibility(View.GONE);
               voucher2.pointView.setVisibility(View.GONE);
               voucher2.promoView.setVisibility(View.VISIBLE);
               voucher2.voucherFloat.set(voucher2.promoText);
        }
    }
}
