/*
 * Holds the root of the time slot item layout together with its two text views and check image,
 * found once by bind and kept in final fields. Each inflate overload inflates the layout and
 * delegates to bind, so every path to a binding runs the same three lookups.
 */
package coffee.fore2.fore.databinding;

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
 * Binding for layout/time_slot_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class TimeSlotItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView unavailableText;

  @NonNull
  public final ImageView checkImage;

  private TimeSlotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView text,
      @NonNull TextView unavailableText,
      @NonNull ImageView checkImage) {
    this.rootView = rootView;
    this.text = text;
    this.unavailableText = unavailableText;
    this.checkImage = checkImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSlotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSlotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, provides layout params for the root, while attachment is left to the
    // explicit addView call.
    View root = inflater.inflate(R.layout.time_slot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSlotItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go text, unavailable_text, check_image. The first null result breaks out with id
    // still holding that view's id for the error message below.
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.unavailable_text;
      TextView unavailableText = ViewBindings.findChildViewById(rootView, id);
      if (unavailableText == null) {
        break missingId;
      }

      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast fails with ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new TimeSlotItemBinding((ConstraintLayout) rootView, text, unavailableText, checkImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
