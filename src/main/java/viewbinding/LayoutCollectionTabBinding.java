/*
 * Wraps the inflated gift voucher collection layout, a ConstraintLayout root holding a HeaderBar,
 * a TabLayout and a ViewPager2, exposed as final fields. inflate turns the layout into views and
 * hands the root to bind, which looks up the three children in order and either returns the
 * binding or throws naming the first one it could not find.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout/fragment_gift_voucher_collection.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LayoutCollectionTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  private LayoutCollectionTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectionTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching so that bind always gets the layout root itself; it
    // is added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gift_voucher_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, so a root
      // carrying the header bar id would not be found.
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root throws a
      // ClassCastException here even when all three children were found.
      return new LayoutCollectionTabBinding((ConstraintLayout) rootView, headerBar, tabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
