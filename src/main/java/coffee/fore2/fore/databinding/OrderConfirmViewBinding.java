/*
 * Binds order_confirm_view, whose eighteen tracked children are grouped by name into instructions,
 * address, method, store, estimation and pickup sections made of cards, icons, texts and dividers.
 * Both inflate overloads produce a root and pass it to bind. bind resolves all eighteen ids in
 * field order under one labeled block and stops at the first null. Only when every lookup succeeds
 * does it call the private constructor, whose parameter order mirrors the field list; any failure
 * ends in a NullPointerException naming the id being sought.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/order_confirm_view.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OrderConfirmViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The instructions card is a MaterialCardView while the other three cards are plain CardView.
   * The view in the layout must be of the declared class or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView orderConfirmCardInstructions;

  @NonNull
  public final TextView orderConfirmCardInstructionsText;

  @NonNull
  public final TextView orderConfirmAddressLabel;

  @NonNull
  public final TextView orderConfirmAddressText;

  /**
   * Typed as plain View, like orderConfirmStoreDivider, so the lookup accepts whatever view class
   * carries this id.
   */
  @NonNull
  public final View orderConfirmAddressDivider;

  @NonNull
  public final ImageView orderConfirmAddressIcon;

  /**
   * CardView rather than MaterialCardView; because MaterialCardView extends CardView, either class
   * in the layout satisfies this field.
   */
  @NonNull
  public final CardView orderConfirmCardMethod;

  @NonNull
  public final ImageView orderConfirmMethodIcon;

  @NonNull
  public final TextView orderConfirmMethodTitle;

  @NonNull
  public final TextView orderConfirmMethodSubtitle;

  @NonNull
  public final TextView orderConfirmStoreName;

  @NonNull
  public final TextView orderConfirmStoreAddress;

  @NonNull
  public final ImageView orderConfirmStoreIcon;

  @NonNull
  public final View orderConfirmStoreDivider;

  @NonNull
  public final CardView orderConfirmEstimationCard;

  @NonNull
  public final TextView orderConfirmEstimationText;

  @NonNull
  public final ImageView orderConfirmEstimationIcon;

  @NonNull
  public final CardView orderConfirmCardPickup;

  /**
   * There are eighteen view parameters after the root, several sharing TextView or ImageView, so a
   * reordered call in bind would compile and put views in the wrong fields. The assignments below
   * follow the same order as the parameters.
   */
  private OrderConfirmViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView orderConfirmCardInstructions,
      @NonNull TextView orderConfirmCardInstructionsText,
      @NonNull TextView orderConfirmAddressLabel,
      @NonNull TextView orderConfirmAddressText,
      @NonNull View orderConfirmAddressDivider,
      @NonNull ImageView orderConfirmAddressIcon,
      @NonNull CardView orderConfirmCardMethod,
      @NonNull ImageView orderConfirmMethodIcon,
      @NonNull TextView orderConfirmMethodTitle,
      @NonNull TextView orderConfirmMethodSubtitle,
      @NonNull TextView orderConfirmStoreName,
      @NonNull TextView orderConfirmStoreAddress,
      @NonNull ImageView orderConfirmStoreIcon,
      @NonNull View orderConfirmStoreDivider,
      @NonNull CardView orderConfirmEstimationCard,
      @NonNull TextView orderConfirmEstimationText,
      @NonNull ImageView orderConfirmEstimationIcon,
      @NonNull CardView orderConfirmCardPickup) {
    this.rootView = rootView;
    this.orderConfirmCardInstructions = orderConfirmCardInstructions;
    this.orderConfirmCardInstructionsText = orderConfirmCardInstructionsText;
    this.orderConfirmAddressLabel = orderConfirmAddressLabel;
    this.orderConfirmAddressText = orderConfirmAddressText;
    this.orderConfirmAddressDivider = orderConfirmAddressDivider;
    this.orderConfirmAddressIcon = orderConfirmAddressIcon;
    this.orderConfirmCardMethod = orderConfirmCardMethod;
    this.orderConfirmMethodIcon = orderConfirmMethodIcon;
    this.orderConfirmMethodTitle = orderConfirmMethodTitle;
    this.orderConfirmMethodSubtitle = orderConfirmMethodSubtitle;
    this.orderConfirmStoreName = orderConfirmStoreName;
    this.orderConfirmStoreAddress = orderConfirmStoreAddress;
    this.orderConfirmStoreIcon = orderConfirmStoreIcon;
    this.orderConfirmStoreDivider = orderConfirmStoreDivider;
    this.orderConfirmEstimationCard = orderConfirmEstimationCard;
    this.orderConfirmEstimationText = orderConfirmEstimationText;
    this.orderConfirmEstimationIcon = orderConfirmEstimationIcon;
    this.orderConfirmCardPickup = orderConfirmCardPickup;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * ConstraintLayout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; parent only supplies layout params, and addView below attaches the root
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmViewBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the throw after the block can name it.
    int id;
    // Worked case: if order_confirm_store_divider is absent, the first thirteen lookups succeed
    // and the fourteenth returns null. The break then skips the remaining four, and the error
    // names order_confirm_store_divider.
    missingId: {
      id = R.id.order_confirm_card_instructions;
      MaterialCardView orderConfirmCardInstructions = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmCardInstructions == null) {
        break missingId;
      }

      id = R.id.order_confirm_card_instructions_text;
      TextView orderConfirmCardInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmCardInstructionsText == null) {
        break missingId;
      }

      id = R.id.order_confirm_address_label;
      TextView orderConfirmAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmAddressLabel == null) {
        break missingId;
      }

      id = R.id.order_confirm_address_text;
      TextView orderConfirmAddressText = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmAddressText == null) {
        break missingId;
      }

      id = R.id.order_confirm_address_divider;
      View orderConfirmAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmAddressDivider == null) {
        break missingId;
      }

      id = R.id.order_confirm_address_icon;
      ImageView orderConfirmAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmAddressIcon == null) {
        break missingId;
      }

      id = R.id.order_confirm_card_method;
      CardView orderConfirmCardMethod = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmCardMethod == null) {
        break missingId;
      }

      id = R.id.order_confirm_method_icon;
      ImageView orderConfirmMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMethodIcon == null) {
        break missingId;
      }

      id = R.id.order_confirm_method_title;
      TextView orderConfirmMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMethodTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_method_subtitle;
      TextView orderConfirmMethodSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMethodSubtitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_store_name;
      TextView orderConfirmStoreName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmStoreName == null) {
        break missingId;
      }

      id = R.id.order_confirm_store_address;
      TextView orderConfirmStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmStoreAddress == null) {
        break missingId;
      }

      id = R.id.order_confirm_store_icon;
      ImageView orderConfirmStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmStoreIcon == null) {
        break missingId;
      }

      // Like the address divider, this lookup has View as its target type, so it can fail only by
      // a null result.
      id = R.id.order_confirm_store_divider;
      View orderConfirmStoreDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmStoreDivider == null) {
        break missingId;
      }

      id = R.id.order_confirm_estimation_card;
      CardView orderConfirmEstimationCard = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmEstimationCard == null) {
        break missingId;
      }

      id = R.id.order_confirm_estimation_text;
      TextView orderConfirmEstimationText = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmEstimationText == null) {
        break missingId;
      }

      id = R.id.order_confirm_estimation_icon;
      ImageView orderConfirmEstimationIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmEstimationIcon == null) {
        break missingId;
      }

      // Last lookup; once it passes, every field the constructor needs is non-null.
      id = R.id.order_confirm_card_pickup;
      CardView orderConfirmCardPickup = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmCardPickup == null) {
        break missingId;
      }

      // The root cast is the final check: a root that is not a ConstraintLayout fails here with
      // ClassCastException even though all eighteen children were found.
      return new OrderConfirmViewBinding((ConstraintLayout) rootView, orderConfirmCardInstructions, orderConfirmCardInstructionsText, orderConfirmAddressLabel, orderConfirmAddressText, orderConfirmAddressDivider, orderConfirmAddressIcon, orderConfirmCardMethod, orderConfirmMethodIcon, orderConfirmMethodTitle, orderConfirmMethodSubtitle, orderConfirmStoreName, orderConfirmStoreAddress, orderConfirmStoreIcon, orderConfirmStoreDivider, orderConfirmEstimationCard, orderConfirmEstimationText, orderConfirmEstimationIcon, orderConfirmCardPickup);
    }
    // getResourceName yields the full name of the form package:id/entry, which is appended to the
    // fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
