/*
 * Wraps several row layouts behind one shared set of fields, with classId (0 to 3) recording which
 * constructor filled them. bind checks an existing bottom-sheet view tree and builds variant 0.
 * inflateReceiveGift inflates a gift row into variant 1, and inflate checks a check_item row,
 * including its nested card layout, before building variant 3. None of these factories builds
 * variant 2. Because every variant reuses the same fields, a field's name often says nothing about
 * the view it holds, so callers must know which variant they have.
 */
package app.databinding;

import views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.ListLayoutBinding;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;

import com.google.android.material.card.MaterialCardView;

public final class CheckItemBinding implements ViewBinding {
  // Identifies which layout variant built this binding.
  public final int classId;

  /**
   * Holds a CardView in every variant. In variant 1 it is the inflated root itself, which is why
   * getRoot returns it there.
   */
  public final CardView cardContainer;

  /**
   * Declared as View because variant 1 stores a child layout here. The other variants store the
   * ConstraintLayout that getRoot casts back and returns.
   */
  public final View rootLayout;

  public final View imageView;

  /**
   * Holds a MaterialCardView, FrameLayout, plain View or CheckBox depending on the variant, so
   * callers must cast according to classId.
   */
  public final View optionCard;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View webTop;

  /**
   * Only variant 0 puts a WebView here. Variant 1 stores the sender TextView, variant 2 a
   * ConstraintLayout and variant 3 a plain View.
   */
  public final View webView;

  public final View webBottom;

  public final View headerBar;

  public final View contentLayout;

  /**
   * Typed Object because variant 3 stores a ListLayoutBinding here rather than a view. Variant 0
   * stores a ProgressBar, variant 1 an overlay View and variant 2 a TextView.
   */
  public final Object progressBar;

  /**
   * Holds a CardView in variants 0 and 1, a TextView in variant 2 and a RadioButton in variant 3.
   */
  public final View footerCard;

  public CheckItemBinding(
      ConstraintLayout rootLayout,
      MaterialCardView optionCard,
      CardView cardContainer,
      WebView webView,
      WebView webBottom,
      HeaderBarSeamless headerBar,
      LinearLayout contentLayout,
      ProgressBar progressBar,
      CardView footerCard,
      TextView titleText,
      TextView subtitleText,
      ImageView imageView,
      MaterialCardView webTop) {
    this.classId = 0;
    this.rootLayout = rootLayout;
    this.optionCard = optionCard;
    this.cardContainer = cardContainer;
    this.webView = webView;
    this.webBottom = webBottom;
    this.headerBar = headerBar;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.footerCard = footerCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
    this.webTop = webTop;
  }

  public CheckItemBinding(
      CardView cardContainer,
      View rootLayout,
      ImageView imageView,
      FrameLayout optionCard,
      TextView titleText,
      TextView subtitleText,
      ImageView webTop,
      TextView webView,
      TextView webBottom,
      TextView headerBar,
      TextView contentLayout,
      View progressBar,
      CardView footerCard) {
    this.classId = 1;
    this.cardContainer = cardContainer;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.optionCard = optionCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.webTop = webTop;
    this.webView = webView;
    this.webBottom = webBottom;
    this.headerBar = headerBar;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.footerCard = footerCard;
  }

  public CheckItemBinding(
      ConstraintLayout rootLayout,
      TextView titleText,
      LinearLayout contentLayout,
      View optionCard,
      TextView subtitleText,
      TextView webTop,
      TextView footerCard,
      ConstraintLayout webView,
      TextView webBottom,
      View headerBar,
      TextView progressBar,
      CardView cardContainer,
      TextView imageView) {
    this.classId = 2;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.optionCard = optionCard;
    this.subtitleText = subtitleText;
    this.webTop = webTop;
    this.footerCard = footerCard;
    this.webView = webView;
    this.webBottom = webBottom;
    this.headerBar = headerBar;
    this.progressBar = progressBar;
    this.cardContainer = cardContainer;
    this.imageView = imageView;
  }

