/*
 * Binds the store-info bottom sheet, which has pickup and delivery chips, a schedule view, a map
 * button, a busy warning view, three card placeholders and a shimmer container. The inflate
 * overloads build the tree and delegate to bind. bind resolves all ten ids one after another under
 * the root. It constructs the binding only when every id is present; otherwise it throws for the
 * first missing id in declaration order. The real content views and the placeholder cards are all
 * required together, so a layout that lacks either group fails to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.BusyWarningView;
import coffee.fore2.fore.uiparts.StoreInfoNewSchedule;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for layout/modal_bottom_store_info.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ModalBottomStoreInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The pickup and delivery chips and the map button are typed as LinearLayout, so views with
   * these ids must be LinearLayouts for the assignments in bind to succeed.
   */
  @NonNull
  public final LinearLayout pickupChip;

  @NonNull
  public final LinearLayout deliveryChip;

  /**
   * StoreInfoNewSchedule and BusyWarningView are view classes from the app's uiparts package. bind
   * only locates them and does not configure them.
   */
  @NonNull
  public final StoreInfoNewSchedule storeSchedule;

  @NonNull
  public final LinearLayout mapButton;

  @NonNull
  public final BusyWarningView busyWarningView;

  /**
   * The pickupTextShimmer, deliveryTextShimmer and storeScheduleShimmer cards are separate ids
   * from the views they sit beside, and bind requires each one.
   */
  @NonNull
  public final CardView pickupTextShimmer;

  @NonNull
  public final CardView deliveryTextShimmer;

  @NonNull
  public final CardView storeScheduleShimmer;

  /**
   * ShimmerFrameLayout comes from the Facebook shimmer library. The field name is used exactly as
   * it stands, matching the id shimmerinng_container, and bind looks up that exact id.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerinngContainer;

  private ModalBottomStoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout pickupChip,
      @NonNull LinearLayout deliveryChip,
      @NonNull StoreInfoNewSchedule storeSchedule,
      @NonNull LinearLayout mapButton,
      @NonNull BusyWarningView busyWarningView,
      @NonNull CardView pickupTextShimmer,
      @NonNull CardView deliveryTextShimmer,
      @NonNull CardView storeScheduleShimmer,
      @NonNull ShimmerFrameLayout shimmerinngContainer) {
    this.rootView = rootView;
    this.pickupChip = pickupChip;
    this.deliveryChip = deliveryChip;
    this.storeSchedule = storeSchedule;
    this.mapButton = mapButton;
    this.busyWarningView = busyWarningView;
    this.pickupTextShimmer = pickupTextShimmer;
    this.deliveryTextShimmer = deliveryTextShimmer;
    this.storeScheduleShimmer = storeScheduleShimmer;
    this.shimmerinngContainer = shimmerinngContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomStoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, supplies layout params without the view being attached. The addView
    // below attaches the root only when attachToParent is true, and a null parent there would
    // throw.
    View root = inflater.inflate(R.layout.modal_bottom_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBottomStoreInfoBinding bind(@NonNull View rootView) {
    // Ten lookups share this one id variable. For example, if busy_warning_view is the first id
    // missing, the pickup, delivery, schedule and map views are found first, and the error names
    // busy_warning_view even if later shimmer ids are also absent.
    int id;
    missingId: {
      id = R.id.pickup_chip;
      LinearLayout pickupChip = ViewBindings.findChildViewById(rootView, id);
      if (pickupChip == null) {
        break missingId;
      }

      id = R.id.delivery_chip;
      LinearLayout deliveryChip = ViewBindings.findChildViewById(rootView, id);
      if (deliveryChip == null) {
        break missingId;
      }

      id = R.id.store_schedule;
      StoreInfoNewSchedule storeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (storeSchedule == null) {
        break missingId;
      }

      id = R.id.map_button;
      LinearLayout mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.busy_warning_view;
      BusyWarningView busyWarningView = ViewBindings.findChildViewById(rootView, id);
      if (busyWarningView == null) {
        break missingId;
      }

      id = R.id.pickup_text_shimmer;
      CardView pickupTextShimmer = ViewBindings.findChildViewById(rootView, id);
      if (pickupTextShimmer == null) {
        break missingId;
      }

      id = R.id.delivery_text_shimmer;
      CardView deliveryTextShimmer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTextShimmer == null) {
        break missingId;
      }

      id = R.id.store_schedule_shimmer;
      CardView storeScheduleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (storeScheduleShimmer == null) {
        break missingId;
      }

      id = R.id.shimmerinng_container;
      ShimmerFrameLayout shimmerinngContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerinngContainer == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter order. The three CardView
      // placeholders and the three LinearLayouts each share a type, so swapping two of them would
      // still compile but would bind the wrong views.
      return new ModalBottomStoreInfoBinding((ConstraintLayout) rootView, pickupChip, deliveryChip, storeSchedule, mapButton, busyWarningView, pickupTextShimmer, deliveryTextShimmer, storeScheduleShimmer, shimmerinngContainer);
    }
    // Gives the full package:type/entry name of the first missing id for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
