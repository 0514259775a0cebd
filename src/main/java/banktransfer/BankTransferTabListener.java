/*
 * Handles tab selection on a TabLayout for a BankTransferPaymentActivity. Each selection first
 * moves the activity's H to the chosen tab position. It then picks P or O by the activity's S
 * string and passes whether position 1 was chosen.
 */
package banktransfer;

import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;
import com.midtrans.sdk.uikit.views.banktransfer.payment.BankTransferPaymentActivity;

public final class BankTransferTabListener implements TabLayout.OnTabSelectedListener {

    public final BankTransferPaymentActivity activity;

    public BankTransferTabListener(BankTransferPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        BankTransferPaymentActivity activity = this.activity;
        activity.H.setCurrentItem(tab.getPosition());
        int selectedPosition = tab.getPosition();
        // When S is null or empty, only the position change happens and neither P nor O is called.
        if (TextUtils.isEmpty(activity.S)) {
            return;
        }
        // For "bca_va", position 1 passes true to P and any other position passes false. For
        // example, selecting tab 0 calls P(false).
        if (activity.S.equals("bca_va")) {
            if (selectedPosition == 1) {
                activity.P(true);
                return;
            } else {
                activity.P(false);
                return;
            }
        }
        // For "bni_va" and "bri_va", O is driven instead of P, with the same position-1 rule.
        if (activity.S.equals("bni_va")) {
            if (selectedPosition == 1) {
                activity.O(true);
                return;
            } else {
                activity.O(false);
                return;
            }
        }
        if (activity.S.equals("bri_va")) {
            if (selectedPosition == 1) {
                activity.O(true);
                return;
            } else {
                activity.O(false);
                return;
            }
        }
        // Any other non-empty S passes false to both O and P.
        activity.O(false);
        activity.P(false);
    }

    /**
     * Unselect and reselect do nothing, so tapping the current tab again does not repeat the calls
     * above.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
