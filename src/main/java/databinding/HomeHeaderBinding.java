/*
 * Binds the home_header layout to ten required child views. These include text views, a
 * notification image, an inbox count card, a HomeLoyaltyBox, a nested login ConstraintLayout with
 * its MaterialButton, and two plain View fields. inflate produces the root and hands it to bind.
 * bind resolves each id in field order and either builds the binding with all ten set or throws
 * for the first missing one.
 */
package databinding;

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
import coffee.fore2.fore.uiparts.HomeLoyaltyBox;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/home_header.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class HomeHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is separate from loginContainer, which is a ConstraintLayout found
   * among the root's descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final TextView textUsername;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final MaterialCardView inboxCountLayout;

  @NonNull
  public final TextView inboxCountText;

  @NonNull
  public final HomeLoyaltyBox loyaltyBox;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * Typed as plain View, so a widget of any class carrying this id is accepted.
   */
  @NonNull
  public final View bottomPadding;

  @NonNull
  public final View bottomOverlay;

  /**
   * Private so the only way to get an instance is through bind, once every reference is known to
   * be non-null.
   */
  private HomeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView welcomeText,
      @NonNull TextView textUsername,
      @NonNull ImageView notificationImage,
      @NonNull MaterialCardView inboxCountLayout,
      @NonNull TextView inboxCountText,
      @NonNull HomeLoyaltyBox loyaltyBox,
      @NonNull ConstraintLayout loginContainer,
      @NonNull MaterialButton loginButton,
      @NonNull View bottomPadding,
      @NonNull View bottomOverlay) {
    this.rootView = rootView;
    this.welcomeText = welcomeText;
    this.textUsername = textUsername;
    this.notificationImage = notificationImage;
    this.inboxCountLayout = inboxCountLayout;
    this.inboxCountText = inboxCountText;
    this.loyaltyBox = loyaltyBox;
    this.loginContainer = loginContainer;
    this.loginButton = loginButton;
    this.bottomPadding = bottomPadding;
    this.bottomOverlay = bottomOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done manually below and requires a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The break carries control out with id unchanged, so the code after the block knows which
    // lookup failed.
    missingId: {
      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.text_username;
      TextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      id = R.id.notification_image;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.inbox_count_layout;
      MaterialCardView inboxCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (inboxCountLayout == null) {
        break missingId;
      }

      id = R.id.inbox_count_text;
      TextView inboxCountText = ViewBindings.findChildViewById(rootView, id);
      if (inboxCountText == null) {
        break missingId;
      }

      id = R.id.loyalty_box;
      HomeLoyaltyBox loyaltyBox = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBox == null) {
        break missingId;
      }

      // findChildViewById never returns rootView itself, so login_container must be a descendant.
      // It therefore resolves to a view distinct from the root.
      id = R.id.login_container;
      ConstraintLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The lookup yields a View, so unlike the typed fields above, this check fails only when the
      // id is absent and never because of the view's class.
      id = R.id.bottom_padding;
      View bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.bottom_overlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      // All ten references are non-null here, matching the @NonNull fields.
      return new HomeHeaderBinding((ConstraintLayout) rootView, welcomeText, textUsername, notificationImage, inboxCountLayout, inboxCountText, loyaltyBox, loginContainer, loginButton, bottomPadding, bottomOverlay);
    }
    // For example, if everything through login_button resolves but bottom_padding does not, this
    // names bottom_padding and bottom_overlay is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
