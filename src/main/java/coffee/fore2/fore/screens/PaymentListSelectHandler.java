/*
 * Receives a Boolean result for one payment method on the payment list, using the fragment and
 * PaymentMethodModel captured at construction. The variant picks the destinations for that kind of
 * method. A true argument stores the model's paymentId through
 * PaymentListViewModel.setCartCountryId. When the fragment came from checkout, it then finishes
 * with navigateToPaymentResult; otherwise it opens a screen chosen by the variant. A false
 * argument opens a screen specific to that variant, usually with the checkout flag and
 * checkoutFragmentId in its bundle. Every branch returns Unit.INSTANCE, as a Kotlin Function1
 * must.
 */
package coffee.fore2.fore.screens;

import androidx.core.os.BundleKt;
import coffee.fore2.fore.R;
import coffee.fore2.fore.data.model.PaymentMethodModel;
import coffee.fore2.fore.utils.AppUtilsKt;
import coffee.fore2.fore.viewmodel.PaymentListViewModel;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.wallet.FeatureFlags;

public final class PaymentListSelectHandler implements Function1 {
    /**
     * Variants 0 to 5 have their own cases; any other value takes the default branch.
     */
    public final int variant;
    public final PaymentListFragment fragment;
    /**
     * This is the method that was picked: its paymentId is stored on success, and its paymentImage
     * is forwarded to some destinations.
     */
    public final PaymentMethodModel model;

