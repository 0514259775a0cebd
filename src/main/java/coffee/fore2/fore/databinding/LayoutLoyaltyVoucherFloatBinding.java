/*
 * Binds the floating loyalty voucher layout, exposing its name and quantity text views over a
 * ConstraintLayout root. inflate builds the tree and calls bind, which finds name and then
 * quantity. It builds the binding only when both exist and otherwise throws a NullPointerException
 * naming the absent id.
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
 * Binding for layout/layout_loyalty_voucher_float.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LayoutLoyaltyVoucherFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quantity;

  private LayoutLoyaltyVoucherFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView name,
      @NonNull TextView quantity) {
    this.rootView = rootView;
    this.name = name;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyVoucherFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyVoucherFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params only; the root is added to it below, so the
    // returned view stays the inflated root.
    View root = inflater.inflate(R.layout.layout_loyalty_voucher_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyVoucherFloatBinding bind(@NonNull View rootView) {
    int id;
    // If name is present but quantity is not, the second break fires with id already set to
    // quantity, so the error names quantity; a missing name stops the search before quantity is
    // looked up.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      return new LayoutLoyaltyVoucherFloatBinding((ConstraintLayout) rootView, name, quantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
