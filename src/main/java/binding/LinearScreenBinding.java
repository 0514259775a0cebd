/*
 * Wraps the linear_screen layout in a LinearLayout root and five typed child views found by id.
 * inflate creates the layout and passes it to bind. bind stops at the first child it cannot find
 * and throws a NullPointerException naming it; otherwise every field is set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/linear_screen.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LinearScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final LinearLayout historyNotFoundLayout;

  @NonNull
  public final TextView sendGiftText;

  /**
   * Private, so bind is the only way to build one, after all five views are found.
   */
  private LinearScreenBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView historyRecyclerView,
      @NonNull LinearLayout historyNotFoundLayout,
      @NonNull TextView sendGiftText) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.refreshLayout = refreshLayout;
    this.historyRecyclerView = historyRecyclerView;
    this.historyNotFoundLayout = historyNotFoundLayout;
    this.sendGiftText = sendGiftText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind needs, while the
    // parent still shapes its layout params. When attachToParent is true, addView attaches the
    // root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.linear_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearScreenBinding bind(@NonNull View rootView) {
    int id;
    // The search order is fixed. With both header_bar and send_gift_text absent, the error names
    // header_bar, since the first break wins.
    missingId: {
      id = R.id.header_bar;
      // The lookup searches the root's descendants but never the root itself.
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.history_recycler_view;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.history_not_found_layout;
      LinearLayout historyNotFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyNotFoundLayout == null) {
        break missingId;
      }

      id = R.id.send_gift_text;
      TextView sendGiftText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a different root type fails here with
      // ClassCastException.
      return new LinearScreenBinding((LinearLayout) rootView, headerBar, refreshLayout, historyRecyclerView, historyNotFoundLayout, sendGiftText);
    }
    // Reached only through a break, where id names the missing view; it is turned into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
