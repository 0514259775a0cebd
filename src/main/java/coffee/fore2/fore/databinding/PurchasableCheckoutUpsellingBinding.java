/*
 * Binds the upselling card of checkout: price, amount and header texts, plus a CardView, under a
 * ConstraintLayout root. The inflate overloads create the root and hand it to bind. bind looks up
 * the four children in a fixed order and throws a NullPointerException naming the first one it
 * cannot find, so instances always carry all four.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/purchasable_checkout_upselling.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PurchasableCheckoutUpsellingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final CardView cardUpselling;

  @NonNull
  public final TextView textHeader;

  private PurchasableCheckoutUpsellingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textPrice,
      @NonNull TextView textAmount,
      @NonNull CardView cardUpselling,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.textPrice = textPrice;
    this.textAmount = textAmount;
    this.cardUpselling = cardUpselling;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasableCheckoutUpsellingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasableCheckoutUpsellingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params. addView below attaches the view when
    // requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.purchasable_checkout_upselling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasableCheckoutUpsellingBinding bind(@NonNull View rootView) {
    int id;
    // The price comes first and the header last. A layout lacking only the header still runs the
    // first three lookups before breaking.
    missingId: {
      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.card_upselling;
      // The cast to CardView happens on assignment, so a view of another class under this id
      // throws ClassCastException instead of the missing-view exception.
      CardView cardUpselling = ViewBindings.findChildViewById(rootView, id);
      if (cardUpselling == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // textPrice, textAmount and textHeader share a type, so the order here must match the
      // constructor's parameter order, or the fields would silently point at the wrong views.
      return new PurchasableCheckoutUpsellingBinding((ConstraintLayout) rootView, textPrice, textAmount, cardUpselling, textHeader);
    }
    // Reached only by a break; id still holds the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
