/*
 * Binds the select_country_item layout, a ConstraintLayout root with a RadioButton and two
 * TextViews. inflate creates the root and passes it to bind. bind finds the three children in
 * order and returns a binding holding all of them, or throws naming the first id it could not
 * find.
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
 * Binding for layout/select_country_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class SelectCountryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final TextView countryName;

  private SelectCountryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButton,
      @NonNull TextView languageName,
      @NonNull TextView countryName) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.languageName = languageName;
    this.countryName = countryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout params only. Attaching is explicit, so the binding always wraps the
    // item's own root, never the parent.
    View root = inflater.inflate(R.layout.select_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view under radio_button that is not a RadioButton fails with ClassCastException at this
      // assignment.
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // country_name is checked last, so when both language_name and country_name are absent, the
      // error names language_name.
      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      return new SelectCountryItemBinding((ConstraintLayout) rootView, radioButton, languageName, countryName);
    }
    // getResourceName itself throws Resources.NotFoundException if the id cannot be resolved
    // through rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
