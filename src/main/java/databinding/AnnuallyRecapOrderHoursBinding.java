/*
 * Wraps the annually_recap_order_hours layout inside a ConstraintLayout root: two images (a
 * background and a cup background) under three texts (title1, user_coffee_status and title2).
 * inflate creates the view tree and passes it to bind. bind can also be used on a tree inflated
 * elsewhere, and it returns only once all five children are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/annually_recap_order_hours.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class AnnuallyRecapOrderHoursBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView cupBackground;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView userCoffeeStatus;

  @NonNull
  public final TextView title2;

  /**
   * All fields are final and filled from bind's results, so a binding either holds all five views
   * or was never created.
   */
  private AnnuallyRecapOrderHoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background,
      @NonNull ImageView cupBackground,
      @NonNull TextView title1,
      @NonNull TextView userCoffeeStatus,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.background = background;
    this.cupBackground = cupBackground;
    this.title1 = title1;
    this.userCoffeeStatus = userCoffeeStatus;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnuallyRecapOrderHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnuallyRecapOrderHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so an inflate with
    // attachToParent false leaves the root detached for the caller to place.
    View root = inflater.inflate(R.layout.annually_recap_order_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnuallyRecapOrderHoursBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first one that returns null breaks out with id still set to
    // it, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cup_background;
      ImageView cupBackground = ViewBindings.findChildViewById(rootView, id);
      if (cupBackground == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.user_coffee_status;
      TextView userCoffeeStatus = ViewBindings.findChildViewById(rootView, id);
      if (userCoffeeStatus == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      return new AnnuallyRecapOrderHoursBinding((ConstraintLayout) rootView, background, cupBackground, title1, userCoffeeStatus, title2);
    }
    // The id is turned into its resource name, so the message shows an entry such as
    // id/user_coffee_status rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
