/*
 * Receives a Boolean result for one payment method in the subscription payment list. The fragment
 * and PaymentMethodModel are fixed at construction, and the variant chooses the method's routes. A
 * true result calls chooseMethod with the model's paymentId. Variant 0 is the exception: it first
 * records the selection in the view model and checks the payment token. Here fromCheckout never
 * decides a branch; it is only forwarded in bundles.
 */
package coffee.fore2.fore.screens;

import androidx.core.os.BundleKt;
import coffee.fore2.fore.R;
import coffee.fore2.fore.data.model.PaymentMethodModel;
import coffee.fore2.fore.utils.AppUtilsKt;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import coffee.fore2.fore.data.repository.payments.OVO3Handler;

/**
 * Subscription counterpart of the payment list handler: a true argument (a linked wallet) chooses
 * the method, while false opens the method's linking screen.
 */
public final class SubscriptionPaymentSelectHandler implements Function1 {
    /**
     * Variants 0 to 5 have their own cases; any other value takes the default, which opens the
     * account setup route on false.
     */
    public final int variant;
    public final PaymentListSubscriptionFragment fragment;
    public final PaymentMethodModel model;

    public SubscriptionPaymentSelectHandler(PaymentListSubscriptionFragment paymentListSubscriptionFragment, PaymentMethodModel paymentMethodModel, int variant) {
        this.variant = variant;
        this.fragment = paymentListSubscriptionFragment;
        this.model = paymentMethodModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PaymentMethodModel model = this.model;
        switch (this.variant) {
            case 0: {
                // The argument must be a non-null Boolean, or the cast or the unboxing throws.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListSubscriptionFragment fragment = this.fragment;
                if (booleanValue) {
                    // The selection is stored before the token check, so it is recorded even when
                    // chooseMethod is not called here.
                    fragment.getViewModel().selectPaymentMethod(model.paymentId);
                    if (!OVO3Handler.INSTANCE.isPaymentTokenValid()) {
                        // With an invalid token, fetchRenewUrl is handed a
                        // PaymentSubscriptionCallback with variant 1, cast to a three-argument
                        // Kotlin function, in place of calling chooseMethod.
                        OVO3Handler.INSTANCE.fetchRenewUrl((kotlin.jvm.functions.Function3) new PaymentSubscriptionCallback(fragment, 1));
                    } else {
                        fragment.chooseMethod(model.paymentId);
                    }
                } else {
                    AppUtilsKt.navigateSafeWithDefaults(fragment, R.id.paymentListSubscriptionFragment, R.id.to_paymentLinkAccountFragment, BundleKt.bundleOf(new Pair("from_checkout", fragment.fromCheckout), new Pair("checkout_fragment_id", fragment.checkoutFragmentId)), null, 24);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListSubscriptionFragment fragment = this.fragment;
                if (booleanValue) {
                    // From this variant on, chooseMethod runs directly, with no view-model step
                    // first.
                    fragment.chooseMethod(model.paymentId);
                } else {
                    // The bundle uses camelCase keys goToCheckout, checkoutFragmentId and logoUrl,
                    // the last being the model's paymentImage.
                    AppUtilsKt.navigateSafeWithDefaults(fragment, R.id.paymentListSubscriptionFragment, R.id.to_danamonFragment, BundleKt.bundleOf(new Pair("goToCheckout", fragment.fromCheckout), new Pair("checkoutFragmentId", fragment.checkoutFragmentId), new Pair("logoUrl", model.paymentImage)), null, 24);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListSubscriptionFragment fragment = this.fragment;
                if (booleanValue) {
                    fragment.chooseMethod(model.paymentId);
                } else {
                    // Like the other variants this one navigates from paymentListSubscriptionFragment's
                    // id; navigateSafe is keyed on that source id.
                    AppUtilsKt.navigateSafeWithDefaults(fragment, R.id.paymentListSubscriptionFragment, R.id.to_paymentCardFragment, BundleKt.bundleOf(new Pair("ovo_go_to_checkout", fragment.fromCheckout), new Pair("ovo_checkout_fragment_id", fragment.checkoutFragmentId), new Pair("ovo_logo_url", model.paymentImage)), null, 24);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListSubscriptionFragment fragment = this.fragment;
                if (booleanValue) {
                    fragment.chooseMethod(model.paymentId);
                } else {
                    // These keys are snake_case, go_to_checkout and checkout_fragment_id, and no
                    // image is passed.
                    AppUtilsKt.navigateSafeWithDefaults(fragment, R.id.paymentListSubscriptionFragment, R.id.to_paymentAccountFragment, BundleKt.bundleOf(new Pair("go_to_checkout", fragment.fromCheckout), new Pair("checkout_fragment_id", fragment.checkoutFragmentId)), null, 24);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListSubscriptionFragment fragment = this.fragment;
                if (booleanValue) {
                    fragment.chooseMethod(model.paymentId);
                } else {
                    AppUtilsKt.navigateSafeWithDefaults(fragment, R.id.paymentListSubscriptionFragment, R.id.to_duitStoreFragment, BundleKt.bundleOf(new Pair("goToCheckout", fragment.fromCheckout), new Pair("checkoutFragmentId", fragment.checkoutFragmentId), new Pair("logoUrl", model.paymentImage)), null, 24);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListSubscriptionFragment fragment = this.fragment;
                if (booleanValue) {
                    fragment.chooseMethod(model.paymentId);
                } else {
                    // paymentListFragmentId here is the subscription list's own destination id.
                    AppUtilsKt.navigateSafeWithDefaults(fragment, R.id.paymentListSubscriptionFragment, R.id.to_paymeticSubscriptionAccountsFragment, BundleKt.bundleOf(new Pair("fromCheckout", fragment.fromCheckout), new Pair("checkoutFragmentId", fragment.checkoutFragmentId), new Pair("paymentListFragmentId", Integer.valueOf(R.id.paymentListSubscriptionFragment))), null, 24);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PaymentListSubscriptionFragment fragment = this.fragment;
                if (booleanValue) {
                    fragment.chooseMethod(model.paymentId);
                } else {
                    AppUtilsKt.navigateSafeWithDefaults(fragment, R.id.paymentListSubscriptionFragment, R.id.to_paymentCodaAccountFragment, BundleKt.bundleOf(new Pair("from_checkout", fragment.fromCheckout), new Pair("checkout_fragment_id", fragment.checkoutFragmentId)), null, 24);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
