/*
 * Binds the frag_store_info layout, which sits under a ConstraintLayout root. Its views are a
 * photo ImageView with title and subtitle, store flags, title and description text, and a
 * BusyWarningView. There are also a MapView with direction text and icon, a LinearLayout schedule
 * group, pickup and delivery StoreInfoSchedule views, and back, share and select buttons. inflate
 * builds the view tree and hands it to bind, which finds the sixteen views in order and passes
 * them to the private constructor. The binding only holds references; it sets no content and
 * forwards no lifecycle calls.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.BusyWarningView;
import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.StoreInfoSchedule;
import coffee.fore2.fore.uiparts.StoreListInfoFlags;
import com.google.android.gms.maps.MapView;

/**
 * Binding for layout/frag_store_info.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragStoreInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView photoTitle;

  @NonNull
  public final TextView photoSubtitle;

  @NonNull
  public final StoreListInfoFlags storeFlags;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final BusyWarningView busyWarningView;

  /**
   * The MapView is only referenced here. Its lifecycle methods have to be forwarded by whatever
   * owns this binding, since nothing here calls them.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView mapDirectionText;

  @NonNull
  public final ButtonIcon mapDirectionIcon;

  @NonNull
  public final LinearLayout scheduleViewGroup;

  @NonNull
  public final StoreInfoSchedule pickupScheduleView;

  @NonNull
  public final StoreInfoSchedule deliveryScheduleView;

  @NonNull
  public final ButtonIcon backButton;

  @NonNull
  public final ButtonIcon shareButton;

  @NonNull
  public final ButtonText selectButton;

  /**
   * Several parameters share a type: five TextViews, three ButtonIcons and two StoreInfoSchedules.
   * A swap between two of them would compile, so the order must match bind's call.
   */
  private FragStoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoImage,
      @NonNull TextView photoTitle,
      @NonNull TextView photoSubtitle,
      @NonNull StoreListInfoFlags storeFlags,
      @NonNull TextView titleText,
      @NonNull TextView descText,
      @NonNull BusyWarningView busyWarningView,
      @NonNull MapView mapView,
      @NonNull TextView mapDirectionText,
      @NonNull ButtonIcon mapDirectionIcon,
      @NonNull LinearLayout scheduleViewGroup,
      @NonNull StoreInfoSchedule pickupScheduleView,
      @NonNull StoreInfoSchedule deliveryScheduleView,
      @NonNull ButtonIcon backButton,
      @NonNull ButtonIcon shareButton,
      @NonNull ButtonText selectButton) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.photoTitle = photoTitle;
    this.photoSubtitle = photoSubtitle;
    this.storeFlags = storeFlags;
    this.titleText = titleText;
    this.descText = descText;
    this.busyWarningView = busyWarningView;
    this.mapView = mapView;
    this.mapDirectionText = mapDirectionText;
    this.mapDirectionIcon = mapDirectionIcon;
    this.scheduleViewGroup = scheduleViewGroup;
    this.pickupScheduleView = pickupScheduleView;
    this.deliveryScheduleView = deliveryScheduleView;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.selectButton = selectButton;
  }

  /**
   * Returns the root stored by the constructor, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached. Attaching happens on the next line, and only then is a non-null
    // parent required.
    View root = inflater.inflate(R.layout.frag_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStoreInfoBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and the labeled block lets any failed lookup jump straight
    // to the error path below.
    int id;
    missingId: {
      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.photo_title;
      TextView photoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoTitle == null) {
        break missingId;
      }

      id = R.id.photo_subtitle;
      TextView photoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (photoSubtitle == null) {
        break missingId;
      }

      id = R.id.store_flags;
      StoreListInfoFlags storeFlags = ViewBindings.findChildViewById(rootView, id);
      if (storeFlags == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.busy_warning_view;
      BusyWarningView busyWarningView = ViewBindings.findChildViewById(rootView, id);
      if (busyWarningView == null) {
        break missingId;
      }

      // map_view is resolved as a MapView. The type is checked when the result is assigned, so a
      // view of another type here throws ClassCastException.
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_direction_text;
      TextView mapDirectionText = ViewBindings.findChildViewById(rootView, id);
      if (mapDirectionText == null) {
        break missingId;
      }

      id = R.id.map_direction_icon;
      ButtonIcon mapDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapDirectionIcon == null) {
        break missingId;
      }

      id = R.id.schedule_view_group;
      LinearLayout scheduleViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduleViewGroup == null) {
        break missingId;
      }

      // pickup_schedule_view and delivery_schedule_view share the StoreInfoSchedule type and are
      // told apart only by id.
      id = R.id.pickup_schedule_view;
      StoreInfoSchedule pickupScheduleView = ViewBindings.findChildViewById(rootView, id);
      if (pickupScheduleView == null) {
        break missingId;
      }

      id = R.id.delivery_schedule_view;
      StoreInfoSchedule deliveryScheduleView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryScheduleView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ButtonIcon backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ButtonIcon shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // select_button is the last lookup, so it is reported only when all fifteen views before it
      // were found.
      id = R.id.select_button;
      ButtonText selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. rootView is cast to ConstraintLayout to
      // match the field.
      return new FragStoreInfoBinding((ConstraintLayout) rootView, photoImage, photoTitle, photoSubtitle, storeFlags, titleText, descText, busyWarningView, mapView, mapDirectionText, mapDirectionIcon, scheduleViewGroup, pickupScheduleView, deliveryScheduleView, backButton, shareButton, selectButton);
    }
    // Reached only by a break. The message carries the resource name of the first missing id; for
    // instance, it ends in id/map_view when the map is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
