/*
 * Binds a ConstraintLayout-rooted form with a header bar, a logo image, a text input and a save
 * button. inflate creates the root and passes it to bind, which looks up the four children by ID
 * in that order. It returns the binding only if none is missing; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.InputText;

/**
 * Binding for layout/screen_blu_link.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ScreenBluLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final InputText textInput;

  @NonNull
  public final ButtonText saveButton;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private ScreenBluLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar header,
      @NonNull ImageView logoImage,
      @NonNull InputText textInput,
      @NonNull ButtonText saveButton) {
    this.rootView = rootView;
    this.header = header;
    this.logoImage = logoImage;
    this.textInput = textInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBluLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBluLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params while attachToRoot is false, so the returned view is the
    // layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.screen_blu_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBluLinkBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return, and id then holds the ID whose lookup gave null.
    missingId: {
      id = R.id.header;
      HeaderBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.text_input;
      InputText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.save_button;
      ButtonText saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ScreenBluLinkBinding((ConstraintLayout) rootView, header, logoImage, textInput, saveButton);
    }
    // If save_button is absent, for instance, id is R.id.save_button and its resource name follows
    // the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
