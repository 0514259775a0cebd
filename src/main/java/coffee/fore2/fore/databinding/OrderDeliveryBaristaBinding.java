/*
 * Wraps the view tree of the order_delivery_barista layout so callers get its root
 * ConstraintLayout and its one Switch as typed fields. Both inflate overloads end in bind, which
 * finds the switch by id and either builds the binding or throws a NullPointerException naming the
 * missing id. The constructor is private, so bind is the only way to get an instance.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/order_delivery_barista.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OrderDeliveryBaristaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch orderDeliveryBaristaSwitch;

  private OrderDeliveryBaristaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch orderDeliveryBaristaSwitch) {
    this.rootView = rootView;
    this.orderDeliveryBaristaSwitch = orderDeliveryBaristaSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDeliveryBaristaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDeliveryBaristaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout parameters, while false
    // keeps it detached until the explicit addView; the one-argument overload passes null and
    // false, so it never touches a parent.
    View root = inflater.inflate(R.layout.order_delivery_barista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDeliveryBaristaBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.order_delivery_barista_switch;
      Switch orderDeliveryBaristaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryBaristaSwitch == null) {
        break missingId;
      }

      return new OrderDeliveryBaristaBinding((ConstraintLayout) rootView, orderDeliveryBaristaSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
