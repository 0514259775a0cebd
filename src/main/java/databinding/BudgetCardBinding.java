/*
 * Gives typed access to the three text views of the budget_card layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and hand its root to bind, which
 * finds every required child by id and passes them to the private constructor. bind can also be
 * called directly on a tree inflated elsewhere. All fields are final, so a binding keeps pointing
 * at the views found when it was made.
 */
package databinding;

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
 * Binding for layout/budget_card.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class BudgetCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView voucherTitle;

  @NonNull
  public final TextView voucherAmount;

  @NonNull
  public final TextView voucherCountdown;

  private BudgetCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView voucherTitle,
      @NonNull TextView voucherAmount,
      @NonNull TextView voucherCountdown) {
    this.rootView = rootView;
    this.voucherTitle = voucherTitle;
    this.voucherAmount = voucherAmount;
    this.voucherCountdown = voucherCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BudgetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BudgetCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done on the next line, and passing true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.budget_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BudgetCardBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id last tried, so a break reports the first view not found: if voucher_amount
    // is absent, voucher_countdown is never searched and the message names voucher_amount.
    missingId: {
      id = R.id.voucher_title;
      TextView voucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitle == null) {
        break missingId;
      }

      id = R.id.voucher_amount;
      TextView voucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (voucherAmount == null) {
        break missingId;
      }

      id = R.id.voucher_countdown;
      TextView voucherCountdown = ViewBindings.findChildViewById(rootView, id);
      if (voucherCountdown == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new BudgetCardBinding((ConstraintLayout) rootView, voucherTitle, voucherAmount, voucherCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
