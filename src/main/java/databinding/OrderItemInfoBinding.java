/*
 * Binds the order info block, a ConstraintLayout holding status, order number, address, date and
 * time texts plus a detail button text and a detail icon. bind resolves the seven views in
 * declaration order, throws naming the first absent id, and otherwise constructs the binding; both
 * inflate overloads defer to it. OrderFaqItemBinding wraps its included order section through this
 * bind, so a gap here fails the FAQ row as well.
 */
package databinding;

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
 * Binding for layout/order_item_info.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OrderItemInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  /**
   * Typed as TextView, so callers get only TextView methods through this field even if the layout
   * uses a subclass for this button.
   */
  @NonNull
  public final TextView detailButton;

  @NonNull
  public final ImageView detailIcon;

  private OrderItemInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView statusText,
      @NonNull TextView orderNumberText,
      @NonNull TextView addressText,
      @NonNull TextView dateText,
      @NonNull TextView timeText,
      @NonNull TextView detailButton,
      @NonNull ImageView detailIcon) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.orderNumberText = orderNumberText;
    this.addressText = addressText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.detailButton = detailButton;
    this.detailIcon = detailIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so layout parameters come from parent if one is given;
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.order_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemInfoBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress; the throw after the block reads it to report which
    // view was missing.
    int id;
    missingId: {
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.order_number_text;
      TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.detail_button;
      // The generic lookup result is cast to TextView at this assignment, so a view with this id
      // of an unrelated class throws ClassCastException rather than breaking out.
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.detail_icon;
      ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the six TextViews share one type,
      // so swapping two would compile yet wire the wrong fields.
      return new OrderItemInfoBinding((ConstraintLayout) rootView, statusText, orderNumberText, addressText, dateText, timeText, detailButton, detailIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
