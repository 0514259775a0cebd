/*
 * Holds typed references to the picture, heading, paragraph and three ButtonText views of the pin
 * offer screen, all under a ConstraintLayout root. Both inflate overloads end in bind, and callers
 * may also call bind on a root they inflated themselves. bind looks up each child by id in a fixed
 * order and throws at the first one it cannot find, so every instance holds six non-null children.
 * The constructor is private, so bind is the only way to get an instance.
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

/**
 * Binding for layout/pin_offer_screen.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PinOfferScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView paragraph1;

  @NonNull
  public final ButtonText buttonGreenFillBrandColor;

  @NonNull
  public final ButtonText buttonGreenLine;

  @NonNull
  public final ButtonText buttonNext;

  private PinOfferScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView picture,
      @NonNull TextView heading,
      @NonNull TextView paragraph1,
      @NonNull ButtonText buttonGreenFillBrandColor,
      @NonNull ButtonText buttonGreenLine,
      @NonNull ButtonText buttonNext) {
    this.rootView = rootView;
    this.picture = picture;
    this.heading = heading;
    this.paragraph1 = paragraph1;
    this.buttonGreenFillBrandColor = buttonGreenFillBrandColor;
    this.buttonGreenLine = buttonGreenLine;
    this.buttonNext = buttonNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinOfferScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinOfferScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true: parent is still passed so the
    // inflater builds matching layout params, and addView then attaches the view. With
    // attachToParent true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.pin_offer_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinOfferScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if picture and heading are found but paragraph1 is not, id is
    // R.id.paragraph1 when the throw below runs, and the later buttons are never looked up.
    missingId: {
      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.paragraph1;
      TextView paragraph1 = ViewBindings.findChildViewById(rootView, id);
      if (paragraph1 == null) {
        break missingId;
      }

      id = R.id.button_green_fill_brand_color;
      ButtonText buttonGreenFillBrandColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonGreenFillBrandColor == null) {
        break missingId;
      }

      id = R.id.button_green_line;
      ButtonText buttonGreenLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonGreenLine == null) {
        break missingId;
      }

      id = R.id.button_next;
      ButtonText buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new PinOfferScreenBinding((ConstraintLayout) rootView, picture, heading, paragraph1, buttonGreenFillBrandColor, buttonGreenLine, buttonNext);
    }
    // This line runs only after a break. getResourceName turns the numeric id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
