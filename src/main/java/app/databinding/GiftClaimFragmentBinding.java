/*
 * Wraps the gift_claim_fragment layout, a ConstraintLayout root with nine required child views, as
 * one object with a typed field for each. An inflate overload inflates the layout and passes the
 * root to bind; bind can also be called on an existing root. bind finds the children by id one
 * after another and constructs the binding only after all nine are found, otherwise it throws
 * naming the first missing id.
 */
package app.databinding;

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
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/gift_claim_fragment.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class GiftClaimFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it comes from casting the view passed to bind, which must therefore be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A HeaderBar from the app's uiparts package; it is never null, because bind refuses to build
   * the binding without it.
   */
  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final ImageView confettiView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView senderText;

  /**
   * A ButtonText from the app's uiparts package, looked up last, so it is reported only after all
   * other ids are present.
   */
  @NonNull
  public final ButtonText actionButton;

  /**
   * Reachable only through bind, which guarantees each argument is non-null.
   */
  private GiftClaimFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull ImageView confettiView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull ImageView giftImage,
      @NonNull TextView messageText,
      @NonNull TextView amountText,
      @NonNull TextView senderText,
      @NonNull ButtonText actionButton) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.confettiView = confettiView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.giftImage = giftImage;
    this.messageText = messageText;
    this.amountText = amountText;
    this.senderText = senderText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftClaimFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root stays detached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftClaimFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false so that the returned view is the layout root itself; attaching,
    // when requested, is done by the addView that follows. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.gift_claim_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftClaimFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Label target for early exit: a null lookup breaks here with id left set to the view being
    // searched for.
    missingId: {
      // Lookups run in this fixed order, and id is overwritten before each one, so it always names
      // the most recent search.
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.confetti_view;
      ImageView confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.sender_text;
      TextView senderText = ViewBindings.findChildViewById(rootView, id);
      if (senderText == null) {
        break missingId;
      }

      id = R.id.action_button;
      ButtonText actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Runs only when all nine lookups returned a view, so no constructor argument is null.
      return new GiftClaimFragmentBinding((ConstraintLayout) rootView, headerBar, confettiView, titleText, subtitleText, giftImage, messageText, amountText, senderText, actionButton);
    }
    // If, say, title_text is absent, id equals R.id.title_text here, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
