/*
 * Binds an order-history row, exposing its nested info section, product, count and price texts,
 * timeout block and reorder button as typed fields. Callers enter through either inflate overload
 * or call bind directly. bind looks up seven children in a fixed order and throws at the first one
 * missing; otherwise it passes them to the private constructor. The info section is wrapped by
 * OrderHistoryItemInfoBinding.bind, so its five text views are checked before the rest of the row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout/order_history_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OrderHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its bind casts the included view to ConstraintLayout, so the included layout's root must be of
   * that class.
   */
  @NonNull
  public final OrderHistoryItemInfoBinding orderHistoryItem;

  @NonNull
  public final TextView orderHistoryProductText;

  @NonNull
  public final TextView orderHistoryCountText;

  @NonNull
  public final TextView orderHistoryPriceText;

  @NonNull
  public final LinearLayout timeoutLayout;

  @NonNull
  public final TextView timeoutText;

  @NonNull
  public final MaterialButton orderHistoryReorderButton;

  private OrderHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull OrderHistoryItemInfoBinding orderHistoryItem,
      @NonNull TextView orderHistoryProductText,
      @NonNull TextView orderHistoryCountText,
      @NonNull TextView orderHistoryPriceText,
      @NonNull LinearLayout timeoutLayout,
      @NonNull TextView timeoutText,
      @NonNull MaterialButton orderHistoryReorderButton) {
    this.rootView = rootView;
    this.orderHistoryItem = orderHistoryItem;
    this.orderHistoryProductText = orderHistoryProductText;
    this.orderHistoryCountText = orderHistoryCountText;
    this.orderHistoryPriceText = orderHistoryPriceText;
    this.timeoutLayout = timeoutLayout;
    this.timeoutText = timeoutText;
    this.orderHistoryReorderButton = orderHistoryReorderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters from, so layout_
   * attributes on the row's root are dropped.
   */
  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The attach happens in the next step and
    // needs a non-null parent; otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.order_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemBinding bind(@NonNull View rootView) {
    // Records which id is being looked up so the exception after the block can name the first
    // missing view.
    int id;
    missingId: {
      id = R.id.order_history_item;
      View orderHistoryItemView = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryItemView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a gap inside the info section is reported even when
      // a later view, such as the reorder button, is also missing.
      OrderHistoryItemInfoBinding orderHistoryItem = OrderHistoryItemInfoBinding.bind(orderHistoryItemView);

      id = R.id.order_history_product_text;
      TextView orderHistoryProductText = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryProductText == null) {
        break missingId;
      }

      id = R.id.order_history_count_text;
      TextView orderHistoryCountText = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryCountText == null) {
        break missingId;
      }

      id = R.id.order_history_price_text;
      TextView orderHistoryPriceText = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryPriceText == null) {
        break missingId;
      }

      id = R.id.timeout_layout;
      LinearLayout timeoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeoutLayout == null) {
        break missingId;
      }

      id = R.id.timeout_text;
      TextView timeoutText = ViewBindings.findChildViewById(rootView, id);
      if (timeoutText == null) {
        break missingId;
      }

      id = R.id.order_history_reorder_button;
      MaterialButton orderHistoryReorderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryReorderButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view exception.
      return new OrderHistoryItemBinding((LinearLayout) rootView, orderHistoryItem, orderHistoryProductText, orderHistoryCountText, orderHistoryPriceText, timeoutLayout, timeoutText, orderHistoryReorderButton);
    }
    // Turns the numeric id into its resource name for the message; a missing timeout text yields a
    // message ending in id/timeout_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
