/*
 * Maps the purchasable_order layout, a ConstraintLayout root, onto twelve typed fields, one for
 * each required child view. The inflate overloads produce the view tree and call bind, which can
 * also be given a root inflated elsewhere. bind searches for each child by id in a fixed order and
 * constructs the binding only after every search succeeds; the first failed search ends the
 * process with an exception that names that id, so a returned binding never holds a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout/purchasable_order.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PurchasableOrderBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind gets it by casting its argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView itemDateText;

  @NonNull
  public final TextView itemTimeText;

  @NonNull
  public final TextView priceText;

  /**
   * A LinearLayout looked up by its own id; the text views after it are found independently,
   * whatever their nesting.
   */
  @NonNull
  public final LinearLayout packageDetailLayout;

  @NonNull
  public final ImageView expiredClockIcon;

  @NonNull
  public final TextView expiredDateText;

  /**
   * packageCurrentUsage and packageMaxUsage are two distinct TextViews, and each must be present
   * under its own id.
   */
  @NonNull
  public final TextView packageCurrentUsage;

  @NonNull
  public final TextView packageMaxUsage;

  /**
   * Named tersisaText after its id, tersisa_text; it is required like the others.
   */
  @NonNull
  public final TextView tersisaText;

  /**
   * A MaterialButton from the Material Components library, looked up last, so its absence is
   * reported only when all other ids exist.
   */
  @NonNull
  public final MaterialButton buttonAction;

  /**
   * Private, so only bind creates instances, and only after checking all twelve views.
   */
  private PurchasableOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderStatus,
      @NonNull TextView itemNameText,
      @NonNull TextView itemDateText,
      @NonNull TextView itemTimeText,
      @NonNull TextView priceText,
      @NonNull LinearLayout packageDetailLayout,
      @NonNull ImageView expiredClockIcon,
      @NonNull TextView expiredDateText,
      @NonNull TextView packageCurrentUsage,
      @NonNull TextView packageMaxUsage,
      @NonNull TextView tersisaText,
      @NonNull MaterialButton buttonAction) {
    this.rootView = rootView;
    this.orderStatus = orderStatus;
    this.itemNameText = itemNameText;
    this.itemDateText = itemDateText;
    this.itemTimeText = itemTimeText;
    this.priceText = priceText;
    this.packageDetailLayout = packageDetailLayout;
    this.expiredClockIcon = expiredClockIcon;
    this.expiredDateText = expiredDateText;
    this.packageCurrentUsage = packageCurrentUsage;
    this.packageMaxUsage = packageMaxUsage;
    this.tersisaText = tersisaText;
    this.buttonAction = buttonAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasableOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither given parent layout
    // parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasableOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that root is the layout's root rather than the parent; the addView below
    // attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.purchasable_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasableOrderBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this labeled block, with id still set to the id of
    // that lookup.
    missingId: {
      // id is updated before every search and so always identifies the search that failed.
      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.item_name_text;
      TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
      if (itemNameText == null) {
        break missingId;
      }

      id = R.id.item_date_text;
      TextView itemDateText = ViewBindings.findChildViewById(rootView, id);
      if (itemDateText == null) {
        break missingId;
      }

      id = R.id.item_time_text;
      TextView itemTimeText = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.package_detail_layout;
      LinearLayout packageDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageDetailLayout == null) {
        break missingId;
      }

      id = R.id.expired_clock_icon;
      ImageView expiredClockIcon = ViewBindings.findChildViewById(rootView, id);
      if (expiredClockIcon == null) {
        break missingId;
      }

      id = R.id.expired_date_text;
      TextView expiredDateText = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateText == null) {
        break missingId;
      }

      id = R.id.package_current_usage;
      TextView packageCurrentUsage = ViewBindings.findChildViewById(rootView, id);
      if (packageCurrentUsage == null) {
        break missingId;
      }

      id = R.id.package_max_usage;
      TextView packageMaxUsage = ViewBindings.findChildViewById(rootView, id);
      if (packageMaxUsage == null) {
        break missingId;
      }

      id = R.id.tersisa_text;
      TextView tersisaText = ViewBindings.findChildViewById(rootView, id);
      if (tersisaText == null) {
        break missingId;
      }

      id = R.id.button_action;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      // Reached only when all twelve searches returned a view; the arguments must follow the
      // constructor's order, as many share the TextView type.
      return new PurchasableOrderBinding((ConstraintLayout) rootView, orderStatus, itemNameText, itemDateText, itemTimeText, priceText, packageDetailLayout, expiredClockIcon, expiredDateText, packageCurrentUsage, packageMaxUsage, tersisaText, buttonAction);
    }
    // For example, a root lacking expired_date_text passes the first seven checks, and id here is
    // R.id.expired_date_text, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException with a message, so callers get no partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
