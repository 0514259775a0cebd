/*
 * Actions for the subscription plan list fragment, chosen by kind. Kind 0 navigates up. Kinds 1 to
 * 3 navigate from the same source through different actions, and kinds 2 and 3 also pass the view
 * model's current subscription id. Every other kind reloads the plan list through the view model's
 * companion.
 */
package coffee.fore2.fore.screens;

import androidx.core.os.BundleKt;
import coffee.fore2.fore.utils.AppUtilsKt;
import coffee.fore2.fore.viewmodel.SubscriptionPlanListViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionListAction implements Function0 {
    public final int kind;
    public final SubscriptionListFragment fragment;

    public SubscriptionListAction(SubscriptionListFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        SubscriptionListFragment listFragment = this.fragment;
        switch (this.kind) {
            case 0:
                AppUtilsKt.navigateUp(listFragment);
                return Unit.INSTANCE;
            case 1:
                AppUtilsKt.navigateSafeWithDefaults(this.fragment, 2131365481, 2131362227, null, null, 28);
                return Unit.INSTANCE;
            case 2:
                SubscriptionListFragment selectFragment = this.fragment;
                // The id is read from the view model when the click happens, not when the action
                // is built, so it reflects the latest selection.
                Integer num = selectFragment.viewModel().getSubscriptionId().getValue();
                AppUtilsKt.navigateSafeWithDefaults(selectFragment, 2131365481, 2131362226, BundleKt.bundleOf(new Pair("selected_sub_id", num)), null, 24);
                return Unit.INSTANCE;
            case 3:
                SubscriptionListFragment checkoutFragment = this.fragment;
                // Kind 3 sends that same id under subs_id and adds is_checkout = true, so the
                // destination receives both keys in one bundle.
                Pair subsId = new Pair("subs_id", checkoutFragment.viewModel().getSubscriptionId().getValue());
                Boolean valueOf = Boolean.TRUE;
                AppUtilsKt.navigateSafeWithDefaults(checkoutFragment, 2131365481, 2131362225, BundleKt.bundleOf(subsId, new Pair("is_checkout", valueOf)), null, 24);
                return Unit.INSTANCE;
            default:
                // The reload is given false and 0 along with the view model's own context. The
                // same view model is both reloaded and the source of that context.
                SubscriptionPlanListViewModel.Companion.reload(listFragment.viewModel(), false, 0, listFragment.viewModel().getContext());
                return Unit.INSTANCE;
        }
    }
}
