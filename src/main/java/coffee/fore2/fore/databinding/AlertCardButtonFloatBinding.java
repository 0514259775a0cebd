/*
 * Gives typed access to the alert_card_button_float layout. bind looks up four children under the
 * root: an ImageView, two TextViews and a CardView. It returns a binding only if all four exist.
 * inflate builds the layout and then delegates to bind.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/alert_card_button_float.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class AlertCardButtonFloatBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root is not exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lastView;

  @NonNull
  public final TextView topView;

  @NonNull
  public final CardView secondView;

  @NonNull
  public final TextView lastView2;

  /**
   * Only bind calls this, after every lookup has found its view.
   */
  private AlertCardButtonFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lastView,
      @NonNull TextView topView,
      @NonNull CardView secondView,
      @NonNull TextView lastView2) {
    this.rootView = rootView;
    this.lastView = lastView;
    this.topView = topView;
    this.secondView = secondView;
    this.lastView2 = lastView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertCardButtonFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCardButtonFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, is used only for layout params during inflation; attaching happens
    // separately through addView.
    View root = inflater.inflate(R.layout.alert_card_button_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertCardButtonFloatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves id naming the first view that was not found.
    missingId: {
      id = R.id.last_view;
      ImageView lastView = ViewBindings.findChildViewById(rootView, id);
      if (lastView == null) {
        break missingId;
      }

      id = R.id.top_view;
      TextView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.second_view;
      CardView secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.last_view2;
      TextView lastView2 = ViewBindings.findChildViewById(rootView, id);
      if (lastView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AlertCardButtonFloatBinding((ConstraintLayout) rootView, lastView, topView, secondView, lastView2);
    }
    // Only a missing view reaches this point. Its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
