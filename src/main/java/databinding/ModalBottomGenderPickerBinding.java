/*
 * Wraps the gender-picker bottom sheet, exposing its WheelPicker and confirm ButtonText. The
 * inflate overloads build the layout and forward it to bind. bind finds both ids under the root,
 * first the picker and then the button. It returns a binding that holds both views, or it throws
 * naming whichever of the two was looked up last and not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import com.aigestudio.wheelpicker.WheelPicker;

/**
 * Binding for layout/modal_bottom_gender_picker.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ModalBottomGenderPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The WheelPicker type comes from the wheelpicker library. If a view under this id has a
   * different type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WheelPicker modalBottomGenderPicker;

  @NonNull
  public final ButtonText modalBottomButton;

  private ModalBottomGenderPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelPicker modalBottomGenderPicker,
      @NonNull ButtonText modalBottomButton) {
    this.rootView = rootView;
    this.modalBottomGenderPicker = modalBottomGenderPicker;
    this.modalBottomButton = modalBottomButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomGenderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomGenderPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached from the parent; the addView below attaches it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.modal_bottom_gender_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBottomGenderPickerBinding bind(@NonNull View rootView) {
    // If the picker is missing, the break happens before modal_bottom_button is searched, so only
    // the picker's id is reported even when both are absent.
    int id;
    missingId: {
      id = R.id.modal_bottom_gender_picker;
      WheelPicker modalBottomGenderPicker = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomGenderPicker == null) {
        break missingId;
      }

      id = R.id.modal_bottom_button;
      ButtonText modalBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomButton == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout for this cast to succeed.
      return new ModalBottomGenderPickerBinding((ConstraintLayout) rootView, modalBottomGenderPicker, modalBottomButton);
    }
    // Produces the full package:type/entry resource name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
