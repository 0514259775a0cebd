/*
 * Exposes the twelve child views of the modal_bottom_input_phone layout. Among them are a country
 * image and location code, a phone number EditText with a clear button, a ButtonLoading, a view
 * with id google_button and a terms text. bind resolves them one by one in field order and
 * constructs the binding only after the last is found; both inflate methods just produce a root
 * for bind. The first id that fails stops the chain and is reported in a NullPointerException.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonLoading;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/modal_bottom_input_phone.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ModalBottomInputPhoneBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; it stays the view that was given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  /**
   * phoneCard and inputCard are MaterialCardView, while locationCodeCard is the androidx CardView;
   * bind enforces each class at its own assignment.
   */
  @NonNull
  public final MaterialCardView phoneCard;

  @NonNull
  public final LinearLayout containerPhone;

  @NonNull
  public final CardView locationCodeCard;

  @NonNull
  public final ImageView countryImage;

  @NonNull
  public final TextView locationCode;

  @NonNull
  public final MaterialCardView inputCard;

  @NonNull
  public final EditText numberInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ButtonLoading button;

  /**
   * Declared as a plain View, so a view of any class carrying google_button satisfies bind.
   */
  @NonNull
  public final View googleButton;

  @NonNull
  public final TextView termsText;

  private ModalBottomInputPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelText,
      @NonNull MaterialCardView phoneCard,
      @NonNull LinearLayout containerPhone,
      @NonNull CardView locationCodeCard,
      @NonNull ImageView countryImage,
      @NonNull TextView locationCode,
      @NonNull MaterialCardView inputCard,
      @NonNull EditText numberInput,
      @NonNull ImageView clearButton,
      @NonNull ButtonLoading button,
      @NonNull View googleButton,
      @NonNull TextView termsText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.phoneCard = phoneCard;
    this.containerPhone = containerPhone;
    this.locationCodeCard = locationCodeCard;
    this.countryImage = countryImage;
    this.locationCode = locationCode;
    this.inputCard = inputCard;
    this.numberInput = numberInput;
    this.clearButton = clearButton;
    this.button = button;
    this.googleButton = googleButton;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomInputPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, only shapes the root's LayoutParams here. Attachment happens in the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.modal_bottom_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBottomInputPhoneBinding bind(@NonNull View rootView) {
    int id;
    // With twelve sequential checks, the reported id is the earliest missing one. If everything up
    // to clear_button is present but button is absent, id ends as R.id.button, and google_button
    // and terms_text are not checked even if they are missing too.
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.phone_card;
      MaterialCardView phoneCard = ViewBindings.findChildViewById(rootView, id);
      if (phoneCard == null) {
        break missingId;
      }

      id = R.id.container_phone;
      LinearLayout containerPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerPhone == null) {
        break missingId;
      }

      id = R.id.location_code_card;
      CardView locationCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (locationCodeCard == null) {
        break missingId;
      }

      id = R.id.country_image;
      ImageView countryImage = ViewBindings.findChildViewById(rootView, id);
      if (countryImage == null) {
        break missingId;
      }

      id = R.id.location_code;
      TextView locationCode = ViewBindings.findChildViewById(rootView, id);
      if (locationCode == null) {
        break missingId;
      }

      id = R.id.input_card;
      MaterialCardView inputCard = ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.number_input;
      EditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.button;
      // ButtonLoading comes from the app's uiparts package; the view under R.id.button must be
      // that class or the assignment throws ClassCastException.
      ButtonLoading button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.google_button;
      View googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // The constructor receives the views in the same order as the fields. Swapping two arguments
      // of the same type, such as the two MaterialCardViews, would still compile.
      return new ModalBottomInputPhoneBinding((ConstraintLayout) rootView, labelText, phoneCard, containerPhone, locationCodeCard, countryImage, locationCode, inputCard, numberInput, clearButton, button, googleButton, termsText);
    }
    // The message pairs a fixed prefix with the id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
