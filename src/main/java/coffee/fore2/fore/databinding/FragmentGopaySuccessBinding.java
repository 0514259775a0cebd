/*
 * Wraps an inflated fragment_gopay_success tree, rooted at a ConstraintLayout, and holds typed
 * references to its ButtonText and GopayCard. The inflate overloads build the tree and pass it to
 * bind. bind resolves both ids and only then calls the private constructor, so neither public
 * field can be null.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.payments.GopayCard;

/**
 * Binding for layout/fragment_gopay_success.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentGopaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonText doneButton;

  @NonNull
  public final GopayCard gopayCard;

  private FragmentGopaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonText doneButton,
      @NonNull GopayCard gopayCard) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.gopayCard = gopayCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGopaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGopaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without attaching. addView runs only when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gopay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGopaySuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // done_button is checked before gopay_card, so when both are absent the error names
      // done_button.
      id = R.id.done_button;
      ButtonText doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.gopay_card;
      GopayCard gopayCard = ViewBindings.findChildViewById(rootView, id);
      if (gopayCard == null) {
        break missingId;
      }

      return new FragmentGopaySuccessBinding((ConstraintLayout) rootView, doneButton, gopayCard);
    }
    // getResourceName yields the full resource name, for example one ending in ":id/gopay_card",
    // which makes the exception text readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
