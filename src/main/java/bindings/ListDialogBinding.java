package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of MessageSheet's button sheet (variant 6).
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class ListDialogBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final LinearLayout rootView;

  public ListDialogBinding(
      LinearLayout root,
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
