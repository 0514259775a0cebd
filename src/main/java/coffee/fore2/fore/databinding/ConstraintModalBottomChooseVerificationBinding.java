/*
 * Binds the constraint_modal_bottom_choose_verification layout: a ConstraintLayout root holding a
 * close image and two nested ConstraintLayouts. inflate creates the tree, optionally attaches it
 * to a parent, and passes it to bind. bind looks up close, then verification_wa_layout, then
 * verification_sms_layout. The first one missing aborts with a NullPointerException carrying that
 * ID's resource name.
 */
package coffee.fore2.fore.databinding;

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

/**
 * Binding for layout/constraint_modal_bottom_choose_verification.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ConstraintModalBottomChooseVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Found by its own ID beneath the root, so it is a descendant and never the root itself.
   */
  @NonNull
  public final ConstraintLayout verificationWaLayout;

  @NonNull
  public final ConstraintLayout verificationSmsLayout;

  private ConstraintModalBottomChooseVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close,
      @NonNull ConstraintLayout verificationWaLayout,
      @NonNull ConstraintLayout verificationSmsLayout) {
    this.rootView = rootView;
    this.close = close;
    this.verificationWaLayout = verificationWaLayout;
    this.verificationSmsLayout = verificationSmsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintModalBottomChooseVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintModalBottomChooseVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching yields parent-appropriate layout params while the
    // layout's own root is returned for bind.
    View root = inflater.inflate(R.layout.constraint_modal_bottom_choose_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintModalBottomChooseVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Each failing lookup breaks out to the throw with id still set to it. For example, a missing
    // verification_sms_layout gives a message naming that entry after the first two lookups
    // succeeded.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.verification_wa_layout;
      // The lookup's generic type is inferred from this assignment, so a view with this ID that is
      // not a ConstraintLayout fails with ClassCastException instead of returning null.
      ConstraintLayout verificationWaLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationWaLayout == null) {
        break missingId;
      }

      id = R.id.verification_sms_layout;
      ConstraintLayout verificationSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationSmsLayout == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; anything else throws ClassCastException.
      return new ConstraintModalBottomChooseVerificationBinding((ConstraintLayout) rootView, close, verificationWaLayout, verificationSmsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
