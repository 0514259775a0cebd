/*
 * Binds many layouts that each have a ConstraintLayout root, recording only that root and a
 * variant number. Most constructors take the variant as a trailing int, so the caller chooses it.
 * Three constructors fix it themselves, at 24, 28 and 29. The overloads differ in how many views
 * they accept and of what types. getRoot returns the same rootView whatever the variant.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import coffee.fore2.fore.uiparts.ButtonLoading;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.GiftVoucherInfo;
import coffee.fore2.fore.uiparts.GiftVoucherRecipient;
import coffee.fore2.fore.uiparts.GiftVoucherTheme;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import coffee.fore2.fore.uiparts.OrderFaqItem;
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder;

public final class MultiLayoutBinding implements ViewBinding {
    // selects which of the merged layouts this instance binds
    public final int variant;

    /**
     * The one view the binding keeps; getRoot returns it for every variant.
     */
    public final ConstraintLayout rootView;

    /**
     * The int becomes the variant unchecked, so any value is accepted, including negative ones.
     * Values outside 0 to 28 are served by the default branch of getRoot.
     */
    public MultiLayoutBinding(ConstraintLayout constraintLayout, View view, View view2, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
    }

    public MultiLayoutBinding(ConstraintLayout constraintLayout, View view, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
    }

    public MultiLayoutBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
    }

    public MultiLayoutBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, View view4, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
    }

    /**
     * The smallest overload, which needs only the root and the variant.
     */
    public MultiLayoutBinding(ConstraintLayout constraintLayout, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
    }

    public MultiLayoutBinding(ConstraintLayout constraintLayout, ViewGroup viewGroup, TextView textView, View view, View view2, View view3, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
    }

    @Override
    public final View getRoot() {
        // Cases 0 to 28 and the default all return rootView, so the variant never changes the
        // result. Variant 29, set by the gift-voucher constructor below, reaches the default
        // branch.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            case 3:
                return this.rootView;
            case 4:
                return this.rootView;
            case 5:
                return this.rootView;
            case 6:
                return this.rootView;
            case 7:
                return this.rootView;
            case 8:
                return this.rootView;
            case 9:
                return this.rootView;
            case 10:
                return this.rootView;
            case 11:
                return this.rootView;
            case 12:
                return this.rootView;
            case 13:
                return this.rootView;
            case 14:
                return this.rootView;
            case 15:
                return this.rootView;
            case 16:
                return this.rootView;
            case 17:
                return this.rootView;
            case 18:
                return this.rootView;
            case 19:
                return this.rootView;
            case 20:
                return this.rootView;
            case 21:
                return this.rootView;
            case 22:
                return this.rootView;
            case 23:
                return this.rootView;
            case 24:
                return this.rootView;
            case 25:
                return this.rootView;
            case 26:
                return this.rootView;
            case 27:
                return this.rootView;
            case 28:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * An eight-view overload; the first argument becomes rootView and the trailing int becomes the
     * variant.
     */
    public MultiLayoutBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, View view4, View view5, View view6, View view7, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
    }

    /**
     * Fixes the variant at 29, one past the last explicit case in getRoot.
     */
    public MultiLayoutBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, CheckoutPaymentHolder checkoutPaymentHolder, GiftVoucherRecipient giftVoucherRecipient, GiftVoucherTheme giftVoucherTheme, GiftVoucherInfo giftVoucherInfo, ButtonText buttonText, HeaderBar headerBar, LinearLayout linearLayout, TextView textView) {
        this.variant = 29;
        this.rootView = constraintLayout;
    }

    /**
     * Fixes the variant at 24. An int-taking overload can be given the same number, and getRoot
     * treats both alike.
     */
    public MultiLayoutBinding(ConstraintLayout constraintLayout, TextView textView, ButtonText buttonText, CardView cardView, ImageView imageView, HeaderBar headerBar, OrderFaqItem orderFaqItem, TextView textView2, CardView cardView2, ImageView imageView2, LinearLayout linearLayout) {
        this.variant = 24;
        this.rootView = constraintLayout;
    }

    /**
     * The first argument becomes rootView and the trailing int becomes the variant; the TextView
     * and five Views in between play no part in getRoot.
     */
    public MultiLayoutBinding(ConstraintLayout constraintLayout, TextView textView, View view, View view2, View view3, View view4, View view5, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
    }

    /**
     * Fixes the variant at 28, the last value with its own case in getRoot.
     */
    public MultiLayoutBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, HeaderBarSeamless headerBarSeamless, ButtonLoading buttonLoading, TextView textView3, TextView textView4, CardView cardView, TextView textView5) {
        this.variant = 28;
        this.rootView = constraintLayout;
    }
}
