package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a layout included in one of OnboardingBinding's layouts.
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final View rootView;

  public IncludedLayoutBinding(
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
