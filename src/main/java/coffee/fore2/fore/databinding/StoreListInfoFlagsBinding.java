/*
 * Wraps the store_list_info_flags layout, a LinearLayout root holding four ImageViews and one
 * plain View, in a typed object. bind looks up the five children by ID, in the order the fields
 * are declared, and throws naming the first missing ID. inflate only creates the tree before
 * handing it to bind.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/store_list_info_flags.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class StoreListInfoFlagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView openClosedIcon;

  @NonNull
  public final ImageView openClosedText;

  /**
   * Typed only as View, so any widget carrying this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View pickupSeparator;

  @NonNull
  public final ImageView pickupFlag;

  @NonNull
  public final ImageView deliFlag;

  /**
   * Stores the found children as they are; the binding holds references to views in the tree and
   * creates none of its own.
   */
  private StoreListInfoFlagsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView openClosedIcon,
      @NonNull ImageView openClosedText,
      @NonNull View pickupSeparator,
      @NonNull ImageView pickupFlag,
      @NonNull ImageView deliFlag) {
    this.rootView = rootView;
    this.openClosedIcon = openClosedIcon;
    this.openClosedText = openClosedText;
    this.pickupSeparator = pickupSeparator;
    this.pickupFlag = pickupFlag;
    this.deliFlag = deliFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListInfoFlagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListInfoFlagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses parent only for layout params. Attaching is a separate addView step, so the
    // root is bound whether or not it ends up in parent.
    View root = inflater.inflate(R.layout.store_list_info_flags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListInfoFlagsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run open_closed_icon, open_closed_text, pickup_separator, pickup_flag, then
    // deli_flag. The first null breaks out with id holding that ID, so only one missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.open_closed_icon;
      ImageView openClosedIcon = ViewBindings.findChildViewById(rootView, id);
      if (openClosedIcon == null) {
        break missingId;
      }

      id = R.id.open_closed_text;
      ImageView openClosedText = ViewBindings.findChildViewById(rootView, id);
      if (openClosedText == null) {
        break missingId;
      }

      id = R.id.pickup_separator;
      View pickupSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pickupSeparator == null) {
        break missingId;
      }

      id = R.id.pickup_flag;
      ImageView pickupFlag = ViewBindings.findChildViewById(rootView, id);
      if (pickupFlag == null) {
        break missingId;
      }

      id = R.id.deli_flag;
      ImageView deliFlag = ViewBindings.findChildViewById(rootView, id);
      if (deliFlag == null) {
        break missingId;
      }

      return new StoreListInfoFlagsBinding((LinearLayout) rootView, openClosedIcon, openClosedText, pickupSeparator, pickupFlag, deliFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying the resource name. For example, the
    // name ends in id/pickup_flag when that child is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
