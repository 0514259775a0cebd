/*
 * Binds the loyalty_product_grid_item layout to eight required views: a nested ConstraintLayout
 * named rootLayout, two ImageViews, four TextViews and one LinearLayout. inflate creates the root
 * and passes it to bind, which resolves each id in field order and throws for the first one that
 * is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/loyalty_product_grid_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LoyaltyProductGridItemBinding implements ViewBinding {
  /**
   * The inflated top-level view returned by getRoot; it is not the same view as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a descendant found by id under rootView, not the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView loyaltyProductImage;

  @NonNull
  public final ImageView foreIcon;

  @NonNull
  public final TextView loyaltyProductName;

  @NonNull
  public final TextView loyaltyPointAmount;

  @NonNull
  public final TextView loyaltyOriginalPoint;

  @NonNull
  public final LinearLayout lessPointInfo;

  @NonNull
  public final TextView lessPointText;

  /**
   * Private so instances come only from bind, with all eight children already resolved.
   */
  private LoyaltyProductGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView loyaltyProductImage,
      @NonNull ImageView foreIcon,
      @NonNull TextView loyaltyProductName,
      @NonNull TextView loyaltyPointAmount,
      @NonNull TextView loyaltyOriginalPoint,
      @NonNull LinearLayout lessPointInfo,
      @NonNull TextView lessPointText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.loyaltyProductImage = loyaltyProductImage;
    this.foreIcon = foreIcon;
    this.loyaltyProductName = loyaltyProductName;
    this.loyaltyPointAmount = loyaltyPointAmount;
    this.loyaltyOriginalPoint = loyaltyOriginalPoint;
    this.lessPointInfo = lessPointInfo;
    this.lessPointText = lessPointText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyProductGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyProductGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the root is added to parent only below. That requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.loyalty_product_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyProductGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById checks only rootView's children and below, so root_layout cannot resolve
      // to rootView itself. If only the root carried that id, this lookup would fail and bind
      // would throw.
      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.loyalty_product_image;
      ImageView loyaltyProductImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProductImage == null) {
        break missingId;
      }

      id = R.id.fore_icon;
      ImageView foreIcon = ViewBindings.findChildViewById(rootView, id);
      if (foreIcon == null) {
        break missingId;
      }

      id = R.id.loyalty_product_name;
      TextView loyaltyProductName = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProductName == null) {
        break missingId;
      }

      id = R.id.loyalty_point_amount;
      TextView loyaltyPointAmount = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointAmount == null) {
        break missingId;
      }

      id = R.id.loyalty_original_point;
      TextView loyaltyOriginalPoint = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyOriginalPoint == null) {
        break missingId;
      }

      // Must be a LinearLayout; a view of another class with this id throws ClassCastException at
      // the assignment.
      id = R.id.less_point_info;
      LinearLayout lessPointInfo = ViewBindings.findChildViewById(rootView, id);
      if (lessPointInfo == null) {
        break missingId;
      }

      id = R.id.less_point_text;
      TextView lessPointText = ViewBindings.findChildViewById(rootView, id);
      if (lessPointText == null) {
        break missingId;
      }

      // The cast of rootView is separate from rootLayout's type check and fails if the top-level
      // view is not a ConstraintLayout.
      return new LoyaltyProductGridItemBinding((ConstraintLayout) rootView, rootLayout, loyaltyProductImage, foreIcon, loyaltyProductName, loyaltyPointAmount, loyaltyOriginalPoint, lessPointInfo, lessPointText);
    }
    // For example, if everything up to less_point_info resolves but less_point_text does not, this
    // names less_point_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