    public PaymentListSelectHandler(PaymentListFragment paymentListFragment, PaymentMethodModel paymentMethodModel, int variant) {
        this.variant = variant;
        this.fragment = paymentListFragment;
        this.model = paymentMethodModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PaymentMethodModel model = this.model;
        switch (this.variant) {
            case 0: {
                // The argument must be a non-null Boolean; anything else fails the cast or the
                // unboxing with an exception.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListFragment paymentListFragment = this.fragment;
                if (booleanValue) {
                    // setCartCountryId is static, so the view model instance is only dereferenced
                    // here through getClass() before the static call.
                    paymentListFragment.getViewModel().getClass();
                    PaymentListViewModel.setCartCountryId(model.paymentId);
                }
                // Only true together with fromCheckout reaches navigateToPaymentResult. For
                // example, true with fromCheckout false falls through to the card screen below,
                // exactly as false does.
                if (booleanValue && paymentListFragment.fromCheckout) {
                    if (paymentListFragment.fromCheckout) {
                        paymentListFragment.navigateToPaymentResult();
                    } else {
                        AppUtilsKt.navigateUp(paymentListFragment);
                    }
                } else {
                    // This bundle sends the checkout flag, checkoutFragmentId and the model's
                    // paymentImage under ovo_-prefixed keys.
                    AppUtilsKt.navigateSafeWithDefaults(paymentListFragment, R.id.paymentListFragment, R.id.to_paymentCardFragment, BundleKt.bundleOf(new Pair("ovo_go_to_checkout", paymentListFragment.fromCheckout), new Pair("ovo_checkout_fragment_id", paymentListFragment.checkoutFragmentId), new Pair("ovo_logo_url", model.paymentImage)), null, 24);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListFragment paymentListFragment = this.fragment;
                if (booleanValue) {
                    paymentListFragment.getViewModel().getClass();
                    PaymentListViewModel.setCartCountryId(model.paymentId);
                    if (paymentListFragment.fromCheckout) {
                        paymentListFragment.navigateToPaymentResult();
                    } else {
                        // On success outside checkout, this destination is opened without a
                        // bundle.
                        AppUtilsKt.navigateSafeWithDefaults(paymentListFragment, R.id.paymentListFragment, R.id.to_paymeticQrsFragment, null, null, 28);
                    }
                } else {
                    // paymentListFragmentId is passed as the boxed id of this list destination,
                    // next to the checkout flag and fragment id.
                    AppUtilsKt.navigateSafeWithDefaults(paymentListFragment, R.id.paymentListFragment, R.id.to_paymeticAccountsFragment, BundleKt.bundleOf(new Pair("fromCheckout", paymentListFragment.fromCheckout), new Pair("checkoutFragmentId", paymentListFragment.checkoutFragmentId), new Pair("paymentListFragmentId", Integer.valueOf(R.id.paymentListFragment))), null, 24);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListFragment paymentListFragment = this.fragment;
                if (booleanValue) {
                    paymentListFragment.getViewModel().getClass();
                    PaymentListViewModel.setCartCountryId(model.paymentId);
                }
                // This is the same test as in case 0, written in reverse. The setup screen opens
                // unless the argument is true and the fragment came from checkout, so false with
                // fromCheckout true still opens setup.
                if (!booleanValue || !paymentListFragment.fromCheckout) {
                    AppUtilsKt.navigateSafeWithDefaults(paymentListFragment, R.id.paymentListFragment, R.id.to_duitStoreFragment, BundleKt.bundleOf(new Pair("goToCheckout", paymentListFragment.fromCheckout), new Pair("checkoutFragmentId", paymentListFragment.checkoutFragmentId), new Pair("logoUrl", model.paymentImage)), null, 24);
                } else {
                    paymentListFragment.navigateToPaymentResult();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListFragment paymentListFragment = this.fragment;
                if (booleanValue) {
                    paymentListFragment.getViewModel().getClass();
                    PaymentListViewModel.setCartCountryId(model.paymentId);
                    // Navigation waits on the wallet state. When it has not loaded, its status
                    // is requested and the callback goes on from there.
                    if (FeatureFlags.INSTANCE.getLoaded()) {
                        if (paymentListFragment.fromCheckout) {
                            paymentListFragment.navigateToPaymentResult();
                        } else {
                            AppUtilsKt.navigateSafeWithDefaults(paymentListFragment, R.id.paymentListFragment, R.id.to_paymentLinkedAccountsFragment, null, null, 28);
                        }
                    } else {
                        FeatureFlags.INSTANCE.fetchStatus(new PaymentListCallback(paymentListFragment, 0));
                    }
                } else {
                    // A false argument skips the FeatureFlags check entirely. It opens the
                    // link-account screen with the snake_case keys from_checkout and
                    // checkout_fragment_id.
                    AppUtilsKt.navigateSafeWithDefaults(paymentListFragment, R.id.paymentListFragment, R.id.to_paymentLinkAccountFragment, BundleKt.bundleOf(new Pair("from_checkout", paymentListFragment.fromCheckout), new Pair("checkout_fragment_id", paymentListFragment.checkoutFragmentId)), null, 24);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListFragment paymentListFragment = this.fragment;
                if (booleanValue) {
                    paymentListFragment.getViewModel().getClass();
                    PaymentListViewModel.setCartCountryId(model.paymentId);
                }
                // The same rule as in case 2, but leading to a different destination with the same
                // goToCheckout, checkoutFragmentId and logoUrl keys.
                if (!booleanValue || !paymentListFragment.fromCheckout) {
                    AppUtilsKt.navigateSafeWithDefaults(paymentListFragment, R.id.paymentListFragment, R.id.to_danamonFragment, BundleKt.bundleOf(new Pair("goToCheckout", paymentListFragment.fromCheckout), new Pair("checkoutFragmentId", paymentListFragment.checkoutFragmentId), new Pair("logoUrl", model.paymentImage)), null, 24);
                } else {
                    paymentListFragment.navigateToPaymentResult();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListFragment paymentListFragment = this.fragment;
                if (booleanValue) {
                    paymentListFragment.getViewModel().getClass();
                    PaymentListViewModel.setCartCountryId(model.paymentId);
                    if (paymentListFragment.fromCheckout) {
                        paymentListFragment.navigateToPaymentResult();
                    } else {
                        // On success outside checkout, the linked-account screen opens with no
                        // bundle. False opens the account setup screen with the checkout flag and
                        // id.
                        AppUtilsKt.navigateSafeWithDefaults(paymentListFragment, R.id.paymentListFragment, R.id.to_paymentLinkAccountCodaFragment, null, null, 28);
                    }
                } else {
                    AppUtilsKt.navigateSafeWithDefaults(paymentListFragment, R.id.paymentListFragment, R.id.to_paymentCodaAccountFragment, BundleKt.bundleOf(new Pair("from_checkout", paymentListFragment.fromCheckout), new Pair("checkout_fragment_id", paymentListFragment.checkoutFragmentId)), null, 24);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListFragment paymentListFragment = this.fragment;
                if (booleanValue) {
                    paymentListFragment.getViewModel().getClass();
                    PaymentListViewModel.setCartCountryId(model.paymentId);
                    if (paymentListFragment.fromCheckout) {
                        paymentListFragment.navigateToPaymentResult();
                    } else {
                        // Default variant: outside checkout, success forwards only paymentImage,
                        // while false below forwards go_to_checkout and checkout_fragment_id.
                        AppUtilsKt.navigateSafeWithDefaults(paymentListFragment, R.id.paymentListFragment, R.id.to_paymentDanaAccountFragment, BundleKt.bundleOf(new Pair("dana_logo_url", model.paymentImage)), null, 24);
                    }
                } else {
                    AppUtilsKt.navigateSafeWithDefaults(paymentListFragment, R.id.paymentListFragment, R.id.to_paymentAccountFragment, BundleKt.bundleOf(new Pair("go_to_checkout", paymentListFragment.fromCheckout), new Pair("checkout_fragment_id", paymentListFragment.checkoutFragmentId)), null, 24);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
