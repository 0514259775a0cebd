/*
 * Gives typed access to fifteen child views of the checkout_payment_ovo3 layout, which has a
 * LinearLayout root and children ranging from text and image views to a radio button and nested
 * LinearLayouts. inflate only creates the view tree and optionally attaches it, and it leaves
 * every lookup to bind, which can also be used on a tree inflated elsewhere. bind resolves the IDs
 * one after another in field order and aborts at the first absent one with a NullPointerException
 * naming it. It therefore returns no partly filled binding, and each field of a returned instance
 * is non-null.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/checkout_payment_ovo3.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CheckoutPaymentOvo3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final RadioButton radioButton;

  /**
   * cashText and pointText are looked up from rootView by their own IDs, not from this row.
   * Lookups therefore keep working if those texts move elsewhere in the hierarchy, as long as they
   * stay under the root.
   */
  @NonNull
  public final LinearLayout cashRow;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView pointText;

  /**
   * Declared as a plain View, so only generic View properties are reachable through it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView hintText;

  /**
   * Looked up independently of statusIcon and messageText, which are searched from rootView as
   * well.
   */
  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  private CheckoutPaymentOvo3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView headerText,
      @NonNull ImageView logoImage,
      @NonNull TextView nameText,
      @NonNull TextView balanceText,
      @NonNull ImageView infoButton,
      @NonNull RadioButton radioButton,
      @NonNull LinearLayout cashRow,
      @NonNull TextView cashText,
      @NonNull TextView pointText,
      @NonNull View divider,
      @NonNull TextView hintText,
      @NonNull LinearLayout helpLayout,
      @NonNull ImageView statusIcon,
      @NonNull TextView messageText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.balanceText = balanceText;
    this.infoButton = infoButton;
    this.radioButton = radioButton;
    this.cashRow = cashRow;
    this.cashText = cashText;
    this.pointText = pointText;
    this.divider = divider;
    this.hintText = hintText;
    this.helpLayout = helpLayout;
    this.statusIcon = statusIcon;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentOvo3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentOvo3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving parent to the inflater while not attaching yields layout params for parent's type.
    // Attaching separately keeps the returned root as the layout's own top view for bind.
    View root = inflater.inflate(R.layout.checkout_payment_ovo3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentOvo3Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the throw after it, with id left
    // at the failing ID. For example, if header_text through cash_row all resolve but cash_text
    // does not, id equals R.id.cash_text when the break fires, and the message names cash_text.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.cash_row;
      LinearLayout cashRow = ViewBindings.findChildViewById(rootView, id);
      if (cashRow == null) {
        break missingId;
      }

      id = R.id.cash_text;
      TextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.point_text;
      TextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.divider;
      // findChildViewById searches below rootView and returns the first view it meets with this
      // ID. If another view in the subtree also carries divider, that view could be the one bound.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.help_layout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The constructor takes the views in the same order as the fields. The cast requires the
      // root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new CheckoutPaymentOvo3Binding((LinearLayout) rootView, headerText, logoImage, nameText, balanceText, infoButton, radioButton, cashRow, cashText, pointText, divider, hintText, helpLayout, statusIcon, messageText, footerText);
    }
    // Reached only through a break, so id is the first ID in lookup order that had no matching
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
