/*
 * Wraps the GPS bottom-sheet layout and holds typed references to its two card views and one text
 * label. Both inflate overloads end in bind. bind looks up each required id in a fixed order, then
 * either builds the binding through the private constructor or throws an exception naming the
 * first id it could not find. A binding that is returned therefore never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/modal_bottom_activate_gps.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ModalBottomActivateGpsBinding implements ViewBinding {
  /**
   * The root view that bind receives, cast to ConstraintLayout. getRoot returns this same object,
   * which is the view a caller installs as the sheet's content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView activeButton;

  @NonNull
  public final CardView applyButton;

  @NonNull
  public final TextView textApplyButton;

  private ModalBottomActivateGpsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView activeButton,
      @NonNull CardView applyButton,
      @NonNull TextView textApplyButton) {
    this.rootView = rootView;
    this.activeButton = activeButton;
    this.applyButton = applyButton;
    this.textApplyButton = textApplyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomActivateGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root is created without layout params from
    // any parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomActivateGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because the parent is passed while attach is false, the parent can still supply layout
    // params without the view being added. The addView below then attaches the view only on
    // request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.modal_bottom_activate_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBottomActivateGpsBinding bind(@NonNull View rootView) {
    // After a failed lookup, the break leaves id holding that id. For example, if active_button is
    // present but apply_button is absent, the message names apply_button, and text_apply_button is
    // never searched.
    int id;
    missingId: {
      id = R.id.active_button;
      CardView activeButton = ViewBindings.findChildViewById(rootView, id);
      if (activeButton == null) {
        break missingId;
      }

      id = R.id.apply_button;
      CardView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.text_apply_button;
      TextView textApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (textApplyButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not itself a ConstraintLayout.
      return new ModalBottomActivateGpsBinding((ConstraintLayout) rootView, activeButton, applyButton, textApplyButton);
    }
    // Reached only through a break. It turns the numeric id into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
