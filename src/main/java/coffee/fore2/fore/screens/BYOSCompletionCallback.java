/*
 * Handles the result of an endpoint call made from the BYOS summary screen. The result arrives as
 * a Boolean success flag plus an EndpointError. The index fixed at construction picks one of three
 * success behaviours, driven by login state, the view model's credit and loading flags, or the
 * cart contents. On failure every variant passes the error to the fragment's showError. Each
 * invoke returns Unit so the object can stand in as a Kotlin two-argument function.
 */
package coffee.fore2.fore.screens;

import androidx.core.os.BundleKt;
import android.content.SharedPreferences;
import android.os.Bundle;

import coffee.fore2.fore.data.model.CartModel;
import coffee.fore2.fore.data.repository.CartRepository;
import coffee.fore2.fore.data.repository.UserRepository;
import coffee.fore2.fore.network.EndpointError;
import coffee.fore2.fore.screens.loginV2.LoginNavLink;
import coffee.fore2.fore.screens.loginV2.LoginNavLinkType;
import coffee.fore2.fore.utils.AppUtilsKt;
import coffee.fore2.fore.viewmodel.BYOSCartItemViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Index 0 and 1 select their own cases, and any other value falls into the default case.
 */
public final class BYOSCompletionCallback implements Function2 {
    public final int callbackIndex;
    public final BYOSSummaryFragment callbackTarget;

    public BYOSCompletionCallback(BYOSSummaryFragment bYOSSummaryFragment, int i) {
        this.callbackIndex = i;
        this.callbackTarget = bYOSSummaryFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing throws NullPointerException if the first argument is null, so callers must
        // always pass a Boolean.
        boolean booleanValue = (Boolean) obj;
        EndpointError endpointError = (EndpointError) obj2;
        switch (this.callbackIndex) {
            case 0:
                {
                    BYOSSummaryFragment fragment = this.callbackTarget;
                    if (booleanValue) {
                        // getClass() is called only so that a null view model throws here, and its
                        // result is discarded.
                        fragment.getViewModel().getClass();
                        // Reading the field makes sure UserRepository is initialised.
                        SharedPreferences preferences = UserRepository.INSTANCE.getSharedPreferences();
                        // Logged-in users go straight to the next destination, while others are
                        // routed to login with a link back to a fixed destination.
                        if (UserRepository.INSTANCE.isLoggedIn()) {
                            AppUtilsKt.navigateSafeWithDefaults(fragment, 2131361797, 2131361874, null, null, 28);
                        } else {
                            Boolean submitOnCreate = Boolean.TRUE;
                            // The flag rides inside the LoginNavLink bundle, which the login
                            // destination receives under the key login_nav_link.
                            Bundle bundle = BundleKt.bundleOf(new Pair<>("submit_on_create", submitOnCreate));
                            LoginNavLink link = new LoginNavLink(LoginNavLinkType.FRAGMENT, bundle, 2131364323);
                            AppUtilsKt.navigateSafeWithDefaults(fragment, 2131361797, 2131361873,
                                    BundleKt.bundleOf(new Pair<>("login_nav_link", link)), null, 24);
                        }
                    } else {
                        fragment.showError(endpointError);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    BYOSSummaryFragment fragment = this.callbackTarget;
                    if (booleanValue) {
                        BYOSCartItemViewModel viewModel = fragment.getViewModel();
                        // Trace on success: with useCredit false it navigates up. With useCredit
                        // true and not loading it goes to the next screen. With useCredit true and
                        // loading, it navigates up when the cart has items and goes to the next
                        // screen when the cart is empty.
                        if (viewModel.getUseCredit()) {
                            if (viewModel.isLoading()) {
                                // Reading the field makes sure CartRepository is initialised.
                                CartModel cart = CartRepository.INSTANCE.getCart();
                                if (!CartRepository.INSTANCE.isCartEmpty()) {
                                    AppUtilsKt.navigateUp(fragment);
                                } else {
                                    fragment.navigateToNextScreen();
                                }
                            } else {
                                fragment.navigateToNextScreen();
                            }
                        } else {
                            AppUtilsKt.navigateUp(fragment);
                        }
                    } else {
                        fragment.showError(endpointError);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    BYOSSummaryFragment fragment = this.callbackTarget;
                    if (booleanValue) {
                        // A loading view model sends the user to a fixed destination instead of
                        // calling navigateToNextScreen.
                        if (fragment.getViewModel().isLoading()) {
                            AppUtilsKt.navigateSafeWithDefaults(fragment, 2131361797, 2131361872, null, null, 28);
                        } else {
                            fragment.navigateToNextScreen();
                        }
                    } else {
                        fragment.showError(endpointError);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
