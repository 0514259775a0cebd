/*
 * Binds the fragment_faq_order layout, giving typed access to a header bar, an OrderFaqItem and a
 * RecyclerView under a ConstraintLayout root. inflate builds the tree and calls bind. bind looks
 * the three views up in order and throws with the first missing id's name instead of returning a
 * partial binding.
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
import coffee.fore2.fore.uiparts.OrderFaqItem;

/**
 * Binding for layout/fragment_faq_order.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentFaqOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerview;

  @NonNull
  public final OrderFaqItem listItem;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind creates instances only after all three lookups succeed.
   */
  private FragmentFaqOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerview,
      @NonNull OrderFaqItem listItem,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerview = headerview;
    this.listItem = listItem;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attaching, parent must be non-null; inflation itself only uses parent for layout params.
   */
  @NonNull
  public static FragmentFaqOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_faq_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqOrderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, which is read after a break to report it.
    int id;
    missingId: {
      id = R.id.headerview;
      HeaderBar headerview = ViewBindings.findChildViewById(rootView, id);
      if (headerview == null) {
        break missingId;
      }

      id = R.id.list_item;
      OrderFaqItem listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type.
      return new FragmentFaqOrderBinding((ConstraintLayout) rootView, headerview, listItem, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message names the missing id rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
