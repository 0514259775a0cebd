package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a layout included in one of PagerBinding's layouts.
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class IncludedViewBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final View rootView;

  public IncludedViewBinding(
      View root) {
    this.variant = 0;
    this.rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
