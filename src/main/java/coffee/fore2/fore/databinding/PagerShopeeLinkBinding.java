/*
 * Binds the pager_shopee_link layout: a ConstraintLayout root holding a HeaderBar, a payment card
 * view, a ComposeView and a ButtonText. bind looks up the four children by id in field order,
 * throws a NullPointerException naming the first absent id, and otherwise builds the binding
 * through the private constructor. Both inflate overloads inflate without attaching, optionally
 * add the root to the parent, and then call bind.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.payments.ShopeeCard;

/**
 * Binding for layout/pager_shopee_link.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PagerShopeeLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final ShopeeCard shopeeCard;

  /**
   * A ComposeView hosts Jetpack Compose content. The binding only finds it, so the caller must
   * give it content, for example through setContent, before anything appears in it.
   */
  @NonNull
  public final ComposeView inputNumber;

  @NonNull
  public final ButtonText shopeeButton;

  private PagerShopeeLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull ShopeeCard shopeeCard,
      @NonNull ComposeView inputNumber,
      @NonNull ButtonText shopeeButton) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.shopeeCard = shopeeCard;
    this.inputNumber = inputNumber;
    this.shopeeButton = shopeeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerShopeeLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerShopeeLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching the root, so the root bind receives is the layout's
    // own view and not the parent.
    View root = inflater.inflate(R.layout.pager_shopee_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerShopeeLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is header, card, input, button; the first null among them is the one
      // reported.
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.shopee_card;
      ShopeeCard shopeeCard = ViewBindings.findChildViewById(rootView, id);
      if (shopeeCard == null) {
        break missingId;
      }

      id = R.id.input_number;
      // The result is cast to ComposeView at assignment, so a view of another class under
      // input_number throws ClassCastException instead of reaching the missing-id path.
      ComposeView inputNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputNumber == null) {
        break missingId;
      }

      id = R.id.shopee_button;
      ButtonText shopeeButton = ViewBindings.findChildViewById(rootView, id);
      if (shopeeButton == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must also be a ConstraintLayout
      // for this cast to succeed.
      return new PagerShopeeLinkBinding((ConstraintLayout) rootView, headerBar, shopeeCard, inputNumber, shopeeButton);
    }
    // The failed id becomes its full package:id/entry resource name, so a missing shopee_button
    // yields a message ending in ":id/shopee_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
