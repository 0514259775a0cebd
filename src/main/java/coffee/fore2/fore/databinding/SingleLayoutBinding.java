/*
 * Binds the single_layout layout, a ConstraintLayout root holding a HeaderBar and a RecyclerView.
 * inflate creates the root, attaches it to parent only when asked, and passes it to bind. bind
 * requires both children and either returns a binding with both set or throws naming the missing
 * one.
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

/**
 * Binding for layout/single_layout.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class SingleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerview;

  @NonNull
  public final RecyclerView recyclerView;

  private SingleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerview,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerview = headerview;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but attach false keeps the return value as the single_layout root.
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.single_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // headerview is checked before recycler_view, so if both are absent the error names
      // headerview.
      id = R.id.headerview;
      HeaderBar headerview = ViewBindings.findChildViewById(rootView, id);
      if (headerview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SingleLayoutBinding((ConstraintLayout) rootView, headerview, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
