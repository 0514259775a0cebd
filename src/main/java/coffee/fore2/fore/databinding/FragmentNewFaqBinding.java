/*
 * Collects ten typed views of the fragment_new_faq layout, rooted at a ConstraintLayout: a
 * HeaderBar, an OrderFaqItem, a LinearLayout, two TextViews, two CardViews, two ImageViews and a
 * ButtonText. The inflate overloads build the tree and delegate to bind, which can also be called
 * on an existing tree. bind resolves the ids in declaration order and calls the private
 * constructor only after every one is found. The first id that cannot be found stops the lookups
 * and is reported through a NullPointerException, so a partly filled binding is never returned.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.OrderFaqItem;

/**
 * Binding for layout/fragment_new_faq.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentNewFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once by the constructor. Only bind calls the
   * constructor, after all ten lookups returned non-null, so readers need no null checks.
   */
  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final OrderFaqItem itemOrder;

  @NonNull
  public final LinearLayout layoutShadow;

  @NonNull
  public final TextView textFaqSubtitle;

  @NonNull
  public final TextView textFaqTitle;

  @NonNull
  public final CardView containerButtonUpvote;

  @NonNull
  public final CardView containerButtonDownvote;

  @NonNull
  public final ImageView imageUpvote;

  @NonNull
  public final ImageView imageDownvote;

  @NonNull
  public final ButtonText buttonContact;

  private FragmentNewFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull OrderFaqItem itemOrder,
      @NonNull LinearLayout layoutShadow,
      @NonNull TextView textFaqSubtitle,
      @NonNull TextView textFaqTitle,
      @NonNull CardView containerButtonUpvote,
      @NonNull CardView containerButtonDownvote,
      @NonNull ImageView imageUpvote,
      @NonNull ImageView imageDownvote,
      @NonNull ButtonText buttonContact) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.itemOrder = itemOrder;
    this.layoutShadow = layoutShadow;
    this.textFaqSubtitle = textFaqSubtitle;
    this.textFaqTitle = textFaqTitle;
    this.containerButtonUpvote = containerButtonUpvote;
    this.containerButtonDownvote = containerButtonDownvote;
    this.imageUpvote = imageUpvote;
    this.imageDownvote = imageDownvote;
    this.buttonContact = buttonContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: nothing is attached and no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params.
    // attachToParent true requires a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_new_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFaqBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so any break leaves id naming the view not found.
    // With ten lookups, a missing button_contact is detected only after the other nine succeed.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.item_order;
      OrderFaqItem itemOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemOrder == null) {
        break missingId;
      }

      id = R.id.layout_shadow;
      LinearLayout layoutShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutShadow == null) {
        break missingId;
      }

      id = R.id.text_faq_subtitle;
      TextView textFaqSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textFaqSubtitle == null) {
        break missingId;
      }

      id = R.id.text_faq_title;
      TextView textFaqTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFaqTitle == null) {
        break missingId;
      }

      // The upvote and downvote containers share the CardView type, so only their ids tell them
      // apart; nothing else in this lookup distinguishes them.
      id = R.id.container_button_upvote;
      CardView containerButtonUpvote = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonUpvote == null) {
        break missingId;
      }

      id = R.id.container_button_downvote;
      CardView containerButtonDownvote = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonDownvote == null) {
        break missingId;
      }

      id = R.id.image_upvote;
      // findChildViewById is generic, and assigning its result to ImageView casts it. A view with
      // this id but another class throws ClassCastException rather than the missing-id error.
      ImageView imageUpvote = ViewBindings.findChildViewById(rootView, id);
      if (imageUpvote == null) {
        break missingId;
      }

      id = R.id.image_downvote;
      ImageView imageDownvote = ViewBindings.findChildViewById(rootView, id);
      if (imageDownvote == null) {
        break missingId;
      }

      id = R.id.button_contact;
      ButtonText buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (two
      // TextViews, two CardViews, two ImageViews), so the compiler cannot catch a swap between
      // them.
      return new FragmentNewFaqBinding((ConstraintLayout) rootView, headerBar, itemOrder, layoutShadow, textFaqSubtitle, textFaqTitle, containerButtonUpvote, containerButtonDownvote, imageUpvote, imageDownvote, buttonContact);
    }
    // getResourceName turns the int id into a full name, for example one ending in
    // ":id/image_downvote", which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
