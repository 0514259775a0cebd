/*
 * Binds the contact step of the gift order layout: a header, a LinearLayout, three InputText
 * fields and a confirm button, as typed final fields. The inflate overloads build the view tree
 * and call bind, which checks each of the six views in declaration order and throws on the first
 * one missing. A binding that is returned therefore has all six references set, and they are never
 * reassigned.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Binding for layout/fragment_giftorder_contact.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentGiftorderContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final LinearLayout getContactText;

  @NonNull
  public final InputText nameInput;

  @NonNull
  public final InputText phoneInput;

  @NonNull
  public final InputText emailInput;

  @NonNull
  public final ButtonText confirmButton;

  private FragmentGiftorderContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull LinearLayout getContactText,
      @NonNull InputText nameInput,
      @NonNull InputText phoneInput,
      @NonNull InputText emailInput,
      @NonNull ButtonText confirmButton) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.getContactText = getContactText;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftorderContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no container layout params; attaching getRoot() is the
    // caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftorderContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, not parent;
    // bind depends on receiving that root. When attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_giftorder_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftorderContactBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id naming the view just tried; with name_input absent,
    // for example, header_bar and get_contact_text succeed, the error names name_input, and
    // phone_input is never checked.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.get_contact_text;
      LinearLayout getContactText = ViewBindings.findChildViewById(rootView, id);
      if (getContactText == null) {
        break missingId;
      }

      id = R.id.name_input;
      InputText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      InputText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      InputText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ButtonText confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // All six views were found; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new FragmentGiftorderContactBinding((ConstraintLayout) rootView, headerBar, getContactText, nameInput, phoneInput, emailInput, confirmButton);
    }
    // Converts the failed id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
