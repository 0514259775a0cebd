/*
 * Zero-argument actions for the voucher list, chosen by variant: 0 runs the fragment's primary
 * action, 1 submits the cart, and any other value opens voucher detail. Variant 1 looks for a
 * delivery voucher among the available vouchers. If one exists, it submits the cart with false and
 * requests a courier quote for the selected store and the view model's built cart, with a
 * CourierVoucherHandler taking the result. Otherwise it submits the cart with true.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.R;
import coffee.fore2.fore.data.model.VoucherModel;
import coffee.fore2.fore.data.repository.ShippingRepository;
import coffee.fore2.fore.data.repository.StoreRepository;
import coffee.fore2.fore.utils.AppUtilsKt;
import coffee.fore2.fore.viewmodel.CourierVoucherHandler;
import coffee.fore2.fore.viewmodel.VoucherListViewModel;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VoucherListAction implements Function0 {
    public final int variant;
    public final VoucherListFragment fragment;

    public VoucherListAction(VoucherListFragment voucherListFragment, int variant) {
        this.variant = variant;
        this.fragment = voucherListFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VoucherListFragment fragment = this.fragment;
        switch (this.variant) {
            case 0:
                VoucherListFragment.onPrimaryAction(fragment);
                return Unit.INSTANCE;
            case 1: {
                List list = (List) fragment.getViewModel().getAvailableVouchers().getValue();
                Object deliveryVoucher = null;
                if (list != null) {
                    // The loop stops at the first delivery voucher, so in [regular, delivery,
                    // delivery] the second item is taken. A null list leaves deliveryVoucher null.
                    for (Object item : list) {
                        if (((VoucherModel) item).isDeliveryVoucher()) {
                            deliveryVoucher = item;
                            break;
                        }
                    }
                    deliveryVoucher = (VoucherModel) deliveryVoucher;
                }
                if (deliveryVoucher != null) {
                    // submitCart(false) runs before the quote request goes out.
                    fragment.getViewModel().submitCart(false);
                    VoucherListViewModel viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    java.util.Map cache = ShippingRepository.INSTANCE.getRequestCache();
                    // The store id is read from StoreRepository at tap time, and the handler is
                    // bound to this same view model with variant 0.
                    ShippingRepository.INSTANCE.fetchCourierQuote(StoreRepository.INSTANCE.getSelectedStoreId(), viewModel.buildCart(), new CourierVoucherHandler(viewModel, 0));
                } else {
                    fragment.getViewModel().submitCart(true);
                }
                return Unit.INSTANCE;
            }
            default:
                // Opens voucher detail with no bundle.
                AppUtilsKt.navigateSafeWithDefaults(fragment, R.id.voucherListFragment, R.id.to_voucherDetailFragment, null, null, 28);
                return Unit.INSTANCE;
        }
    }
}
