/*
 * Holds the views of the loyalty_info layout, whose FrameLayout root contains reward, points and
 * expiry texts, a detail card, and a voucher-remaining card with its text. The inflate methods
 * produce the root and delegate to bind, which requires all six children and builds the binding
 * through the private constructor.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/loyalty_info.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LoyaltyInfoBinding implements ViewBinding {
  /**
   * The root is typed FrameLayout here and in getRoot, matching the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView myRewardText;

  @NonNull
  public final TextView textPoints;

  @NonNull
  public final TextView textExpiryNote;

  @NonNull
  public final CardView detailButton;

  @NonNull
  public final CardView voucherRemainingContainer;

  @NonNull
  public final TextView voucherRemainingText;

  private LoyaltyInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView myRewardText,
      @NonNull TextView textPoints,
      @NonNull TextView textExpiryNote,
      @NonNull CardView detailButton,
      @NonNull CardView voucherRemainingContainer,
      @NonNull TextView voucherRemainingText) {
    this.rootView = rootView;
    this.myRewardText = myRewardText;
    this.textPoints = textPoints;
    this.textExpiryNote = textExpiryNote;
    this.detailButton = detailButton;
    this.voucherRemainingContainer = voucherRemainingContainer;
    this.voucherRemainingText = voucherRemainingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent and adding it afterwards keeps bind's input as the layout root.
    // When asked to attach, the inflater returns the parent itself instead, which would send the
    // wrong view to bind and its FrameLayout cast.
    View root = inflater.inflate(R.layout.loyalty_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields. For example, if my_reward_text and text_points exist
    // but text_expiry_note does not, the block exits with id set to R.id.text_expiry_note, and
    // detail_button is never looked up.
    missingId: {
      id = R.id.my_reward_text;
      TextView myRewardText = ViewBindings.findChildViewById(rootView, id);
      if (myRewardText == null) {
        break missingId;
      }

      id = R.id.text_points;
      TextView textPoints = ViewBindings.findChildViewById(rootView, id);
      if (textPoints == null) {
        break missingId;
      }

      id = R.id.text_expiry_note;
      TextView textExpiryNote = ViewBindings.findChildViewById(rootView, id);
      if (textExpiryNote == null) {
        break missingId;
      }

      id = R.id.detail_button;
      CardView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.voucher_remaining_container;
      CardView voucherRemainingContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherRemainingContainer == null) {
        break missingId;
      }

      id = R.id.voucher_remaining_text;
      TextView voucherRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (voucherRemainingText == null) {
        break missingId;
      }

      // The binding keeps references to these exact views, so later changes made through its
      // fields act on the live hierarchy.
      return new LoyaltyInfoBinding((FrameLayout) rootView, myRewardText, textPoints, textExpiryNote, detailButton, voucherRemainingContainer, voucherRemainingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
