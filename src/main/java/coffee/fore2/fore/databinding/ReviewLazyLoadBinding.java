/*
 * Wraps the inflated review_lazy_load layout, whose root is a ShimmerFrameLayout, and holds no
 * child views, so the root is all it keeps. Both inflate overloads end in bind, which rejects null
 * and casts the root. ReviewScreenBinding calls bind on its nested view with the same id.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for layout/review_lazy_load.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ReviewLazyLoadBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ReviewLazyLoadBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewLazyLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewLazyLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_lazy_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewLazyLoadBinding bind(@NonNull View rootView) {
    // bind is public and the @NonNull annotation is not enforced at run time, so null is checked
    // explicitly. With no child lookups, this and the cast below are the only checks before the
    // binding is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ReviewLazyLoadBinding((ShimmerFrameLayout) rootView);
  }
}
