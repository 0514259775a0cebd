/*
 * Binds the annually_recap_recycle layout, whose only required child is the recycle_count text
 * inside a ConstraintLayout root. inflate builds the tree and calls bind. bind returns a binding
 * once that text is found and otherwise throws with its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/annually_recap_recycle.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class AnnuallyRecapRecycleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recycleCount;

  private AnnuallyRecapRecycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recycleCount) {
    this.rootView = rootView;
    this.recycleCount = recycleCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnuallyRecapRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnuallyRecapRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses parent only for the root's layout params. The root is attached by addView
    // below when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.annually_recap_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnuallyRecapRecycleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.recycle_count when the block is left, so the
    // message always names recycle_count.
    missingId: {
      id = R.id.recycle_count;
      TextView recycleCount = ViewBindings.findChildViewById(rootView, id);
      if (recycleCount == null) {
        break missingId;
      }

      return new AnnuallyRecapRecycleBinding((ConstraintLayout) rootView, recycleCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
