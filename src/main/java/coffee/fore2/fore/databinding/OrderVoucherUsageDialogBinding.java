/*
 * Binds the order_voucher_usage_dialog layout, whose root is a LinearLayout, and exposes a close
 * ImageView and a WrapListView from the project's utils package. inflate creates the tree and
 * passes it to bind, which looks up both children by id in that order and throws on the first one
 * missing.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.utils.WrapListView;

/**
 * Binding for layout/order_voucher_usage_dialog.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OrderVoucherUsageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final WrapListView conditionList;

  private OrderVoucherUsageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull WrapListView conditionList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.conditionList = conditionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderVoucherUsageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderVoucherUsageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; attaching, when requested, happens through the
    // addView step.
    View root = inflater.inflate(R.layout.order_voucher_usage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderVoucherUsageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.condition_list;
      // The assignment casts the found view to WrapListView, so a view of any other class under
      // condition_list throws ClassCastException rather than being reported as missing.
      WrapListView conditionList = ViewBindings.findChildViewById(rootView, id);
      if (conditionList == null) {
        break missingId;
      }

      // The root cast limits this binding to a tree whose top view is a LinearLayout, which is
      // also the type getRoot returns.
      return new OrderVoucherUsageDialogBinding((LinearLayout) rootView, closeButton, conditionList);
    }
    // id still holds close_button or condition_list, whichever lookup failed, so the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
