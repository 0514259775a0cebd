/*
 * Gives typed access to the byos_indicators_container layout, whose single looked-up child is a
 * LinearLayout. inflate creates the views and passes the root to bind. bind either returns a
 * complete binding or throws.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/byos_indicators_container.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class BYOSIndicatorsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicatorsArea;

  /**
   * Private; bind creates the binding once the LinearLayout has been found.
   */
  private BYOSIndicatorsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicatorsArea) {
    this.rootView = rootView;
    this.indicatorsArea = indicatorsArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BYOSIndicatorsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BYOSIndicatorsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached even when attaching. The parent only supplies layout params, and addView
    // does the attaching.
    View root = inflater.inflate(R.layout.byos_indicators_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BYOSIndicatorsContainerBinding bind(@NonNull View rootView) {
    int id;
    // id holds the looked-up id, so a break reports exactly that view.
    missingId: {
      id = R.id.indicators_area;
      LinearLayout indicatorsArea = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsArea == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BYOSIndicatorsContainerBinding((ConstraintLayout) rootView, indicatorsArea);
    }
    // Reached only when indicators_area is missing; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
