/*
 * Binds the annually_recap_favorite_store layout: a ConstraintLayout root with a store image, a
 * store name text and an order count text. Both inflate overloads end in bind, which looks the
 * three children up in order and either returns a fully populated binding or throws.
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
 * Binding for layout/annually_recap_favorite_store.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class AnnuallyRecapFavoriteStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView orderCountText;

  private AnnuallyRecapFavoriteStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView storeImage,
      @NonNull TextView storeName,
      @NonNull TextView orderCountText) {
    this.rootView = rootView;
    this.storeImage = storeImage;
    this.storeName = storeName;
    this.orderCountText = orderCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnuallyRecapFavoriteStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnuallyRecapFavoriteStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while keeping attachment false lets the inflater take the root's layout
    // params from the parent. The root is attached only through the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.annually_recap_favorite_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnuallyRecapFavoriteStoreBinding bind(@NonNull View rootView) {
    int id;
    // If store_name is missing, id is left at R.id.store_name, the break skips the order count
    // lookup, and the exception below names store_name.
    missingId: {
      id = R.id.store_image;
      ImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.order_count_text;
      TextView orderCountText = ViewBindings.findChildViewById(rootView, id);
      if (orderCountText == null) {
        break missingId;
      }

      // getRoot returns this same ConstraintLayout, so the root must be one or this cast throws.
      return new AnnuallyRecapFavoriteStoreBinding((ConstraintLayout) rootView, storeImage, storeName, orderCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
