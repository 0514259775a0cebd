/*
 * Binds the history info block, a ConstraintLayout holding title, store, address, date and time
 * text views. bind checks those five views in that order, throws naming the first one absent, and
 * otherwise passes them to the private constructor. The inflate overloads inflate the layout and
 * defer to bind. OrderHistoryItemBinding calls this bind on its included view, so these checks
 * also run whenever a history row is bound.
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

/**
 * Binding for layout/order_history_item_info.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OrderHistoryItemInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderItemTitle;

  @NonNull
  public final TextView orderItemStoreText;

  @NonNull
  public final TextView orderItemAddressText;

  @NonNull
  public final TextView orderItemDateText;

  @NonNull
  public final TextView orderItemTimeText;

  /**
   * Private, so bind is the way to create an instance, and bind calls it only after every lookup
   * has succeeded.
   */
  private OrderHistoryItemInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderItemTitle,
      @NonNull TextView orderItemStoreText,
      @NonNull TextView orderItemAddressText,
      @NonNull TextView orderItemDateText,
      @NonNull TextView orderItemTimeText) {
    this.rootView = rootView;
    this.orderItemTitle = orderItemTitle;
    this.orderItemStoreText = orderItemStoreText;
    this.orderItemAddressText = orderItemAddressText;
    this.orderItemDateText = orderItemDateText;
    this.orderItemTimeText = orderItemTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives false, so it only derives layout parameters from parent; attaching is
    // done below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.order_history_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemInfoBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. If both the date and time views are missing, the block exits
    // while this holds order_item_date_text, so the message names the date view.
    int id;
    missingId: {
      id = R.id.order_item_title;
      TextView orderItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderItemTitle == null) {
        break missingId;
      }

      id = R.id.order_item_store_text;
      TextView orderItemStoreText = ViewBindings.findChildViewById(rootView, id);
      if (orderItemStoreText == null) {
        break missingId;
      }

      id = R.id.order_item_address_text;
      TextView orderItemAddressText = ViewBindings.findChildViewById(rootView, id);
      if (orderItemAddressText == null) {
        break missingId;
      }

      id = R.id.order_item_date_text;
      TextView orderItemDateText = ViewBindings.findChildViewById(rootView, id);
      if (orderItemDateText == null) {
        break missingId;
      }

      id = R.id.order_item_time_text;
      TextView orderItemTimeText = ViewBindings.findChildViewById(rootView, id);
      if (orderItemTimeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new OrderHistoryItemInfoBinding((ConstraintLayout) rootView, orderItemTitle, orderItemStoreText, orderItemAddressText, orderItemDateText, orderItemTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
