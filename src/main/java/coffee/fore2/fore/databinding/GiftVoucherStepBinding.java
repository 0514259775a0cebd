/*
 * Wraps the view tree of the gift_voucher_step layout, whose root is a LinearLayout, and exposes
 * its four GiftVoucherStepItem children as fields. Both inflate overloads funnel into bind. bind
 * is the only caller of the private constructor, so a binding exists only once every child has
 * been found. bind checks the ids in order, step1 to step4, and stops at the first one that is
 * absent, throwing a NullPointerException that names that id.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.GiftVoucherStepItem;

/**
 * Binding for layout/gift_voucher_step.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class GiftVoucherStepBinding implements ViewBinding {
  /**
   * Root view as passed to bind, cast to LinearLayout; getRoot hands it back with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * step1 to step4 are non-null in every instance, because bind calls the constructor only after
   * all four lookups succeed.
   */
  @NonNull
  public final GiftVoucherStepItem step1;

  @NonNull
  public final GiftVoucherStepItem step2;

  @NonNull
  public final GiftVoucherStepItem step3;

  @NonNull
  public final GiftVoucherStepItem step4;

  private GiftVoucherStepBinding(@NonNull LinearLayout rootView,
      @NonNull GiftVoucherStepItem step1,
      @NonNull GiftVoucherStepItem step2,
      @NonNull GiftVoucherStepItem step3,
      @NonNull GiftVoucherStepItem step4) {
    this.rootView = rootView;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static GiftVoucherStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftVoucherStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only to build layout params and
    // returns the layout's own root. When attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.gift_voucher_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static GiftVoucherStepBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the missing view. For
    // example, if step1 is found and step2 is not, the message names step2, and step3 and step4
    // are never looked up.
    int id;
    missingId: {
      id = R.id.step1;
      GiftVoucherStepItem step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      GiftVoucherStepItem step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      GiftVoucherStepItem step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      GiftVoucherStepItem step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new GiftVoucherStepBinding((LinearLayout) rootView, step1, step2, step3, step4);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
