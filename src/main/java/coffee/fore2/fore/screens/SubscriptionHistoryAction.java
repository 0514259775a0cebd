package coffee.fore2.fore.screens;

import coffee.fore2.fore.compose.screens.SubHistoryListState;
import coffee.fore2.fore.utils.AppUtilsKt;
import coffee.fore2.fore.viewmodel.SubscriptionHistoryViewModel;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks for the subscription history screen: 0 resets and leaves, 1 loads the next page (the
 * last item was reached), anything else reloads from the first page.
 */
public final class SubscriptionHistoryAction implements Function0 {
    public final int kind;
    public final SubscriptionHistoryFragment fragment;

    public SubscriptionHistoryAction(SubscriptionHistoryFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SubscriptionHistoryFragment historyFragment = this.fragment;
                SubscriptionHistoryViewModel viewModel = historyFragment.getViewModel();
                // Reset the history list and paging before leaving the screen
                SubHistoryListState state = new SubHistoryListState(false, false, EmptyList.INSTANCE);
                // Clearing list, page and last-page flag together means a later visit starts
                // loading from page 0 instead of appending to stale results.
                viewModel.getDetailStateHolder().setValue(state);
                viewModel.page = 0;
                viewModel.isLastPage = false;
                // Navigate only after the reset so the view model is never left half cleared.
                AppUtilsKt.navigateUp(historyFragment);
                return Unit.INSTANCE;
            case 1:
                this.fragment.loadHistory(0);
                return Unit.INSTANCE;
            default:
                this.fragment.loadHistory(1);
                return Unit.INSTANCE;
        }
    }
}
