/*
 * Binds the primary option action layout, a radio button paired with a text view inside a
 * ConstraintLayout root. Either inflate overload inflates R.layout.layout_primary_option_action
 * and passes the root to bind, which finds the radio button and then the text view by id. A
 * missing child ends the lookup with a NullPointerException naming that id. Otherwise the private
 * constructor stores the views in public final fields that never change.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/layout_primary_option_action.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LayoutPrimaryOptionActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton uiPartsRadioButtonView;

  @NonNull
  public final TextView uiPartsTextActionView;

  private LayoutPrimaryOptionActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton uiPartsRadioButtonView,
      @NonNull TextView uiPartsTextActionView) {
    this.rootView = rootView;
    this.uiPartsRadioButtonView = uiPartsRadioButtonView;
    this.uiPartsTextActionView = uiPartsTextActionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrimaryOptionActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrimaryOptionActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false and a null parent the new root stays detached and the caller must
    // add it; with true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.layout_primary_option_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrimaryOptionActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ui_parts_radio_button_view;
      RadioButton uiPartsRadioButtonView = ViewBindings.findChildViewById(rootView, id);
      if (uiPartsRadioButtonView == null) {
        break missingId;
      }

      id = R.id.ui_parts_text_action_view;
      TextView uiPartsTextActionView = ViewBindings.findChildViewById(rootView, id);
      if (uiPartsTextActionView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast to ConstraintLayout throws if the bound
      // tree has a different root type.
      return new LayoutPrimaryOptionActionBinding((ConstraintLayout) rootView, uiPartsRadioButtonView, uiPartsTextActionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
