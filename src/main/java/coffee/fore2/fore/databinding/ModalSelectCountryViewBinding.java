/*
 * Wraps an inflated modal_select_country_view tree and exposes its back image, country list and
 * confirm button as typed fields. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing view tree to bind. Both paths end in bind, which finds the three
 * children by id in that order and throws a NullPointerException naming the first id it cannot
 * find. The fields are final and set only in the private constructor, which only bind calls and
 * only after every lookup succeeded, so a binding always holds a complete set of views.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout/modal_select_country_view.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ModalSelectCountryViewBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonBackCountry;

  @NonNull
  public final ListView listCountries;

  @NonNull
  public final MaterialButton confirmCountry;

  private ModalSelectCountryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBackCountry,
      @NonNull ListView listCountries,
      @NonNull MaterialButton confirmCountry) {
    this.rootView = rootView;
    this.buttonBackCountry = buttonBackCountry;
    this.listCountries = listCountries;
    this.confirmCountry = confirmCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalSelectCountryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalSelectCountryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.modal_select_country_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalSelectCountryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_back_country;
      ImageView buttonBackCountry = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackCountry == null) {
        break missingId;
      }

      id = R.id.list_countries;
      ListView listCountries = ViewBindings.findChildViewById(rootView, id);
      if (listCountries == null) {
        break missingId;
      }

      id = R.id.confirm_country;
      MaterialButton confirmCountry = ViewBindings.findChildViewById(rootView, id);
      if (confirmCountry == null) {
        break missingId;
      }

      return new ModalSelectCountryViewBinding((ConstraintLayout) rootView, buttonBackCountry, listCountries, confirmCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
