/*
 * Gives a screen direct handles on a store-and-location selection panel. The store has an icon,
 * name, distance and closest flag, and the location has its own set; there are also separators,
 * two click areas and a dotted-line separator. inflate reads layout store_location_selection and
 * calls bind, which finds all fourteen children by id in a fixed order before the private
 * constructor stores them. The first absent child ends bind with a NullPointerException naming its
 * id, so every field of a returned binding refers to a view found under the root.
 */
package app.databinding;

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
 * Binding for layout/store_location_selection.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class StoreLocationSelectionBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView storeIcon;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeDistance;

  @NonNull
  public final TextView storeClosestFlag;

  /**
   * Separators and click areas are held as plain View, so bind accepts any view class carrying
   * those ids; only the ImageView and TextView fields require those classes.
   */
  @NonNull
  public final View storeSeparator;

  @NonNull
  public final View storeClickArea;

  @NonNull
  public final View locationSeparator;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationDescription;

  @NonNull
  public final View locationClickArea;

  @NonNull
  public final ImageView locationArrowIcon;

  @NonNull
  public final View mapDottedLineSeparator;

  /**
   * Called only from bind once all fourteen views were found, so each argument is non-null.
   */
  private StoreLocationSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView storeIcon,
      @NonNull TextView storeName,
      @NonNull TextView storeDistance,
      @NonNull TextView storeClosestFlag,
      @NonNull View storeSeparator,
      @NonNull View storeClickArea,
      @NonNull View locationSeparator,
      @NonNull ImageView locationIcon,
      @NonNull TextView locationName,
      @NonNull TextView locationAddress,
      @NonNull TextView locationDescription,
      @NonNull View locationClickArea,
      @NonNull ImageView locationArrowIcon,
      @NonNull View mapDottedLineSeparator) {
    this.rootView = rootView;
    this.storeIcon = storeIcon;
    this.storeName = storeName;
    this.storeDistance = storeDistance;
    this.storeClosestFlag = storeClosestFlag;
    this.storeSeparator = storeSeparator;
    this.storeClickArea = storeClickArea;
    this.locationSeparator = locationSeparator;
    this.locationIcon = locationIcon;
    this.locationName = locationName;
    this.locationAddress = locationAddress;
    this.locationDescription = locationDescription;
    this.locationClickArea = locationClickArea;
    this.locationArrowIcon = locationArrowIcon;
    this.mapDottedLineSeparator = mapDottedLineSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the caller then adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreLocationSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params for the root; attaching, when asked, is done separately by
    // addView below, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.store_location_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreLocationSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id on the view that failed. Example: if
    // store_separator is absent, the four store lookups before it pass, the fifth breaks, and the
    // nine later lookups never run.
    missingId: {
      id = R.id.store_icon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_distance;
      TextView storeDistance = ViewBindings.findChildViewById(rootView, id);
      if (storeDistance == null) {
        break missingId;
      }

      id = R.id.store_closest_flag;
      TextView storeClosestFlag = ViewBindings.findChildViewById(rootView, id);
      if (storeClosestFlag == null) {
        break missingId;
      }

      id = R.id.store_separator;
      View storeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (storeSeparator == null) {
        break missingId;
      }

      id = R.id.store_click_area;
      View storeClickArea = ViewBindings.findChildViewById(rootView, id);
      if (storeClickArea == null) {
        break missingId;
      }

      id = R.id.location_separator;
      View locationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (locationSeparator == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_description;
      TextView locationDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.location_click_area;
      View locationClickArea = ViewBindings.findChildViewById(rootView, id);
      if (locationClickArea == null) {
        break missingId;
      }

      id = R.id.location_arrow_icon;
      // A view with this id that is not an ImageView throws ClassCastException at this assignment,
      // since the generic lookup casts to the declared type.
      ImageView locationArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationArrowIcon == null) {
        break missingId;
      }

      id = R.id.map_dotted_line_separator;
      View mapDottedLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mapDottedLineSeparator == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top view is not a ConstraintLayout.
      return new StoreLocationSelectionBinding((ConstraintLayout) rootView, storeIcon, storeName, storeDistance, storeClosestFlag, storeSeparator, storeClickArea, locationSeparator, locationIcon, locationName, locationAddress, locationDescription, locationClickArea, locationArrowIcon, mapDottedLineSeparator);
    }
    // getResourceName maps the int id to its full resource name, so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
