/*
 * When invoked, reads the voucher from the stored VoucherItemState, passes it to the stored
 * Function1 and returns Unit. Both switch branches do the same thing, so kind does not change the
 * outcome.
 */
package coffee.fore2.fore.compose.screens;

import coffee.fore2.fore.compose.VoucherItemState;
import coffee.fore2.fore.data.model.VoucherModel;

/**
 * Passes the item's voucher to the callback when invoked.
 */
public final class VoucherClickAction implements kotlin.jvm.functions.Function0 {
    public final int     kind;
    public final kotlin.jvm.functions.Function1 onVoucherSelected;
    public final VoucherItemState voucherItem;

    /**
     * The constructor takes the callback first, the item second and kind last, which differs from
     * the order of the field declarations.
     */
    public VoucherClickAction(kotlin.jvm.functions.Function1 parentCallback, VoucherItemState voucherItemState, int kind_) {
        this.kind             = kind_;
        this.onVoucherSelected = parentCallback;
        this.voucherItem       = voucherItemState;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // The voucher is read at click time rather than at construction, so a change to
                // the item state before the click is reflected in what the callback receives.
                VoucherModel voucherModel = voucherItem.getVoucher();
                onVoucherSelected.invoke(voucherModel);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                VoucherModel voucherModel = voucherItem.getVoucher();
                onVoucherSelected.invoke(voucherModel);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
