/*
 * Binds the card_payment_info layout: a FrameLayout root holding two CardViews and five TextViews.
 * The inflate overloads create the view tree and hand its root to bind, which finds the seven
 * children in declaration order. A binding exists only when all of them were found, so callers can
 * use every public field without null checks.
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
 * Binding for layout/card_payment_info.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CardPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * accentCard and backgroundCard share the CardView type and are told apart only by their ids,
   * accent_card and background_card.
   */
  @NonNull
  public final CardView accentCard;

  /**
   * The id title_view is also used by the bar_switch_text_item_v2 binding. Lookups are confined to
   * this root's descendants, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final CardView backgroundCard;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView countdownDateTimeText;

  @NonNull
  public final TextView expiredDateText;

  private CardPaymentInfoBinding(@NonNull FrameLayout rootView,
      @NonNull CardView accentCard,
      @NonNull TextView titleView,
      @NonNull TextView dateTimeText,
      @NonNull CardView backgroundCard,
      @NonNull TextView stateText,
      @NonNull TextView countdownDateTimeText,
      @NonNull TextView expiredDateText) {
    this.rootView = rootView;
    this.accentCard = accentCard;
    this.titleView = titleView;
    this.dateTimeText = dateTimeText;
    this.backgroundCard = backgroundCard;
    this.stateText = stateText;
    this.countdownDateTimeText = countdownDateTimeText;
    this.expiredDateText = expiredDateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPaymentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated FrameLayout rather than the
    // parent, so bind can cast it. addView then attaches it only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPaymentInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching. If, say, state_text is absent, the block breaks
    // after four finds and the message names state_text.
    missingId: {
      id = R.id.accent_card;
      CardView accentCard = ViewBindings.findChildViewById(rootView, id);
      if (accentCard == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.date_time_text;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.background_card;
      CardView backgroundCard = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCard == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.countdown_date_time_text;
      TextView countdownDateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (countdownDateTimeText == null) {
        break missingId;
      }

      id = R.id.expired_date_text;
      TextView expiredDateText = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateText == null) {
        break missingId;
      }

      return new CardPaymentInfoBinding((FrameLayout) rootView, accentCard, titleView, dateTimeText, backgroundCard, stateText, countdownDateTimeText, expiredDateText);
    }
    // getResourceName converts the numeric id into its package-qualified name, so the error
    // identifies the view by its layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
