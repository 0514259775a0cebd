/*
 * Navigation callbacks for the order history fragment. Kind 0 navigates up; every other kind
 * navigates to a fixed destination with default options and no argument bundle. Each returns Unit,
 * so it can act as a Kotlin no-argument function.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.utils.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderHistoryAction implements Function0<Unit> {
    public final int kind;
    public final OrderHistoryFragment fragment;

    public OrderHistoryAction(OrderHistoryFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                OrderHistoryFragment historyFragment = this.fragment;
                AppUtilsKt.navigateUp(historyFragment);
                return Unit.INSTANCE;
            default:
                AppUtilsKt.navigateSafeWithDefaults(this.fragment, 2131364322, 2131362070, null, null, 28);
                return Unit.INSTANCE;
        }
    }
}
