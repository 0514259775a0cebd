/*
 * A Function1 that makes a VoucherViewModel re-evaluate updateCanApply each time it is invoked,
 * whatever the type.
 */
package coffee.fore2.fore.viewmodel;

import coffee.fore2.fore.data.model.VoucherModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VoucherRefreshAction implements Function1 {
    public final int type;
    public final VoucherViewModel viewModel;

    public VoucherRefreshAction(VoucherViewModel voucherViewModel, int type) {
        this.type = type;
        this.viewModel = voucherViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // The argument is cast to Boolean for type 0 and to VoucherModel otherwise, so a
                // value of another class throws ClassCastException before updateCanApply runs.
                Boolean showLoadingEvent = (Boolean) obj;
                this.viewModel.updateCanApply();
                return Unit.INSTANCE;
            default:
                VoucherModel voucherModel = (VoucherModel) obj;
                this.viewModel.updateCanApply();
                return Unit.INSTANCE;
        }
    }
}
