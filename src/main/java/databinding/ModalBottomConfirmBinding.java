/*
 * Wraps the confirm bottom sheet: a title, a content text and two ButtonText views, all held as
 * final public fields. Callers use an inflate overload, which builds the view tree and hands it to
 * bind, or they call bind directly on a tree that already exists. bind searches the four ids in
 * declaration order and stops at the first one that is absent, turning it into an exception. Only
 * a tree that contains all four ids yields a binding.
 */
package databinding;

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
import coffee.fore2.fore.uiparts.ButtonText;

/**
 * Binding for layout/modal_bottom_confirm.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ModalBottomConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView modalBottomTitle;

  @NonNull
  public final TextView modalBottomContent;

  /**
   * The two buttons are separate ids, button1 and button2. Each is looked up and required on its
   * own, so a layout with only one of them fails to bind.
   */
  @NonNull
  public final ButtonText modalBottomButton1;

  @NonNull
  public final ButtonText modalBottomButton2;

  private ModalBottomConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView modalBottomTitle,
      @NonNull TextView modalBottomContent,
      @NonNull ButtonText modalBottomButton1,
      @NonNull ButtonText modalBottomButton2) {
    this.rootView = rootView;
    this.modalBottomTitle = modalBottomTitle;
    this.modalBottomContent = modalBottomContent;
    this.modalBottomButton1 = modalBottomButton1;
    this.modalBottomButton2 = modalBottomButton2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against the parent without being attached. The attachToParent flag
    // alone decides whether the addView below runs, and when it does the parent must be non-null.
    View root = inflater.inflate(R.layout.modal_bottom_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBottomConfirmBinding bind(@NonNull View rootView) {
    // The lookups run title, content, button1, button2. For example, if button1 and button2 are
    // both missing, the break at button1 fires first, and only button1 is reported.
    int id;
    missingId: {
      id = R.id.modal_bottom_title;
      TextView modalBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomTitle == null) {
        break missingId;
      }

      id = R.id.modal_bottom_content;
      TextView modalBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomContent == null) {
        break missingId;
      }

      id = R.id.modal_bottom_button1;
      ButtonText modalBottomButton1 = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomButton1 == null) {
        break missingId;
      }

      id = R.id.modal_bottom_button2;
      ButtonText modalBottomButton2 = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomButton2 == null) {
        break missingId;
      }

      // Casting here ties the binding to layouts whose top element is a ConstraintLayout; any
      // other root type throws ClassCastException.
      return new ModalBottomConfirmBinding((ConstraintLayout) rootView, modalBottomTitle, modalBottomContent, modalBottomButton1, modalBottomButton2);
    }
    // Converts the remembered id into its package:type/entry resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
