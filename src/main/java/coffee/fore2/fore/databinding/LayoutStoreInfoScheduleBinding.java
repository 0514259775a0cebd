/*
 * Binds the store info schedule layout: a title view followed by seven StoreInfoScheduleItem
 * views, one field per weekday from Sunday to Saturday, under a LinearLayout root. inflate builds
 * the tree from R.layout.layout_store_info_schedule and passes its root to bind, which looks up
 * the title and then the days in week order. The binding is created only when all eight children
 * exist. The first one missing aborts with a NullPointerException carrying its resource name.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.StoreInfoScheduleItem;

/**
 * Binding for layout/layout_store_info_schedule.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LayoutStoreInfoScheduleBinding implements ViewBinding {
  /**
   * getRoot returns this field as a LinearLayout, so callers get LinearLayout methods without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final StoreInfoScheduleItem scheduleItemSunday;

  @NonNull
  public final StoreInfoScheduleItem scheduleItemMonday;

  @NonNull
  public final StoreInfoScheduleItem scheduleItemTuesday;

  @NonNull
  public final StoreInfoScheduleItem scheduleItemWednesday;

  @NonNull
  public final StoreInfoScheduleItem scheduleItemThursday;

  @NonNull
  public final StoreInfoScheduleItem scheduleItemFriday;

  @NonNull
  public final StoreInfoScheduleItem scheduleItemSaturday;

  private LayoutStoreInfoScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleView,
      @NonNull StoreInfoScheduleItem scheduleItemSunday,
      @NonNull StoreInfoScheduleItem scheduleItemMonday,
      @NonNull StoreInfoScheduleItem scheduleItemTuesday,
      @NonNull StoreInfoScheduleItem scheduleItemWednesday,
      @NonNull StoreInfoScheduleItem scheduleItemThursday,
      @NonNull StoreInfoScheduleItem scheduleItemFriday,
      @NonNull StoreInfoScheduleItem scheduleItemSaturday) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.scheduleItemSunday = scheduleItemSunday;
    this.scheduleItemMonday = scheduleItemMonday;
    this.scheduleItemTuesday = scheduleItemTuesday;
    this.scheduleItemWednesday = scheduleItemWednesday;
    this.scheduleItemThursday = scheduleItemThursday;
    this.scheduleItemFriday = scheduleItemFriday;
    this.scheduleItemSaturday = scheduleItemSaturday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreInfoScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreInfoScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the returned view the LinearLayout root that bind casts;
    // attachToParent true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_store_info_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreInfoScheduleBinding bind(@NonNull View rootView) {
    int id;
    // The search order is title, then Sunday through Saturday; if, say, Wednesday and Friday are
    // both absent, id is left at schedule_item_wednesday when the break fires and only that one is
    // reported.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.schedule_item_sunday;
      StoreInfoScheduleItem scheduleItemSunday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemSunday == null) {
        break missingId;
      }

      id = R.id.schedule_item_monday;
      StoreInfoScheduleItem scheduleItemMonday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemMonday == null) {
        break missingId;
      }

      id = R.id.schedule_item_tuesday;
      StoreInfoScheduleItem scheduleItemTuesday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemTuesday == null) {
        break missingId;
      }

      id = R.id.schedule_item_wednesday;
      StoreInfoScheduleItem scheduleItemWednesday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemWednesday == null) {
        break missingId;
      }

      id = R.id.schedule_item_thursday;
      StoreInfoScheduleItem scheduleItemThursday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemThursday == null) {
        break missingId;
      }

      id = R.id.schedule_item_friday;
      StoreInfoScheduleItem scheduleItemFriday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemFriday == null) {
        break missingId;
      }

      id = R.id.schedule_item_saturday;
      StoreInfoScheduleItem scheduleItemSaturday = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItemSaturday == null) {
        break missingId;
      }

      // The seven day arguments are all StoreInfoScheduleItem, so the compiler cannot catch a
      // swapped pair, and their order here must match the constructor's Sunday-to-Saturday
      // parameters; the root cast to LinearLayout throws if the bound tree has another root type.
      return new LayoutStoreInfoScheduleBinding((LinearLayout) rootView, titleView, scheduleItemSunday, scheduleItemMonday, scheduleItemTuesday, scheduleItemWednesday, scheduleItemThursday, scheduleItemFriday, scheduleItemSaturday);
    }
    // Reached only by a break above; getResourceName converts the failing id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
