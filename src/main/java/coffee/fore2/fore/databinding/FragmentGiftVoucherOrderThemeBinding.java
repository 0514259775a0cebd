/*
 * Binds the theme step of the gift voucher order layout, covering ten child views such as a theme
 * list, a message input, preview images and a confirm button, as typed final fields. Either
 * inflate overload ends in bind, which resolves the views in declaration order and throws on the
 * first id it cannot find. A returned binding therefore always has every field set, and the
 * references stay fixed for its lifetime.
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
import coffee.fore2.fore.uiparts.InputText;

/**
 * Binding for layout/fragment_gift_voucher_order_theme.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentGiftVoucherOrderThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final GiftVoucherStep voucherStep;

  @NonNull
  public final RecyclerView themeRecyclerView;

  @NonNull
  public final InputText messageInput;

  @NonNull
  public final TextView resetMessageText;

  /**
   * A second ConstraintLayout found by id inside the root; it is separate from rootView, which is
   * reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ButtonText confirmButton;

  private FragmentGiftVoucherOrderThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar header,
      @NonNull GiftVoucherStep voucherStep,
      @NonNull RecyclerView themeRecyclerView,
      @NonNull InputText messageInput,
      @NonNull TextView resetMessageText,
      @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText,
      @NonNull ImageView giftImage,
      @NonNull ImageView cardImage,
      @NonNull ButtonText confirmButton) {
    this.rootView = rootView;
    this.header = header;
    this.voucherStep = voucherStep;
    this.themeRecyclerView = themeRecyclerView;
    this.messageInput = messageInput;
    this.resetMessageText = resetMessageText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.giftImage = giftImage;
    this.cardImage = cardImage;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftVoucherOrderThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached; adding
    // getRoot() to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftVoucherOrderThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // needs; with true the inflater would return parent. Attachment, when asked for, happens in
    // the next step and expects a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gift_voucher_order_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftVoucherOrderThemeBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip straight to the error path with id naming that view.
    // For example, if message_input were missing, header, voucher_step and theme_recycler_view
    // would be found first, then the break would leave id set to message_input and the message
    // would name it.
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

      id = R.id.theme_recycler_view;
      RecyclerView themeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (themeRecyclerView == null) {
        break missingId;
      }

      id = R.id.message_input;
      InputText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.reset_message_text;
      TextView resetMessageText = ViewBindings.findChildViewById(rootView, id);
      if (resetMessageText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ButtonText confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only once all ten views are found; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new FragmentGiftVoucherOrderThemeBinding((ConstraintLayout) rootView, header, voucherStep, themeRecyclerView, messageInput, resetMessageText, contentLayout, titleText, giftImage, cardImage, confirmButton);
    }
    // getResourceName gives the id's full name, in the package:id/entry form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
