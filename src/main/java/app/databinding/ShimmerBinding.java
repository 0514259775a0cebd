/*
 * Binds many ConstraintLayout-rooted layouts behind one type, keeping only the root and a variant
 * number. Some constructors take the variant as a trailing int, while others fix it at 3, 8, 9,
 * 15, 16 or 17. The static inflate builds the shimmer layout: it checks that a ShimmerFrameLayout
 * with the shimmer_attachment id exists, then calls the root-only constructor, so every binding it
 * returns is variant 3. getRoot yields rootView for every variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import coffee.fore2.fore.uiparts.RoundedButtonText;
import coffee.fore2.fore.uiparts.SubscriptionSelectedPackage;
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder;
import coffee.fore2.fore.utils.CheckableImageView;
import coffee.fore2.fore.utils.CheckableTextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

public final class ShimmerBinding implements ViewBinding {
    // selects which of the merged layouts this instance binds
    public final int variant;

    public final ConstraintLayout rootView;

    public ShimmerBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, TextView textView, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
    }

    public ShimmerBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
    }

    public ShimmerBinding(ConstraintLayout constraintLayout, ViewGroup viewGroup, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
    }

    /**
     * Inflation never attaches directly; the view is added to viewGroup afterwards only when z is
     * true, and then viewGroup must be non-null.
     */
    public static ShimmerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.shimmer, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = R.id.shimmer_attachment;
        // The shimmer child is required but not stored, and its presence is the only condition for
        // success.
        if (((ShimmerFrameLayout) ViewFinder.findChildViewById(R.id.shimmer_attachment, inflate)) != null) {
            return new ShimmerBinding((ConstraintLayout) inflate);
        }
        // i still holds shimmer_attachment's id, so the message names that resource. If z was
        // true, the inflated view stays attached to viewGroup.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public ShimmerBinding(ConstraintLayout constraintLayout, CardView cardView, HeaderBar headerBar, RecyclerView recyclerView, ButtonText buttonText, TextView textView, TextView textView2, TextView textView3, ProgressBar progressBar) {
        this.variant = 15;
        this.rootView = constraintLayout;
    }

    /**
     * The trailing int sets the variant, and nothing checks it against the fixed values used by
     * other constructors, such as 3 or 15.
     */
    public ShimmerBinding(ConstraintLayout constraintLayout, TextView textView, View view, View view2, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view3, ViewGroup viewGroup, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
    }

    /**
     * Fixes variant 16 for a layout built from checkable image and text views.
     */
    public ShimmerBinding(ConstraintLayout constraintLayout, CheckableImageView checkableImageView, CheckableImageView checkableImageView2, CheckableTextView checkableTextView, CheckableTextView checkableTextView2, ConstraintLayout constraintLayout2) {
        this.variant = 16;
        this.rootView = constraintLayout;
    }

    public ShimmerBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView, TextView textView2, RecyclerView recyclerView, SubscriptionSelectedPackage subscriptionSelectedPackage, CheckoutPaymentHolder checkoutPaymentHolder, HeaderBarSeamless headerBarSeamless, RoundedButtonText roundedButtonText, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView3, ConstraintLayout constraintLayout3) {
        this.variant = 8;
        this.rootView = constraintLayout;
    }

    public ShimmerBinding(ConstraintLayout constraintLayout, TextView textView, RecyclerView recyclerView, SubscriptionSelectedPackage subscriptionSelectedPackage, RoundedButtonText roundedButtonText, HeaderBarSeamless headerBarSeamless, TextView textView2, TextView textView3, LinearLayout linearLayout, TextView textView4, TextView textView5, ImageView imageView, TextView textView6, RoundedButtonText roundedButtonText2, RoundedButtonText roundedButtonText3, ConstraintLayout constraintLayout2) {
        this.variant = 9;
        this.rootView = constraintLayout;
    }

    /**
     * Called by inflate after it has already cast the inflated view to ConstraintLayout.
     */
    public ShimmerBinding(ConstraintLayout constraintLayout) {
        this.variant = 3;
        this.rootView = constraintLayout;
    }

    /**
     * Variant 17 is above every explicit case in getRoot, so the default branch serves it.
     */
    public ShimmerBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView) {
        this.variant = 17;
        this.rootView = constraintLayout;
    }

    @Override
    public final View getRoot() {
        // Cases 0 through 16 and the default all return rootView, so the variant never changes
        // which view comes back.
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
            default:
                return this.rootView;
        }
    }
}
