/*
 * Wraps the store_list_cell layout, a ConstraintLayout holding five TextViews, in a typed object
 * whose public fields give direct access to each one. inflate creates the views and hands them to
 * bind, which finds the five children in declaration order and stops at the first one missing. On
 * success the binding keeps the very view objects found in the tree, so text set through a field
 * shows in the inflated layout.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/store_list_cell.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class StoreListCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView iconView;

  /**
   * Parameters follow the same order as the lookups in bind, and the constructor only stores them.
   */
  private StoreListCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView secondaryLabel,
      @NonNull TextView titleView,
      @NonNull TextView priceView,
      @NonNull TextView captionView,
      @NonNull TextView iconView) {
    this.rootView = rootView;
    this.secondaryLabel = secondaryLabel;
    this.titleView = titleView;
    this.priceView = priceView;
    this.captionView = captionView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and then adding by hand ends in the same tree as attaching during
    // inflation. It also means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.store_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListCellBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the error path after the block knows which one failed.
    // If both price_view and icon_view are missing, only price_view is reported because it is
    // checked first.
    missingId: {
      id = R.id.secondary_label;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.caption_view;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      TextView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views. The root must be a
      // ConstraintLayout for the cast to work.
      return new StoreListCellBinding((ConstraintLayout) rootView, secondaryLabel, titleView, priceView, captionView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
