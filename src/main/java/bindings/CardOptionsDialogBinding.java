package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of DialogVariant's card options dialog.
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class CardOptionsDialogBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final ConstraintLayout rootView;

  public CardOptionsDialogBinding(
      ConstraintLayout root,
      View first,
      View second,
      View third,
      View fourth,
      View fifth) {
    this.variant = 0;
    this.rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
