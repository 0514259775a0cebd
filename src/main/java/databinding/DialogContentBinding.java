package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by DialogView's message dialog (variant 2) and the point card inside its point dialog (variant 0).
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class DialogContentBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final ConstraintLayout rootView;

  public DialogContentBinding(
      ConstraintLayout root,
      View first,
      View second,
      View third,
      View fourth,
      View fifth,
      int variant) {
    this.variant = variant;
    this.rootView = root;
  }

  public DialogContentBinding(
      ConstraintLayout root,
      View first,
      View second,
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
