/*
 * Binds the checkout_discount_info layout, exposing a coach-mark container and two text views for
 * a discount title and its information through final fields. The inflate overloads inflate the
 * layout, optionally add it to a parent, and hand the root to bind. bind resolves the three
 * children by id in order and returns a binding only when all are found. A missing child raises a
 * NullPointerException that carries its resource name.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/checkout_discount_info.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CheckoutDiscountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCheckoutCoachMark;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvDiscountInfo;

  private CheckoutDiscountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheckoutCoachMark,
      @NonNull TextView tvDiscountTitle,
      @NonNull TextView tvDiscountInfo) {
    // The fields are assigned once here and never change, so a binding keeps pointing at the views
    // it was built from for as long as it is held.
    this.rootView = rootView;
    this.clCheckoutCoachMark = clCheckoutCoachMark;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvDiscountInfo = tvDiscountInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutDiscountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the caller receives an unattached root with
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutDiscountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by addView, so bind always
    // receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.checkout_discount_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutDiscountInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so the first null ends the block with id naming that view.
      // For example, if tv_discount_title is missing, cl_checkout_coach_mark was found and
      // tv_discount_info is never searched.
      id = R.id.cl_checkout_coach_mark;
      ConstraintLayout clCheckoutCoachMark = ViewBindings.findChildViewById(rootView, id);
      if (clCheckoutCoachMark == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_info;
      TextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }

      return new CheckoutDiscountInfoBinding((ConstraintLayout) rootView, clCheckoutCoachMark, tvDiscountTitle, tvDiscountInfo);
    }
    // The resource name turns the integer id into its package:type/entry form for the message. It
    // is reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
