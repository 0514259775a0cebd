/*
 * Binds the order_method_view layout: a ConstraintLayout root holding twenty-four child views
 * (cards, rows, text views, images and plain View fields) that callers reach as public final
 * fields. inflate builds the tree and hands it to bind, which looks up each child by id in a fixed
 * order. bind stops at the first absent child and throws with its resource name; otherwise it
 * passes every view to the private constructor. The references never change after construction, so
 * each field stays tied to the tree that was bound.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/order_method_view.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OrderMethodViewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView selectCard;

  @NonNull
  public final RelativeLayout cardAddress;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView methodText;

  @NonNull
  public final ImageView detailsIcon;

  /**
   * Typed as a plain View, so its lookup accepts any view class that has this id; the same holds
   * for divider, coachmarkMethod and coachmarkAddress.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CardView cardStore;

  @NonNull
  public final LinearLayout layoutStore;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView pickupText;

  @NonNull
  public final CardView cardCheck;

  @NonNull
  public final RelativeLayout cardLocation;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout detailRow;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView unreachableText;

  @NonNull
  public final View coachmarkMethod;

  @NonNull
  public final View coachmarkAddress;

  /**
   * The parameter order must match the argument order of the single call in bind. Nine parameters
   * are TextView and four are ImageView, so swapping two of the same type would still compile but
   * would wire the wrong view to a field.
   */
  private OrderMethodViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView selectCard,
      @NonNull RelativeLayout cardAddress,
      @NonNull ImageView imgIcon,
      @NonNull TextView text,
      @NonNull ImageView img,
      @NonNull TextView methodText,
      @NonNull ImageView detailsIcon,
      @NonNull View line,
      @NonNull CardView cardStore,
      @NonNull LinearLayout layoutStore,
      @NonNull TextView storeName,
      @NonNull TextView address,
      @NonNull TextView pickupText,
      @NonNull CardView cardCheck,
      @NonNull RelativeLayout cardLocation,
      @NonNull TextView titleText,
      @NonNull TextView addressText,
      @NonNull ImageView imgCheck,
      @NonNull LinearLayout detailRow,
      @NonNull TextView noteText,
      @NonNull View divider,
      @NonNull TextView unreachableText,
      @NonNull View coachmarkMethod,
      @NonNull View coachmarkAddress) {
    this.rootView = rootView;
    this.selectCard = selectCard;
    this.cardAddress = cardAddress;
    this.imgIcon = imgIcon;
    this.text = text;
    this.img = img;
    this.methodText = methodText;
    this.detailsIcon = detailsIcon;
    this.line = line;
    this.cardStore = cardStore;
    this.layoutStore = layoutStore;
    this.storeName = storeName;
    this.address = address;
    this.pickupText = pickupText;
    this.cardCheck = cardCheck;
    this.cardLocation = cardLocation;
    this.titleText = titleText;
    this.addressText = addressText;
    this.imgCheck = imgCheck;
    this.detailRow = detailRow;
    this.noteText = noteText;
    this.divider = divider;
    this.unreachableText = unreachableText;
    this.coachmarkMethod = coachmarkMethod;
    this.coachmarkAddress = coachmarkAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderMethodViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderMethodViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets the parent's layout parameters; false defers
    // attaching to the addView step below.
    View root = inflater.inflate(R.layout.order_method_view, parent, false);
    // The root is added before bind runs, so if a child is missing the exception is thrown after
    // the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderMethodViewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives the break and reaches
    // the error path.
    int id;
    missingId: {
      id = R.id.select_card;
      // findChildViewById returns null when no view has the id. The generic result is cast to the
      // declared type at assignment, so a view of another class throws ClassCastException instead
      // of breaking out.
      MaterialCardView selectCard = ViewBindings.findChildViewById(rootView, id);
      // Each check jumps to the throw at the first absent view, so the order of checks decides
      // which id is reported when several are missing; if both select_card and card_address are
      // absent, only select_card is named.
      if (selectCard == null) {
        break missingId;
      }

      id = R.id.card_address;
      RelativeLayout cardAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardAddress == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.method_text;
      TextView methodText = ViewBindings.findChildViewById(rootView, id);
      if (methodText == null) {
        break missingId;
      }

      id = R.id.details_icon;
      ImageView detailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailsIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.card_store;
      CardView cardStore = ViewBindings.findChildViewById(rootView, id);
      if (cardStore == null) {
        break missingId;
      }

      id = R.id.layout_store;
      LinearLayout layoutStore = ViewBindings.findChildViewById(rootView, id);
      if (layoutStore == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.pickup_text;
      TextView pickupText = ViewBindings.findChildViewById(rootView, id);
      if (pickupText == null) {
        break missingId;
      }

      id = R.id.card_check;
      CardView cardCheck = ViewBindings.findChildViewById(rootView, id);
      if (cardCheck == null) {
        break missingId;
      }

      id = R.id.card_location;
      RelativeLayout cardLocation = ViewBindings.findChildViewById(rootView, id);
      if (cardLocation == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.detail_row;
      LinearLayout detailRow = ViewBindings.findChildViewById(rootView, id);
      if (detailRow == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.unreachable_text;
      TextView unreachableText = ViewBindings.findChildViewById(rootView, id);
      if (unreachableText == null) {
        break missingId;
      }

      id = R.id.coachmark_method;
      View coachmarkMethod = ViewBindings.findChildViewById(rootView, id);
      if (coachmarkMethod == null) {
        break missingId;
      }

      id = R.id.coachmark_address;
      View coachmarkAddress = ViewBindings.findChildViewById(rootView, id);
      if (coachmarkAddress == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. The root cast requires the layout's
      // top-level element to be a ConstraintLayout.
      return new OrderMethodViewBinding((ConstraintLayout) rootView, selectCard, cardAddress, imgIcon, text, img, methodText, detailsIcon, line, cardStore, layoutStore, storeName, address, pickupText, cardCheck, cardLocation, titleText, addressText, imgCheck, detailRow, noteText, divider, unreachableText, coachmarkMethod, coachmarkAddress);
    }
    // getResourceName turns the integer id into its full name in package:type/entry form, so if
    // card_store is the first absent view the message reads "Missing required view with ID: "
    // followed by that package, then ":id/card_store".
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is a NullPointerException, any caller catching that type also catches a
    // missing-view failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
