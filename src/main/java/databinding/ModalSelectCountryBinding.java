/*
 * Wraps the country selection sheet, with a title, a RecyclerView list and a MaterialButton.
 * Callers use an inflate overload or call bind on an existing root. bind finds the three ids one
 * by one under the root and builds the binding from them, or it throws with the name of the first
 * absent id. Unlike the language sheet, the button here is a MaterialButton from the Material
 * Components library.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout/modal_select_country.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ModalSelectCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView countryList;

  /**
   * The generic lookup in bind casts to MaterialButton, so a view of another type under the button
   * id throws ClassCastException at the assignment.
   */
  @NonNull
  public final MaterialButton button;

  private ModalSelectCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title,
      @NonNull RecyclerView countryList,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.title = title;
    this.countryList = countryList;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller gets an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalSelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when present, supplies layout params here. Attachment happens only in the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.modal_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalSelectCountryBinding bind(@NonNull View rootView) {
    // The lookups run title, country_list, button. Whichever is the first missing is the id left
    // in this variable and reported.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.country_list;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws.
      return new ModalSelectCountryBinding((ConstraintLayout) rootView, title, countryList, button);
    }
    // Reached only after a break. It yields the package:type/entry name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
