/*
 * Wraps an inflated FAQ order row so callers reach its two child views through typed fields
 * instead of repeated lookups. Both inflate overloads end in bind. bind finds the nested order
 * section and the select text, wraps the section with OrderItemInfoBinding.bind, and only then
 * calls the private constructor, so a constructed instance holds no null fields.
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

/**
 * Binding for layout/order_faq_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OrderFaqItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by OrderItemInfoBinding.bind, which throws unless its ConstraintLayout root holds all
   * seven of its views.
   */
  @NonNull
  public final OrderItemInfoBinding orderItem;

  @NonNull
  public final TextView selectText;

  private OrderFaqItemBinding(@NonNull LinearLayout rootView,
      @NonNull OrderItemInfoBinding orderItem,
      @NonNull TextView selectText) {
    this.rootView = rootView;
    this.orderItem = orderItem;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters but leaves attaching to the
    // next step; with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.order_faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFaqItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break it names the missing view; if only
    // select_text is absent, the message ends in id/select_text.
    int id;
    missingId: {
      id = R.id.order_item;
      View orderItemView = ViewBindings.findChildViewById(rootView, id);
      if (orderItemView == null) {
        break missingId;
      }
      OrderItemInfoBinding orderItem = OrderItemInfoBinding.bind(orderItemView);

      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      return new OrderFaqItemBinding((LinearLayout) rootView, orderItem, selectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
