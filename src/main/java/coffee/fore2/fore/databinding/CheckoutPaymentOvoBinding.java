/*
 * Binds the checkout_payment_ovo layout's ConstraintLayout root together with three of its
 * children: two text views and an image view. inflate builds the tree, attaches it to a parent
 * only when asked, and delegates to bind. bind resolves name_text, then number_text, then
 * action_button, and throws on the first one missing. Callers therefore receive either a complete
 * binding or an exception.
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

/**
 * Binding for layout/checkout_payment_ovo.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CheckoutPaymentOvoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  /**
   * Declared as ImageView, so no Button API is exposed. Clicks are handled through View's listener
   * methods.
   */
  @NonNull
  public final ImageView actionButton;

  private CheckoutPaymentOvoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText,
      @NonNull TextView numberText,
      @NonNull ImageView actionButton) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.numberText = numberText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentOvoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentOvoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With parent supplied but attachToRoot false, the inflater creates matching layout params and
    // still returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.checkout_payment_ovo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentOvoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below with id unchanged. For example, if name_text is
    // found and number_text is not, the exception names number_text and action_button is never
    // searched.
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.action_button;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other view
      // class.
      return new CheckoutPaymentOvoBinding((ConstraintLayout) rootView, nameText, numberText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
