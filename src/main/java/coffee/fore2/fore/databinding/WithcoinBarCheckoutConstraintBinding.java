/*
 * Gives typed access to the checkout bar for paying with points: an icon, a label, a points text,
 * an on/off switch and a divider view. inflate builds the withcoin_bar_checkout_constraint layout
 * and passes the root to bind, which can also wrap a root already in the screen. bind resolves the
 * ids in field order and succeeds only if all five are found below the root. The first one missing
 * aborts with an exception naming it.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/withcoin_bar_checkout_constraint.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class WithcoinBarCheckoutConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkoutIc;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final Switch pointSwitch;

  @NonNull
  public final View dividerView4;

  private WithcoinBarCheckoutConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkoutIc,
      @NonNull TextView labelText,
      @NonNull TextView pointText,
      @NonNull Switch pointSwitch,
      @NonNull View dividerView4) {
    this.rootView = rootView;
    this.checkoutIc = checkoutIc;
    this.labelText = labelText;
    this.pointText = pointText;
    this.pointSwitch = pointSwitch;
    this.dividerView4 = dividerView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithcoinBarCheckoutConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithcoinBarCheckoutConstraintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent without attaching gives the root layout params for that parent; addView
    // attaches it only on request. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.withcoin_bar_checkout_constraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithcoinBarCheckoutConstraintBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to it. If point_text is absent, point_switch
    // and divider_view4 are never searched, and the exception reports point_text.
    missingId: {
      id = R.id.checkout_ic;
      ImageView checkoutIc = ViewBindings.findChildViewById(rootView, id);
      if (checkoutIc == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.point_text;
      TextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.point_switch;
      // The found view is cast to android.widget.Switch when assigned. A view of another class
      // with this id therefore throws ClassCastException instead of reaching the null check.
      Switch pointSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pointSwitch == null) {
        break missingId;
      }

      id = R.id.divider_view4;
      View dividerView4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView4 == null) {
        break missingId;
      }

      // Succeeds only if the root view is a ConstraintLayout.
      return new WithcoinBarCheckoutConstraintBinding((ConstraintLayout) rootView, checkoutIc, labelText, pointText, pointSwitch, dividerView4);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
