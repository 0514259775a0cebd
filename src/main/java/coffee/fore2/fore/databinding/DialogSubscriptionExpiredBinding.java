/*
 * Binds the dialog_subscription_expired layout: a ConstraintLayout root holding a close icon, two
 * text views and a MaterialButton. inflate builds the tree, attaches it to parent only when
 * requested, and returns what bind produces. bind finds dialog_close_icon, package_name,
 * package_date and dialog_buy_button in that order. It throws a NullPointerException with the
 * resource name of the first one missing, so a returned binding has all four fields set.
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
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout/dialog_subscription_expired.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class DialogSubscriptionExpiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView, not a Button class; clicks on it are handled through View's listener methods.
   */
  @NonNull
  public final ImageView dialogCloseIcon;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packageDate;

  /**
   * Typed as MaterialButton, so the lookup in bind fails with ClassCastException if the view with
   * this ID is of another class.
   */
  @NonNull
  public final MaterialButton dialogBuyButton;

  private DialogSubscriptionExpiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogCloseIcon,
      @NonNull TextView packageName,
      @NonNull TextView packageDate,
      @NonNull MaterialButton dialogBuyButton) {
    this.rootView = rootView;
    this.dialogCloseIcon = dialogCloseIcon;
    this.packageName = packageName;
    this.packageDate = packageDate;
    this.dialogBuyButton = dialogBuyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the inflater produce parent-suited layout params,
    // and the layout's own root is still returned for bind.
    View root = inflater.inflate(R.layout.dialog_subscription_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionExpiredBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the throw with id left at that lookup. For example, if
    // package_name is missing, the close icon was found, the last two IDs are never searched, and
    // the message names package_name.
    missingId: {
      id = R.id.dialog_close_icon;
      ImageView dialogCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseIcon == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_date;
      TextView packageDate = ViewBindings.findChildViewById(rootView, id);
      if (packageDate == null) {
        break missingId;
      }

      id = R.id.dialog_buy_button;
      MaterialButton dialogBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogBuyButton == null) {
        break missingId;
      }

      // The arguments follow field order, and the cast requires a ConstraintLayout root; any other
      // class throws ClassCastException.
      return new DialogSubscriptionExpiredBinding((ConstraintLayout) rootView, dialogCloseIcon, packageName, packageDate, dialogBuyButton);
    }
    // Reached only by a break, so the readable name is that of the first ID in lookup order with
    // no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
