/*
 * Handles taps on the deactivate-reasons screen, with the variant fixed at construction choosing
 * the behaviour. Variant 0 goes back up the navigation stack. Any other variant reads the
 * fragment's selected position and looks it up in the view model's visible items. When a reason is
 * found there, it opens the confirm screen with the reason's id, label and detail in a bundle.
 * Nothing happens if the list is null or the position lies outside it.
 */
package coffee.fore2.fore.screens;

import androidx.core.os.BundleKt;
import android.view.View;

import coffee.fore2.fore.R;
import coffee.fore2.fore.utils.AppUtilsKt;
import coffee.fore2.fore.viewmodel.DeactivateReasonListViewModel;


import java.util.List;

import kotlin.Pair;

import app.model.DeactivateReason;

public final class DeactivateReasonClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 navigates up, and every other value continues to the
     * confirmation screen.
     */
    public final int variant;
    public final DeactivateReasonsFragment fragment;

    public DeactivateReasonClickListener(DeactivateReasonsFragment deactivateReasonsFragment, int variant) {
        this.variant = variant;
        this.fragment = deactivateReasonsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.variant) {
            case 0:
                AppUtilsKt.navigateUp(this.fragment);
                return;
            default: {
                DeactivateReasonsFragment deactivateReasonsFragment = this.fragment;
                DeactivateReasonListViewModel value = deactivateReasonsFragment.getListStateViewModel();
                int position = deactivateReasonsFragment.getSelectedPosition();
                List list = (List) value.visibleItems.getValue();
                DeactivateReason deactivateReason;
                if (list != null) {
                    // getOrNull returns null instead of throwing for a negative or too-large
                    // index, so position 5 in a 3-item list gives null and the tap does nothing.
                    deactivateReason = (DeactivateReason) kotlin.collections.CollectionsKt.getOrNull(list, position);
                } else {
                    deactivateReason = null;
                }
                if (deactivateReason != null) {
                    // length() is called on this field directly, so it must be non-null whenever a
                    // reason is found.
                    String it = deactivateReason.deactRsnDetail;
                    // fall back to the free-text reason when the selected one has no detail
                    String detail = it.length() == 0 ? deactivateReasonsFragment.getReasonText() : it;
                    // The bundle carries the reason's id under reason_id, its label under
                    // reason_text and the chosen detail under reason_detail_text.
                    AppUtilsKt.navigateSafeWithDefaults(deactivateReasonsFragment, R.id.deactivateReasonsFragment, R.id.to_confirmDeactivateFragment, BundleKt.bundleOf(new Pair("reason_id", deactivateReason.deactRsnId), new Pair("reason_text", deactivateReason.deactRsnLabel), new Pair("reason_detail_text", detail)), null, 24);
                }
                return;
            }
        }
    }
}
