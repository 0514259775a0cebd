/*
 * Keeps direct references to the ten child views of a store list row, plus its root, so callers
 * can fill them without repeated lookups. inflate reads layout store_list_item and passes its root
 * to bind. bind searches for each child by id in a fixed order and, if all are present, builds the
 * binding through the private constructor. A missing child stops the search and raises
 * NullPointerException naming that id, so a binding that exists always has every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.StoreListInfoFlags;

/**
 * Binding for layout/store_list_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class StoreListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeStatus;

  @NonNull
  public final TextView storeDots;

  @NonNull
  public final TextView storeSchedule;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final TextView storeDistance;

  @NonNull
  public final StoreListInfoFlags storeFlags;

  @NonNull
  public final CardView busyNoticeView;

  @NonNull
  public final ButtonText storeSelectButton;

  private StoreListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView storeImage,
      @NonNull TextView storeName,
      @NonNull TextView storeStatus,
      @NonNull TextView storeDots,
      @NonNull TextView storeSchedule,
      @NonNull TextView storeAddress,
      @NonNull TextView storeDistance,
      @NonNull StoreListInfoFlags storeFlags,
      @NonNull CardView busyNoticeView,
      @NonNull ButtonText storeSelectButton) {
    this.rootView = rootView;
    this.storeImage = storeImage;
    this.storeName = storeName;
    this.storeStatus = storeStatus;
    this.storeDots = storeDots;
    this.storeSchedule = storeSchedule;
    this.storeAddress = storeAddress;
    this.storeDistance = storeDistance;
    this.storeFlags = storeFlags;
    this.busyNoticeView = busyNoticeView;
    this.storeSelectButton = storeSelectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent for its layout params but never attaches inside inflate; the
    // optional addView below does that.
    View root = inflater.inflate(R.layout.store_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it still holds the id that was not
    // found; lookups after it are skipped.
    missingId: {
      id = R.id.store_image;
      ImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_status;
      TextView storeStatus = ViewBindings.findChildViewById(rootView, id);
      if (storeStatus == null) {
        break missingId;
      }

      id = R.id.store_dots;
      TextView storeDots = ViewBindings.findChildViewById(rootView, id);
      if (storeDots == null) {
        break missingId;
      }

      id = R.id.store_schedule;
      TextView storeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (storeSchedule == null) {
        break missingId;
      }

      id = R.id.store_address;
      TextView storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.store_distance;
      TextView storeDistance = ViewBindings.findChildViewById(rootView, id);
      if (storeDistance == null) {
        break missingId;
      }

      id = R.id.store_flags;
      // The lookup is generic and the declared type decides the cast, so a view with this id but
      // of another class throws ClassCastException at this assignment rather than returning null.
      StoreListInfoFlags storeFlags = ViewBindings.findChildViewById(rootView, id);
      if (storeFlags == null) {
        break missingId;
      }

      id = R.id.busy_notice_view;
      CardView busyNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (busyNoticeView == null) {
        break missingId;
      }

      id = R.id.store_select_button;
      ButtonText storeSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectButton == null) {
        break missingId;
      }

      // All ten lookups passed; the root cast needs the layout's top view to be a
      // ConstraintLayout.
      return new StoreListItemBinding((ConstraintLayout) rootView, storeImage, storeName, storeStatus, storeDots, storeSchedule, storeAddress, storeDistance, storeFlags, busyNoticeView, storeSelectButton);
    }
    // Example: if only store_distance is absent, the first six lookups pass and the seventh
    // breaks. The message then carries store_distance's resource name, and the last three ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