  /**
   * Variant 3, built by inflate, which passes the same root view as both rootLayout and
   * contentLayout.
   */
  public CheckItemBinding(
      ConstraintLayout rootLayout,
      CheckBox optionCard,
      TextView titleText,
      TextView subtitleText,
      TextView webTop,
      RadioButton footerCard,
      View webView,
      View webBottom,
      View headerBar,
      ConstraintLayout contentLayout,
      CardView cardContainer,
      ListLayoutBinding progressBar,
      ImageView imageView) {
    this.classId = 3;
    this.rootLayout = rootLayout;
    this.optionCard = optionCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.webTop = webTop;
    this.footerCard = footerCard;
    this.webView = webView;
    this.webBottom = webBottom;
    this.headerBar = headerBar;
    this.contentLayout = contentLayout;
    this.cardContainer = cardContainer;
    this.progressBar = progressBar;
    this.imageView = imageView;
  }

  @Override
  public View getRoot() {
    // Variant 1 must return cardContainer, because its rootLayout is a child layout rather than
    // the inflated root. Variant 3 falls to the default and, like 0 and 2, returns rootLayout cast
    // to ConstraintLayout. That cast throws ClassCastException if any other view type was stored
    // there.
    switch (classId) {
      case 0:
        return (ConstraintLayout) rootLayout;
      case 1:
        return cardContainer;
      case 2:
        return (ConstraintLayout) rootLayout;
      default:
        break;
    }
    return (ConstraintLayout) rootLayout;
  }

