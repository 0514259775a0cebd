/*
 * Toggles a details section on a GoPay or ShopeePay status screen when a view is clicked. Mode 0
 * casts the activity to GoPayStatusActivity and any other mode casts it to
 * ShopeePayStatusActivity. Both branches flip that activity's Q flag, then show or hide the layout
 * and swap the toggle text's end drawable. After each click, Q is true exactly when the layout has
 * just been made visible, so Q must match the layout's state before the first click.
 */
package app.countdown;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;
import com.midtrans.sdk.uikit.views.gopay.status.GoPayStatusActivity;
import com.midtrans.sdk.uikit.views.shopeepay.status.ShopeePayStatusActivity;
import com.midtrans.sdk.uikit.widgets.DefaultTextView;

public final class DetailsToggleListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. 0 expects a GoPayStatusActivity and any other value a
     * ShopeePayStatusActivity; otherwise the cast throws ClassCastException.
     */
    public final int mode;
    public final BasePaymentActivity activity;
    public final DefaultTextView toggleText;
    public final LinearLayout detailsLayout;

    public DetailsToggleListener(BasePaymentActivity activity, DefaultTextView toggleText, LinearLayout detailsLayout, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.toggleText = toggleText;
        this.detailsLayout = detailsLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                {
                    GoPayStatusActivity a = (GoPayStatusActivity) this.activity;
                    // The old value is read before it is inverted, so the branch below acts on the
                    // state from before this click.
                    boolean wasExpanded = a.Q;
                    a.Q = !wasExpanded;
                    View dl = this.detailsLayout;
                    AppCompatTextView tt = this.toggleText;

                    // When the details were collapsed, they are made visible
                    // and the end drawable is swapped. Otherwise they become GONE.
                    if (!wasExpanded) {
                        tt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231311, 0);
                        dl.setVisibility(View.VISIBLE);
                    } else {
                        tt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231310, 0);
                        dl.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default: {
                {
                    ShopeePayStatusActivity a = (ShopeePayStatusActivity) this.activity;
                    boolean wasExpanded = a.Q;
                    a.Q = !wasExpanded;
                    View dl = this.detailsLayout;
                    AppCompatTextView tt = this.toggleText;

                    // Same steps as mode 0: a false Q makes the layout VISIBLE and a true Q makes
                    // it GONE.
                    if (!wasExpanded) {
                        tt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231311, 0);
                        dl.setVisibility(View.VISIBLE);
                    } else {
                        tt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231310, 0);
                        dl.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
    }
}
