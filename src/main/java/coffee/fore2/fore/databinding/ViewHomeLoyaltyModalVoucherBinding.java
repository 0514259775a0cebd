/*
 * Exposes nine children of the loyalty modal voucher layout: two plain background Views, three
 * LinearLayouts named default, point and promo, three ImageViews and a HomeVoucherFloat. inflate
 * creates the tree and hands it to bind. bind resolves the children one by one in declaration
 * order and only then calls the private constructor. A failed lookup aborts the whole bind, so no
 * binding with a missing child is returned.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HomeVoucherFloat;

/**
 * Binding for layout/view_home_loyalty_modal_voucher.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ViewHomeLoyaltyModalVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id. Only existence is
   * checked for this field and for rightBackground.
   */
  @NonNull
  public final View leftBackground;

  @NonNull
  public final View rightBackground;

  @NonNull
  public final LinearLayout defaultLoyaltyModalVoucherView;

  /**
   * Bound by its own id, separate from homeLoyaltyModalVoucherIconImageView, so the two image
   * views are distinct objects.
   */
  @NonNull
  public final ImageView defaultLoyaltyModalVoucherIconImageView;

  @NonNull
  public final LinearLayout pointLoyaltyModalVoucherView;

  @NonNull
  public final LinearLayout promoLoyaltyModalVoucherView;

  @NonNull
  public final ImageView homeLoyaltyModalVoucherIconImageView;

  @NonNull
  public final ImageView homeLoyaltyModalVoucherSecondIconImageView;

  /**
   * The app's own view class. The layout must declare it on this id, or the typed assignment in
   * bind throws ClassCastException instead of breaking out.
   */
  @NonNull
  public final HomeVoucherFloat homeLoyaltyModalVoucherVoucherFloat;

  private ViewHomeLoyaltyModalVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftBackground,
      @NonNull View rightBackground,
      @NonNull LinearLayout defaultLoyaltyModalVoucherView,
      @NonNull ImageView defaultLoyaltyModalVoucherIconImageView,
      @NonNull LinearLayout pointLoyaltyModalVoucherView,
      @NonNull LinearLayout promoLoyaltyModalVoucherView,
      @NonNull ImageView homeLoyaltyModalVoucherIconImageView,
      @NonNull ImageView homeLoyaltyModalVoucherSecondIconImageView,
      @NonNull HomeVoucherFloat homeLoyaltyModalVoucherVoucherFloat) {
    this.rootView = rootView;
    this.leftBackground = leftBackground;
    this.rightBackground = rightBackground;
    this.defaultLoyaltyModalVoucherView = defaultLoyaltyModalVoucherView;
    this.defaultLoyaltyModalVoucherIconImageView = defaultLoyaltyModalVoucherIconImageView;
    this.pointLoyaltyModalVoucherView = pointLoyaltyModalVoucherView;
    this.promoLoyaltyModalVoucherView = promoLoyaltyModalVoucherView;
    this.homeLoyaltyModalVoucherIconImageView = homeLoyaltyModalVoucherIconImageView;
    this.homeLoyaltyModalVoucherSecondIconImageView = homeLoyaltyModalVoucherSecondIconImageView;
    this.homeLoyaltyModalVoucherVoucherFloat = homeLoyaltyModalVoucherVoucherFloat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeLoyaltyModalVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeLoyaltyModalVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout params for the inflated root without the inflater attaching it.
    // Attaching is the explicit step below.
    View root = inflater.inflate(R.layout.view_home_loyalty_modal_voucher, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeLoyaltyModalVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in declaration order, and the first null stops the rest. If
    // promo_loyalty_modal_voucher_view is absent, the first five succeed, the sixth breaks, and
    // the three icon and float lookups never run.
    missingId: {
      id = R.id.left_background;
      // findChildViewById returns null rather than throwing when nothing under rootView has the
      // id, which is what lets the break pattern report the failing id.
      View leftBackground = ViewBindings.findChildViewById(rootView, id);
      if (leftBackground == null) {
        break missingId;
      }

      id = R.id.right_background;
      View rightBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightBackground == null) {
        break missingId;
      }

      id = R.id.default_loyalty_modal_voucher_view;
      LinearLayout defaultLoyaltyModalVoucherView = ViewBindings.findChildViewById(rootView, id);
      if (defaultLoyaltyModalVoucherView == null) {
        break missingId;
      }

      id = R.id.default_loyalty_modal_voucher_icon_image_view;
      ImageView defaultLoyaltyModalVoucherIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultLoyaltyModalVoucherIconImageView == null) {
        break missingId;
      }

      id = R.id.point_loyalty_modal_voucher_view;
      LinearLayout pointLoyaltyModalVoucherView = ViewBindings.findChildViewById(rootView, id);
      if (pointLoyaltyModalVoucherView == null) {
        break missingId;
      }

      id = R.id.promo_loyalty_modal_voucher_view;
      LinearLayout promoLoyaltyModalVoucherView = ViewBindings.findChildViewById(rootView, id);
      if (promoLoyaltyModalVoucherView == null) {
        break missingId;
      }

      id = R.id.home_loyalty_modal_voucher_icon_image_view;
      ImageView homeLoyaltyModalVoucherIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeLoyaltyModalVoucherIconImageView == null) {
        break missingId;
      }

      id = R.id.home_loyalty_modal_voucher_second_icon_image_view;
      ImageView homeLoyaltyModalVoucherSecondIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeLoyaltyModalVoucherSecondIconImageView == null) {
        break missingId;
      }

      id = R.id.home_loyalty_modal_voucher_voucher_float;
      HomeVoucherFloat homeLoyaltyModalVoucherVoucherFloat = ViewBindings.findChildViewById(rootView, id);
      if (homeLoyaltyModalVoucherVoucherFloat == null) {
        break missingId;
      }

      // All nine locals are non-null here. The root must be a ConstraintLayout for this cast to
      // succeed.
      return new ViewHomeLoyaltyModalVoucherBinding((ConstraintLayout) rootView, leftBackground, rightBackground, defaultLoyaltyModalVoucherView, defaultLoyaltyModalVoucherIconImageView, pointLoyaltyModalVoucherView, promoLoyaltyModalVoucherView, homeLoyaltyModalVoucherIconImageView, homeLoyaltyModalVoucherSecondIconImageView, homeLoyaltyModalVoucherVoucherFloat);
    }
    // Runs only after a break. getResourceName yields the full name, shaped like
    // coffee.fore2.fore:id/left_background, so the message identifies the view without the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
