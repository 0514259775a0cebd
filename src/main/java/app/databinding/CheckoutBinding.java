/*
 * Wraps six different inflated layouts behind one type. Each constructor fixes a variant from 0 to
 * 5 and spreads eight of its views over the same eight generic fields, in an order that differs
 * per constructor. getRoot reads the variant to decide whether the root sits in primaryView or in
 * container. The named getters below simply return a field, so what they return depends on which
 * constructor built the instance. Callers must therefore use only the getters grouped under the
 * variant they built.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import coffee.fore2.fore.uiparts.AddProductSection;
import coffee.fore2.fore.uiparts.ButtonLoading;
import coffee.fore2.fore.uiparts.CheckoutDiscountInfo;
import coffee.fore2.fore.uiparts.CheckoutPaperBag;
import coffee.fore2.fore.uiparts.CourierBar;
import coffee.fore2.fore.uiparts.HeaderBarV2;
import coffee.fore2.fore.uiparts.OrderMethodView;
import coffee.fore2.fore.uiparts.OrderVoucherCheckout;
import coffee.fore2.fore.uiparts.PointGainBarV2;
import coffee.fore2.fore.uiparts.PointPotentialInfo;
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import app.binding.ListLayoutBinding;

public final class CheckoutBinding implements ViewBinding {
    // selects which of the merged layouts this instance binds; also decides the root view
    public final int variant;
    /**
     * Holds the root view for variants 0, 3 and 4; for variants 1, 2 and 5 it holds an inner view
     * instead.
     */
    public final View primaryView;
    public final View secondaryView;
    public final View iconView;
    /**
     * Holds the root for variants 1, 2 and 5, where it is always a ConstraintLayout. In variants
     * 0, 3 and 4 it is a child group, such as the FrameLayout of variant 3.
     */
    public final ViewGroup container;
    public final View titleView;
    public final View subtitleView;
    public final View extraView;
    public final View labelView;

    /**
     * Variant 1 maps the root ConstraintLayout to container and the first two ComposeViews to
     * primaryView and secondaryView. The five arguments typed plain View go, in order, to
     * titleView, subtitleView, labelView, iconView and extraView.
     */
    public CheckoutBinding(ConstraintLayout constraintLayout, ComposeView composeView, ComposeView composeView2, ButtonLoading buttonLoading, TextView textView, TextView textView2, RecyclerView recyclerView, CourierBar courierBar, View view, LinearLayout linearLayout, ShimmerFrameLayout shimmerFrameLayout, CheckoutDiscountInfo checkoutDiscountInfo, ShimmerFrameLayout shimmerFrameLayout2, AddProductSection addProductSection, OrderMethodView orderMethodView, CheckoutPaperBag checkoutPaperBag, RecyclerView recyclerView2, CheckoutPaymentHolder checkoutPaymentHolder, PointGainBarV2 pointGainBarV2, LinearLayout linearLayout2, NestedScrollView nestedScrollView, View view2, HeaderBarV2 headerBarV2, OrderVoucherCheckout orderVoucherCheckout, View view3, FrameLayout frameLayout, View view4, ListLayoutBinding listLayoutBinding, LinearLayout linearLayout3, TextView textView3, View view5, TextView textView4, ComposeView composeView3, LinearLayout linearLayout4, PointPotentialInfo pointPotentialInfo, CardView cardView, LinearLayout linearLayout5, RecyclerView recyclerView3, TextView textView5, ComposeView composeView4, ImageView imageView, LinearLayout linearLayout6, TextView textView6, ConstraintLayout constraintLayout2, TextView textView7, RelativeLayout relativeLayout) {
        this.variant = 1;
        this.container = constraintLayout;
        this.primaryView = composeView;
        this.secondaryView = composeView2;
        this.titleView = view;
        this.subtitleView = view2;
        this.labelView = view3;
        this.iconView = view4;
        this.extraView = view5;
    }

    /**
     * Variant 5 stores the MaterialCardView argument in secondaryView and the plain CardView in
     * primaryView, while the root ConstraintLayout goes to container.
     */
    public CheckoutBinding(ConstraintLayout constraintLayout, ImageView imageView, MaterialCardView materialCardView, CardView cardView, ImageView imageView2, TextView textView, ImageView imageView3, TextView textView2) {
        this.variant = 5;
        this.container = constraintLayout;
        this.iconView = imageView;
        this.secondaryView = materialCardView;
        this.primaryView = cardView;
        this.labelView = imageView2;
        this.titleView = textView;
        this.extraView = imageView3;
        this.subtitleView = textView2;
    }

    /**
     * Variant 4 makes the first LinearLayout primaryView and the root, while the second
     * LinearLayout lands in container. getSelectableBundleButtonChangeProduct therefore returns
     * that inner group, not the root.
     */
    public CheckoutBinding(LinearLayout linearLayout, RecyclerView recyclerView, View view, LinearLayout linearLayout2, TextView textView, TextView textView2, LinearLayout linearLayout3, TextView textView3) {
        this.variant = 4;
        this.primaryView = linearLayout;
        this.secondaryView = recyclerView;
        this.iconView = view;
        this.container = linearLayout2;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.extraView = linearLayout3;
        this.labelView = textView3;
    }

    /**
     * Variant 0 makes the first CardView both primaryView and the root, and keeps the second
     * CardView in secondaryView.
     */
    public CheckoutBinding(CardView cardView, TextView textView, CardView cardView2, TextView textView2, ImageView imageView, ConstraintLayout constraintLayout, TextView textView3, ConstraintLayout constraintLayout2) {
        this.variant = 0;
        this.primaryView = cardView;
        this.titleView = textView;
        this.secondaryView = cardView2;
        this.subtitleView = textView2;
        this.iconView = imageView;
        this.container = constraintLayout;
        this.labelView = textView3;
        this.extraView = constraintLayout2;
    }

    /**
     * Variant 3 has the same CardView-root shape as variant 0, but it puts the FrameLayout in
     * container and the last plain View in extraView.
     */
    public CheckoutBinding(CardView cardView, CardView cardView2, FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3, ImageView imageView, View view) {
        this.variant = 3;
        this.primaryView = cardView;
        this.secondaryView = cardView2;
        this.container = frameLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.labelView = textView3;
        this.iconView = imageView;
        this.extraView = view;
    }

    /**
     * Variant 2 makes the root ConstraintLayout container and the second ConstraintLayout
     * extraView. The three ImageViews fill iconView, primaryView and secondaryView, in that order.
     */
    public CheckoutBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, TextView textView2, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView3) {
        this.variant = 2;
        this.container = constraintLayout;
        this.titleView = textView;
        this.extraView = constraintLayout2;
        this.subtitleView = textView2;
        this.iconView = imageView;
        this.primaryView = imageView2;
        this.secondaryView = imageView3;
        this.labelView = textView3;
    }

    @Override
    public final View getRoot() {
        // Each cast matches the type that variant's constructor stored. For example, a variant-4
        // instance returns its first LinearLayout argument. Variant 5 has no case of its own and
        // takes the default, which fits because its container is a ConstraintLayout.
        switch (this.variant) {
            case 0:
                return (CardView) this.primaryView;
            case 1:
                return (ConstraintLayout) this.container;
            case 2:
                return (ConstraintLayout) this.container;
            case 3:
                return (CardView) this.primaryView;
            case 4:
                return (LinearLayout) this.primaryView;
            default:
                return (ConstraintLayout) this.container;
        }
    }

    // Variant 4, the selectable bundle row (its ids in name order: change button, menu text,
    // product name, view group, out-of-stock text).
    public final View getSelectableBundleButtonChangeProduct() { return container; }
    public final View getSelectableBundleMenuText() { return titleView; }
    public final View getSelectableBundleProductName() { return subtitleView; }
    public final View getSelectableBundleViewgroup() { return extraView; }
    public final View getSelectableOutOfStockText() { return labelView; }
    public final View getBundleAdditionalGroupRecyclerView() { return secondaryView; }
    /**
     * None of these getters checks the variant. On a variant-0 instance, getDivider would return
     * that variant's ImageView, because iconView is shared.
     */
    public final View getDivider() { return iconView; }

    // Variant 3, the gift voucher card.
    public final View getCardView() { return secondaryView; }
    public final View getSelectedBg() { return iconView; }
    public final View getGiftNameText() { return titleView; }
    public final View getRealPriceText() { return labelView; }
    public final View getPriceText() { return subtitleView; }
    /**
     * Returns the FrameLayout passed third to the variant-3 constructor.
     */
    public final View getGiftBestValueIndicator() { return container; }

    // Variant 0, the preset card: header (the card), left bar, layout, name, image, button.
    public final View getHeaderView() { return primaryView; }
    public final View getContentView() { return secondaryView; }
    public final View getContainerView() { return container; }
    public final View getButtonView() { return labelView; }
    public final View getFooterView() { return iconView; }
    public final View getActionView() { return extraView; }
}
