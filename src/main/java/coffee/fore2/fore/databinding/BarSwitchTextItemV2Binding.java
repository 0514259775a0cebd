/*
 * Holds typed references to the views of the bar_switch_text_item_v2 layout: a ConstraintLayout
 * root with two TextViews and a Switch. Callers either inflate the layout through one of the
 * inflate overloads, which then call bind, or pass an already inflated root to bind directly. bind
 * looks up each child by id and constructs the binding only when all three are found; otherwise it
 * throws.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/bar_switch_text_item_v2.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class BarSwitchTextItemV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitle;

  /**
   * Typed as Switch, so the view with id label_image_view must be a Switch, or the assignment from
   * the generic lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final Switch labelImageView;

  private BarSwitchTextItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView,
      @NonNull TextView subtitle,
      @NonNull Switch labelImageView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitle = subtitle;
    this.labelImageView = labelImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarSwitchTextItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarSwitchTextItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachToRoot
    // stays false so the view is attached at most once, by the addView below. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bar_switch_text_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarSwitchTextItemV2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this block leaves the id of the
    // first view not found for the error message. Lookups run in field order and stop at the first
    // failure.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.label_image_view;
      Switch labelImageView = ViewBindings.findChildViewById(rootView, id);
      if (labelImageView == null) {
        break missingId;
      }

      return new BarSwitchTextItemV2Binding((ConstraintLayout) rootView, titleView, subtitle, labelImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
