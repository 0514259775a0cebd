/*
 * Provides typed fields for the seven required child views of the order_product layout, under a
 * ConstraintLayout root. Either inflate overload creates the view tree and passes its root to
 * bind, or callers pass an existing root to bind themselves. bind resolves each child by id in
 * order and builds the binding only if all seven are found; otherwise it throws with the resource
 * name of the first id it could not find.
 */
package app.databinding;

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
import coffee.fore2.fore.utils.WrapListView;

/**
 * Binding for layout/order_product.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OrderProductBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView orderProductItemImage;

  @NonNull
  public final TextView orderProductItemName;

  @NonNull
  public final TextView orderProductItemAdditionalText;

  /**
   * A WrapListView from the app's utils package, looked up under order_child_product_layout.
   */
  @NonNull
  public final WrapListView orderChildProductLayout;

  /**
   * orderProductItemRealPrice and orderProductItemPrice are separate TextViews with separate ids,
   * and both must be present.
   */
  @NonNull
  public final TextView orderProductItemRealPrice;

  @NonNull
  public final TextView orderProductItemPrice;

  @NonNull
  public final TextView orderProductItemQuantity;

  /**
   * Private, so every instance comes from bind with all arguments already checked for null.
   */
  private OrderProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView orderProductItemImage,
      @NonNull TextView orderProductItemName,
      @NonNull TextView orderProductItemAdditionalText,
      @NonNull WrapListView orderChildProductLayout,
      @NonNull TextView orderProductItemRealPrice,
      @NonNull TextView orderProductItemPrice,
      @NonNull TextView orderProductItemQuantity) {
    this.rootView = rootView;
    this.orderProductItemImage = orderProductItemImage;
    this.orderProductItemName = orderProductItemName;
    this.orderProductItemAdditionalText = orderProductItemAdditionalText;
    this.orderChildProductLayout = orderChildProductLayout;
    this.orderProductItemRealPrice = orderProductItemRealPrice;
    this.orderProductItemPrice = orderProductItemPrice;
    this.orderProductItemQuantity = orderProductItemQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller adds the root to a container itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent; when
    // attachToParent is true, the addView below attaches it, and parent must be non-null.
    View root = inflater.inflate(R.layout.order_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws with root already inside parent.
    return bind(root);
  }

  @NonNull
  public static OrderProductBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still holding the id just searched for.
    missingId: {
      // Each assignment to id comes before its lookup, so the error path can always report which
      // view was missing.
      id = R.id.order_product_item_image;
      ImageView orderProductItemImage = ViewBindings.findChildViewById(rootView, id);
      if (orderProductItemImage == null) {
        break missingId;
      }

      id = R.id.order_product_item_name;
      TextView orderProductItemName = ViewBindings.findChildViewById(rootView, id);
      if (orderProductItemName == null) {
        break missingId;
      }

      id = R.id.order_product_item_additional_text;
      TextView orderProductItemAdditionalText = ViewBindings.findChildViewById(rootView, id);
      if (orderProductItemAdditionalText == null) {
        break missingId;
      }

      id = R.id.order_child_product_layout;
      WrapListView orderChildProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderChildProductLayout == null) {
        break missingId;
      }

      id = R.id.order_product_item_real_price;
      TextView orderProductItemRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderProductItemRealPrice == null) {
        break missingId;
      }

      id = R.id.order_product_item_price;
      TextView orderProductItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderProductItemPrice == null) {
        break missingId;
      }

      id = R.id.order_product_item_quantity;
      TextView orderProductItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (orderProductItemQuantity == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a ClassCastException is still possible here
      // if the root is not a ConstraintLayout.
      return new OrderProductBinding((ConstraintLayout) rootView, orderProductItemImage, orderProductItemName, orderProductItemAdditionalText, orderChildProductLayout, orderProductItemRealPrice, orderProductItemPrice, orderProductItemQuantity);
    }
    // For example, if only order_product_item_quantity is missing, the first six checks pass, and
    // id here is R.id.order_product_item_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
