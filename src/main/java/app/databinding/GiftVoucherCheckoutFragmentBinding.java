/*
 * Gives typed access to the nine required child views of the gift_voucher_checkout_fragment
 * layout, which has a ConstraintLayout root. The inflate overloads create the view tree and hand
 * its root to bind, and bind can also be used on a root inflated elsewhere. bind looks up each
 * child by id in a set order and either returns a fully populated binding or throws with the
 * resource name of the first id it did not find, so a caller never sees a binding with a null
 * field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.GiftVoucherInfo;
import coffee.fore2.fore.uiparts.GiftVoucherRecipient;
import coffee.fore2.fore.uiparts.GiftVoucherTheme;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder;

/**
 * Binding for layout/gift_voucher_checkout_fragment.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class GiftVoucherCheckoutFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind obtains it by casting the passed view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView; the binding only holds the reference, and any adapter or layout manager must
   * be set by its user.
   */
  @NonNull
  public final RecyclerView priceDetailRecycle;

  /**
   * A CheckoutPaymentHolder from the app's uiparts.payments package, required like every other
   * child view here.
   */
  @NonNull
  public final CheckoutPaymentHolder checkoutPaymentHolder;

  /**
   * GiftVoucherRecipient, GiftVoucherTheme and GiftVoucherInfo below are custom views from the
   * app's uiparts package, and each must exist in the layout under its id.
   */
  @NonNull
  public final GiftVoucherRecipient giftRecipient;

  @NonNull
  public final GiftVoucherTheme giftTheme;

  @NonNull
  public final GiftVoucherInfo giftVoucherInfo;

  @NonNull
  public final ButtonText confirmBtn;

  @NonNull
  public final HeaderBar headerBar;

  /**
   * termLayout and termText are looked up separately by id, so each must carry its own id in the
   * layout, whatever their nesting.
   */
  @NonNull
  public final LinearLayout termLayout;

  @NonNull
  public final TextView termText;

  /**
   * Private, leaving bind as the only place that creates instances, and only after checking every
   * view.
   */
  private GiftVoucherCheckoutFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView priceDetailRecycle,
      @NonNull CheckoutPaymentHolder checkoutPaymentHolder,
      @NonNull GiftVoucherRecipient giftRecipient,
      @NonNull GiftVoucherTheme giftTheme,
      @NonNull GiftVoucherInfo giftVoucherInfo,
      @NonNull ButtonText confirmBtn,
      @NonNull HeaderBar headerBar,
      @NonNull LinearLayout termLayout,
      @NonNull TextView termText) {
    this.rootView = rootView;
    this.priceDetailRecycle = priceDetailRecycle;
    this.checkoutPaymentHolder = checkoutPaymentHolder;
    this.giftRecipient = giftRecipient;
    this.giftTheme = giftTheme;
    this.giftVoucherInfo = giftVoucherInfo;
    this.confirmBtn = confirmBtn;
    this.headerBar = headerBar;
    this.termLayout = termLayout;
    this.termText = termText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftVoucherCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and false: no parent layout
    // parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftVoucherCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false here keeps root as the inflated layout's root; when attachToParent is true, the
    // explicit addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.gift_voucher_checkout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftVoucherCheckoutFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup jumps straight past the return to the error path, with id
    // still set to the failing view's id.
    missingId: {
      // The id is stored before each search so the error path knows which view was missing.
      id = R.id.price_detail_recycle;
      RecyclerView priceDetailRecycle = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailRecycle == null) {
        break missingId;
      }

      id = R.id.checkout_payment_holder;
      CheckoutPaymentHolder checkoutPaymentHolder = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentHolder == null) {
        break missingId;
      }

      id = R.id.gift_recipient;
      GiftVoucherRecipient giftRecipient = ViewBindings.findChildViewById(rootView, id);
      if (giftRecipient == null) {
        break missingId;
      }

      id = R.id.gift_theme;
      GiftVoucherTheme giftTheme = ViewBindings.findChildViewById(rootView, id);
      if (giftTheme == null) {
        break missingId;
      }

      id = R.id.gift_voucher_info;
      GiftVoucherInfo giftVoucherInfo = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherInfo == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      ButtonText confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // header_bar is checked after the confirm button, so if both are missing, the error names
      // confirm_btn.
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.term_layout;
      LinearLayout termLayout = ViewBindings.findChildViewById(rootView, id);
      if (termLayout == null) {
        break missingId;
      }

      id = R.id.term_text;
      TextView termText = ViewBindings.findChildViewById(rootView, id);
      if (termText == null) {
        break missingId;
      }

      // Reached only when all nine searches succeeded; argument order must match the constructor,
      // since a swapped pair of the same type would still compile.
      return new GiftVoucherCheckoutFragmentBinding((ConstraintLayout) rootView, priceDetailRecycle, checkoutPaymentHolder, giftRecipient, giftTheme, giftVoucherInfo, confirmBtn, headerBar, termLayout, termText);
    }
    // For example, a layout without term_text passes the first eight checks, and id here equals
    // R.id.term_text, resolved to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
