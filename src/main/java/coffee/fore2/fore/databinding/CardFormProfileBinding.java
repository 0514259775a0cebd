/*
 * Provides typed fields for the card_form_profile layout. Its ConstraintLayout root holds a close
 * ImageView, an info TextView, three InputText fields and a ButtonText submit button. Callers
 * inflate it through either inflate overload or bind an existing root. bind resolves the six
 * children in that order and builds the binding only once every one is found. InputText and
 * ButtonText are project views from the uiparts package, so the layout must declare those exact
 * classes for the casts to succeed.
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
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.InputText;

/**
 * Binding for layout/card_form_profile.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CardFormProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView infoText;

  /**
   * emailInput, birthCalendarInput and genderInput share the type InputText and differ only by the
   * id they are found under. Swapping those ids in the layout would swap the fields without any
   * error.
   */
  @NonNull
  public final InputText emailInput;

  @NonNull
  public final InputText birthCalendarInput;

  @NonNull
  public final InputText genderInput;

  @NonNull
  public final ButtonText submitButton;

  private CardFormProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull TextView infoText,
      @NonNull InputText emailInput,
      @NonNull InputText birthCalendarInput,
      @NonNull InputText genderInput,
      @NonNull ButtonText submitButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.infoText = infoText;
    this.emailInput = emailInput;
    this.birthCalendarInput = birthCalendarInput;
    this.genderInput = genderInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFormProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root that bind needs. The parent
    // still supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_form_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFormProfileBinding bind(@NonNull View rootView) {
    int id;
    // Any single absent view, for example gender_input, aborts the block with id left at that
    // view's id, and the later submit_button lookup never runs.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.email_input;
      InputText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.birth_calendar_input;
      InputText birthCalendarInput = ViewBindings.findChildViewById(rootView, id);
      if (birthCalendarInput == null) {
        break missingId;
      }

      id = R.id.gender_input;
      InputText genderInput = ViewBindings.findChildViewById(rootView, id);
      if (genderInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      ButtonText submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast requires a ConstraintLayout.
      return new CardFormProfileBinding((ConstraintLayout) rootView, closeButton, infoText, emailInput, birthCalendarInput, genderInput, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
