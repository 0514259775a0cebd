/*
 * Holds a frame layout root and the payment flow pager inside it. getRoot returns the frame, and
 * callers read the pager directly from its public field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.stripe.android.view.PaymentFlowViewPager;

public final class PaymentPagerBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final PaymentFlowViewPager pager;

    public PaymentPagerBinding(FrameLayout frameLayout, PaymentFlowViewPager paymentFlowViewPager) {
        this.root = frameLayout;
        this.pager = paymentFlowViewPager;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
