/*
 * Binds the country_info_dialog layout: a LinearLayout root with a title text, a ListView and a
 * MaterialButton. inflate builds the tree, attaches it to parent only when asked, and returns
 * bind's result. bind resolves selected_country_title, country_list and close_button in that
 * order. If any of them is absent it throws a NullPointerException naming the first one missing.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout/country_info_dialog.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CountryInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectedCountryTitle;

  /**
   * Only the view reference is held; any adapter or item data is attached by the caller through
   * this ListView.
   */
  @NonNull
  public final ListView countryList;

  @NonNull
  public final MaterialButton closeButton;

  private CountryInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectedCountryTitle,
      @NonNull ListView countryList,
      @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.selectedCountryTitle = selectedCountryTitle;
    this.countryList = countryList;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false produces layout params for parent while keeping the
    // layout's own root as the value handed to bind.
    View root = inflater.inflate(R.layout.country_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id on that ID. For example, if only close_button
    // is missing, the first two views are found and the message names close_button.
    missingId: {
      id = R.id.selected_country_title;
      TextView selectedCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountryTitle == null) {
        break missingId;
      }

      id = R.id.country_list;
      ListView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.close_button;
      // The lookup is cast to MaterialButton through this assignment, so a view with this ID of
      // another class throws ClassCastException.
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other class throws ClassCastException.
      return new CountryInfoDialogBinding((LinearLayout) rootView, selectedCountryTitle, countryList, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
