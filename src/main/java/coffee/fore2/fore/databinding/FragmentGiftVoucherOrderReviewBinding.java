/*
 * Binds the order review layout of the gift voucher flow: its header, step indicator, recipient
 * and theme widgets, a RecyclerView and a confirm button, all exposed as typed final fields. The
 * inflate overloads build the view tree and pass its root to bind, and bind may also be used on an
 * existing root. Each view is required, so bind either returns a fully populated binding or throws
 * naming the first missing id, and the fields never change afterwards.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.GiftVoucherRecipient;
import coffee.fore2.fore.uiparts.GiftVoucherStep;
import coffee.fore2.fore.uiparts.GiftVoucherTheme;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/fragment_gift_voucher_order_review.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentGiftVoucherOrderReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final GiftVoucherStep voucherStep;

  @NonNull
  public final GiftVoucherRecipient recipient;

  @NonNull
  public final GiftVoucherTheme theme;

  @NonNull
  public final RecyclerView voucherRecyclerView;

  @NonNull
  public final ButtonText confirmButton;

  private FragmentGiftVoucherOrderReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar header,
      @NonNull GiftVoucherStep voucherStep,
      @NonNull GiftVoucherRecipient recipient,
      @NonNull GiftVoucherTheme theme,
      @NonNull RecyclerView voucherRecyclerView,
      @NonNull ButtonText confirmButton) {
    this.rootView = rootView;
    this.header = header;
    this.voucherStep = voucherStep;
    this.recipient = recipient;
    this.theme = theme;
    this.voucherRecyclerView = voucherRecyclerView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftVoucherOrderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftVoucherOrderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new layout rather than parent; the
    // parent, when given, still supplies layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gift_voucher_order_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftVoucherOrderReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id set to that view's id; the order of the
    // lookups decides which id is reported when several are absent.
    missingId: {
      id = R.id.header;
      HeaderBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.voucher_step;
      GiftVoucherStep voucherStep = ViewBindings.findChildViewById(rootView, id);
      if (voucherStep == null) {
        break missingId;
      }

      id = R.id.recipient;
      GiftVoucherRecipient recipient = ViewBindings.findChildViewById(rootView, id);
      if (recipient == null) {
        break missingId;
      }

      id = R.id.theme;
      GiftVoucherTheme theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.voucher_recycler_view;
      RecyclerView voucherRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (voucherRecyclerView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ButtonText confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast requires the root to be a ConstraintLayout.
      return new FragmentGiftVoucherOrderReviewBinding((ConstraintLayout) rootView, header, voucherStep, recipient, theme, voucherRecyclerView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the exception carries the full resource name of the first
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
