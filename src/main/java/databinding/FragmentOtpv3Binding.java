/*
 * Binds the views of a code-entry layout: a header, two card views inside a selection layout, a
 * pin field inside an input layout, and several text views, exposed as fields for the screen to
 * toggle and fill. Both inflate overloads end in bind. bind checks eleven IDs in a fixed order and
 * builds the object through the private constructor only when every one is found. The first miss
 * ends the checks with a NullPointerException naming that ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;
import com.poovam.pinedittextfield.LinePinField;

/**
 * Binding for layout/fragment_otpv3.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentOtpv3Binding implements ViewBinding {
  /**
   * Root passed to bind. It is cast to ConstraintLayout only after every child has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout otpSelectionLayout;

  @NonNull
  public final CardView smsOtpBtn;

  @NonNull
  public final CardView waOtpBtn;

  @NonNull
  public final ConstraintLayout otpInputLayout;

  /**
   * Pin-entry view from an outside library, held with its concrete type so that its own methods
   * can be called without a cast.
   */
  @NonNull
  public final LinePinField inputPin;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView wrongPin;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView changeText;

  /**
   * Private, so bind is the only caller. The arguments follow the lookup order in bind and are
   * stored unchecked.
   */
  private FragmentOtpv3Binding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull TextView descriptionText,
      @NonNull ConstraintLayout otpSelectionLayout,
      @NonNull CardView smsOtpBtn,
      @NonNull CardView waOtpBtn,
      @NonNull ConstraintLayout otpInputLayout,
      @NonNull LinePinField inputPin,
      @NonNull TextView hintText,
      @NonNull TextView wrongPin,
      @NonNull TextView tvCountdown,
      @NonNull TextView changeText) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.descriptionText = descriptionText;
    this.otpSelectionLayout = otpSelectionLayout;
    this.smsOtpBtn = smsOtpBtn;
    this.waOtpBtn = waOtpBtn;
    this.otpInputLayout = otpInputLayout;
    this.inputPin = inputPin;
    this.hintText = hintText;
    this.wrongPin = wrongPin;
    this.tvCountdown = tvCountdown;
    this.changeText = changeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpv3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; parent is passed only so the root gets matching layout
   * parameters. When attachToParent is true, parent must be non-null, because addView is then
   * called on it before bind runs.
   */
  @NonNull
  public static FragmentOtpv3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_otpv3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpv3Binding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that the ID of the failed lookup survives the break.
    int id;
    missingId: {
      // Each step sets id before searching. For example, if wa_otp_btn is missing, header_bar
      // through sms_otp_btn pass, id stays at R.id.wa_otp_btn and the exception names it.
      // otp_input_layout and the later IDs are not looked up.
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.otp_selection_layout;
      ConstraintLayout otpSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpSelectionLayout == null) {
        break missingId;
      }

      id = R.id.sms_otp_btn;
      CardView smsOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsOtpBtn == null) {
        break missingId;
      }

      id = R.id.wa_otp_btn;
      CardView waOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (waOtpBtn == null) {
        break missingId;
      }

      id = R.id.otp_input_layout;
      ConstraintLayout otpInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpInputLayout == null) {
        break missingId;
      }

      id = R.id.input_pin;
      LinePinField inputPin = ViewBindings.findChildViewById(rootView, id);
      if (inputPin == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.wrong_pin;
      TextView wrongPin = ViewBindings.findChildViewById(rootView, id);
      if (wrongPin == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.change_text;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The root is cast here, last.
      return new FragmentOtpv3Binding((ConstraintLayout) rootView, headerBar, descriptionText, otpSelectionLayout, smsOtpBtn, waOtpBtn, otpInputLayout, inputPin, hintText, wrongPin, tvCountdown, changeText);
    }
    // Only a break reaches this line. The numeric ID is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
