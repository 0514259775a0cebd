/*
 * Wraps the checkout_payment_placeholder layout, a LinearLayout root with two children: one typed
 * only as View and one ButtonIcon. inflate creates the tree and hands it to bind. bind finds both
 * children by ID and throws a NullPointerException naming the absent ID if either lookup fails.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonIcon;

/**
 * Binding for layout/checkout_payment_placeholder.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CheckoutPaymentPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tabsScroll;

  @NonNull
  public final ButtonIcon indexIndicator;

  private CheckoutPaymentPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull View tabsScroll,
      @NonNull ButtonIcon indexIndicator) {
    this.rootView = rootView;
    this.tabsScroll = tabsScroll;
    this.indexIndicator = indexIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaymentPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Supplying parent without attaching gives the root layout params for parent's type; the add
    // happens only below and only when attachToParent is set.
    View root = inflater.inflate(R.layout.checkout_payment_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the throw, leaving id on the ID that failed: tabs_scroll if
    // the first lookup fails, index_indicator if only the second does.
    missingId: {
      id = R.id.tabs_scroll;
      View tabsScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabsScroll == null) {
        break missingId;
      }

      id = R.id.index_indicator;
      // The generic lookup takes its type from this assignment. A view with this ID whose class is
      // not ButtonIcon causes a ClassCastException here rather than a null.
      ButtonIcon indexIndicator = ViewBindings.findChildViewById(rootView, id);
      if (indexIndicator == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other class throws ClassCastException.
      return new CheckoutPaymentPlaceholderBinding((LinearLayout) rootView, tabsScroll, indexIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
