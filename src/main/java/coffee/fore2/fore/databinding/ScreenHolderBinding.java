/*
 * Binds the screen_holder layout, a ConstraintLayout root with twelve child views: an ImageView,
 * several TextViews, an info card, two RecyclerViews, two plain Views, an action card and a
 * ButtonLoading. inflate inflates the root and optionally attaches it, then bind resolves every
 * child in declaration order. bind either returns a fully populated binding or throws on the first
 * id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonLoading;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/screen_holder.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ScreenHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView navigation;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final TextView message;

  @NonNull
  public final RecyclerView checklist;

  @NonNull
  public final RecyclerView fields;

  /**
   * Typed only as View, so any view class under R.id.divider passes; for this field the binding
   * checks presence, not kind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View spacer;

  /**
   * Declared as MaterialCardView, while cardInfo is the broader CardView; a plain CardView placed
   * under action_card fails the cast in bind.
   */
  @NonNull
  public final MaterialCardView actionCard;

  @NonNull
  public final ButtonLoading actionButton;

  @NonNull
  public final TextView secondaryButton;

  private ScreenHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView navigation,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull CardView cardInfo,
      @NonNull TextView message,
      @NonNull RecyclerView checklist,
      @NonNull RecyclerView fields,
      @NonNull View divider,
      @NonNull View spacer,
      @NonNull MaterialCardView actionCard,
      @NonNull ButtonLoading actionButton,
      @NonNull TextView secondaryButton) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.title = title;
    this.subtitle = subtitle;
    this.cardInfo = cardInfo;
    this.message = message;
    this.checklist = checklist;
    this.fields = fields;
    this.divider = divider;
    this.spacer = spacer;
    this.actionCard = actionCard;
    this.actionButton = actionButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height are not applied as layout
    // params, and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false yields layout params built for parent's type.
    // addView below then attaches when asked, so the result is the screen_holder root either way.
    View root = inflater.inflate(R.layout.screen_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenHolderBinding bind(@NonNull View rootView) {
    int id;
    // Every id is assigned before its lookup, so after any break, id names exactly the view that
    // was missing; lookups after the first failure never run.
    missingId: {
      id = R.id.navigation;
      ImageView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.card_info;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.checklist;
      RecyclerView checklist = ViewBindings.findChildViewById(rootView, id);
      if (checklist == null) {
        break missingId;
      }

      id = R.id.fields;
      RecyclerView fields = ViewBindings.findChildViewById(rootView, id);
      if (fields == null) {
        break missingId;
      }

      id = R.id.divider;
      // Only a null check applies here. No narrower type is expected, so no ClassCastException can
      // arise for divider or spacer.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.action_card;
      MaterialCardView actionCard = ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }

      id = R.id.action_button;
      // A view under action_button that is not a ButtonLoading fails with ClassCastException at
      // this assignment, not with the missing-view message.
      ButtonLoading actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new ScreenHolderBinding((ConstraintLayout) rootView, navigation, title, subtitle, cardInfo, message, checklist, fields, divider, spacer, actionCard, actionButton, secondaryButton);
    }
    // Example: with navigation through fields present and divider absent, the message ends with
    // the resource name of R.id.divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
