/*
 * Binds the card_info_v2 layout: a FrameLayout root containing a CardView, a CircleText, three
 * TextViews, a ButtonIcon, a LinearLayout button group and a RoundedButtonText. Either inflate
 * overload creates the views and calls bind. bind looks up eight children one at a time and
 * constructs the binding only when all are present; otherwise it throws an exception naming the
 * absent id. CircleText, ButtonIcon and RoundedButtonText are project views from the uiparts
 * package, so the layout must declare those exact classes.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.CircleText;
import coffee.fore2.fore.uiparts.RoundedButtonText;

/**
 * Binding for layout/card_info_v2.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CardInfoV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CircleText circleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView countdownDateTime;

  /**
   * Unlike the card_frame binding, the close button here is a ButtonIcon rather than an ImageView,
   * even though both layouts use the id close_button.
   */
  @NonNull
  public final ButtonIcon closeButton;

  @NonNull
  public final LinearLayout buttonGroup;

  /**
   * This field is named button but is bound to the view with id card_info_button, so unlike the
   * other fields its name does not follow its id.
   */
  @NonNull
  public final RoundedButtonText button;

  private CardInfoV2Binding(@NonNull FrameLayout rootView,
      @NonNull CardView card,
      @NonNull CircleText circleText,
      @NonNull TextView titleText,
      @NonNull TextView countdownText,
      @NonNull TextView countdownDateTime,
      @NonNull ButtonIcon closeButton,
      @NonNull LinearLayout buttonGroup,
      @NonNull RoundedButtonText button) {
    this.rootView = rootView;
    this.card = card;
    this.circleText = circleText;
    this.titleText = titleText;
    this.countdownText = countdownText;
    this.countdownDateTime = countdownDateTime;
    this.closeButton = closeButton;
    this.buttonGroup = buttonGroup;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfoV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching, when requested,
    // happens through addView, so bind always gets the inflated FrameLayout.
    View root = inflater.inflate(R.layout.card_info_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absence. With card and circle_text present but title_text absent,
    // id ends as R.id.title_text and the remaining five are not searched.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.circle_text;
      CircleText circleText = ViewBindings.findChildViewById(rootView, id);
      if (circleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.countdown_date_time;
      TextView countdownDateTime = ViewBindings.findChildViewById(rootView, id);
      if (countdownDateTime == null) {
        break missingId;
      }

      id = R.id.close_button;
      ButtonIcon closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.button_group;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      // The id checked here is card_info_button, so an absent button yields an error naming
      // card_info_button, not button.
      id = R.id.card_info_button;
      RoundedButtonText button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new CardInfoV2Binding((FrameLayout) rootView, card, circleText, titleText, countdownText, countdownDateTime, closeButton, buttonGroup, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
