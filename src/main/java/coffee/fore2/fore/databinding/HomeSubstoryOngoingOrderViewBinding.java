/*
 * Wraps the home_substory_ongoing_order_view layout, a ConstraintLayout root with a TabLayout and
 * a CustomPager. inflate builds the tree and calls bind. bind looks up tabs, then pager, and
 * returns a binding only if both are present; otherwise it throws a NullPointerException naming
 * the missing id. The binding only holds the two views; bind does not connect the tabs to the
 * pager.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.CustomPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout/home_substory_ongoing_order_view.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class HomeSubstoryOngoingOrderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null for every instance, since bind constructs the binding only after both lookups
   * succeed.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CustomPager pager;

  private HomeSubstoryOngoingOrderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabs,
      @NonNull CustomPager pager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static HomeSubstoryOngoingOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSubstoryOngoingOrderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation ensures the inflated root is what gets bound. attachToParent true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.home_substory_ongoing_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSubstoryOngoingOrderViewBinding bind(@NonNull View rootView) {
    int id;
    // If tabs is missing, pager is never looked up and the error names tabs.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new HomeSubstoryOngoingOrderViewBinding((ConstraintLayout) rootView, tabs, pager);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
