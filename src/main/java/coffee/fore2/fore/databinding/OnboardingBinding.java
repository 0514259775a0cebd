/*
 * Binds the onboarding layout, whose ten id-bearing children are a HeaderBar, a GiftVoucherStep,
 * six TextViews, an ImageView, a RecyclerView and a ButtonText. Instances come from inflate, which
 * passes its new tree to bind, or from a direct call to bind with a ready tree. bind resolves
 * header_bar first and confirm_button last, stops at the first absent id, and only then calls the
 * private constructor. Every field is final and filled once, so the binding holds fixed view
 * references and does not follow views added or replaced later.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.GiftVoucherStep;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/onboarding.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById is generic and its result is cast to the declared local type in bind. A view
   * with this id but a class other than HeaderBar therefore fails there with ClassCastException.
   */
  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final GiftVoucherStep voucherStep;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView recipientNameText;

  @NonNull
  public final ImageView voucherImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView changeRecipientText;

  /**
   * This class sets nothing on the RecyclerView; it only hands out the reference.
   */
  @NonNull
  public final RecyclerView voucherRecyclerView;

  @NonNull
  public final ButtonText confirmButton;

  private OnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull GiftVoucherStep voucherStep,
      @NonNull TextView amountText,
      @NonNull TextView messageText,
      @NonNull TextView recipientNameText,
      @NonNull ImageView voucherImage,
      @NonNull TextView priceText,
      @NonNull TextView changeRecipientText,
      @NonNull RecyclerView voucherRecyclerView,
      @NonNull ButtonText confirmButton) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.voucherStep = voucherStep;
    this.amountText = amountText;
    this.messageText = messageText;
    this.recipientNameText = recipientNameText;
    this.voucherImage = voucherImage;
    this.priceText = priceText;
    this.changeRecipientText = changeRecipientText;
    this.voucherRecyclerView = voucherRecyclerView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    int id;
    // With ten lookups, the failure message still points at a single view. For example, if
    // price_text is absent, the six lookups before it succeed, id keeps R.id.price_text, and the
    // last three are never tried.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.voucher_step;
      GiftVoucherStep voucherStep = ViewBindings.findChildViewById(rootView, id);
      if (voucherStep == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.recipient_name_text;
      TextView recipientNameText = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameText == null) {
        break missingId;
      }

      id = R.id.voucher_image;
      ImageView voucherImage = ViewBindings.findChildViewById(rootView, id);
      if (voucherImage == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.change_recipient_text;
      TextView changeRecipientText = ViewBindings.findChildViewById(rootView, id);
      if (changeRecipientText == null) {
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

      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share the TextView type, so a swap would still compile and bind the wrong views.
      return new OnboardingBinding((ConstraintLayout) rootView, headerBar, voucherStep, amountText, messageText, recipientNameText, voucherImage, priceText, changeRecipientText, voucherRecyclerView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
