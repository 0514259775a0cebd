/*
 * Opens the voucher detail fragment's category menu on each click, passing the map given at
 * construction. Both variants do the same thing, and the two boolean constructor arguments are not
 * stored.
 */
package coffee.fore2.fore.screens;

import android.view.View;

import java.util.Map;

public final class VoucherDetailClickListener implements View.OnClickListener {
    public final int variant;
    public final VoucherDetailFragment fragment;
    /**
     * Stored as given and passed to openCategoryMenu on every click.
     */
    public final Map reasons;

    public VoucherDetailClickListener(VoucherDetailFragment voucherDetailFragment, Map map, boolean firstFlag, boolean secondFlag, int variant) {
        this.variant = variant;
        this.fragment = voucherDetailFragment;
        this.reasons = map;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        VoucherDetailFragment voucherDetailFragment = this.fragment;
        switch (this.variant) {
            case 0:
                voucherDetailFragment.openCategoryMenu(this.reasons);
                return;
            default:
                voucherDetailFragment.openCategoryMenu(this.reasons);
                return;
        }
    }
}
