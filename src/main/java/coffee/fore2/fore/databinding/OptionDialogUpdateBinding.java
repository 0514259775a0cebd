/*
 * Binds option_dialog_update: two TextViews, a plain View named loyaltyVoucherFloat and a
 * MaterialCardView. bind looks them up in that order under one labeled block and constructs the
 * binding only when all four are present. Otherwise it throws with the missing id's resource name.
 */
package coffee.fore2.fore.databinding;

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
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/option_dialog_update.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OptionDialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitleUpdate;

  @NonNull
  public final TextView tvCloseIcon;

  /**
   * Declared as plain View, so any view class with this id is accepted; callers needing a subclass
   * must cast it themselves.
   */
  @NonNull
  public final View loyaltyVoucherFloat;

  @NonNull
  public final MaterialCardView cardCancel;

  private OptionDialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitleUpdate,
      @NonNull TextView tvCloseIcon,
      @NonNull View loyaltyVoucherFloat,
      @NonNull MaterialCardView cardCancel) {
    this.rootView = rootView;
    this.tvTitleUpdate = tvTitleUpdate;
    this.tvCloseIcon = tvCloseIcon;
    this.loyaltyVoucherFloat = loyaltyVoucherFloat;
    this.cardCancel = cardCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionDialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only informs layout params here; the view joins the parent through addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.option_dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionDialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title_update;
      TextView tvTitleUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUpdate == null) {
        break missingId;
      }

      id = R.id.tv_close_icon;
      TextView tvCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseIcon == null) {
        break missingId;
      }

      id = R.id.loyalty_voucher_float;
      // Because the local type is View, this lookup can fail only by returning null, never by a
      // ClassCastException as the typed lookups around it can.
      View loyaltyVoucherFloat = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyVoucherFloat == null) {
        break missingId;
      }

      id = R.id.card_cancel;
      MaterialCardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      return new OptionDialogUpdateBinding((ConstraintLayout) rootView, tvTitleUpdate, tvCloseIcon, loyaltyVoucherFloat, cardCancel);
    }
    // Reached only through a break, so id is whichever of the four ids was being looked up when
    // the null came back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
