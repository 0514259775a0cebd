/*
 * Binds the button_rotundo layout: a ConstraintLayout root with a MaterialCardView under id
 * rparent and a TextView under id button_rounded. Both inflate overloads lead into bind, which
 * returns the binding only when both children exist and have those types.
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
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/button_rotundo.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ButtonRotundoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here rparent is a MaterialCardView, while the button_loading binding maps the same id name to
   * a ConstraintLayout. Each binding casts to its own type, so a layout change must keep each
   * view's class in step with its binding.
   */
  @NonNull
  public final MaterialCardView rparent;

  @NonNull
  public final TextView buttonRounded;

  private ButtonRotundoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView rparent,
      @NonNull TextView buttonRounded) {
    this.rootView = rootView;
    this.rparent = rparent;
    this.buttonRounded = buttonRounded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRotundoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRotundoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_rotundo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRotundoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before every lookup. If rparent is absent, the block exits with id equal
      // to R.id.rparent, and button_rounded is never searched.
      id = R.id.rparent;
      MaterialCardView rparent = ViewBindings.findChildViewById(rootView, id);
      if (rparent == null) {
        break missingId;
      }

      id = R.id.button_rounded;
      TextView buttonRounded = ViewBindings.findChildViewById(rootView, id);
      if (buttonRounded == null) {
        break missingId;
      }

      return new ButtonRotundoBinding((ConstraintLayout) rootView, rparent, buttonRounded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
