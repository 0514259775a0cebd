/*
 * Wraps the subscription_confirm_dialog2 layout in a typed object: a ConstraintLayout root with
 * four TextViews, a LinearLayout, two MaterialCardViews and a ProgressBar. The inflate overloads
 * create the tree, and bind looks up all eight children by ID in the order their fields are
 * declared. If any child is absent, binding stops at it and a NullPointerException names its
 * resource. Otherwise one binding holds every view, and callers reach each through its public
 * field without further lookups.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/subscription_confirm_dialog2.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class SubscriptionConfirmDialog2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Both card fields share the MaterialCardView type, so only their IDs, subscription_card and
   * secondary_card, tell them apart in bind.
   */
  @NonNull
  public final MaterialCardView subscriptionCard;

  @NonNull
  public final MaterialCardView secondaryCard;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Arguments arrive in lookup order from bind; rootView is the view bind was given, cast to
   * ConstraintLayout.
   */
  private SubscriptionConfirmDialog2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText,
      @NonNull TextView subtitleText,
      @NonNull TextView priceText,
      @NonNull TextView labelText,
      @NonNull LinearLayout actionLayout,
      @NonNull MaterialCardView subscriptionCard,
      @NonNull MaterialCardView secondaryCard,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.labelText = labelText;
    this.actionLayout = actionLayout;
    this.subscriptionCard = subscriptionCard;
    this.secondaryCard = secondaryCard;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionConfirmDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionConfirmDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is created detached and joins parent only through the addView below. That call
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.subscription_confirm_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionConfirmDialog2Binding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one exit. If action_layout and progress_bar are both missing, the first
    // four lookups succeed and the fifth breaks out with id set to R.id.action_layout;
    // progress_bar is never checked.
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.subscription_card;
      MaterialCardView subscriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCard == null) {
        break missingId;
      }

      id = R.id.secondary_card;
      MaterialCardView secondaryCard = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCard == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All eight children are non-null here, matching the NonNull fields.
      return new SubscriptionConfirmDialog2Binding((ConstraintLayout) rootView, messageText, subtitleText, priceText, labelText, actionLayout, subscriptionCard, secondaryCard, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
