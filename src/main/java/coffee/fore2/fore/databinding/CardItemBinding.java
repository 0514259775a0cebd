/*
 * Gives typed access to the card_item layout: a ConstraintLayout root with two LinearLayout
 * groups, three TextViews and a divider view. Both inflate overloads pass the inflated root to
 * bind. bind resolves the six children in order and throws a NullPointerException carrying the
 * resource name of the first one not found.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/card_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only holds these views; it sets no text, visibility or listener on any of them.
   */
  @NonNull
  public final LinearLayout shopeeLayout;

  @NonNull
  public final TextView shopeeBalanceLabel;

  @NonNull
  public final TextView shopeeBalance;

  /**
   * Declared as a plain View, so any view class in the layout with id vertical_divider satisfies
   * the lookup without a cast failure.
   */
  @NonNull
  public final View verticalDivider;

  @NonNull
  public final LinearLayout paylaterLayout;

  @NonNull
  public final TextView paylaterBalanceText;

  private CardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout shopeeLayout,
      @NonNull TextView shopeeBalanceLabel,
      @NonNull TextView shopeeBalance,
      @NonNull View verticalDivider,
      @NonNull LinearLayout paylaterLayout,
      @NonNull TextView paylaterBalanceText) {
    this.rootView = rootView;
    this.shopeeLayout = shopeeLayout;
    this.shopeeBalanceLabel = shopeeBalanceLabel;
    this.shopeeBalance = shopeeBalance;
    this.verticalDivider = verticalDivider;
    this.paylaterLayout = paylaterLayout;
    this.paylaterBalanceText = paylaterBalanceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated ConstraintLayout, which bind
    // casts. The addView below does the optional attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if vertical_divider is absent, the block exits after three successful lookups
    // with id equal to R.id.vertical_divider, and neither paylater view is searched.
    missingId: {
      id = R.id.shopee_layout;
      LinearLayout shopeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopeeLayout == null) {
        break missingId;
      }

      id = R.id.shopee_balance_label;
      TextView shopeeBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopeeBalanceLabel == null) {
        break missingId;
      }

      id = R.id.shopee_balance;
      TextView shopeeBalance = ViewBindings.findChildViewById(rootView, id);
      if (shopeeBalance == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.paylater_layout;
      LinearLayout paylaterLayout = ViewBindings.findChildViewById(rootView, id);
      if (paylaterLayout == null) {
        break missingId;
      }

      id = R.id.paylater_balance_text;
      TextView paylaterBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (paylaterBalanceText == null) {
        break missingId;
      }

      // Reached only when all six children are found; the root itself must be a ConstraintLayout
      // for the cast.
      return new CardItemBinding((ConstraintLayout) rootView, shopeeLayout, shopeeBalanceLabel, shopeeBalance, verticalDivider, paylaterLayout, paylaterBalanceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
