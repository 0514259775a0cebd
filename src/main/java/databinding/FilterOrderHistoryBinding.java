/*
 * Binds the filter_order_history layout, which has a HeaderBar, two RecyclerViews and a ButtonText
 * under a ConstraintLayout root. inflate builds the tree from the layout and hands it to bind.
 * bind resolves the four views in order and throws on the first one that is absent. The
 * constructor is private, so bind is the only way to get a binding, and getRoot returns the same
 * root that bind was given.
 */
package databinding;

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
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/filter_order_history.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FilterOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final RecyclerView orderMethodRecyclerView;

  @NonNull
  public final RecyclerView dayRecyclerView;

  @NonNull
  public final ButtonText appBarLayoutCtaBtn;

  private FilterOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull RecyclerView orderMethodRecyclerView,
      @NonNull RecyclerView dayRecyclerView,
      @NonNull ButtonText appBarLayoutCtaBtn) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.orderMethodRecyclerView = orderMethodRecyclerView;
    this.dayRecyclerView = dayRecyclerView;
    this.appBarLayoutCtaBtn = appBarLayoutCtaBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent throws on parent.addView, so pass a
   * parent whenever attaching.
   */
  @NonNull
  public static FilterOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // header_bar also names a HeaderBarSeamless in FragmentAddressListBinding. The result here
      // is assigned to a HeaderBar, so a view of another type under this id throws
      // ClassCastException at the assignment.
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // The two RecyclerViews are looked up separately. If both are missing, only
      // order_method_recycler_view is reported, because it is checked first.
      id = R.id.order_method_recycler_view;
      RecyclerView orderMethodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderMethodRecyclerView == null) {
        break missingId;
      }

      id = R.id.day_recycler_view;
      RecyclerView dayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dayRecyclerView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout_cta_btn;
      ButtonText appBarLayoutCtaBtn = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutCtaBtn == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root is cast to ConstraintLayout to match
      // the field type.
      return new FilterOrderHistoryBinding((ConstraintLayout) rootView, headerBar, orderMethodRecyclerView, dayRecyclerView, appBarLayoutCtaBtn);
    }
    // The message uses getResourceName, so it carries the full resource name of the first missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
