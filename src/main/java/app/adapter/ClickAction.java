/*
 * Packages a click handler as a Kotlin no-argument function. An integer kind fixed at construction
 * picks its behaviour and decides what type the target is cast to, and a row position goes with
 * it. Kind 0 fills a star rating, and any kind other than 0 and 1 asks the checkout fragment's
 * courier list to select the position.
 */
package app.adapter;

import coffee.fore2.fore.screens.CheckoutFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickAction implements Function0 {
    public final int kind;
    public final Object target;
    public final int position;

    public ClickAction(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    public ClickAction(Object clickSource, ItemAdapter adapter, int position) {
        this.kind = 1;
        this.target = adapter;
        this.position = position;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                StarRatingAdapter starRatingAdapter = (StarRatingAdapter) this.target;
                // Only a click on an unfilled rating acts; once filled is true, later clicks
                // return without calling back or changing the selection.
                if (!starRatingAdapter.getFilled()) {
                    starRatingAdapter.setFilled(true);
                    if (starRatingAdapter.getOnStarClick() != null) {
                        starRatingAdapter.getOnStarClick().invoke(position);
                    }
                    // The callback runs before the index is stored and the list redrawn, so during
                    // the callback the adapter still holds the previous index.
                    starRatingAdapter.setSelectedIndex(position);
                    starRatingAdapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
                checkoutFragment.getCourierListViewModel().selectPosition(this.position);
                return Unit.INSTANCE;
        }
    }
}
