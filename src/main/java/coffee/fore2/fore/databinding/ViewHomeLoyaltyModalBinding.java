/*
 * Binds the home loyalty modal layout: a close ImageView plus a HomeUserLoyaltyModalPoint and a
 * HomeUserLoyaltyModalNoPoint view, all required. Both inflate overloads route through bind, which
 * looks each view up by id and fails with the name of the first one missing. The two custom views
 * are constructed during inflation, before bind runs.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HomeUserLoyaltyModalNoPoint;
import coffee.fore2.fore.uiparts.HomeUserLoyaltyModalPoint;

/**
 * Binding for layout/view_home_loyalty_modal.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ViewHomeLoyaltyModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeUserLoyaltyModalCloseButton;

  /**
   * Typed with the app's own view class, so the layout must declare this id on that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HomeUserLoyaltyModalPoint homeUserLoyaltyModalPoint;

  @NonNull
  public final HomeUserLoyaltyModalNoPoint homeUserLoyaltyModalNoPoint;

  private ViewHomeLoyaltyModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeUserLoyaltyModalCloseButton,
      @NonNull HomeUserLoyaltyModalPoint homeUserLoyaltyModalPoint,
      @NonNull HomeUserLoyaltyModalNoPoint homeUserLoyaltyModalNoPoint) {
    this.rootView = rootView;
    this.homeUserLoyaltyModalCloseButton = homeUserLoyaltyModalCloseButton;
    this.homeUserLoyaltyModalPoint = homeUserLoyaltyModalPoint;
    this.homeUserLoyaltyModalNoPoint = homeUserLoyaltyModalNoPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeLoyaltyModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeLoyaltyModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent when it is non-null. The root is attached only by the
    // explicit addView, never by the inflater.
    View root = inflater.inflate(R.layout.view_home_loyalty_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeLoyaltyModalBinding bind(@NonNull View rootView) {
    int id;
    // The order (close button, point view, no-point view) decides which id is reported. If both
    // custom views are absent, the message names home_user_loyalty_modal_point.
    missingId: {
      id = R.id.home_user_loyalty_modal_close_button;
      ImageView homeUserLoyaltyModalCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (homeUserLoyaltyModalCloseButton == null) {
        break missingId;
      }

      id = R.id.home_user_loyalty_modal_point;
      HomeUserLoyaltyModalPoint homeUserLoyaltyModalPoint = ViewBindings.findChildViewById(rootView, id);
      if (homeUserLoyaltyModalPoint == null) {
        break missingId;
      }

      id = R.id.home_user_loyalty_modal_no_point;
      HomeUserLoyaltyModalNoPoint homeUserLoyaltyModalNoPoint = ViewBindings.findChildViewById(rootView, id);
      if (homeUserLoyaltyModalNoPoint == null) {
        break missingId;
      }

      return new ViewHomeLoyaltyModalBinding((ConstraintLayout) rootView, homeUserLoyaltyModalCloseButton, homeUserLoyaltyModalPoint, homeUserLoyaltyModalNoPoint);
    }
    // Reached only after a break, since the successful path returns inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
