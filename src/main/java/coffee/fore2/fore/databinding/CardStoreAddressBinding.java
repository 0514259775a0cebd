/*
 * Gives typed access to the children of an inflated card_store_address layout: a pickup card, a
 * separator and an address card, each held in a final field next to the root. Both inflate
 * overloads inflate the layout and pass its root to bind, and bind can also be called on a view
 * that is already inflated. A binding is built only when all three children are found and the root
 * is a ConstraintLayout; otherwise bind throws.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/card_store_address.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CardStoreAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView pickupCard;

  @NonNull
  public final View separator;

  @NonNull
  public final CardView addressCard;

  private CardStoreAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView pickupCard,
      @NonNull View separator,
      @NonNull CardView addressCard) {
    this.rootView = rootView;
    this.pickupCard = pickupCard;
    this.separator = separator;
    this.addressCard = addressCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStoreAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStoreAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it, and attaching is done
    // by the addView below, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.card_store_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStoreAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // child not found. For example, if pickup_card and separator are found but address_card is
    // not, the exception below names address_card.
    missingId: {
      id = R.id.pickup_card;
      CardView pickupCard = ViewBindings.findChildViewById(rootView, id);
      if (pickupCard == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.address_card;
      CardView addressCard = ViewBindings.findChildViewById(rootView, id);
      if (addressCard == null) {
        break missingId;
      }

      return new CardStoreAddressBinding((ConstraintLayout) rootView, pickupCard, separator, addressCard);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message shows which
    // layout entry is missing rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
