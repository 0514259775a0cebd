/*
 * Gives typed access to the annually_recap_shop_count layout: a ConstraintLayout root with a shop
 * count text and an average text. Both inflate overloads share one path that ends in bind, and
 * bind returns only after both texts are found.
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
 * Binding for layout/annually_recap_shop_count.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class AnnuallyRecapShopCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shopCount;

  @NonNull
  public final TextView averageText;

  private AnnuallyRecapShopCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shopCount,
      @NonNull TextView averageText) {
    this.rootView = rootView;
    this.shopCount = shopCount;
    this.averageText = averageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnuallyRecapShopCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnuallyRecapShopCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done separately after inflation, so the root is added to parent exactly once
    // and only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.annually_recap_shop_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnuallyRecapShopCountBinding bind(@NonNull View rootView) {
    int id;
    // shop_count is tried first. If both texts are absent, id remains R.id.shop_count and the
    // exception reports shop_count, not average_text.
    missingId: {
      id = R.id.shop_count;
      TextView shopCount = ViewBindings.findChildViewById(rootView, id);
      if (shopCount == null) {
        break missingId;
      }

      id = R.id.average_text;
      TextView averageText = ViewBindings.findChildViewById(rootView, id);
      if (averageText == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // a ClassCastException here instead of the missing-view error.
      return new AnnuallyRecapShopCountBinding((ConstraintLayout) rootView, shopCount, averageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
