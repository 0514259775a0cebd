/*
 * Wraps the inflated radio_button_floating_item layout, exposing a radio button and its label next
 * to the root ConstraintLayout. The inflate overloads inflate the layout and pass the result to
 * bind. bind finds the two children by id and builds the instance, or throws NullPointerException
 * naming the first id it could not find.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/radio_button_floating_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class RadioButtonFloatingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first child bind looks up, so when both children are absent the error names
   * floating_radio_button.
   */
  @NonNull
  public final RadioButton floatingRadioButton;

  @NonNull
  public final TextView floatingItemLabel;

  private RadioButtonFloatingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton floatingRadioButton,
      @NonNull TextView floatingItemLabel) {
    this.rootView = rootView;
    this.floatingRadioButton = floatingRadioButton;
    this.floatingItemLabel = floatingItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonFloatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonFloatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A parent given here only provides layout parameters. Attachment happens on the next lines,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.radio_button_floating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonFloatingItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found.
    // For example, a root holding the radio button but no label ends with id equal to
    // R.id.floating_item_label.
    missingId: {
      id = R.id.floating_radio_button;
      RadioButton floatingRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingRadioButton == null) {
        break missingId;
      }

      id = R.id.floating_item_label;
      TextView floatingItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (floatingItemLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RadioButtonFloatingItemBinding((ConstraintLayout) rootView, floatingRadioButton, floatingItemLabel);
    }
    // Converts the failing id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
