/*
 * Binds rows that share a root and five slots, across five constructors whose classId values run
 * from 0 to 4. The same field holds different view types depending on which constructor filled it.
 * inflate builds variant 0 from item_button and always attaches it to the given parent. The
 * getTheme accessors read variant 1's fields under names that match what that variant stores.
 */
package app.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.BannerItemBinding;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonIcon;

public final class ItemButtonBinding implements ViewBinding {
  // Identifies which layout variant built this binding.
  public final int classId;

  public final ConstraintLayout root;

  /**
   * Typed Object because variant 4 stores a BannerItemBinding here. The others store a ButtonIcon
   * (0), a CardView (1 and 2) or a TextView (3).
   */
  public final Object itemBinding;

  public final TextView titleText;

  public final View detailText;

  public final View recyclerList;

  public final View actionView;

  public ItemButtonBinding(
      ConstraintLayout root,
      BannerItemBinding itemBinding,
      TextView titleText,
      TextView detailText,
      RecyclerView recyclerList,
      View actionView) {
    this.classId = 4;
    this.root = root;
    this.itemBinding = itemBinding;
    this.titleText = titleText;
    this.detailText = detailText;
    this.recyclerList = recyclerList;
    this.actionView = actionView;
  }

  public ItemButtonBinding(
      ConstraintLayout root,
      ButtonIcon itemBinding,
      ImageView recyclerList,
      TextView titleText,
      TextView detailText,
      TextView actionView) {
    this.classId = 0;
    this.root = root;
    this.itemBinding = itemBinding;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.detailText = detailText;
    this.actionView = actionView;
  }

  public ItemButtonBinding(
      ConstraintLayout root,
      CardView itemBinding,
      RecyclerView recyclerList,
      CardView titleText,
      TextView detailText,
      ImageView actionView) {
    this.classId = 1;
    this.root = root;
    this.itemBinding = itemBinding;
    // This variant stores its arguments under other field names. The RecyclerView goes to
    // detailText, the CardView passed as titleText goes to actionView, the TextView passed as
    // detailText goes to titleText, and the ImageView passed as actionView goes to recyclerList.
    // The getTheme accessors below read them back by what they hold.
    this.detailText = recyclerList;
    this.actionView = titleText;
    this.titleText = detailText;
    this.recyclerList = actionView;
  }

  public ItemButtonBinding(
      ConstraintLayout root,
      TextView titleText,
      ImageView recyclerList,
      TextView detailText,
      CardView itemBinding,
      TextView actionView) {
    this.classId = 2;
    this.root = root;
    this.titleText = titleText;
    this.recyclerList = recyclerList;
    this.detailText = detailText;
    this.itemBinding = itemBinding;
    this.actionView = actionView;
  }

  public ItemButtonBinding(
      ConstraintLayout root,
      TextView titleText,
      TextView detailText,
      TextView actionView,
      TextView itemBinding,
      TextView recyclerList) {
    this.classId = 3;
    this.root = root;
    this.titleText = titleText;
    this.detailText = detailText;
    this.actionView = actionView;
    this.itemBinding = itemBinding;
    this.recyclerList = recyclerList;
  }

  // The gift card theme row (variant 1) under the names its holder reads.
  public Object getThemeCard() {
    return itemBinding;
  }

  public View getThemeHeaderCard() {
    return actionView;
  }

  public TextView getThemeNameText() {
    return titleText;
  }

  public View getThemeCardRecycler() {
    // In variant 1, detailText holds the RecyclerView. In other variants this accessor returns
    // whatever that variant put in detailText; for variant 0 that is the detail_card TextView.
    return detailText;
  }

  public View getThemePointerIcon() {
    return recyclerList;
  }

  @Override
  public View getRoot() {
    // Every classId from 0 to 4 yields root, as does the default branch.
    switch (classId) {
      case 0:
        return root;
      case 1:
        return root;
      case 2:
        return root;
      case 3:
        return root;
      case 4:
        return root;
      default:
        break;
    }
    return root;
  }

  /**
   * Always adds the new view to parent, so parent must not be null. The lookups run after it is
   * attached, and the first one to come back null throws with its id.
   */
  public static ItemButtonBinding inflate(
      LayoutInflater inflater,
      ConstraintLayout parent) {
    View view = inflater.inflate(R.layout.item_button, parent, false);
    parent.addView(view);
    int id = R.id.action_icon;
    ButtonIcon actionIcon = (ButtonIcon) ViewFinder.findChildViewById(id, view);
    if (actionIcon != null) {
      id = R.id.action_image_icon;
      ImageView actionImageIcon = (ImageView) ViewFinder.findChildViewById(id, view);
      if (actionImageIcon != null) {
        id = R.id.card_title;
        TextView cardTitle = (TextView) ViewFinder.findChildViewById(id, view);
        if (cardTitle != null) {
          id = R.id.detail_card;
          TextView detailCard = (TextView) ViewFinder.findChildViewById(id, view);
          if (detailCard != null) {
            id = R.id.btn_text;
            TextView btnText = (TextView) ViewFinder.findChildViewById(id, view);
            // Variant 0 maps the views as follows: the ButtonIcon to itemBinding,
            // action_image_icon to recyclerList, card_title to titleText, detail_card to
            // detailText and btn_text to actionView.
            if (btnText != null) return new ItemButtonBinding(
                (ConstraintLayout) view,
                actionIcon,
                actionImageIcon,
                cardTitle,
                detailCard,
                btnText);
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
