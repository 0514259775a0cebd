/*
 * Binds the fragment_create_pin layout: a header bar, three text views, a LinePinField from the
 * pinedittextfield library and four more text views, all under a ConstraintLayout root. The
 * inflate overloads create the tree and hand the root to bind. bind resolves the nine views in a
 * fixed order and returns a binding only when every one is found. A missing view stops binding
 * with a NullPointerException naming its id.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;
import com.poovam.pinedittextfield.LinePinField;

/**
 * Binding for layout/fragment_create_pin.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentCreatePinBinding implements ViewBinding {
  /**
   * Root given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar pinToolbar;

  @NonNull
  public final TextView pinTitle;

  @NonNull
  public final TextView pinSubtitle;

  @NonNull
  public final TextView pinDescription;

  @NonNull
  public final LinePinField pinField;

  @NonNull
  public final TextView pinTextWrong;

  @NonNull
  public final TextView pinForgotText;

  @NonNull
  public final TextView pinOtherMethodText;

  @NonNull
  public final TextView pinSkipCreateText;

  /**
   * Assigns the nine views without checks; bind is the only caller and has already rejected nulls.
   */
  private FragmentCreatePinBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar pinToolbar,
      @NonNull TextView pinTitle,
      @NonNull TextView pinSubtitle,
      @NonNull TextView pinDescription,
      @NonNull LinePinField pinField,
      @NonNull TextView pinTextWrong,
      @NonNull TextView pinForgotText,
      @NonNull TextView pinOtherMethodText,
      @NonNull TextView pinSkipCreateText) {
    this.rootView = rootView;
    this.pinToolbar = pinToolbar;
    this.pinTitle = pinTitle;
    this.pinSubtitle = pinSubtitle;
    this.pinDescription = pinDescription;
    this.pinField = pinField;
    this.pinTextWrong = pinTextWrong;
    this.pinForgotText = pinForgotText;
    this.pinOtherMethodText = pinOtherMethodText;
    this.pinSkipCreateText = pinSkipCreateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params come from a container.
   */
  @NonNull
  public static FragmentCreatePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.fragment_create_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePinBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can name the failing view.
    int id;
    missingId: {
      id = R.id.pin_toolbar;
      HeaderBar pinToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pinToolbar == null) {
        break missingId;
      }

      id = R.id.pin_title;
      TextView pinTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinTitle == null) {
        break missingId;
      }

      id = R.id.pin_subtitle;
      TextView pinSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pinSubtitle == null) {
        break missingId;
      }

      id = R.id.pin_description;
      TextView pinDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinDescription == null) {
        break missingId;
      }

      id = R.id.pin_field;
      // Typed as LinePinField; a view with this id of another class would throw ClassCastException
      // rather than reach the missing-id path.
      LinePinField pinField = ViewBindings.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }

      id = R.id.pin_text_wrong;
      TextView pinTextWrong = ViewBindings.findChildViewById(rootView, id);
      if (pinTextWrong == null) {
        break missingId;
      }

      id = R.id.pin_forgot_text;
      TextView pinForgotText = ViewBindings.findChildViewById(rootView, id);
      if (pinForgotText == null) {
        break missingId;
      }

      id = R.id.pin_other_method_text;
      TextView pinOtherMethodText = ViewBindings.findChildViewById(rootView, id);
      if (pinOtherMethodText == null) {
        break missingId;
      }

      id = R.id.pin_skip_create_text;
      TextView pinSkipCreateText = ViewBindings.findChildViewById(rootView, id);
      if (pinSkipCreateText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentCreatePinBinding((ConstraintLayout) rootView, pinToolbar, pinTitle, pinSubtitle, pinDescription, pinField, pinTextWrong, pinForgotText, pinOtherMethodText, pinSkipCreateText);
    }
    // Only reached through a break; resolves the stored id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
