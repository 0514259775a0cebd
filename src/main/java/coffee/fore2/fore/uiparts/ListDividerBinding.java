/*
 * Wraps the root of the list divider layout, which must be a FrameLayout. inflate creates the view
 * and passes it to bind, while bind only wraps a view that already exists; getRoot returns that
 * same view.
 */
package coffee.fore2.fore.uiparts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/list_divider.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ListDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ListDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but unattached gives the root the parent's layout params. The root
    // is attached by hand only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.list_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDividerBinding bind(@NonNull View rootView) {
    // Java callers can still pass null despite @NonNull, so this fails early with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new ListDividerBinding((FrameLayout) rootView);
  }
}
