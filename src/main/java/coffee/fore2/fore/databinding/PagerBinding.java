/*
 * Binds the pager layout, exposing its ConstraintLayout root, a payment card view from the
 * project's uiparts.payments package and a ButtonText from uiparts. bind finds the two children by
 * id, card first, and throws a NullPointerException naming the first one missing; otherwise it
 * passes both to the private constructor.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.payments.ShopeeCard;

/**
 * Binding for layout/pager.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShopeeCard shopeeCard;

  /**
   * This field's name differs from its layout id: bind fills it from the id looked up second, so
   * searching the layout for "button" will not find it.
   */
  @NonNull
  public final ButtonText button;

  private PagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShopeeCard shopeeCard,
      @NonNull ButtonText button) {
    this.rootView = rootView;
    this.shopeeCard = shopeeCard;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout parameters here; the root joins the parent solely through
    // the addView below.
    View root = inflater.inflate(R.layout.pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shopee_card;
      // The card is looked up before the button, so when both are absent only the card's id
      // appears in the error.
      ShopeeCard shopeeCard = ViewBindings.findChildViewById(rootView, id);
      if (shopeeCard == null) {
        break missingId;
      }

      id = R.id.shopee_success_button;
      ButtonText button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast requires the pager layout's root to be a ConstraintLayout, matching the type
      // getRoot returns.
      return new PagerBinding((ConstraintLayout) rootView, shopeeCard, button);
    }
    // Builds the message from whichever id was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
