/*
 * Binds the gift voucher recipient layout to typed fields: six text views and one icon. inflate
 * builds the tree from the layout resource and always passes it to bind. bind looks up the seven
 * views in a fixed order and then calls the private constructor. If any lookup fails, bind throws
 * and names the first missing ID instead of returning an object.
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
 * Binding for layout/gift_voucher_recipient.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class GiftVoucherRecipientBinding implements ViewBinding {
  /**
   * Root of the inflated tree, the same view given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tVTitle;

  @NonNull
  public final TextView tVName;

  @NonNull
  public final TextView tVPhoneNumber;

  @NonNull
  public final TextView tVEmail;

  @NonNull
  public final TextView tVMessage;

  @NonNull
  public final TextView tVEmailLabel;

  @NonNull
  public final ImageView iVIcon;

  /**
   * Private, so instances are built only by bind after all seven lookups have returned non-null
   * views.
   */
  private GiftVoucherRecipientBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tVTitle,
      @NonNull TextView tVName,
      @NonNull TextView tVPhoneNumber,
      @NonNull TextView tVEmail,
      @NonNull TextView tVMessage,
      @NonNull TextView tVEmailLabel,
      @NonNull ImageView iVIcon) {
    this.rootView = rootView;
    this.tVTitle = tVTitle;
    this.tVName = tVName;
    this.tVPhoneNumber = tVPhoneNumber;
    this.tVEmail = tVEmail;
    this.tVMessage = tVMessage;
    this.tVEmailLabel = tVEmailLabel;
    this.iVIcon = iVIcon;
  }

  /**
   * Typed as ConstraintLayout to match the cast applied in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the inflater has no container to build the root's
   * layout parameters from.
   */
  @NonNull
  public static GiftVoucherRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftVoucherRecipientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root. The manual
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gift_voucher_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftVoucherRecipientBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // Labeled block: a null lookup breaks out to the throw and skips construction. With the order
    // below, a layout lacking both the email and message views reports the email view, because it
    // is checked first.
    missingId: {
      id = R.id.t_v_title;
      // findChildViewById searches every view beneath the root and returns null if no view has
      // this ID. A view of the wrong class fails with ClassCastException at this assignment.
      TextView tVTitle = ViewBindings.findChildViewById(rootView, id);
      if (tVTitle == null) {
        break missingId;
      }

      id = R.id.t_v_name;
      TextView tVName = ViewBindings.findChildViewById(rootView, id);
      if (tVName == null) {
        break missingId;
      }

      id = R.id.t_v_phone_number;
      TextView tVPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tVPhoneNumber == null) {
        break missingId;
      }

      id = R.id.t_v_email;
      TextView tVEmail = ViewBindings.findChildViewById(rootView, id);
      if (tVEmail == null) {
        break missingId;
      }

      id = R.id.t_v_message;
      TextView tVMessage = ViewBindings.findChildViewById(rootView, id);
      if (tVMessage == null) {
        break missingId;
      }

      id = R.id.t_v_email_label;
      TextView tVEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tVEmailLabel == null) {
        break missingId;
      }

      id = R.id.i_v_icon;
      ImageView iVIcon = ViewBindings.findChildViewById(rootView, id);
      if (iVIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Argument order must
      // match the constructor's parameters one for one.
      return new GiftVoucherRecipientBinding((ConstraintLayout) rootView, tVTitle, tVName, tVPhoneNumber, tVEmail, tVMessage, tVEmailLabel, iVIcon);
    }
    // getResourceName gives package:id/entry form; for example, if the icon lookup failed, the
    // name ends in id/i_v_icon. The result is added to the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
