package layoutbindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of SectionDivider's layout (variant 29).
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class SectionLoytBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final ConstraintLayout rootView;

  public SectionLoytBinding(
      ConstraintLayout root,
      View first,
      View second,
      View third,
      int variant) {
    this.variant = variant;
    this.rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
