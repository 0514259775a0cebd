/*
 * Gives typed, non-null references to the nine identified child views of the gift voucher detail
 * layout, so callers need no findViewById calls of their own. Both inflate overloads create the
 * view tree and hand its root to bind, which can also be called on a root inflated elsewhere. bind
 * looks the views up in a fixed order and either returns a complete binding or throws on the first
 * one absent, so no half-filled instance exists. The references are fixed at construction and the
 * class holds no other state.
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
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.GiftVoucherInstaStoryFrame;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/fragment_gift_voucher_detail.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentGiftVoucherDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final TextView giftTitleText;

  @NonNull
  public final TextView giftMessageText;

  @NonNull
  public final TextView giftSenderText;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftDateText;

  @NonNull
  public final ButtonText shareButton;

  @NonNull
  public final ButtonText actionButton;

  @NonNull
  public final GiftVoucherInstaStoryFrame giftVoucherFrame;

  private FragmentGiftVoucherDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull TextView giftTitleText,
      @NonNull TextView giftMessageText,
      @NonNull TextView giftSenderText,
      @NonNull ImageView giftImage,
      @NonNull TextView giftDateText,
      @NonNull ButtonText shareButton,
      @NonNull ButtonText actionButton,
      @NonNull GiftVoucherInstaStoryFrame giftVoucherFrame) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.giftTitleText = giftTitleText;
    this.giftMessageText = giftMessageText;
    this.giftSenderText = giftSenderText;
    this.giftImage = giftImage;
    this.giftDateText = giftDateText;
    this.shareButton = shareButton;
    this.actionButton = actionButton;
    this.giftVoucherFrame = giftVoucherFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftVoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftVoucherDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed even when attachToParent is true: with true, LayoutInflater returns the
    // parent instead of the new layout, and bind would then search and cast the wrong view.
    // Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_gift_voucher_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftVoucherDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id just tried, so the
    // code after the block can name the absent view. Lookups run top to bottom, so if both
    // gift_title_text and gift_date_text were missing, only gift_title_text would be reported.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.gift_title_text;
      TextView giftTitleText = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleText == null) {
        break missingId;
      }

      id = R.id.gift_message_text;
      TextView giftMessageText = ViewBindings.findChildViewById(rootView, id);
      if (giftMessageText == null) {
        break missingId;
      }

      id = R.id.gift_sender_text;
      TextView giftSenderText = ViewBindings.findChildViewById(rootView, id);
      if (giftSenderText == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_date_text;
      TextView giftDateText = ViewBindings.findChildViewById(rootView, id);
      if (giftDateText == null) {
        break missingId;
      }

      id = R.id.share_button;
      ButtonText shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      ButtonText actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.gift_voucher_frame;
      GiftVoucherInstaStoryFrame giftVoucherFrame = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherFrame == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the root passed to bind must itself be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new FragmentGiftVoucherDetailBinding((ConstraintLayout) rootView, headerBar, giftTitleText, giftMessageText, giftSenderText, giftImage, giftDateText, shareButton, actionButton, giftVoucherFrame);
    }
    // Turns the numeric id into its resource name, in the package:id/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
