/*
 * Binds a layout whose only required child is a HomeUserLoyaltyModalVoucher. inflate builds the
 * tree, and bind finds that child and wraps it with the ConstraintLayout root.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HomeUserLoyaltyModalVoucher;

/**
 * Binding for layout/view_home_loyalty_modal_no_point.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ViewHomeLoyaltyModalNoPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeUserLoyaltyModalVoucher homeUserLoyaltyModalVoucher;

  private ViewHomeLoyaltyModalNoPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeUserLoyaltyModalVoucher homeUserLoyaltyModalVoucher) {
    this.rootView = rootView;
    this.homeUserLoyaltyModalVoucher = homeUserLoyaltyModalVoucher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeLoyaltyModalNoPointBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no parent and the caller adds it wherever
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeLoyaltyModalNoPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_loyalty_modal_no_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeLoyaltyModalNoPointBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold R.id.home_user_loyalty_modal_voucher when the block
    // is left by break.
    missingId: {
      id = R.id.home_user_loyalty_modal_voucher;
      HomeUserLoyaltyModalVoucher homeUserLoyaltyModalVoucher = ViewBindings.findChildViewById(rootView, id);
      if (homeUserLoyaltyModalVoucher == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewHomeLoyaltyModalNoPointBinding((ConstraintLayout) rootView, homeUserLoyaltyModalVoucher);
    }
    // The message carries the full resource name rather than the raw integer, so a missing voucher
    // view is identifiable from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
