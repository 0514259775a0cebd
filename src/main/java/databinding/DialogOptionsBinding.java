package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of OptionsDialogView's dialog (variant 5).
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class DialogOptionsBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final ConstraintLayout rootView;

  public DialogOptionsBinding(
      ConstraintLayout root,
      View first,
      View second,
      View third,
      View fourth,
      View fifth,
      View sixth,
      View seventh,
      View eighth,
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
