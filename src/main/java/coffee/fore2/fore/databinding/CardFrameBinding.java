/*
 * Holds typed references to the card_frame layout: a FrameLayout root with two CardViews, two
 * ImageViews and three TextViews. The inflate overloads create the view tree and pass its root to
 * bind. bind searches for the seven children in declaration order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/card_frame.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CardFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * delayedCard and buttonCard are both CardViews, and closeButton is an ImageView rather than a
   * button class. Their layout views must have exactly these types for the casts in bind to
   * succeed.
   */
  @NonNull
  public final CardView delayedCard;

  @NonNull
  public final ImageView circleIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView countdownDateText;

  @NonNull
  public final CardView buttonCard;

  @NonNull
  public final ImageView closeButton;

  private CardFrameBinding(@NonNull FrameLayout rootView,
      @NonNull CardView delayedCard,
      @NonNull ImageView circleIcon,
      @NonNull TextView messageText,
      @NonNull TextView countdownText,
      @NonNull TextView countdownDateText,
      @NonNull CardView buttonCard,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.delayedCard = delayedCard;
    this.circleIcon = circleIcon;
    this.messageText = messageText;
    this.countdownText = countdownText;
    this.countdownDateText = countdownDateText;
    this.buttonCard = buttonCard;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false for attachToRoot keeps the return value the inflated FrameLayout instead of
    // the parent, so bind receives the right root. Attaching happens afterwards, only when
    // requested.
    View root = inflater.inflate(R.layout.card_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFrameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path below. id holds the
    // id of the lookup that failed; for example, R.id.countdown_date_text if the first four were
    // found and that one was not.
    missingId: {
      id = R.id.delayed_card;
      CardView delayedCard = ViewBindings.findChildViewById(rootView, id);
      if (delayedCard == null) {
        break missingId;
      }

      id = R.id.circle_icon;
      ImageView circleIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleIcon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.countdown_date_text;
      TextView countdownDateText = ViewBindings.findChildViewById(rootView, id);
      if (countdownDateText == null) {
        break missingId;
      }

      id = R.id.button_card;
      CardView buttonCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCard == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, independent of which children were found.
      return new CardFrameBinding((FrameLayout) rootView, delayedCard, circleIcon, messageText, countdownText, countdownDateText, buttonCard, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