  /**
   * Requires all twelve child views to be found under view and builds variant 0 with view itself
   * as the root. The first lookup that returns null ends the chain and throws.
   */
  public static CheckItemBinding bind(View view) {
    // i is set before every lookup, so it holds the id of the most recent attempt. When a lookup
    // yields null, control drops past every nested if to the final throw, which names exactly that
    // id. For example, a missing adminNotesInput leaves i at R.id.adminNotesInput.
    int i = R.id.adminNotes;
    MaterialCardView adminNotes = (MaterialCardView) ViewFinder.findChildViewById(i, view);
    if (adminNotes != null) {
      i = R.id.adminNotesCardView;
      CardView adminNotesCardView = (CardView) ViewFinder.findChildViewById(i, view);
      if (adminNotesCardView != null) {
        i = R.id.adminNotesInput;
        WebView adminNotesInput = (WebView) ViewFinder.findChildViewById(i, view);
        if (adminNotesInput != null) {
          i = R.id.adminNotesWhiteSpace;
          WebView adminNotesWhiteSpace = (WebView) ViewFinder.findChildViewById(i, view);
          if (adminNotesWhiteSpace != null) {
            i = R.id.bottomSheetHeader;
            HeaderBarSeamless bottomSheetHeader = (HeaderBarSeamless) ViewFinder.findChildViewById(i, view);
            if (bottomSheetHeader != null) {
              i = R.id.bottomSheetLL;
              LinearLayout bottomSheetLL = (LinearLayout) ViewFinder.findChildViewById(i, view);
              if (bottomSheetLL != null) {
                i = R.id.bottomSheetProgressBar;
                ProgressBar bottomSheetProgressBar = (ProgressBar) ViewFinder.findChildViewById(i, view);
                if (bottomSheetProgressBar != null) {
                  i = R.id.buttonCV;
                  CardView buttonCV = (CardView) ViewFinder.findChildViewById(i, view);
                  if (buttonCV != null) {
                    i = R.id.buttonText;
                    TextView buttonText = (TextView) ViewFinder.findChildViewById(i, view);
                    if (buttonText != null) {
                      i = R.id.buttonTitle;
                      TextView buttonTitle = (TextView) ViewFinder.findChildViewById(i, view);
                      if (buttonTitle != null) {
                        i = R.id.closeButton;
                        ImageView closeButton = (ImageView) ViewFinder.findChildViewById(i, view);
                        if (closeButton != null) {
                          i = R.id.paxWithWhiteSpace;
                          MaterialCardView paxWithWhiteSpace = (MaterialCardView) ViewFinder.findChildViewById(i, view);
                          // Variant 0 maps the views as follows: adminNotes to optionCard,
                          // adminNotesInput to webView, adminNotesWhiteSpace to webBottom,
                          // buttonText to titleText, buttonTitle to subtitleText, closeButton to
                          // imageView and paxWithWhiteSpace to webTop. view itself must be a
                          // ConstraintLayout or the cast throws.
                          if (paxWithWhiteSpace != null) return new CheckItemBinding(
                              (ConstraintLayout) view,
                              adminNotes,
                              adminNotesCardView,
                              adminNotesInput,
                              adminNotesWhiteSpace,
                              bottomSheetHeader,
                              bottomSheetLL,
                              bottomSheetProgressBar,
                              buttonCV,
                              buttonText,
                              buttonTitle,
                              closeButton,
                              paxWithWhiteSpace);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates receive_gift_item (a received gift's row: image, name, sender, message, status, expiry
   * and the claim button) into variant 1, the form ReceiveGiftViewHolder reads.
   */
  public static CheckItemBinding inflateReceiveGift(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. The view is
    // then added by hand only when attachToParent is true, so parent may be null only when that
    // flag is false.
    View view = inflater.inflate(R.layout.receive_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Unlike bind and inflate, these lookups have no null checks, so a missing id leaves null in
    // its field instead of throwing. The views land in fields whose names do not match them:
    // status in titleText, expiry in subtitleText, gift image in webTop, sender in webView,
    // message in webBottom, action text in headerBar, gift name in contentLayout, overlay in
    // progressBar and action card in footerCard.
    return new CheckItemBinding(
        (CardView) view,
        view.findViewById(R.id.receive_gift_layout),
        (ImageView) view.findViewById(R.id.receive_gift_sender_icon),
        (FrameLayout) view.findViewById(R.id.receive_gift_image_frame),
        (TextView) view.findViewById(R.id.receive_gift_status),
        (TextView) view.findViewById(R.id.receive_gift_expiry),
        (ImageView) view.findViewById(R.id.receive_gift_image),
        (TextView) view.findViewById(R.id.receive_gift_sender),
        (TextView) view.findViewById(R.id.receive_gift_message),
        (TextView) view.findViewById(R.id.receive_gift_action_text),
        (TextView) view.findViewById(R.id.receive_gift_name),
        view.findViewById(R.id.receive_gift_overlay),
        (CardView) view.findViewById(R.id.receive_gift_action));
  }

  /**
   * Inflates check_item, requires a fixed sequence of views, and builds variant 3. The views of
   * the included card_item_checkbox layout are wrapped in a ListLayoutBinding, and any absent view
   * throws NullPointerException naming its id.
   */
  public static CheckItemBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.check_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    int i = R.id.checkItemCheckBox;
    CheckBox checkItemCheckBox = (CheckBox) ViewFinder.findChildViewById(i, view);
    if (checkItemCheckBox != null) {
      i = R.id.checkItemTitle;
      TextView checkItemTitle = (TextView) ViewFinder.findChildViewById(i, view);
      if (checkItemTitle != null) {
        i = R.id.checkItemDesc;
        TextView checkItemDesc = (TextView) ViewFinder.findChildViewById(i, view);
        if (checkItemDesc != null) {
          i = R.id.checkItemPriceDesc;
          TextView checkItemPriceDesc = (TextView) ViewFinder.findChildViewById(i, view);
          if (checkItemPriceDesc != null) {
            i = R.id.selected_radio;
            RadioButton selectedRadio = (RadioButton) ViewFinder.findChildViewById(i, view);
            if (selectedRadio != null) {
              i = R.id.parentSub;
              RelativeLayout parentSub = (RelativeLayout) ViewFinder.findChildViewById(i, view);
              if (parentSub != null) {
                i = R.id.subTitle;
                View subTitle = ViewFinder.findChildViewById(i, view);
                if (subTitle != null) {
                  i = R.id.subText;
                  View subText = ViewFinder.findChildViewById(i, view);
                  if (subText != null) {
                    i = R.id.subPriceText;
                    View subPriceText = ViewFinder.findChildViewById(i, view);
                    if (subPriceText != null) {
                      // The root is cast only after the first nine lookups pass. A root that is
                      // not a ConstraintLayout throws ClassCastException rather than the
                      // missing-view error.
                      ConstraintLayout rootLayout = (ConstraintLayout) view;
                      i = R.id.additionalMenu;
                      CardView additionalMenu = (CardView) ViewFinder.findChildViewById(i, view);
                      if (additionalMenu != null) {
                        i = R.id.childAdditionalMenuContainer;
                        LinearLayout childAdditionalMenuContainer = (LinearLayout) ViewFinder.findChildViewById(i, view);
                        if (childAdditionalMenuContainer != null) {
                          i = R.id.childRecyclerContainer;
                          LinearLayout childRecyclerContainer = (LinearLayout) ViewFinder.findChildViewById(i, view);
                          if (childRecyclerContainer != null) {
                            i = R.id.card_item_checkbox;
                            View cardItemCheckbox = ViewFinder.findChildViewById(i, view);
                            if (cardItemCheckbox != null) {
                              // Views inside the included card layout are looked up on that layout.
                              int id2 = R.id.badge_vegetarian;
                              // id2 is kept apart from i so that i still names card_item_checkbox
                              // while the inner lookups run. A failure among them reaches the
                              // throw just after this block, which resolves the name through the
                              // included layout's resources.
                              MaterialCardView badgeVegetarian = (MaterialCardView) ViewFinder.findChildViewById(id2, cardItemCheckbox);
                              if (badgeVegetarian != null) {
                                id2 = R.id.card_image;
                                ImageView cardImage = (ImageView) ViewFinder.findChildViewById(id2, cardItemCheckbox);
                                if (cardImage != null) {
                                  id2 = R.id.card_item_checkbox_title;
                                  TextView cardItemCheckboxTitle = (TextView) ViewFinder.findChildViewById(id2, cardItemCheckbox);
                                  if (cardItemCheckboxTitle != null) {
                                    id2 = R.id.card_item_divider;
                                    View cardItemDivider = ViewFinder.findChildViewById(id2, cardItemCheckbox);
                                    if (cardItemDivider != null) {
                                      // The included layout's root must be a ConstraintLayout. The
                                      // resulting binding is passed into the progressBar slot
                                      // rather than a view.
                                      ListLayoutBinding cardItemIn = new ListLayoutBinding((ConstraintLayout) cardItemCheckbox, cardItemCheckboxTitle, cardItemDivider, 2);
                                      // i moves on to image only after the nested card has passed,
                                      // so the throw straight after the return names image when
                                      // this last lookup fails.
                                      i = R.id.image;
                                      ImageView image = (ImageView) ViewFinder.findChildViewById(i, view);
                                      // Variant 3 maps the views as follows: checkbox to
                                      // optionCard, title to titleText, description to
                                      // subtitleText and price description to webTop. The radio
                                      // goes to footerCard; subTitle, subText and subPriceText go
                                      // to webView, webBottom and headerBar; additionalMenu goes
                                      // to cardContainer. The same root fills both rootLayout and
                                      // contentLayout.
                                      if (image != null) return new CheckItemBinding(
                                          rootLayout,
                                          checkItemCheckBox,
                                          checkItemTitle,
                                          checkItemDesc,
                                          checkItemPriceDesc,
                                          selectedRadio,
                                          subTitle,
                                          subText,
                                          subPriceText,
                                          rootLayout,
                                          additionalMenu,
                                          cardItemIn,
                                          image);
                                      String missingId = view.getResources().getResourceName(i);
                                      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    }
                                  }
                                }
                              }
                              // Reached when one of the four inner lookups fails. id2 then holds
                              // the inner id tried last.
                              String missingId = cardItemCheckbox.getResources().getResourceName(id2);
                              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when a lookup on the outer row fails, including card_item_checkbox itself. i names
    // the view that was missing.
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
