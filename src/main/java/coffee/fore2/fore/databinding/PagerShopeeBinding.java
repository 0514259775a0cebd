/*
 * Binds the pager_shopee layout: a ConstraintLayout root with a RecyclerView, a payment card view
 * from uiparts.payments and a HeaderBar. The inflate overloads build the tree and defer to bind,
 * which looks up the three children by id in that order and throws a NullPointerException naming
 * the first one missing. Otherwise it hands them to the private constructor.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.payments.ShopeeCard;

/**
 * Binding for layout/pager_shopee.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PagerShopeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView itself is bound; nothing here sets an adapter or layout manager, so the
   * caller must attach both before it shows any items.
   */
  @NonNull
  public final RecyclerView linkTextRecycler;

  @NonNull
  public final ShopeeCard shopeeCard;

  @NonNull
  public final HeaderBar headerBar;

  private PagerShopeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView linkTextRecycler,
      @NonNull ShopeeCard shopeeCard,
      @NonNull HeaderBar headerBar) {
    this.rootView = rootView;
    this.linkTextRecycler = linkTextRecycler;
    this.shopeeCard = shopeeCard;
    this.headerBar = headerBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerShopeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerShopeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout parameters only; the root is attached, if at all, by the
    // following addView.
    View root = inflater.inflate(R.layout.pager_shopee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerShopeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler is checked first, so if it is missing the error names link_text_recycler even
      // when the card or header is also missing.
      id = R.id.link_text_recycler;
      RecyclerView linkTextRecycler = ViewBindings.findChildViewById(rootView, id);
      if (linkTextRecycler == null) {
        break missingId;
      }

      id = R.id.shopee_card;
      ShopeeCard shopeeCard = ViewBindings.findChildViewById(rootView, id);
      if (shopeeCard == null) {
        break missingId;
      }

      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a ConstraintLayout.
      return new PagerShopeeBinding((ConstraintLayout) rootView, linkTextRecycler, shopeeCard, headerBar);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
