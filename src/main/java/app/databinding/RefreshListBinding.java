/*
 * Binds one of three layouts that share a SwipeRefreshLayout root. Each layout has its own
 * constructor, which fixes the variant at 0, 1 or 2. Only the root is kept, and getRoot returns it
 * whatever the variant.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import coffee.fore2.fore.uiparts.LoyaltyInfo;
import coffee.fore2.fore.uiparts.PlaceholderEmptyContent;

public final class RefreshListBinding implements ViewBinding {
    // selects which of the merged layouts this instance binds
    public final int variant;

    public final SwipeRefreshLayout rootView;

    /**
     * Variant 1 receives both the root and a second SwipeRefreshLayout as arguments; only the
     * first becomes rootView.
     */
    public RefreshListBinding(SwipeRefreshLayout swipeRefreshLayout, HeaderBarSeamless headerBarSeamless, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView, SwipeRefreshLayout swipeRefreshLayout2, LinearLayout linearLayout, CardView cardView) {
        this.variant = 1;
        this.rootView = swipeRefreshLayout;
    }

    /**
     * Variant 2 also takes two SwipeRefreshLayouts, and again the first one is the root.
     */
    public RefreshListBinding(SwipeRefreshLayout swipeRefreshLayout, ComposeView composeView, HeaderBarSeamless headerBarSeamless, RecyclerView recyclerView, LoyaltyInfo loyaltyInfo, RecyclerView recyclerView2, NestedScrollView nestedScrollView, SwipeRefreshLayout swipeRefreshLayout2, ProgressBar progressBar, ComposeView composeView2) {
        this.variant = 2;
        this.rootView = swipeRefreshLayout;
    }

    @Override
    public final View getRoot() {
        // Variant 2 has no case here and takes the default, which returns the same rootView as the
        // other branches.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * Variant 0, the largest of the three, takes five ComposeViews; its first argument becomes
     * rootView.
     */
    public RefreshListBinding(SwipeRefreshLayout swipeRefreshLayout, ComposeView composeView, FrameLayout frameLayout, HeaderBarSeamless headerBarSeamless, RecyclerView recyclerView, PlaceholderEmptyContent placeholderEmptyContent, RecyclerView recyclerView2, FrameLayout frameLayout2, SwipeRefreshLayout swipeRefreshLayout2, ComposeView composeView2, ComposeView composeView3, ComposeView composeView4, ComposeView composeView5) {
        this.variant = 0;
        this.rootView = swipeRefreshLayout;
    }
}
