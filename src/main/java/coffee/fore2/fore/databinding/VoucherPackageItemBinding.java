/*
 * Gives typed access to the icon image and the use-button card of a voucher package row. inflate
 * builds the voucher_package_item layout and hands the root to bind. bind needs both children
 * present below the root; otherwise it throws with the name of the first id it could not find.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/voucher_package_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class VoucherPackageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialCardView useButtonCard;

  private VoucherPackageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView,
      @NonNull MaterialCardView useButtonCard) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.useButtonCard = useButtonCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherPackageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params for that parent.
    // Only attachToParent true calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.voucher_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherPackageItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, so when both views are missing the error names icon_view, and
    // use_button_card is never searched.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.use_button_card;
      MaterialCardView useButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (useButtonCard == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new VoucherPackageItemBinding((ConstraintLayout) rootView, iconView, useButtonCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
