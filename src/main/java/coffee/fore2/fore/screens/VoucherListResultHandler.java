/*
 * Callback that takes a success flag and an EndpointError. On success it reloads the voucher
 * list's view model and then selects the voucher captured at construction. A false flag does
 * nothing. Both variants behave the same, and the error is cast but never read.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.data.model.VoucherModel;
import coffee.fore2.fore.network.EndpointError;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VoucherListResultHandler implements Function2 {
    public final int variant;
    public final VoucherListFragment fragment;
    public final VoucherModel model;

    public VoucherListResultHandler(VoucherListFragment voucherListFragment, VoucherModel voucherModel, int variant) {
        this.variant = variant;
        this.fragment = voucherListFragment;
        this.model = voucherModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // The first argument must be a non-null Boolean; the second is cast to EndpointError, a
        // cast that also accepts null.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        EndpointError error = (EndpointError) obj2;
        switch (variant) {
            case 0:
                if (booleanValue) {
                    VoucherListFragment voucherListFragment = this.fragment;
                    // reload is requested first, and selectVoucher follows in the same call.
                    voucherListFragment.getViewModel().reload();
                    voucherListFragment.selectVoucher(this.model);
                }
                return Unit.INSTANCE;
            default:
                if (booleanValue) {
                    VoucherListFragment voucherListFragment = this.fragment;
                    voucherListFragment.getViewModel().reload();
                    voucherListFragment.selectVoucher(this.model);
                }
                return Unit.INSTANCE;
        }
    }
}
