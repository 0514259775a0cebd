/*
 * Sends a rating choice to a ReviewProductAdapter when a view is clicked: kind 0 selects
 * ProductRate.LIKE and any other kind selects ProductRate.DISLIKE. The clicked view itself is not
 * used.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import coffee.fore2.fore.data.model.ProductRate;
import app.adapter.ReviewProductAdapter;

public final class ProductRateClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final ReviewProductAdapter builder;

    public ProductRateClickListener(ReviewProductAdapter imageRequestBuilder, int i) {
        this.kind = i;
        this.builder = imageRequestBuilder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.builder.selectRate(ProductRate.LIKE);
                return;
            default:
                this.builder.selectRate(ProductRate.DISLIKE);
                return;
        }
    }
}
