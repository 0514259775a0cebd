/*
 * Wraps the promo item layout, whose ConstraintLayout root is its only bound view. The inflate
 * overloads create the root and pass it to bind, which looks up no children and so cannot fail on
 * a missing id.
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

/**
 * Binding for layout/promo_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PromoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PromoItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true it must not be null.
    View root = inflater.inflate(R.layout.promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoItemBinding bind(@NonNull View rootView) {
    // With no children to find, the only checks are this null test, which gives the message
    // "rootView", and the cast below, which fails for a root that is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PromoItemBinding((ConstraintLayout) rootView);
  }
}
