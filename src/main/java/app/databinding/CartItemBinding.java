/*
 * Holds typed references to the fourteen child views of the cart_item layout, whose root is a
 * ConstraintLayout, so callers reach them without repeated lookups. Callers get an instance either
 * from an inflate overload, which inflates the layout and hands its root to bind, or by calling
 * bind on a view already inflated from that layout. bind looks up every view by id in a fixed
 * order and builds the binding only when each lookup succeeds; otherwise it throws, naming the
 * first id it could not find. Every field is final and set once, so a binding stays tied to one
 * view tree.
 */
package app.databinding;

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
import coffee.fore2.fore.utils.WrapListView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for layout/cart_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CartItemBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cartPhoto;

  @NonNull
  public final TextView cartProductName;

  @NonNull
  public final TextView cartProductAddiText;

  /**
   * A WrapListView from the app's utils package; like every child field it is non-null, because
   * bind throws before the constructor runs if its id is absent.
   */
  @NonNull
  public final WrapListView cartProductAddiList;

  @NonNull
  public final LinearLayout cartItemPriceLayout;

  @NonNull
  public final TextView cartItemTextRealPrice;

  @NonNull
  public final TextView cartItemTextPrice;

  /**
   * A ShimmerFrameLayout from the Shimmer library, looked up under cart_item_price_load_layout
   * right after the two price text views.
   */
  @NonNull
  public final ShimmerFrameLayout cartItemPriceLoadLayout;

  @NonNull
  public final ConstraintLayout cartItemEditLayout;

  @NonNull
  public final CardView cartItemMinusQtyButton;

  @NonNull
  public final TextView cartItemQtyText;

  @NonNull
  public final CardView cartItemPlusQtyButton;

  @NonNull
  public final CardView cartDeleteButton;

  @NonNull
  public final TextView cartItemEditButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cartPhoto,
      @NonNull TextView cartProductName,
      @NonNull TextView cartProductAddiText,
      @NonNull WrapListView cartProductAddiList,
      @NonNull LinearLayout cartItemPriceLayout,
      @NonNull TextView cartItemTextRealPrice,
      @NonNull TextView cartItemTextPrice,
      @NonNull ShimmerFrameLayout cartItemPriceLoadLayout,
      @NonNull ConstraintLayout cartItemEditLayout,
      @NonNull CardView cartItemMinusQtyButton,
      @NonNull TextView cartItemQtyText,
      @NonNull CardView cartItemPlusQtyButton,
      @NonNull CardView cartDeleteButton,
      @NonNull TextView cartItemEditButton) {
    this.rootView = rootView;
    this.cartPhoto = cartPhoto;
    this.cartProductName = cartProductName;
    this.cartProductAddiText = cartProductAddiText;
    this.cartProductAddiList = cartProductAddiList;
    this.cartItemPriceLayout = cartItemPriceLayout;
    this.cartItemTextRealPrice = cartItemTextRealPrice;
    this.cartItemTextPrice = cartItemTextPrice;
    this.cartItemPriceLoadLayout = cartItemPriceLoadLayout;
    this.cartItemEditLayout = cartItemEditLayout;
    this.cartItemMinusQtyButton = cartItemMinusQtyButton;
    this.cartItemQtyText = cartItemQtyText;
    this.cartItemPlusQtyButton = cartItemPlusQtyButton;
    this.cartDeleteButton = cartDeleteButton;
    this.cartItemEditButton = cartItemEditButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attaching, so that root is the layout's own root rather than the
    // parent that inflate would return when attaching; the parent only supplies layout parameters
    // here, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if an id is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it searched
    // for; only a run in which every lookup succeeds reaches the return inside it.
    missingId: {
      // id is assigned before each lookup so that the error path after the block can report which
      // lookup failed.
      id = R.id.cart_photo;
      // findChildViewById searches beneath rootView, so a later layout change that drops or
      // renames any of these ids turns into an exception here.
      ImageView cartPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cartPhoto == null) {
        break missingId;
      }

      id = R.id.cart_product_name;
      TextView cartProductName = ViewBindings.findChildViewById(rootView, id);
      if (cartProductName == null) {
        break missingId;
      }

      id = R.id.cart_product_addi_text;
      TextView cartProductAddiText = ViewBindings.findChildViewById(rootView, id);
      if (cartProductAddiText == null) {
        break missingId;
      }

      id = R.id.cart_product_addi_list;
      WrapListView cartProductAddiList = ViewBindings.findChildViewById(rootView, id);
      if (cartProductAddiList == null) {
        break missingId;
      }

      id = R.id.cart_item_price_layout;
      LinearLayout cartItemPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartItemPriceLayout == null) {
        break missingId;
      }

      id = R.id.cart_item_text_real_price;
      TextView cartItemTextRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartItemTextRealPrice == null) {
        break missingId;
      }

      id = R.id.cart_item_text_price;
      TextView cartItemTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartItemTextPrice == null) {
        break missingId;
      }

      id = R.id.cart_item_price_load_layout;
      ShimmerFrameLayout cartItemPriceLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartItemPriceLoadLayout == null) {
        break missingId;
      }

      id = R.id.cart_item_edit_layout;
      ConstraintLayout cartItemEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartItemEditLayout == null) {
        break missingId;
      }

      id = R.id.cart_item_minus_qty_button;
      CardView cartItemMinusQtyButton = ViewBindings.findChildViewById(rootView, id);
      if (cartItemMinusQtyButton == null) {
        break missingId;
      }

      id = R.id.cart_item_qty_text;
      TextView cartItemQtyText = ViewBindings.findChildViewById(rootView, id);
      if (cartItemQtyText == null) {
        break missingId;
      }

      id = R.id.cart_item_plus_qty_button;
      CardView cartItemPlusQtyButton = ViewBindings.findChildViewById(rootView, id);
      if (cartItemPlusQtyButton == null) {
        break missingId;
      }

      id = R.id.cart_delete_button;
      CardView cartDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (cartDeleteButton == null) {
        break missingId;
      }

      id = R.id.cart_item_edit_button;
      TextView cartItemEditButton = ViewBindings.findChildViewById(rootView, id);
      if (cartItemEditButton == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameter list, since several
      // neighbours share a type (for example, the TextViews) and a swap would still compile.
      return new CartItemBinding((ConstraintLayout) rootView, cartPhoto, cartProductName, cartProductAddiText, cartProductAddiList, cartItemPriceLayout, cartItemTextRealPrice, cartItemTextPrice, cartItemPriceLoadLayout, cartItemEditLayout, cartItemMinusQtyButton, cartItemQtyText, cartItemPlusQtyButton, cartDeleteButton, cartItemEditButton);
    }
    // For example, if cart_photo is found but cart_product_name is not, id still holds
    // R.id.cart_product_name, and getResourceName turns it into a package:id/cart_product_name
    // style name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a null field, so callers
    // never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
