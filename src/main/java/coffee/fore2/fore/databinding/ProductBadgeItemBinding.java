/*
 * Binds the badge image and badge name views of a product badge item under its ConstraintLayout
 * root. Both inflate overloads produce a root and hand it to bind, which looks up the two children
 * and throws a NullPointerException naming the first id it cannot find. Instances are made only
 * inside bind, so both public fields are always non-null.
 */
package coffee.fore2.fore.databinding;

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
 * Binding for layout/product_badge_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ProductBadgeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final TextView tvBadgeName;

  private ProductBadgeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBadge,
      @NonNull TextView tvBadgeName) {
    this.rootView = rootView;
    this.imgBadge = imgBadge;
    this.tvBadgeName = tvBadgeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBadgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the item has no layout params until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBadgeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching happens below,
    // and only when asked; in that case parent must not be null.
    View root = inflater.inflate(R.layout.product_badge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBadgeItemBinding bind(@NonNull View rootView) {
    int id;
    // If the image is missing, the name is never looked up, and id stays R.id.img_badge for the
    // message.
    missingId: {
      id = R.id.img_badge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.tv_badge_name;
      TextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is of another view class.
      return new ProductBadgeItemBinding((ConstraintLayout) rootView, imgBadge, tvBadgeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
