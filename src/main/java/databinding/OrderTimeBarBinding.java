/*
 * Binds the order time bar, a ConstraintLayout with date, name and time text views. bind looks
 * them up in that order, throws naming the first absent one, and otherwise builds the binding; the
 * inflate overloads inflate the layout and call bind.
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
 * Binding for layout/order_time_bar.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OrderTimeBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderTime;

  private OrderTimeBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderDate,
      @NonNull TextView orderName,
      @NonNull TextView orderTime) {
    this.rootView = rootView;
    this.orderDate = orderDate;
    this.orderName = orderName;
    this.orderTime = orderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTimeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTimeBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is deferred to the next step, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.order_time_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTimeBarBinding bind(@NonNull View rootView) {
    // Holds the current id; with only order_name missing, the break leaves id at R.id.order_name,
    // so the message ends in id/order_name.
    int id;
    missingId: {
      id = R.id.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.order_name;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      // All three views are TextViews, so the argument order here alone decides which field gets
      // which view.
      return new OrderTimeBarBinding((ConstraintLayout) rootView, orderDate, orderName, orderTime);
    }
    // getResourceName converts the numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
