/*
 * Binds the modal_bottom_otp layout: a back ImageView, label and message texts, a LinePinField for
 * the code, resend and choose-method texts, and a ButtonLoading. inflate creates the view tree and
 * calls bind, which verifies the seven ids in field order before constructing the binding. On the
 * first miss it throws with that id's resource name.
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
import coffee.fore2.fore.uiparts.ButtonLoading;
import com.poovam.pinedittextfield.LinePinField;

/**
 * Binding for layout/modal_bottom_otp.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ModalBottomOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView otpMessage;

  /**
   * LinePinField comes from the pinedittextfield library; bind only accepts a view of that class
   * under otp_field.
   */
  @NonNull
  public final LinePinField otpField;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView chooseMethodText;

  @NonNull
  public final ButtonLoading button;

  private ModalBottomOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBack,
      @NonNull TextView labelText,
      @NonNull TextView otpMessage,
      @NonNull LinePinField otpField,
      @NonNull TextView resendText,
      @NonNull TextView chooseMethodText,
      @NonNull ButtonLoading button) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.labelText = labelText;
    this.otpMessage = otpMessage;
    this.otpField = otpField;
    this.resendText = resendText;
    this.chooseMethodText = chooseMethodText;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.modal_bottom_otp, parent, false);
    // If attachToParent is true and parent is null, this reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBottomOtpBinding bind(@NonNull View rootView) {
    int id;
    // Example: if button_back, label_text and otp_message are found but otp_field is missing, id
    // holds R.id.otp_field when the block is left. The message then names otp_field, and
    // resend_text, choose_method_text and button are skipped.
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

      id = R.id.otp_message;
      TextView otpMessage = ViewBindings.findChildViewById(rootView, id);
      if (otpMessage == null) {
        break missingId;
      }

      id = R.id.otp_field;
      LinePinField otpField = ViewBindings.findChildViewById(rootView, id);
      if (otpField == null) {
        break missingId;
      }

      id = R.id.resend_text;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.choose_method_text;
      TextView chooseMethodText = ViewBindings.findChildViewById(rootView, id);
      if (chooseMethodText == null) {
        break missingId;
      }

      // label_text and button are id names also bound in the phone input layout. Each binding
      // searches only below its own root, so the shared names do not clash here.
      id = R.id.button;
      ButtonLoading button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root cast comes last, after every child has been found.
      return new ModalBottomOtpBinding((ConstraintLayout) rootView, buttonBack, labelText, otpMessage, otpField, resendText, chooseMethodText, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
