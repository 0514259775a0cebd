/*
 * Dispatches a two-argument callback against a checkout fragment, choosing the branch by a kind
 * fixed at construction. Kind 0 opens the voucher page. Kind 1 selects a payment method on
 * success. Kinds 2 to 4 compose the payment, voucher and cart sections. Any other kind sets a
 * subscription id and selects a plan on the order view model. Arguments arrive untyped and each
 * branch casts them, so callers must pass the types that kind expects. Every path returns Unit.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.network.EndpointError;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Checkout lambdas chosen by kind: reloads after a result, selects a payment method,
 * renders the payment, voucher and cart sections, and forwards two values to the
 * order view model.
 */
public final class CheckoutCallback2 implements Function2 {
    public final int kind;
    public final CheckoutFragment fragment;

    public CheckoutCallback2(CheckoutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    /**
     * Ignores the middle argument and delegates, so CheckoutCallback2(f, 5, 1) behaves exactly
     * like CheckoutCallback2(f, 1).
     */
    public CheckoutCallback2(CheckoutFragment fragment, int unused, int kind) {
        this(fragment, kind);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                ((Boolean) first).booleanValue();
                EndpointError error = (EndpointError) second;
                fragment.openVoucherPage();
                break;
            }
            case 1: {
                boolean success = (Boolean) first;
                int method = (Integer) second;
                // A failed result leaves the current payment method untouched.
                if (success) {
                    fragment.selectPaymentMethod(method);
                }
                break;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                ((Integer) second).getClass();
                // Each section composable receives the changed-flags value that updateChangedFlags
                // derives from 1, with the composer passed as the first argument.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                fragment.PaymentSection(composer, flags);
                break;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                ((Integer) second).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                fragment.VoucherSection(composer, flags);
                break;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                ((Integer) second).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                fragment.CartSection(composer, flags);
                break;
            }
            default: {
                // Both values must be Integers. The subscription id is set on the order view model
                // before the plan is selected.
                int firstValue = (Integer) first;
                int secondValue = (Integer) second;
                fragment.getOrderViewModel().setSubscriptionId(firstValue);
                fragment.getOrderViewModel().selectPlan(secondValue);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
