/*
 * Binds many layouts with a ConstraintLayout root into one class holding the root, layoutType and
 * one further view, view4. Each constructor fixes layoutType to a distinct number from 0 through
 * 8. Each also stores the single View-typed argument it receives as view4, wherever that argument
 * sits in its list. getRoot returns the root, and view4 is the only child reachable from this
 * object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.CardInfo;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.HeaderBarV2;
import coffee.fore2.fore.uiparts.PackageVoucherTicket;
import coffee.fore2.fore.uiparts.PointBar;
import coffee.fore2.fore.uiparts.PurchasableSelectedPackageLegacy;
import coffee.fore2.fore.uiparts.SectionDivider;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class VoucherBinding implements ViewBinding {
    // Identifies which of the layouts sharing this class was bound.
    public final int layoutType;
    public final ConstraintLayout rootView;
    /**
     * Always the constructor's only plain View argument. Its position varies, from second in
     * layoutType 6 to seventh in layoutType 0.
     */
    public final View view4;

    /**
     * layoutType 2: view4 is the View right after the HeaderBar, in the layout with a
     * SwipeRefreshLayout, a PointBar and several ButtonText views.
     */
    public VoucherBinding(ConstraintLayout constraintLayout, CardInfo cardInfo, ButtonText buttonText, SectionDivider sectionDivider, HeaderBar headerBar, View view, TextView textView, TextView textView2, ButtonText buttonText2, ButtonText buttonText3, RecyclerView recyclerView, LinearLayout linearLayout, PointBar pointBar, SwipeRefreshLayout swipeRefreshLayout, PurchasableSelectedPackageLegacy purchasableSelectedPackageLegacy) {
        this.layoutType = 2;
        this.rootView = constraintLayout;
        this.view4 = view;
    }

    /**
     * layoutType 7: view4 sits between a TextView and a ProgressBar.
     */
    public VoucherBinding(ConstraintLayout constraintLayout, CardView cardView, ImageView imageView, TextView textView, View view, ProgressBar progressBar, TextView textView2, ImageView imageView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, MaterialCardView materialCardView) {
        this.layoutType = 7;
        this.rootView = constraintLayout;
        this.view4 = view;
    }

    /**
     * layoutType 0: view4 follows an ImageView, in the layout with two PackageVoucherTicket views
     * and a HeaderBarV2.
     */
    public VoucherBinding(ConstraintLayout constraintLayout, CardView cardView, PackageVoucherTicket packageVoucherTicket, HeaderBarV2 headerBarV2, ConstraintLayout constraintLayout2, ImageView imageView, View view, TextView textView, TextView textView2, PackageVoucherTicket packageVoucherTicket2, ConstraintLayout constraintLayout3, TextView textView3, CardView cardView2, TextView textView4) {
        this.layoutType = 0;
        this.rootView = constraintLayout;
        this.view4 = view;
    }

    /**
     * layoutType 3: view4 is the View right after the RadioButton.
     */
    public VoucherBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RadioButton radioButton, View view, TextView textView) {
        this.layoutType = 3;
        this.rootView = constraintLayout;
        this.view4 = view;
    }

    /**
     * layoutType 1: view4 follows the first ImageView.
     */
    public VoucherBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, View view, ImageView imageView2, TextView textView, TextView textView2, LinearLayout linearLayout, ConstraintLayout constraintLayout3, TextView textView3, PackageVoucherTicket packageVoucherTicket, PackageVoucherTicket packageVoucherTicket2) {
        this.layoutType = 1;
        this.rootView = constraintLayout;
        this.view4 = view;
    }

    /**
     * layoutType 5: view4 is the third argument after the root, between two pairs of ImageViews.
     */
    public VoucherBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, View view, ImageView imageView3, ImageView imageView4) {
        this.layoutType = 5;
        this.rootView = constraintLayout;
        this.view4 = view;
    }

    /**
     * layoutType 8: view4 is the last argument.
     */
    public VoucherBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, View view) {
        this.layoutType = 8;
        this.rootView = constraintLayout;
        this.view4 = view;
    }

    /**
     * layoutType 6: view4 comes right after the root.
     */
    public VoucherBinding(ConstraintLayout constraintLayout, View view, TextView textView, TextView textView2, ImageView imageView, TextView textView3) {
        this.layoutType = 6;
        this.rootView = constraintLayout;
        this.view4 = view;
    }

    /**
     * layoutType 4: view4 follows the ImageView.
     */
    public VoucherBinding(ConstraintLayout constraintLayout, CardView cardView, TextView textView, ImageView imageView, View view, TextView textView2) {
        this.layoutType = 4;
        this.rootView = constraintLayout;
        this.view4 = view;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
