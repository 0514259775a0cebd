/*
 * Gives callers typed, non-null references to the six named children of the left_right_text_item
 * layout. Both inflate methods create the layout and hand its root to bind, which can also be
 * called directly on a view inflated elsewhere. bind looks each child up by id and only then calls
 * the private constructor, so every field of a returned binding is filled.
 */
package coffee.fore2.fore.databinding;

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
 * Binding for layout/left_right_text_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LeftRightTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUsername;

  /**
   * A plain View: bind only requires that some view carries the id view, whatever its class.
   */
  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout containerDiscount;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLocation;

  private LeftRightTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvUsername,
      @NonNull View view,
      @NonNull LinearLayout containerDiscount,
      @NonNull ImageView ivCoupon,
      @NonNull TextView tvDiscount,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.tvUsername = tvUsername;
    this.view = view;
    this.containerDiscount = containerDiscount;
    this.ivCoupon = ivCoupon;
    this.tvDiscount = tvDiscount;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftRightTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftRightTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.left_right_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftRightTextItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labeled block leaves id
    // set to the first missing child, and later children are not checked. Example: with
    // tv_username and view present but container_discount absent, the block is left at the third
    // step and the exception names container_discount.
    missingId: {
      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.container_discount;
      LinearLayout containerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (containerDiscount == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Reached only when all six children exist; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LeftRightTextItemBinding((ConstraintLayout) rootView, tvUsername, view, containerDiscount, ivCoupon, tvDiscount, tvLocation);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
