/*
 * Binds the PIN entry screen: a back image, a label, a LinePinField for the code, and a text for
 * choosing another method. Both inflate overloads inflate the layout and call bind. bind checks
 * the four views in that order, throws naming the first absent one, and otherwise calls the
 * private constructor.
 */
package databinding;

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
import com.poovam.pinedittextfield.LinePinField;

/**
 * Binding for layout/pin_screen.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PinScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinePinField otpField;

  @NonNull
  public final TextView buttonOtherMethod;

  private PinScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBack,
      @NonNull TextView labelText,
      @NonNull LinePinField otpField,
      @NonNull TextView buttonOtherMethod) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.labelText = labelText;
    this.otpField = otpField;
    this.buttonOtherMethod = buttonOtherMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false defers attaching to the next step; attachToParent true with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.pin_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the throw after the block reads it.
    int id;
    missingId: {
      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.otp_field;
      // The assignment casts the lookup result to LinePinField, so a different view class under
      // otp_field throws ClassCastException rather than breaking out.
      LinePinField otpField = ViewBindings.findChildViewById(rootView, id);
      if (otpField == null) {
        break missingId;
      }

      id = R.id.button_other_method;
      TextView buttonOtherMethod = ViewBindings.findChildViewById(rootView, id);
      if (buttonOtherMethod == null) {
        break missingId;
      }

      // labelText and buttonOtherMethod are both TextViews, so their argument order is what
      // assigns each field.
      return new PinScreenBinding((ConstraintLayout) rootView, buttonBack, labelText, otpField, buttonOtherMethod);
    }
    // If label_text and otp_field are both missing, the block exits at the label lookup, so the
    // message ends in id/label_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
