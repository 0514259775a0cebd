package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of DialogVariant's info dialog (variant 3).
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class DialogViewBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final ConstraintLayout rootView;

  public DialogViewBinding(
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
