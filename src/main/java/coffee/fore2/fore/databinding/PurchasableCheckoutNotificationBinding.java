/*
 * Binds the message text, the inner notification container and the icon of the checkout
 * notification layout. The inflate overloads produce a root and pass it to bind. bind finds the
 * three children in a fixed order and throws a NullPointerException naming the first id that is
 * absent. Instances exist only after all three lookups succeed.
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
 * Binding for layout/purchasable_checkout_notification.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PurchasableCheckoutNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textMessage;

  /**
   * This is a ConstraintLayout found by id under the root, kept apart from rootView even though
   * both have the same type.
   */
  @NonNull
  public final ConstraintLayout containerNotification;

  @NonNull
  public final ImageView icon;

  private PurchasableCheckoutNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textMessage,
      @NonNull ConstraintLayout containerNotification,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.textMessage = textMessage;
    this.containerNotification = containerNotification;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasableCheckoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasableCheckoutNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below. A true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.purchasable_checkout_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasableCheckoutNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The text is looked up first, then the container, then the icon. If both the container and
    // the icon are missing, only the container's id is reported.
    missingId: {
      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.container_notification;
      // If the view with this id is not a ConstraintLayout, the generic lookup's cast throws
      // ClassCastException on assignment.
      ConstraintLayout containerNotification = ViewBindings.findChildViewById(rootView, id);
      if (containerNotification == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, while containerNotification was already typed by its
      // lookup.
      return new PurchasableCheckoutNotificationBinding((ConstraintLayout) rootView, textMessage, containerNotification, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
