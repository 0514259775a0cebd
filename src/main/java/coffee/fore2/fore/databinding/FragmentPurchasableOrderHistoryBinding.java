/*
 * Wraps the inflated fragment_purchasable_order_history layout so callers reach its header bar,
 * RecyclerView and heading through typed fields instead of repeated id lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up the three required
 * children in a fixed order and constructs the instance only when all of them are found. Otherwise
 * it throws, naming the first id that could not be found.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/fragment_purchasable_order_history.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentPurchasableOrderHistoryBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it receives to LinearLayout, so binding a
   * tree with a different root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar toolbar;

  @NonNull
  public final RecyclerView free1Amount;

  @NonNull
  public final TextView offerHeading;

  private FragmentPurchasableOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBar toolbar,
      @NonNull RecyclerView free1Amount,
      @NonNull TextView offerHeading) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.free1Amount = free1Amount;
    this.offerHeading = offerHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchasableOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchasableOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from the parent, while
    // attachment is left to the step below; attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_purchasable_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchasableOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      HeaderBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.free1_amount;
      RecyclerView free1Amount = ViewBindings.findChildViewById(rootView, id);
      if (free1Amount == null) {
        break missingId;
      }

      id = R.id.offer_heading;
      TextView offerHeading = ViewBindings.findChildViewById(rootView, id);
      if (offerHeading == null) {
        break missingId;
      }

      return new FragmentPurchasableOrderHistoryBinding((LinearLayout) rootView, toolbar, free1Amount, offerHeading);
    }
    // Reached only through a break, so id still holds the identifier whose lookup returned null;
    // getResourceName turns it into a readable resource name for the message, for example the name
    // of R.id.free1_amount when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
