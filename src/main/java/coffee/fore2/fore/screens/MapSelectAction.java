/*
 * Actions for the map address-picker fragment, chosen by kind. Kind 0 navigates up. Kind 1 saves
 * the address selected in the map view model to the address and cart repositories, then routes
 * back toward checkout or forward into the order-method flow. Every other kind clears the search
 * state. The fragment's view models are read when the action runs, not when it is built.
 */
package coffee.fore2.fore.screens;

import androidx.core.os.BundleKt;
import android.os.Bundle;

import coffee.fore2.fore.data.model.AddressModel;
import coffee.fore2.fore.data.model.CartModel;
import coffee.fore2.fore.data.model.OrderMethod;
import coffee.fore2.fore.data.repository.AddressRepository;
import coffee.fore2.fore.data.repository.CartRepository;
import coffee.fore2.fore.screens.purchasable.StateMapperLambda;
import coffee.fore2.fore.utils.AppUtilsKt;
import coffee.fore2.fore.viewmodel.OrderMethodViewModel;
import coffee.fore2.fore.viewmodel.MapSelectViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class MapSelectAction implements Function0 {
    public final int kind;
    public final MapSelectFragment fragment;

    public MapSelectAction(MapSelectFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        MapSelectFragment mapFragment = this.fragment;
        switch (this.kind) {
            case 0:
                AppUtilsKt.navigateUp(mapFragment);
                return Unit.INSTANCE;
            case 1:
                MapSelectFragment selectFragment = this.fragment;
                AddressModel address = selectFragment.getMapViewModel().getSelectedAddress();
                // If no address is selected, neither repository is updated, but the navigation
                // below still runs.
                if (address != null) {
                    AddressRepository.INSTANCE.updateAddress(address);
                    CartModel cart = CartRepository.INSTANCE.getCart();
                    CartRepository.INSTANCE.updateAddress(address, false, (kotlin.jvm.functions.Function1) new StateMapperLambda(18));
                }
                // Coming from checkout: if tryNavigateTo returns true for the destination, the
                // back stack is popped to that same destination. Otherwise
                // navigateSafeWithDefaults takes a separate route.
                if (selectFragment.getFromCheckout()) {
                    if (AppUtilsKt.tryNavigateTo(selectFragment, 2131362825)) {
                        AppUtilsKt.popBackStackTo(selectFragment, 2131362825);
                    } else {
                        AppUtilsKt.navigateSafeWithDefaults(selectFragment, 2131364047, 2131362058, null, null, 28);
                    }
                } else if (AppUtilsKt.tryNavigateTo(selectFragment, 2131362736)) {
                    AppUtilsKt.popBackStackTo(selectFragment, 2131362736);
                } else {
                    // On the non-checkout fallback route, the order method is set to DELIVERY
                    // before navigating. The bundle passes home_different_order_method = false to
                    // the next screen.
                    Pair orderMethodArg = new Pair("home_different_order_method", Boolean.FALSE);
                    Bundle bundle = BundleKt.bundleOf(orderMethodArg);
                    OrderMethodViewModel checkoutViewModel = selectFragment.getCheckoutViewModel();
                    checkoutViewModel.setOrderMethod(OrderMethod.DELIVERY);
                    // confirmOrderMethod runs only when canProceed returns true. The navigation on
                    // the next step runs either way.
                    if (checkoutViewModel.canProceed()) {
                        OrderMethodViewModel.confirmOrderMethod(checkoutViewModel);
                    }
                    AppUtilsKt.navigateSafeWithDefaults(selectFragment, 2131364047, 2131362057, bundle, null, 24);
                }
                return Unit.INSTANCE;
            default:
                // Resets the search in this order: the latitude flag to false, the results to an
                // empty list and the keyword to an empty string. A new search then starts with
                // nothing shown.
                MapSelectViewModel viewModel = mapFragment.getMapViewModel();
                viewModel.getLatitudeState().setValue(Boolean.FALSE);
                viewModel.getResultsState().setValue(EmptyList.INSTANCE);
                viewModel.getKeywordState().setValue("");
                return Unit.INSTANCE;
        }
    }
}
