/*
 * Wraps the price info card layout in typed fields for its ConstraintLayout root and its title and
 * value texts. inflate builds the layout and passes it to bind, which looks up each child by id
 * and throws on the first one absent, so a returned binding has every field set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/card_price_info.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CardPriceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView priceContentTitle;

  @NonNull
  public final TextView priceContentValue;

  /**
   * Private, so instances come only from bind once every view is found.
   */
  private CardPriceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView priceContentTitle,
      @NonNull TextView priceContentValue) {
    this.rootView = rootView;
    this.priceContentTitle = priceContentTitle;
    this.priceContentValue = priceContentValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPriceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the card's own root for bind. The parent
    // only supplies layout params, and addView attaches the card when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.card_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPriceInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still holding that view's id, which the
    // error then names.
    missingId: {
      id = R.id.price_content_title;
      TextView priceContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceContentTitle == null) {
        break missingId;
      }

      id = R.id.price_content_value;
      TextView priceContentValue = ViewBindings.findChildViewById(rootView, id);
      if (priceContentValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new CardPriceInfoBinding((ConstraintLayout) rootView, priceContentTitle, priceContentValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
