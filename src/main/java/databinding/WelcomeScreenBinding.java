/*
 * Binds the welcome_screen layout: bind resolves two MaterialCardViews, three TextViews for
 * welcome, subtitle and detail text, and a ButtonLoading by id. It stores them with the
 * ConstraintLayout root in final fields. Both inflate overloads create the tree from the layout
 * and end in bind, so a returned binding always has all six views, and a layout lacking any of
 * them makes bind throw.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonLoading;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/welcome_screen.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class WelcomeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView firstLetterCard;

  @NonNull
  public final MaterialCardView secondLetterCard;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ButtonLoading button;

  private WelcomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView firstLetterCard,
      @NonNull MaterialCardView secondLetterCard,
      @NonNull TextView welcomeText,
      @NonNull TextView subtitleText,
      @NonNull TextView detailText,
      @NonNull ButtonLoading button) {
    this.rootView = rootView;
    this.firstLetterCard = firstLetterCard;
    this.secondLetterCard = secondLetterCard;
    this.welcomeText = welcomeText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, parent supplies layout params only. addView below attaches the
    // view when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.welcome_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and the first null breaks out of this block. The error
    // therefore names the earliest missing view in the order first_letter_card through button.
    missingId: {
      id = R.id.first_letter_card;
      MaterialCardView firstLetterCard = ViewBindings.findChildViewById(rootView, id);
      if (firstLetterCard == null) {
        break missingId;
      }

      id = R.id.second_letter_card;
      MaterialCardView secondLetterCard = ViewBindings.findChildViewById(rootView, id);
      if (secondLetterCard == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The ButtonLoading is looked up last, so its absence surfaces only if the two cards and
      // three texts are all present.
      id = R.id.button;
      ButtonLoading button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast requires the root to be a ConstraintLayout, otherwise
      // it throws ClassCastException.
      return new WelcomeScreenBinding((ConstraintLayout) rootView, firstLetterCard, secondLetterCard, welcomeText, subtitleText, detailText, button);
    }
    // The resource name of the missing id is appended to the message. For example, it names
    // welcome_text when both cards exist but that text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
