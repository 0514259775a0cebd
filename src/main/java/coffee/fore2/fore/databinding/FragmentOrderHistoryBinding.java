/*
 * Wraps the fragment_order_history layout, rooted at a LinearLayout, with typed references to a
 * HeaderBar, a FrameLayout and a RecyclerView. Inflating goes through the inflate overloads, which
 * delegate to bind; bind can also be handed an existing tree. bind resolves top_bar,
 * f_layout_loading and recycler_view in that order and constructs the binding only if all three
 * exist, so no field of an instance is null.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/fragment_order_history.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar topBar;

  @NonNull
  public final FrameLayout fLayoutLoading;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBar topBar,
      @NonNull FrameLayout fLayoutLoading,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.fLayoutLoading = fLayoutLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. Attaching follows when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_bar;
      HeaderBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.f_layout_loading;
      // Assigning the generic result to FrameLayout casts it, so a view with this id but another
      // class throws ClassCastException instead of the missing-id error.
      FrameLayout fLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (fLayoutLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; another root class throws
      // ClassCastException here.
      return new FragmentOrderHistoryBinding((LinearLayout) rootView, topBar, fLayoutLoading, recyclerView);
    }
    // Reached only by a break, with id set to the first id not found; for example, a missing
    // top_bar stops before the other two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
