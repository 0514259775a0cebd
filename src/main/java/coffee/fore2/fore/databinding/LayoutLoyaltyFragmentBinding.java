/*
 * Binds the loyalty fragment layout, whose root is a SwipeRefreshLayout rather than a
 * ConstraintLayout, and exposes its header, loyalty info block, two recycler views, loading bar,
 * scroll view and two ComposeView hosts. inflate builds the tree from
 * R.layout.layout_loyalty_fragment and passes the root to bind. bind resolves eight children in
 * declaration order and builds the binding only when all are present. getRoot returns the
 * SwipeRefreshLayout itself, so callers can use its refresh API without casting.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import coffee.fore2.fore.uiparts.LoyaltyInfo;

/**
 * Binding for layout/layout_loyalty_fragment.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LayoutLoyaltyFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final HeaderBarSeamless header;

  @NonNull
  public final LoyaltyInfo loyaltyInfo;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ComposeView eligibleList;

  @NonNull
  public final ComposeView voucherBox;

  private LayoutLoyaltyFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull HeaderBarSeamless header,
      @NonNull LoyaltyInfo loyaltyInfo,
      @NonNull RecyclerView recyclerView2,
      @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView recyclerView1,
      @NonNull NestedScrollView scrollView,
      @NonNull ComposeView eligibleList,
      @NonNull ComposeView voucherBox) {
    this.rootView = rootView;
    this.header = header;
    this.loyaltyInfo = loyaltyInfo;
    this.recyclerView2 = recyclerView2;
    this.loadingBar = loadingBar;
    this.recyclerView1 = recyclerView1;
    this.scrollView = scrollView;
    this.eligibleList = eligibleList;
    this.voucherBox = voucherBox;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the SwipeRefreshLayout root that bind casts;
    // attachToParent true then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loyalty_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run header, loyalty_info, recycler_view2, loading_bar, recycler_view1, scroll_view,
    // eligible_list, voucher_box; the first null breaks out with id left on that entry, so this
    // order fixes which missing view is reported.
    missingId: {
      id = R.id.header;
      HeaderBarSeamless header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loyalty_info;
      LoyaltyInfo loyaltyInfo = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.recycler_view1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.eligible_list;
      // The two ComposeView children are found the same way as classic views; the binding only
      // locates them and sets no content on them.
      ComposeView eligibleList = ViewBindings.findChildViewById(rootView, id);
      if (eligibleList == null) {
        break missingId;
      }

      id = R.id.voucher_box;
      ComposeView voucherBox = ViewBindings.findChildViewById(rootView, id);
      if (voucherBox == null) {
        break missingId;
      }

      // The root is cast to SwipeRefreshLayout here, after every child is found; binding a tree
      // whose root is another type throws ClassCastException rather than the missing-view error.
      return new LayoutLoyaltyFragmentBinding((SwipeRefreshLayout) rootView, header, loyaltyInfo, recyclerView2, loadingBar, recyclerView1, scrollView, eligibleList, voucherBox);
    }
    // getResourceName gives the package-qualified name of the failing id, which the message below
    // carries so a crash log names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
